package chat;

import eBeacon.ProfileConstraint;
import eBeacon.ProfileSelector;

import eLights.DefaultConstraintFunction;
import eLights.EConstraint;
import eLights.EField;
import eLights.ETemplate;
import eLights.ETuple;
import eLights.EquivalencyConstraintFunction;

import limone.Agent;
import limone.AgentID;
import limone.AgentProxy;
import limone.Reaction;
import limone.ReactionEvent;
import limone.ReactionListener;
import limone.ReactivePattern;
import limone.RejectionException;
import limone.TimeOutException;

/**
 * Sends IMs by writing tuples through the recipient's proxy, and receives them through a reaction
 * on tuples in its own space.
 */
public class ChatUserAgent extends Agent implements ReactionListener {

	public static final double VERSION_NUMBER = 1.0;
	ChatUser user;

	//constructor
	public ChatUserAgent(final AgentID aID, String name) {
		super(aID, name);
		//create the ChatUser
		this.user = new ChatUser(name, this);
		// The ChatUser is built first, and its constructor opens the user list window. Only then
		// is it registered for acquaintance changes.
		aql.addChangeListener(user);
		log("ChatUserAgent created.");
	}

	/**
	 * This method will send an IM to the specified AgentID.
	 * @param aID
	 * @param message
	 */
	public void sendIM(AgentID aID, String message) {
		ETuple et = new ETuple();
		// The field names "msg" and "aID" must match the template in agentInit and the lookups in
		// reactsTo.
		et.addField(new EField("msg", message));
		et.addField(new EField("aID", this.getAgentID()));
		AgentProxy ap = aql.getAgentProxy(aID);
		// With no proxy for aID, the message is dropped and the caller gets no error.
		if (ap != null) {
			try {
				ap.out(et);
			} catch (RejectionException e) {
				e.printStackTrace();
			} catch (TimeOutException e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * This method will be called when a new instant message comes in.
	 * @see limone.ReactionListener#reactsTo(limone.ReactionEvent)
	 */
	public void reactsTo(ReactionEvent re) {
		ETuple et = re.tuple();
		try {
			// A missing field or a wrong type is caught below and only printed, so one bad tuple
			// does not stop later reactions.
			AgentID sender = (AgentID) et.getField("aID").getValue();
			String message = (String) et.getField("msg").getValue();
			user.processIM(sender, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method will register the reactions for this agent
	 * @see limone.Agent#agentInit()
	 */
	public void agentInit() {
		//reaction for an instant message
		ETemplate et = new ETemplate();
		et.addConstraint(new EConstraint("msg", String.class, new DefaultConstraintFunction()));
		et.addConstraint(new EConstraint("aID", AgentID.class, new DefaultConstraintFunction()));
		ProfileSelector ps = new ProfileSelector();
		// Limits the reaction to tuples in this agent's own space, which is where peers' sendIM
		// writes them.
		ps.addConstraint(new ProfileConstraint("_AgentID",
											  AgentID.class,
											  new EquivalencyConstraintFunction(this.getAgentID())));
		ReactivePattern rp = new ReactivePattern(ps, 1, et);
		Reaction r = new Reaction(rp, this);

		//register the reation
		log("Registering the message reaction.");
		rr.registerReaction(r);
	}

	/**
	 * @see limone.Agent#agentRun()
	 */
	public void agentRun() {}

	public void agentDone() {}

	public void shutDown() {}

	/**
	 * Logs a message to the sdout
	 * @param message
	 */
	private void log(String message){
		System.out.println("UserAgent: "+message);
	}
}
