package chat;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import limone.AgentID;

/**
 * One window per peer aID. equals compares aID, so two windows for the same peer count as equal.
 */
public class InstantMessagingGUI extends JFrame implements ActionListener,Serializable {

	//constants
	public static final String [] FONT_NAMES = {"Arial","Helvetica","sans-serif","Times New Roman","Times","serif","Courier New","Courier","mono","Georgia","Verdana","Geneva"};

	
	/** This is the read-only window that shows the messages **/
	private JEditorPane inText;
	/** This is the editable window that the user types in **/
	private JEditorPane outText;

	private JScrollPane inTextScroller;
	private JScrollPane outTextScroller;

	/** This is the button that send the outText contents
	 * as the inText contents on the person he/she is chatting with.
	 */
	private JButton send;

	/** Holds the current font **/
	private String font;

	/** Holds the current font size **/
	private String fontSize;

	/** Holds all of the text passed to inText **/
	private String inTextString = "";

	/**
	 * Starts true. agentLeft clears it and agentArrived sets it again, and it decides whether Send
	 * actually dispatches the message.
	 */
	private boolean otherPersonHere = true;

	/** This is a reference to the ChatUser so we can send messages to specific users**/
	private ChatUser user;

	/** Holds the AgentID of the user we are going to be talking to
	 * with this GUI.
	 */
	AgentID aID;

	//constructor.
	public InstantMessagingGUI(ChatUser user, AgentID aID) {
		this.user = user;
		this.aID = aID;
		this.setTitle("Instant Messaging - "+aID.getName());
		initGUI();
	}

	public void agentArrived() {
		// Status lines are appended as HTML, with the peer's name escaped like message bodies.
		inTextString += "<i><font color=\"green\">["+escapeHtml(aID.getName())+" has re-engaged]</font></i><br>";
		setInText();
		otherPersonHere = true;
	}

	public void agentLeft() {
		inTextString += "<i><font color=\"green\">["+escapeHtml(aID.getName())+" has disengaged]</font></i><br>";
		setInText();
		otherPersonHere = false;
	}

	public boolean equals(Object other) {
		if (other instanceof InstantMessagingGUI) {
			return ((InstantMessagingGUI) other).aID.equals(this.aID);
		}
		return false;
	}

	/** Sets the font **/
	public void setFont(String font) {
		this.font = font;
		setInText();
	}

