// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

import java.io.Serializable;

/**
 * Names an agent. Two IDs with the same user name are the same agent, so a user loaded again
 * under his name is the same peer.
 */
public class AgentID implements Serializable {

	private String name;

	public AgentID(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean equals(Object other) {
		return other instanceof AgentID && ((AgentID) other).name.equals(name);
	}

	public int hashCode() {
		return name.hashCode();
	}

	public String toString() {
		return "AgentID:" + name;
	}
}
