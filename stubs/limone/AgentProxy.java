// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

import eLights.ETuple;

/**
 * Writes tuples into one agent's space.
 */
public class AgentProxy {

	private Agent target;

	AgentProxy(Agent target) {
		this.target = target;
	}

	public void out(ETuple tuple) throws RejectionException, TimeOutException {
		LimoneServer.getServer().write(target, tuple);
	}
}
