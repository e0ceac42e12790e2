/*
 * Wraps one UserInfo as a tree leaf, displayed by the user's name and compared by that user's
 * identity.
 */
package chat;

import java.io.Serializable;

public class TreeLeaf implements Serializable {

	private UserInfo info;

	public TreeLeaf( UserInfo info ) 
	{
		this.info = info;
	}
	
	public UserInfo getUserInfo() 
	{
		return info;
	}
	
	
	public void setUserInfo( UserInfo info ) 
	{
		this.info = info;
	}
	
	public boolean equals( Object object ) 
	{
		if( object instanceof TreeLeaf ) 
		{
			// A leaf matches another leaf, or a bare UserInfo, when the wrapped UserInfo values
			// are equal.
			return ((TreeLeaf) object).getUserInfo().equals( info );
		} 
		else if( object instanceof UserInfo ) 
		{
			return info.equals( object );
		} 
		else 
		{
			return false; // not the same type
		}
	}
	
	public String toString() 
	{
		return info.getName();
	}
	
}
