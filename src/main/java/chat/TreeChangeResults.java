/*
 * Collects, for one tree edit, the path from the root to the changed parent plus parallel lists of
 * child indices and child nodes, which TreeModel passes into a TreeModelEvent; freezing stops
 * further recording.
 */
package chat;

import java.util.Vector;

public class TreeChangeResults 
{
	private Vector path = new Vector();
	private Vector indices = new Vector();
	private Vector nodes = new Vector();
	private boolean frozen = false;

	/**
	 * After this call, further path and node additions are silently dropped.
	 */
	public synchronized void freeze() 
	{
		frozen = true;
	}
	
	public synchronized void addToPath( Object path ) {
		if( !frozen ) 
			this.path.add( path );
	}
	
	public synchronized void addNode( int index, Object node ) 
	{
		if( !frozen ) 
		{
			// Indices and nodes grow together, so entry i of each describes the same child.
			indices.add( new Integer( index ) );
			nodes.add( node );
		}
	}
	
	public synchronized Object[] getPath() 
	{
		return path.toArray();
	}
	
	public synchronized int[] getIndices() 
	{
		int[] ret = new int[ indices.size() ];
		for( int i = 0; i < indices.size(); i++ ) 
		{
			ret[i] = ((Integer)indices.get( i ) ).intValue();
		}
		return ret;
	}
	
	public synchronized Object[] getNodes() 
	{
		return nodes.toArray();
	}
	
}
