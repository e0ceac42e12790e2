/*
 * Checks that covers accepts only a UserProperty with an equal domain, and rejects a plain
 * Property holding "lab".
 */
package chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import eBeacon.Property;

public class UserPropertyTest {

	@Test
	public void coversOnlyAUserPropertyWithAnEqualDomain() {
		UserProperty lab = new UserProperty("lab");
		// new String makes a distinct object, so the match has to use equals.
		assertTrue(lab.covers(new UserProperty(new String("lab"))));
		assertFalse(lab.covers(new UserProperty("home")));
		assertFalse(lab.covers(new Property("domain", "lab")));
	}
}
