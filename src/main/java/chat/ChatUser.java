package chat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JOptionPane;

import limone.AcquaintanceChangedEvent;
import limone.AcquaintanceChangedListener;
import limone.AgentID;
import limone.LimoneServer;

/**
 * Listens for acquaintance changes and keeps at most one IM window per peer in imWindows, keyed by
 * the peer's AgentID.
 */
public class ChatUser implements Serializable, AcquaintanceChangedListener {

	String name;
	Hashtable imWindows = new Hashtable();
	boolean done = false;
	ChatUserGUI gui;
	private ChatUserAgent agent;
	
	//constructor
	public ChatUser(String name, ChatUserAgent agent) {
		this.name = name;
		this.agent = agent;
		gui = new ChatUserGUI(this);
	}

	/**
	 * Updates the user list and any open IM window when an agent arrives or leaves.
	 * @see limone.AcquaintanceChangedListener#acuaintanceChanged(limone.AcquaintanceChangedEvent)
	 */
	public void acuaintanceChanged(AcquaintanceChangedEvent ace) {
		// The profile's "_AgentID" value keys both the user list and imWindows, so an arriving or
		// leaving agent reaches its matching open window.
		AgentID agentID = (AgentID)ace.getProfile().getProperty("_AgentID").getValue();
		InstantMessagingGUI im = (InstantMessagingGUI) imWindows.get(agentID);
		//type 0 means the agent arrived, anything else means it left
		if (ace.getType() == 0) {
			gui.userEntered(new UserInfo(agentID));
			if (im != null) {
				im.agentArrived();
			}
		} else {
			gui.userLeft(new UserInfo(agentID));
			if (im != null) {
				im.agentLeft();
			}
		}
	}

	/**
	 * Attemps to process an incoming instant message
	 */
	void processIM(AgentID sender, String message) {
		log("Received an instant message from "+ sender);
		// Opens a window for the sender if none is open, so a first message from a peer is still
		// shown.
		getIMRoom(sender).addRecievedText(sender.getName(), message);
	}

	public String getName() {
		return name;
	}

	/**
	 * This method will start up an InstantMessageGUI for the specified agent ID.
	 * @param aID
	 */
	public synchronized void startIM(AgentID aID) {
		getIMRoom(aID).toFront();
	}

	/**
	 * Only returns true if the other object is a ChatUser and it's name is the same as this ChatUser
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		// Equality is by name only. A null or non-ChatUser argument gives false.
		if (other instanceof ChatUser)
			return ((ChatUser) other).getName().equals(name);
		return false;
	}

	/**
	 * Disposes of all of the IMGUI's.
	 */
	private void disposeAllIMWindows() {
		Enumeration e = imWindows.elements();
		while(e.hasMoreElements())
			((InstantMessagingGUI) e.nextElement()).dispose();
	}

	/**
	 * Kills the agent, disposes all IM windows and optionally shuts down the local server.
	 */
	public void kill() {
		//kill the agent
		LimoneServer.getServer().killAgent(agent.getAgentID());
		//dispose all of the IM GUI's
		disposeAllIMWindows();
		//and the user list window, however Exit was started
		gui.dispose();
		// The agent is killed and the IM windows are disposed before this question, so answering
		// No still ends this user.
		if (JOptionPane.showConfirmDialog(null, "Shutdown the local LimoneServer?", "Question", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			LimoneServer.getServer().shutdown();
	}

	/**
	 * This method will open a window between the current user and the user 
	 * specified by aID.
	 * @param aID the AgentID of the user you wish to talk to.
	 */
	public synchronized InstantMessagingGUI getIMRoom(AgentID aID) {
		// Windows are reused per AgentID. The closing listener drops the entry, so the next call
		// builds a fresh window instead of returning a disposed one.
		InstantMessagingGUI retVal = (InstantMessagingGUI) imWindows.get(aID);
		if (retVal == null) {
			retVal = new InstantMessagingGUI(this, aID);
			retVal.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					imWindows.remove(aID);
				}
			});
			imWindows.put(aID, retVal);
		}
		// show() runs on every call, so a window that was hidden reappears when a message comes
		// in.
		retVal.show();
		return retVal;
	}

	/**
	 * This method will send the specified AgentID the current users AgentID.
	 * @param aID the AgentIF you wish to send the current users AgentID to
	 * @return returns the AgentID of the current user.
	 */
	public AgentID sendIMAgentID(AgentID aID) {
		AgentID thisOne = agent.getAgentID();
		// The ID goes out as ordinary message text through toString.
		sendIM(aID, thisOne.toString());
		return thisOne;
	}

	//dispatched the message to the UserAgent
	public synchronized void sendIM(AgentID aID, String message) {
		agent.sendIM(aID, message);
	}

	/**
	 * logs to the console
	 * @param message the message to log
	 */
	private void log(String message){
		System.out.println("ChatUser: "+message);
	}
	
}
