package chat;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import limone.LimoneServer;

/**
 * Loads alice and bob as ChatUserAgents on the stand-in server, on the event thread, and finds
 * the parts of their windows.
 */
public abstract class TwoUsers {

	interface Job {
		void run() throws Exception;
	}

	ChatUserAgent alice;
	ChatUserAgent bob;

	@Before
	public void loadUsers() throws Exception {
		onEdt(() -> {
			alice = load("alice");
			bob = load("bob");
		});
	}

	@After
	public void killUsers() throws Exception {
		onEdt(() -> {
			LimoneServer.getServer().killAgent(alice.getAgentID());
			LimoneServer.getServer().killAgent(bob.getAgentID());
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	static ChatUserAgent load(String name) throws Exception {
		return (ChatUserAgent) LimoneServer.getServer().loadAgent("chat.ChatUserAgent", name);
	}

	static void onEdt(Job job) throws Exception {
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				job.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	/** Clicks the button or menu item with that text in c, on the event thread. */
	static void click(Container c, String text) throws Exception {
		onEdt(() -> button(c, text).doClick());
	}

	static AbstractButton button(Container c, String text) {
		for (Component child : children(c))
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
		throw new AssertionError("no " + text + " in " + c);
	}

	static List<Component> children(Container c) {
		List<Component> all = new ArrayList<>();
		Component[] direct = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
		for (Component child : direct) {
			all.add(child);
			if (child instanceof Container)
				all.addAll(children((Container) child));
		}
		return all;
	}

	/** The incoming (editable == false) or outgoing pane of a conversation window. */
	static JEditorPane pane(InstantMessagingGUI im, boolean editable) {
		for (Component child : children(im.getContentPane()))
			if (child instanceof JEditorPane && ((JEditorPane) child).isEditable() == editable)
				return (JEditorPane) child;
		throw new AssertionError("no pane in " + im);
	}

	/** The incoming messages as the reader sees them, without markup. */
	static String incoming(InstantMessagingGUI im) throws Exception {
		JEditorPane in = pane(im, false);
		return in.getDocument().getText(0, in.getDocument().getLength());
	}

	/** Types text into the outgoing pane and clicks Send. */
	static void send(InstantMessagingGUI im, String text) throws Exception {
		onEdt(() -> pane(im, true).setText(text));
		click(im, "Send");
	}

	/** The open conversation window of user with peer, or null. */
	static InstantMessagingGUI window(ChatUserAgent user, ChatUserAgent peer) {
		return (InstantMessagingGUI) user.user.imWindows.get(peer.getAgentID());
	}

	/** The rows that user's list shows. */
	static List<String> rows(ChatUserAgent user) throws Exception {
		List<String> rows = new ArrayList<>();
		onEdt(() -> {
			JTree tree = user.user.gui.tree;
			for (int i = 0; i < tree.getRowCount(); i++)
				rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
		});
		return rows;
	}

	/** Answers the next modal question with the button of that text, from a helper thread. */
	static void answer(String text) {
		new Thread(() -> {
			for (int tries = 0; tries < 200; tries++) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						AbstractButton b = button((JDialog) w, text);
						SwingUtilities.invokeLater(b::doClick);
						return;
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}).start();
	}
}
