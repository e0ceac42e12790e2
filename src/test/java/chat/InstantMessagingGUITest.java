/*
 * Exercises conversation windows: opening them from the user tree, sending with Enter or Send, a
 * peer leaving and coming back, and the menu actions for sending the AgentID, clearing, changing
 * the font and closing. Each test works on alice and bob and finds windows through the user's
 * imWindows map, which is keyed by the peer's AgentID.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.JTree;
import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

import limone.LimoneServer;

public class InstantMessagingGUITest extends TwoUsers {

	@Test
	public void doubleClickOrPopupOpensOneWindowPerPeer() throws Exception {
		JTree tree = alice.user.gui.tree;
		// A left double press opens the window; the right press and popup item after it must reuse
		// that window.
		pressOnBob(tree, InputEvent.BUTTON1_MASK, 2, MouseEvent.BUTTON1);
		InstantMessagingGUI im = window(alice, bob);
		assertTrue(im.isShowing());
		pressOnBob(tree, InputEvent.BUTTON3_MASK, 1, MouseEvent.BUTTON3);
		click(alice.user.gui, "Send Instant Message");
		assertSame(im, window(alice, bob));
		// One entry per peer shows that the popup did not open a second window.
		assertEquals(1, alice.user.imWindows.size());
	}

	/** Presses the mouse on the tree's second row, bob under "All Users". */
	private static void pressOnBob(JTree tree, int mask, int clicks, int button) throws Exception {
		onEdt(() -> {
			// Row 1 is bob because row 0 is "All Users"; pressing 5 pixels inside the row bounds
			// lands on his label.
			Rectangle r = tree.getRowBounds(1);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, mask, r.x + 5, r.y + 5, clicks,
				false, button));
		});
	}

	@Test
	public void enterSendsAndEmptyEnterSendsNothing() throws Exception {
		onEdt(() -> alice.user.startIM(bob.getAgentID()));
		JEditorPane out = pane(window(alice, bob), true);
		onEdt(() -> {
			out.setText("by enter");
			pressEnter(out);
		});
		// The outgoing pane ends up empty after sending, including any newline the typed Enter
		// could have left.
		assertEquals("", out.getText());
		String seen = incoming(window(bob, alice));
		assertTrue(seen.contains("alice: by enter"));
		onEdt(() -> pressEnter(out));
		assertEquals("", out.getText());
		// Unchanged incoming text shows that an Enter on an empty pane sent nothing.
		assertEquals(seen, incoming(window(bob, alice)));
	}

	private static void pressEnter(JEditorPane out) {
		// Both a pressed and a typed event are dispatched, with no modifiers, so a listener on
		// either kind sees the Enter.
		out.dispatchEvent(new KeyEvent(out, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		out.dispatchEvent(new KeyEvent(out, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
	}

	@Test
	public void peerLeavesAndComesBack() throws Exception {
		onEdt(() -> alice.user.startIM(bob.getAgentID()));
		InstantMessagingGUI im = window(alice, bob);
		onEdt(() -> LimoneServer.getServer().killAgent(bob.getAgentID()));
		assertTrue(incoming(im).contains("[bob has disengaged]"));
		send(im, "lost");
		// A message sent while the peer is gone still shows locally, followed by a note that he
		// will not receive it.
		assertTrue(incoming(im).contains("alice: lost [bob has disengaged and will not recieve the previous message]"));
		assertNull(window(bob, alice));
		// Reloading under the same name gives an equal AgentID, so alice's open window treats him
		// as the same peer, and reassigning bob lets killUsers kill the new agent.
		onEdt(() -> bob = load("bob"));
		assertTrue(incoming(im).contains("[bob has re-engaged]"));
		send(im, "back");
		String seen = incoming(window(bob, alice));
		assertTrue(seen.contains("alice: back"));
		// The new bob's window must not hold the message sent while he was away.
		assertFalse(seen.contains("lost"));
	}

	@Test
	public void sendAgentIDReachesPeerAndIsEchoed() throws Exception {
		onEdt(() -> alice.user.startIM(bob.getAgentID()));
		click(window(alice, bob).getJMenuBar(), "Send AgentID");
		// The expected line uses AgentID's toString, "AgentID:alice", and must show in both
		// windows.
		String id = "alice: " + alice.getAgentID();
		assertTrue(incoming(window(bob, alice)).contains(id));
		assertTrue(incoming(window(alice, bob)).contains(id));
	}

	@Test
	public void clearEmptiesIncomingOnlyWhenAnsweredYes() throws Exception {
		onEdt(() -> bob.sendIM(alice.getAgentID(), "keep me"));
		InstantMessagingGUI im = window(alice, bob);
		// The answer is started before the click because the click opens a modal question.
		answer("No");
		click(im.getJMenuBar(), "Clear Incomming Messages");
		assertTrue(incoming(im).contains("bob: keep me"));
		answer("Yes");
		click(im.getJMenuBar(), "Clear Incomming Messages");
		// trim allows for whitespace that the emptied HTML document keeps.
		assertEquals("", incoming(im).trim());
	}

	@Test
	public void fontAndSizeRerenderTheHistory() throws Exception {
		onEdt(() -> bob.sendIM(alice.getAgentID(), "styled"));
		InstantMessagingGUI im = window(alice, bob);
		Font before = messageFont(im);
		click(im.getJMenuBar(), "Courier");
		click(im.getJMenuBar(), "+2");
		Font after = messageFont(im);
		assertEquals("Courier", after.getName());
		assertTrue(after.getSize() > before.getSize());
	}

	private static Font messageFont(InstantMessagingGUI im) throws Exception {
		HTMLDocument doc = (HTMLDocument) pane(im, false).getDocument();
		// This is the offset of "styled" in the plain text, and the character element there
		// carries the attributes the reader sees.
		int at = incoming(im).indexOf("styled");
		// getFont resolves those attributes through the document's style sheet, so a re-render
		// with the new font and size shows here.
		return doc.getFont(doc.getCharacterElement(at).getAttributes());
	}

	@Test
	public void closedWindowIsReplacedByTheNextMessage() throws Exception {
		onEdt(() -> alice.user.startIM(bob.getAgentID()));
		InstantMessagingGUI im = window(alice, bob);
		click(im.getJMenuBar(), "Exit");
		assertFalse(im.isDisplayable());
		// Exit removes the map entry as well as disposing the window.
		assertNull(window(alice, bob));
		onEdt(() -> bob.sendIM(alice.getAgentID(), "again"));
		// The next message opens a fresh window instead of reviving the disposed one.
		assertNotSame(im, window(alice, bob));
		assertTrue(window(alice, bob).isShowing());
		assertTrue(incoming(window(alice, bob)).contains("bob: again"));
	}
}
