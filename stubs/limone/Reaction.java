// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

import eBeacon.Profile;
import eLights.ETuple;

public class Reaction {

	private ReactivePattern pattern;
	private ReactionListener listener;

	public Reaction(ReactivePattern pattern, ReactionListener listener) {
		this.pattern = pattern;
		this.listener = listener;
	}

	void fire(Profile target, ETuple tuple) {
		if (pattern.selector.matches(target) && pattern.template.matches(tuple))
			listener.reactsTo(new ReactionEvent(tuple));
	}
}
