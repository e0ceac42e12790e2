/*
 * Checks the events TreeModel fires as leaves are added, updated and removed. Each event is
 * recorded as its kind, path and child indices, on a fresh model with the listener added before
 * each test.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.Before;
import org.junit.Test;

import limone.AgentID;

public class TreeModelTest {

	TreeModel model = new TreeModel();
	List<String> events = new ArrayList<>();

	@Before
	public void listen() {
		model.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e) {
				record("changed", e);
			}

			public void treeNodesInserted(TreeModelEvent e) {
				record("inserted", e);
			}

			public void treeNodesRemoved(TreeModelEvent e) {
				record("removed", e);
			}

			public void treeStructureChanged(TreeModelEvent e) {
				record("structure", e);
			}
		});
	}

	private void record(String kind, TreeModelEvent e) {
		// For example, bob becoming the second child of All Users is recorded as "inserted
		// [TreeRoot, All Users] [1]".
		events.add(kind + " " + Arrays.toString(e.getPath()) + " " + Arrays.toString(e.getChildIndices()));
	}

	private static UserInfo user(String name) {
		// Two users of the same name are equal through AgentID.
		return new UserInfo(new AgentID(name));
	}

	/** carol under Friends (branch 0), alice and bob under All Users (branch 1). */
	private void addThree() {
		model.addLeaf("Friends", user("carol"));
		model.addLeaf("All Users", user("alice"));
		model.addLeaf("All Users", user("bob"));
	}

	@Test
	public void addInsertsBranchThenLeafAndRefusesTheSameUser() {
		addThree();
		// A new branch fires one insert under the root that covers its first leaf, so carol and
		// alice fire no event of their own; only bob does.
		assertEquals(Arrays.asList("inserted [TreeRoot] [0]", "inserted [TreeRoot] [1]",
			"inserted [TreeRoot, All Users] [1]"), events);
		// A second bob is refused and fires no event.
		assertFalse(model.addLeaf("All Users", user("bob")));
		assertEquals(3, events.size());
		Object branch = model.getChild(model.getRoot(), 1);
		assertEquals("bob", model.getChild(branch, 1).toString());
	}

	@Test
	public void updateKeepsTheLeafsIndexAndSkipsUnknowns() {
		addThree();
		events.clear();
		assertTrue(model.updateLeaf("All Users", user("bob")));
		// The change is reported at bob's existing index 1.
		assertEquals(Arrays.asList("changed [TreeRoot, All Users] [1]"), events);
		assertEquals("bob", model.getChild(model.getChild(model.getRoot(), 1), 1).toString());
		assertFalse(model.updateLeaf("All Users", user("dave")));
		// An unknown user or an unknown branch returns false without firing an event.
		assertFalse(model.updateLeaf("Family", user("alice")));
		assertEquals(1, events.size());
	}

	@Test
	public void removeTakesTheLeafThenTheEmptyBranchAtTheirOldIndex() {
		addThree();
		events.clear();
		assertFalse(model.removeLeaf("All Users", user("dave")));
		assertTrue(model.removeLeaf("All Users", user("bob")));
		assertTrue(model.removeLeaf("All Users", user("alice")));
		// bob's removal fires at index 1; alice's removal empties the branch, which fires a single
		// removal of the branch at its old root index 1.
		assertEquals(Arrays.asList("removed [TreeRoot, All Users] [1]", "removed [TreeRoot] [1]"), events);
		// Only Friends remains.
		assertEquals(1, model.getChildCount(model.getRoot()));
	}
}
