// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

import java.util.Vector;

import eBeacon.Profile;

/**
 * An agent's view of the other loaded agents: its listeners hear who arrives and leaves.
 */
public class AcquaintanceList {

	private Vector listeners = new Vector();

	public void addChangeListener(AcquaintanceChangedListener listener) {
		listeners.add(listener);
	}

	/**
	 * @return a proxy of the agent, or null when no agent of that ID is loaded
	 */
	public AgentProxy getAgentProxy(AgentID aID) {
		Agent agent = LimoneServer.getServer().getAgent(aID);
		return agent == null ? null : new AgentProxy(agent);
	}

	void tell(int type, Profile profile) {
		AcquaintanceChangedEvent event = new AcquaintanceChangedEvent(type, profile);
		for (int i = 0; i < listeners.size(); i++)
			((AcquaintanceChangedListener) listeners.get(i)).acuaintanceChanged(event);
	}
}
