/*
 * Checks that answering "No" to the exit question still disposes the user's windows and removes
 * him from his peer's list.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Collections;

import org.junit.Test;

public class ChatUserTest extends TwoUsers {

	@Test
	public void exitAnsweredNoClosesAllOfTheUsersWindows() throws Exception {
		onEdt(() -> bob.user.startIM(alice.getAgentID()));
		InstantMessagingGUI im = window(bob, alice);
		// This is queued before kill so the helper thread can click the modal question.
		answer("No");
		onEdt(() -> bob.user.kill());
		assertEquals(Collections.emptyList(), rows(alice));
		assertFalse(bob.user.gui.isDisplayable());
		assertFalse(im.isDisplayable());
	}
}
