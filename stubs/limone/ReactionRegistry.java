// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

import java.util.Vector;

/**
 * The reactions an agent registered; they stay until the agent is killed.
 */
public class ReactionRegistry {

	Vector reactions = new Vector();

	public void registerReaction(Reaction reaction) {
		reactions.add(reaction);
	}
}