	/** Sets the font size **/
	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
		setInText();
	}

	/** clears all messages from the 'messages' JEditorPane **/
	public void clearMessages() {
		int n = JOptionPane.showConfirmDialog(
			null,
			"Are you sure you want to clear the icomming messages?",
			"Confirmation",
			JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE);
		if (n == JOptionPane.YES_OPTION) {
			inTextString ="";
			inText.setText(inTextString);
		}
	}

	/**
	 * This method is used to refresh the GUI.
	 * like if a split pane was dragging while computations were blocking...
	 */
	public void refreshGUI() {
		SwingUtilities.updateComponentTreeUI(this);
		pack();
	}

	/**
	 * A Listener for the ActionEvents that occur.
	 * 1. Send Message - sends the outText contents to the other user.
	 * 2. Close - dispatches a WindowClosing event for the Frame and disposes it.
	 * 3. Send AgentID - sends the current user's AgentID to the other user.
	 * 4. Clear Messages - clears the incoming messages.
	 * evt - the ActionEvent that occured.
	 */
	public void actionPerformed(ActionEvent evt) {
		//Event has occured on Send Button
		if (evt.getActionCommand().equals("Send Message")) {
			// Empty text, or a lone newline from pressing Enter in an empty box, is not sent. The
			// box is cleared either way.
			if (outText.getText() != null && !outText.getText().equals("\n") && !outText.getText().equals("")) {
				if (otherPersonHere == true) {
					String message = outText.getText();
					//	add the text to the inText
					addMyText(message);
					//	must dispatch the message to the UserAgent so he can process it.
					user.sendIM(aID, message);
				} else {
					// While the peer is away, the text is still shown locally, followed by a note
					// that it was not delivered.
					addMyText(outText.getText());
					inTextString += "<i><font color=\"green\">["+escapeHtml(aID.getName())+" has disengaged and will not recieve the previous message]"+"</font></i><br>";
					setInText();
				}
				//	clear out the text
				outText.setText("");
			} else {
				outText.setText("");
			}
		}
		//Event has occured on Close Button
		else if (evt.getActionCommand().equals("Close")) {
			// Dispatching WINDOW_CLOSING first runs ChatUser's listener, which removes this window
			// from imWindows before it is disposed.
			this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			this.setVisible(false);
			this.dispose();
		}
		else if (evt.getActionCommand().equals("Send AgentID")) {
			// Your own ID is sent to the peer as a text message and also echoed in your own pane.
			AgentID senders = user.sendIMAgentID(aID);
			addMyText(senders.toString());
		}
		else if (evt.getActionCommand().equals("Clear Messages"))
			clearMessages();
	}

	/**
	 * This method creates the entire chat frame.
	 */
	private void initGUI() {
    this.getContentPane().setLayout(new BorderLayout());
		this.inText = new JEditorPane();
		// The HTML content type is required because setInText builds markup.
		this.inText.setContentType("text/html");
		this.inText.setEditable(false);
		this.inTextScroller = new JScrollPane(this.inText);
		this.inTextScroller.setPreferredSize(new Dimension(320,200));
		JPanel inPanel = new JPanel(new BorderLayout());
		inPanel.add(BorderLayout.CENTER, inTextScroller);
		inPanel.add(BorderLayout.NORTH, new JLabel("Incomming Messages:"));
		this.outText = new JEditorPane();
		this.outText.setEditable(true);
		this.outTextScroller = new JScrollPane(this.outText);
		this.outTextScroller.setPreferredSize(new Dimension(320,110));
		JPanel outPanel = new JPanel(new BorderLayout());
		outPanel.add(BorderLayout.CENTER, outTextScroller);
		outPanel.add(BorderLayout.NORTH, new JLabel("Outgoing Messages:"));
    this.send = new JButton("Send");
		this.send.setActionCommand("Send Message");
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new BorderLayout());
		buttonPane.add(BorderLayout.EAST, this.send);
    //add the action listener
    this.send.addActionListener(this);
		//make the 'Enter' submit
		outText.addKeyListener(new KeyListener() {
				// The user has typed a key event code
				public void keyTyped(KeyEvent evt){
					if (evt.getKeyChar() == '\n') {
						// Enter goes through the same path as the Send button.
						InstantMessagingGUI.this.actionPerformed(new ActionEvent(this, 0, "Send Message"));
					}
				}
			public void keyPressed(KeyEvent e){}
			public void keyReleased(KeyEvent e){}
		});
		//add the split pane
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, inPanel, outPanel);
		// Extra height goes 75% to the incoming pane and 25% to the outgoing pane.
		splitPane.setResizeWeight(.75);
		getContentPane().add(BorderLayout.CENTER, splitPane);
    getContentPane().add(BorderLayout.SOUTH, buttonPane);

		createDropMenu();

    //set the default close operation
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    //pack
    pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getSize();
		if (size.height > screenSize.height)
			size.height = screenSize.height;
		if (size.width > screenSize.width)
			size.width = screenSize.width;
		// Centres the window using the packed size. The clamp above only affects this calculation.
		setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		show();
  }


	/**
	 * adds a File menu with an Exit item and an Options menu with font,
	 * font size, Send AgentID and clear messages items.
	 */
	private void createDropMenu() {
		JMenuBar mb = new JMenuBar();
		setJMenuBar(mb);
		JMenu dropDown = new JMenu("File");
		dropDown.setMnemonic(KeyEvent.VK_F);
		mb.add(dropDown);
		JMenuItem mi = new JMenuItem("Exit", KeyEvent.VK_X);
		mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,KeyEvent.CTRL_MASK));
		mi.addActionListener(this);
		mi.setActionCommand("Close");
		dropDown.add(mi);
		JMenu moreAdvMenu = new JMenu("Options");
		moreAdvMenu.setMnemonic(KeyEvent.VK_O);
		JMenu fontMenu = new JMenu("Font");
		fontMenu.setMnemonic(KeyEvent.VK_F);

		ButtonGroup fontGroup = new ButtonGroup();
		for (int x = 0;x < InstantMessagingGUI.FONT_NAMES.length;x++) {
			String fontName = InstantMessagingGUI.FONT_NAMES[x];
			JMenuItem item;
			// Arial is only marked in the menu here. The font field is set only when an item is
			// chosen.
			if (fontName.equals("Arial"))
				item = new JRadioButtonMenuItem(fontName, true);
			else
				item = new JRadioButtonMenuItem(fontName, false);
			item.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						InstantMessagingGUI.this.setFont(fontName);
					}
				}
			);
			fontGroup.add(item);
			fontMenu.add(item);

		}
		moreAdvMenu.add(fontMenu);

		JMenu fontSizeMenu = new JMenu("Font Size");
		fontSizeMenu.setMnemonic(KeyEvent.VK_S);
		ButtonGroup sizeGroup = new ButtonGroup();
		// Offers relative HTML sizes from -3 to +3, with 0 preselected.
		for (int x = -3;x <= 3;x++) {
			String value = String.valueOf(x);
			JMenuItem item;
			//this is the default font size
			if (x == 0)
				item = new JRadioButtonMenuItem(value, true);
			else  if (x > 0)
				item = new JRadioButtonMenuItem("+"+value, false);
			else
				item = new JRadioButtonMenuItem(value, false);
			item.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						String relativeSize;
						// Non-negative values get a "+" so they are relative to the base size. For
						// example, 2 becomes "+2" and 0 becomes "+0"; negative values already
						// carry "-".
						if (Integer.valueOf(value).intValue() >= 0)
							relativeSize = "+"+value;
						else
							relativeSize = value;
						InstantMessagingGUI.this.setFontSize(relativeSize);
					}
				}
			);
			sizeGroup.add(item);
			fontSizeMenu.add(item);
		}
		moreAdvMenu.add(fontSizeMenu);

		moreAdvMenu.addSeparator();
		mi = new JMenuItem("Send AgentID", KeyEvent.VK_A);
		mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,KeyEvent.ALT_MASK));
		mi.addActionListener(this);
		mi.setActionCommand("Send AgentID");
		moreAdvMenu.add(mi);
		mi = new JMenuItem("Clear Incomming Messages", KeyEvent.VK_C);
		mi.addActionListener(this);
		mi.setActionCommand("Clear Messages");
		moreAdvMenu.add(mi);

		mb.add(moreAdvMenu);
	}

	/**
	 * This method sets the inText to the current inTextString specified
	 * and the font and font size specified.
	 */
	private void setInText() {
		// The whole history is re-rendered on every change, wrapped in the current font face and
		// size.
		inText.setText("<font face=\""+font+"\" size=\""+fontSize+"\">"+inTextString+"</font>");
		JScrollBar scroll=inTextScroller.getVerticalScrollBar();
    // Scrolls to the bottom so the newest line is visible.
    scroll.setValue(scroll.getMaximum());
	}

	/**
	 * Escapes HTML special characters so message text is shown literally.
	 */
	private static String escapeHtml(String text) {
		// A null input returns null, which the callers concatenate as "null".
		if (text == null)
			return null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Each character is replaced once in a single pass, so the entities produced here are
			// never escaped again. For example, "a<b & c" becomes "a&lt;b &amp; c".
			if (c == '&')
				sb.append("&amp;");
			else if (c == '<')
				sb.append("&lt;");
			else if (c == '>')
				sb.append("&gt;");
			else if (c == '"')
				sb.append("&quot;");
			else
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * adds the new text to the inText.
	 */
	public void addRecievedText(String userName, String text) {
		// The name and body are escaped so that markup in a received message is shown as literal text.
		String newText = "<b><font color=\"red\">"+escapeHtml(userName)+":</font></b> "+escapeHtml(text)+"<br>";
		inTextString += newText;
		setInText();
	}

	/**
	 * adds the new text to the inText.
	 */
	public void addMyText(String text) {
		// Your own messages use the same layout as received ones, but in blue and under this
		// user's name.
		String newText = "<b><font color=\"blue\">"+escapeHtml(user.getName())+":</font></b> "+escapeHtml(text)+"<br>";
		inTextString += newText;
		setInText();
	}

	/**
	 * logs a message to the console
	 * @param message the message to log
	 */
	private void log(String message){
		System.out.println("InstantMessaging: "+message);
	}

	public String toString() {
		return "An Instant Messaging GUI for: "+this.aID.getName();
	}

}
