package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import eLights.EField;
import eLights.ETuple;
import limone.LimoneServer;
import limone.ReactionEvent;

public class ChatUserAgentTest extends TwoUsers {

	@Test
	public void usersSeeEachOtherArriveAndLeave() throws Exception {
		assertEquals(Arrays.asList("All Users", "bob"), rows(alice));
		assertEquals(Arrays.asList("All Users", "alice"), rows(bob));
		onEdt(() -> LimoneServer.getServer().killAgent(bob.getAgentID()));
		assertEquals(Collections.emptyList(), rows(alice));
	}

	@Test
	public void sentMessageAppearsLiterallyInPeersWindow() throws Exception {
		onEdt(() -> alice.user.startIM(bob.getAgentID()));
		send(window(alice, bob), "a <b>bold</b> & co");
		assertTrue(incoming(window(bob, alice)).contains("alice: a <b>bold</b> & co"));
	}

	@Test
	public void tupleWithoutMessageIsIgnored() throws Exception {
		ETuple bad = new ETuple();
		bad.addField(new EField("aID", alice.getAgentID()));
		onEdt(() -> bob.reactsTo(new ReactionEvent(bad)));
		assertNull(window(bob, alice));
		onEdt(() -> alice.sendIM(bob.getAgentID(), "still here"));
		assertTrue(incoming(window(bob, alice)).contains("alice: still here"));
	}
}
