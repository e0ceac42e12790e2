package chat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Shows the current online users.
 *
 */
public class ChatUserGUI extends JFrame implements ActionListener, Serializable {

		private TreeModel treeModel;
		JTree tree;
		private JFrame frame = this;
		ChatUser user;

		//constructor
		public ChatUserGUI(ChatUser user) {
			this.user = user;
			initGUI();
			addWindowListener(new WindowAdapter() 
				{
					public void windowActivated(WindowEvent we) {}

					// Closing the user list window kills the user, the same as File > Exit.
					public void windowClosing(WindowEvent we) {
						log("Calling user.kill()");
						user.kill();
					}
				}
			);
			this.setSize(210,500);
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension size = getSize();
			// getSize returns a copy, so this clamping only affects the position computed below.
			// The frame stays 210x500.
			if (size.height > screenSize.height)
				size.height = screenSize.height;
			if (size.width > screenSize.width)
				size.width = screenSize.width;
			// The left edge is at 10, and the window is centred vertically and then moved 100
			// down. For example, a 768-high screen gives (768 - 500) / 2 + 100 = 234.
			setLocation(10, (((screenSize.height - size.height) / 2) + 100));
			show();

		}

		private void initGUI() {
			setTitle("MobiChat 1.0 - " + user.getName());
			getContentPane().setLayout(new BorderLayout());
			treeModel = new TreeModel();
			tree = new JTree(treeModel);
			tree.setEditable(false);
			tree.setRootVisible(false);
			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			tree.setBackground(Color.white);
			// User names are shown as plain text, never as HTML.
			((JComponent) tree.getCellRenderer()).putClientProperty("html.disable", Boolean.TRUE);
			tree.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					TreePath treePath = tree.getPathForLocation(e.getX(), e.getY());
					// Clicking empty space passes null here, which clears the selection.
					tree.setSelectionPath(treePath);
					//open up the TreeLeaf
					if (treePath != null) {
						// The modifiers must equal the button mask exactly, so a double click with
						// Shift or Ctrl held does nothing.
						if (e.getClickCount() == 2 && e.getModifiers() == InputEvent.BUTTON1_MASK) {
							Object node = tree.getLastSelectedPathComponent();
							if (node instanceof TreeLeaf) {
								TreeLeaf leaf = (TreeLeaf)node;
								user.startIM(leaf.getUserInfo().aID);
							}
						}
						else if (e.getClickCount() == 1 && e.getModifiers() == InputEvent.BUTTON3_MASK) {
							//popup menu!
							Object node = tree.getLastSelectedPathComponent();
							// A single right click on a user shows a popup with one item. Category
							// nodes get no popup.
							if (node instanceof TreeLeaf) {
								TreeLeaf leaf = (TreeLeaf)node;
								JPopupMenu popup = new JPopupMenu();
								popup.setInvoker(getContentPane());
								popup.add(createInstantMessageMI(leaf));
								popup.pack();
								popup.show(tree, e.getX(), e.getY());
							}
						}
					}
				}
			});
			getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);

			//add the menu bar and menu items.
			createDropMenu();
		}
		
		/** Creates the menu item for the popup menu **/
		final JMenuItem createInstantMessageMI(final TreeLeaf leaf) {
			JMenuItem retVal = new JMenuItem("Send Instant Message");
			retVal.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						user.startIM(leaf.getUserInfo().aID);
					}
				}
			);
			return retVal;
		}

		/**
		 * Kills the user when the Exit menu item's ActionCommand is received.
		 *
		 * evt - the ActionEvent that caused this method to be called.
		 */
		public void actionPerformed(ActionEvent evt) {
			// Must match the action command set on the Exit item in createDropMenu.
			if (evt.getActionCommand().equals("Exit Program")) {
				user.kill();
			}
		}

		/**
		 * adds a File menu with a single JMenuItem: Exit.
		 */
		private void createDropMenu() {
			JMenuBar mb = new JMenuBar();
			JMenu dropDown = new JMenu("File");
			dropDown.setMnemonic(KeyEvent.VK_F);
			JMenuItem mi = new JMenuItem("Exit", KeyEvent.VK_X);
			mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,KeyEvent.CTRL_MASK));
			mi.setActionCommand("Exit Program");
			mi.addActionListener(this);
			dropDown.add(mi);
			mb.add(dropDown);
			setJMenuBar(mb);
		}

		/**
		 * This method will add the user to the tree under the category "All Users"
		 * @param userInfo the UserInfo object for the entering user.
		 */
		public void userEntered(UserInfo userInfo) {
			// Every user goes under the single category "All Users". The tree is then re-expanded
			// so the new leaf is visible.
			treeModel.addLeaf("All Users", userInfo);
			expandTreeCompletely();
		}

		/**
		 * This method will remove the user from the tree under the category "All Users"
		 * @param userInfo the UserInfo object for the leaving user.
		 */
		public void userLeft(UserInfo userInfo) {
			treeModel.removeLeaf("All Users", userInfo);
			expandTreeCompletely();
		}

		/**
		 * This method will update user under the category "All Users"
		 * @param userInfo the UserInfo object for an existing user whos profile may have changed.
		 */
		public void userChanged(UserInfo userInfo) {
			treeModel.updateLeaf("All Users", userInfo);
			expandTreeCompletely();
		}

		private void expandTreeCompletely() {
			// getRowCount is read again on each pass, so rows revealed by expanding a node are
			// expanded as well.
			for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
		}

		/**
		 * logs a message to the console
		 * @param message the message to log
		 */
		final void log(String message) {
			System.out.println("ChatUserGUI: "+message);
			System.out.flush();
		}

		public String toString() {
			return "ChatUserGUI, "+user.getName();
		}

	

}
