/*
 * Checks how a loaded chat agent shows its peers in the user tree and how conversation windows
 * display messages. Every step runs on the event thread, with alice and bob loaded before each
 * test. The tests cover peers arriving and leaving, markup in text and names shown as plain
 * characters, and a tuple with no message being ignored.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JTree;

import org.junit.Test;

import eLights.EField;
import eLights.ETuple;
import limone.AgentID;
import limone.LimoneServer;
import limone.ReactionEvent;

public class ChatUserAgentTest extends TwoUsers {

	@Test
	public void usersSeeEachOtherArriveAndLeave() throws Exception {
		// Row 0 is the "All Users" branch and row 1 the one peer, because loading tells each
		// already loaded agent about the newcomer and the newcomer about each of them.
		assertEquals(Arrays.asList("All Users", "bob"), rows(alice));
		assertEquals(Arrays.asList("All Users", "alice"), rows(bob));
		onEdt(() -> LimoneServer.getServer().killAgent(bob.getAgentID()));
		// The list becomes empty rather than one row shorter, so the branch goes away with its
		// last leaf.
		assertEquals(Collections.emptyList(), rows(alice));
	}

	@Test
	public void sentMessageAppearsLiterallyInPeersWindow() throws Exception {
		onEdt(() -> alice.user.startIM(bob.getAgentID()));
		send(window(alice, bob), "a <b>bold</b> & co");
		// incoming returns the document text without markup, so finding the tags as characters
		// shows they were not interpreted.
		assertTrue(incoming(window(bob, alice)).contains("alice: a <b>bold</b> & co"));
	}

	@Test
	public void peersMarkedUpNameIsShownLiterally() throws Exception {
		String name = "<html><i>eve</i>";
		JLabel[] row = new JLabel[1];
		onEdt(() -> {
			ChatUserAgent eve = load(name);
			JTree tree = alice.user.gui.tree;
			// Row 2 is taken as eve, after the branch at row 0 and bob at row 1, and the label is
			// read before eve is killed.
			row[0] = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
				tree.getPathForRow(2).getLastPathComponent(), false, false, true, 2, false);
			eve.sendIM(alice.getAgentID(), "hi");
			LimoneServer.getServer().killAgent(eve.getAgentID());
		});
		assertEquals(name, row[0].getText());
		// A null "html" client property means Swing did not parse the label text as HTML.
		assertNull(row[0].getClientProperty("html"));
		// A fresh AgentID finds the window because AgentID equality goes by name.
		String seen = incoming((InstantMessagingGUI) alice.user.imWindows.get(new AgentID(name)));
		assertTrue(seen.contains(name + ": hi"));
		assertTrue(seen.contains("[" + name + " has disengaged]"));
	}

	@Test
	public void tupleWithoutMessageIsIgnored() throws Exception {
		ETuple bad = new ETuple();
		bad.addField(new EField("aID", alice.getAgentID()));
		// The tuple carries only the sender's "aID" field, and reactsTo is called directly without
		// any template matching.
		onEdt(() -> bob.reactsTo(new ReactionEvent(bad)));
		assertNull(window(bob, alice));
		// A later real message must still arrive, which shows the bad tuple did not break bob's
		// agent.
		onEdt(() -> alice.sendIM(bob.getAgentID(), "still here"));
		assertTrue(incoming(window(bob, alice)).contains("alice: still here"));
	}
}
