// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

import java.awt.EventQueue;
import java.util.Vector;

import eLights.ETuple;

/**
 * Loads agents into this process and carries their acquaintance changes and tuples. Agents in
 * other processes are not seen.
 *
 * Start: java -cp target/classes limone.LimoneServer chat.ChatUserAgent alice bob
 */
public class LimoneServer {

	private static LimoneServer server = new LimoneServer();
	private Vector agents = new Vector();

	public static LimoneServer getServer() {
		return server;
	}

	/**
	 * Loads one agent of the class args[0] for each user name after it, on the event thread.
	 */
	public static void main(final String[] args) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				try {
					for (int i = 1; i < args.length; i++)
						server.loadAgent(args[0], args[i]);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/**
	 * Builds the agent with its (AgentID, String) constructor, inits it, makes it and the loaded
	 * agents acquainted, then runs it on a thread of its own.
	 */
	public Agent loadAgent(String className, String name) throws Exception {
		final Agent agent = (Agent) Class.forName(className)
			.getConstructor(AgentID.class, String.class).newInstance(new AgentID(name), name);
		agent.agentInit();
		Object[] others = agents.toArray();
		agents.add(agent);
		for (int i = 0; i < others.length; i++) {
			((Agent) others[i]).aql.tell(0, agent.profile);
			agent.aql.tell(0, ((Agent) others[i]).profile);
		}
		new Thread(name) {
			public void run() {
				agent.agentRun();
				agent.agentDone();
			}
		}.start();
		return agent;
	}

	Agent getAgent(AgentID aID) {
		Object[] loaded = agents.toArray();
		for (int i = 0; i < loaded.length; i++)
			if (((Agent) loaded[i]).getAgentID().equals(aID))
				return (Agent) loaded[i];
		return null;
	}

	/**
	 * Shuts the agent down and unloads it; the remaining agents hear that it left. An agent that
	 * is not loaded is left alone.
	 */
	public void killAgent(AgentID aID) {
		Agent agent = getAgent(aID);
		if (agent == null)
			return;
		agent.shutDown();
		agents.remove(agent);
		Object[] others = agents.toArray();
		for (int i = 0; i < others.length; i++)
			((Agent) others[i]).aql.tell(1, agent.profile);
	}

	/**
	 * Kills every loaded agent and ends the program.
	 */
	public void shutdown() {
		while (!agents.isEmpty())
			killAgent(((Agent) agents.get(0)).getAgentID());
		System.exit(0);
	}

	/**
	 * Hands the tuple, written to target, to every registered reaction that matches both.
	 */
	void write(Agent target, ETuple tuple) {
		Object[] loaded = agents.toArray();
		for (int i = 0; i < loaded.length; i++) {
			Object[] reactions = ((Agent) loaded[i]).rr.reactions.toArray();
			for (int j = 0; j < reactions.length; j++)
				((Reaction) reactions[j]).fire(target.profile, tuple);
		}
	}
}
