/*
 * Holds one category's user leaves in insertion order and adds, updates or removes them by user
 * identity, recording each touched leaf's index and node in a TreeChangeResults for the caller's
 * tree event. Lookups build a probe TreeLeaf from the UserInfo, and the probe matches a stored
 * leaf for an equal user.
 */
package chat;

import java.io.Serializable;
import java.util.Vector;

public class TreeBranch implements Serializable {
	private String category;
	private Vector leaves = new Vector();
	public TreeBranch( String category ) 
	{
		this.category = category;
	}
	
	public synchronized int getNumLeaves() 
	{
		return leaves.size();
	}
	
	public String getCategory() 
	{
		return category;
	}
	
	public synchronized TreeLeaf getChild( int index ) 
	{
		if( index >= leaves.size() ) 
		{
			return null;
		}
		return (TreeLeaf) leaves.get( index );
	}
	
	public synchronized boolean addLeaf( UserInfo info, TreeChangeResults results  ) 
	{
		TreeLeaf leaf = new TreeLeaf( info );
		if( leaves.contains( leaf ) )
		{
			log( "addLeaf - The leaf already existed, cannot add, returning false" );
			return false;
		} 
		else 
		{
			log( "addLeaf - the leaf did not already exist" );
			leaves.add( leaf );
			// Duplicates are refused above, so the appended leaf is at the last index: with two
			// existing leaves it is reported at index 2.
			results.addNode( leaves.indexOf( leaf ), leaf );
			log( "addLeaf - done addLeaf, successful" );
			return true;
		}
	}
	
	public synchronized boolean updateLeaf( UserInfo info, TreeChangeResults results  ) 
	{
		TreeLeaf leaf = new TreeLeaf( info );
		if( leaves.contains( leaf ) )
		{
			log( "addLeaf - The leaf already existed, updating" );

			int index = leaves.indexOf( leaf );
			TreeLeaf nextLeaf = (TreeLeaf) leaves.get( index );
			
			// The stored leaf, not the probe, receives the new info, so the object kept in the
			// list is the one reported.
			nextLeaf.setUserInfo( info );

			results.addNode( index, nextLeaf );
			log( "updateLeaf - operation successful" );
			return true;
		} 
		else 
		{
			log( "updateLeaf - the leaf did not already exist" );
			return false;
		}
	}
	
	public synchronized boolean removeLeaf( UserInfo info, TreeChangeResults results  ) 
	{
		TreeLeaf leaf = new TreeLeaf( info );
		
		if( leaves.contains( leaf ) )
		{

			int index = leaves.indexOf( leaf );
			
			// Recorded before removal, so the index and node describe the leaf's place in the list
			// as it was before.
			results.addNode( index, leaves.get( index ) );
			
			leaves.removeElementAt( index );
			log( "successfully removed leaf " + info );
			return true;
		} 
		else 
		{
			log( "removeLeaf: The leaf was not found" );
			return false;
		}
	}

	public synchronized int getIndexOfChild( Object o ) 
	{
		return leaves.indexOf( o );
	}
	
	/**
	 * A branch equals another branch with the same category, or a String equal to that category;
	 * TreeRoot finds branches with a probe built from a category name.
	 */
	public boolean equals( Object obj ) 
	{
		if( obj == null ) 
			return false;
		
		if( obj instanceof TreeBranch ) 
		{
			TreeBranch branch = (TreeBranch) obj;
			return branch.getCategory().equals(category);
		} 
		else if( obj instanceof String ) 
		{
			return obj.equals( category );
		}
		else 
			return false;
	}
	
	private void log( String message ) 
	{
	}
	
	public String toString() 
	{
		return category;
	}
}
