// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

import eBeacon.Profile;
import eBeacon.Property;

/**
 * An agent that LimoneServer loads. Its profile holds its AgentID under "_AgentID".
 */
public abstract class Agent {

	protected AcquaintanceList aql = new AcquaintanceList();
	protected ReactionRegistry rr = new ReactionRegistry();
	Profile profile = new Profile();
	private AgentID aID;

	public Agent(AgentID aID, String name) {
		this.aID = aID;
		profile.addField(new Property("_AgentID", aID));
	}

	public AgentID getAgentID() {
		return aID;
	}

	public abstract void agentInit();

	public abstract void agentRun();

	public abstract void agentDone();

	public abstract void shutDown();
}
