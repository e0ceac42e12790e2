// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

import eLights.ETuple;

public class ReactionEvent {

	private ETuple tuple;

	public ReactionEvent(ETuple tuple) {
		this.tuple = tuple;
	}

	public ETuple tuple() {
		return tuple;
	}
}
