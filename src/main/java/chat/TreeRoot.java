package chat;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds the category branches in insertion order. A category is looked up through TreeBranch
 * equality by name.
 */
public class TreeRoot implements Serializable {

	private Vector branches = new Vector();

	public synchronized int getNumBranches() 
	{
		return branches.size();
	}

	public synchronized boolean addLeaf( String category, UserInfo info, TreeChangeResults results  ) 
	{
		TreeBranch branch = null;
		log( "addLeaf - calling branches.indexOf(category)" );
		int index = branches.indexOf( new TreeBranch( category ) );
		if( index == -1 ) 
		{ // The branch does not exist, create a new branch
			log( "addLeaf - the branch did not already exist" );
			branch = new TreeBranch( category );
			branches.add( branch  );
			// Reporting the new branch and then freezing keeps the leaf added next out of the
			// event. The new branch is always the last element.
			results.addNode( branches.indexOf( branch ), branch );
			results.freeze();
		} 
		else 
		{ // The branch exists, do NOT add a new one
			log( "addLeaf - the branch already existed" );
			branch = (TreeBranch) branches.get( index  );
			results.addToPath( branch );
		}

		// Into a new, empty branch this add always succeeds.
		return branch.addLeaf( info, results   );
	}
	
	public synchronized boolean updateLeaf( String category, UserInfo info, TreeChangeResults results  ) 
	{
		TreeBranch branch = null;
		log( "updateLeaf - calling branches.indexOf(category)" );
		int index = branches.indexOf( new TreeBranch( category ) );
		if( index == -1 ) 
		{ // The branch does not exist, cannot update
			log( "updateLeaf - the branch did not already exist" );
			// Nothing is recorded here, so the caller fires no event.
			return false;
		} 
		else 
		{ 
			log( "updateLeaf - the branch already existed" );
			branch = (TreeBranch) branches.get( index  );
			results.addToPath( branch );
		}

		return branch.updateLeaf( info, results   );
	}
	
	public synchronized boolean removeLeaf( String category, UserInfo info, TreeChangeResults results  ) 
	{
		int index = branches.indexOf( new TreeBranch( category ) );
		if( index == -1 ) { // The branch does not exist
			log( "The branch did not exist" );
			return false;
		}
		TreeBranch branch = (TreeBranch) branches.get( index );
		// Removing the only leaf removes the branch itself. The event then shows the branch at its
		// old index under the root, and the leaf stays inside the detached branch.
		if( branch.getNumLeaves() == 1 &&
			branch.getIndexOfChild( new TreeLeaf( info ) ) != -1 ) 
		{
			// The branch will no longer have any children, remove this branch
			log( "The branch will no longer have any children, removing branch" );
			branches.remove( branch );
			results.addNode( index, branch );
			return true;
		}

		log( "Removing leaf from branch" );

		results.addToPath( branch );
		return branch.removeLeaf( info, results   );
	}
	
	public synchronized int getIndexOfChild( Object o ) 
	{
		return branches.indexOf( o );
	}


	/**
	 * An out-of-range index throws, unlike TreeBranch.getChild.
	 */
	public synchronized Object getChild( int i ) {
		return branches.get( i );
	}

	private void log( String message ) 
	{
	}
	
	public String toString() 
	{
		return "TreeRoot";
	}
	
	
}
