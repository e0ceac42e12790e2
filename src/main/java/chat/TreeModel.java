/*
 * Presents a three-level tree to Swing: a TreeRoot whose children are TreeBranch categories, whose
 * children are TreeLeaf users. Navigation methods dispatch on node type. Each of addLeaf,
 * updateLeaf and removeLeaf starts a TreeChangeResults at the root and passes it down through
 * TreeRoot and TreeBranch. What was recorded becomes one TreeModelEvent for every registered
 * listener. Edits and notifications run under the model's lock, so listeners are called on the
 * editing thread before the edit method returns.
 */
package chat;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

public class TreeModel implements javax.swing.tree.TreeModel, Serializable {
	
	TreeRoot root = new TreeRoot();
	Vector treeListenerVector = new Vector();
	
	public void addTreeModelListener( TreeModelListener listener ) 
	{
		// Listeners are notified in the order they were added; adding one twice makes it receive
		// each event twice.
		treeListenerVector.add( listener );
	}
	
	public void removeTreeModelListener( TreeModelListener listener ) 
	{
		treeListenerVector.remove( listener );
	}
	
	public Object getChild( Object parent, int index ) 
	{
		// Only roots and branches have children; a leaf or any other object gets null.
		if( parent instanceof TreeRoot ) 
		{
			return ((TreeRoot) parent).getChild( index );
		} 
		else if( parent instanceof TreeBranch ) 
		{
			return ((TreeBranch) parent).getChild( index );
		} 
		else 
		{
			return null;
		}
	}
	
	public int getChildCount( Object parent ) 
	{
		if( parent instanceof TreeRoot ) 
		{
			return ((TreeRoot) parent).getNumBranches();
		} 
		else if( parent instanceof TreeBranch ) 
		{
			return ((TreeBranch) parent).getNumLeaves();
		} 
		else {
			return 0;
		}
	}
	
	public int getIndexOfChild( Object parent, Object child ) 
	{
		if( parent instanceof TreeRoot ) 
		{
			return ((TreeRoot) parent).getIndexOfChild( child );
		} 
		else if( parent instanceof TreeBranch ) 
		{
			return ((TreeBranch) parent).getIndexOfChild( child );
		} 
		else 
		{
			return -1;
		}
	}
	
	public Object getRoot() 
	{
		return root;
	}
	
	/**
	 * Leaf status depends only on the node's type, not on its child count.
	 */
	public boolean isLeaf( Object node ) 
	{
		return node instanceof TreeLeaf;
	}
	
	/**
	 * Edits made in the tree view are ignored; the tree changes only through the add, update and
	 * remove methods.
	 */
	public void valueForPathChanged( TreePath path, Object newValue ) 
	{
	}

	public synchronized boolean updateLeaf( String category, UserInfo info ) 
	{
		
		log( "updateLeaf called, category = " + category );
		
		TreeChangeResults results = new TreeChangeResults(  );
		// The path starts at the root and TreeRoot appends the branch, so an update event's path
		// is root then branch.
		results.addToPath( root );
		if( root.updateLeaf( category, info, results ) ) 
		{
			log( " results.getIndices() = " + arrayToString( results.getIndices() ) );
			log( " results.getNodes() = " + arrayToString( results.getNodes() ) );
			log( " results.getPath() = " + arrayToString( results.getPath() ) );
			notifyTreeNodesChanged( new TreeModelEvent( this, results.getPath(), 
					results.getIndices(), results.getNodes() ) );
			log( "Done update leaf" );
			return true;
		}
		else 
		{
			log( "Error updating the leaf " + category + "/" + info );
			return false;
		}
	}
	
	private String arrayToString( int[] ar ) 
	{
		String ret = "";
		for( int i = 0; i < ar.length; i++ ) 
		{
			ret += ar[i] + " ";
		}
		return ret;
	}
	
	private String arrayToString( Object[] ar ) 
	{
		String ret = "";
		for( int i = 0; i < ar.length; i++ ) 
		{
			ret += ar[i].toString() + " ";
		}
		return ret;
	}
	
	public synchronized boolean addLeaf( String category, UserInfo info ) 
	{
		TreeChangeResults results = new TreeChangeResults( );
		// If the category is new, TreeRoot reports the new branch at root level and freezes the
		// results, so the event inserts the branch, already holding the leaf, rather than the
		// leaf; otherwise it inserts the leaf under its existing branch.
		results.addToPath( root );
		if( root.addLeaf( category, info, results ) ) 
		{
			notifyTreeNodesInserted( new TreeModelEvent( this, results.getPath(),
					results.getIndices(), results.getNodes() ) );
			log( "add leaf successful" );
			return true;
		} else 
		{
			log( "addLeaf unsuccessful" );
			return false;
		}
	}
	
	public synchronized boolean removeLeaf( String category, UserInfo info ) 
	{
		log( "removeLeaf called: " + category + ", " + info );
		TreeChangeResults results = new TreeChangeResults( );
		results.addToPath( root );
		// When the user is the only leaf of its branch, TreeRoot removes the whole branch and the
		// event path stays at the root alone, carrying the branch's old index; otherwise the path
		// is root and branch with the leaf's old index.
		if( root.removeLeaf( category, info, results ) ) 
		{
			log( "removeLeaf: notifying tree nodes removed" );
			log( " results.getIndices() = " + arrayToString( results.getIndices() ) );
			log( " results.getNodes() = " + arrayToString( results.getNodes() ) );
			log( " results.getPath() = " + arrayToString( results.getPath() ) );
			notifyTreeNodesRemoved( new TreeModelEvent( this, results.getPath(),
					results.getIndices(), results.getNodes() ) );
			log( "removeLeaf: end removeLeaf" );
			return true;
		} else 
		{
			log( "removeLeaf unsuccessful" );
			return false;
		}
	}

	/**
	 * Assumes a path of root, branch, leaf: component 2 is the leaf, so a path of only two
	 * components throws, and one whose third component is not a TreeLeaf fails the cast.
	 */
	public synchronized TreeLeaf getTreeLeaf( TreePath path ) 
	{
		return (TreeLeaf) path.getPathComponent( 2 );
	}
	
	private synchronized void notifyTreeStrucChange( TreeModelEvent e ) 
	{
			for( int i = 0; i < treeListenerVector.size(); i++ ) 
			{
				((TreeModelListener) treeListenerVector.get( i )).treeStructureChanged( e );
			}
	}

	private synchronized void notifyTreeNodesChanged( TreeModelEvent e ) 
	{
			for( int i = 0; i < treeListenerVector.size(); i++ ) 
			{
				((TreeModelListener) treeListenerVector.get( i )).treeNodesChanged( e );
			}
	}
	
	private synchronized void notifyTreeNodesRemoved( TreeModelEvent e ) 
	{
			for( int i = 0; i < treeListenerVector.size(); i++ ) 
			{
				((TreeModelListener) treeListenerVector.get( i )).treeNodesRemoved( e );
			}
	}
	
	private synchronized void notifyTreeNodesInserted( TreeModelEvent e ) 
	{
		for( int i = 0; i < treeListenerVector.size(); i++ ) 
			{
				((TreeModelListener) treeListenerVector.get( i )).treeNodesInserted( e );
			}
	}
	
	private void log( String message ) 
	{
	}
	
}
