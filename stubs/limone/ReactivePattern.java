// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

import eBeacon.ProfileSelector;
import eLights.ETemplate;

/**
 * Tuples that match the template, written to an agent whose profile matches the selector. The
 * int the caller passes is not used here.
 */
public class ReactivePattern {

	ProfileSelector selector;
	ETemplate template;

	public ReactivePattern(ProfileSelector selector, int unused, ETemplate template) {
		this.selector = selector;
		this.template = template;
	}
}
