/*
 * Identifies a chat user by an AgentID; equality compares only the AgentID, and the displayed name
 * comes from it.
 */
package chat;

import java.io.Serializable;

import limone.AgentID;

public class UserInfo implements Serializable {

	AgentID aID;
	public UserInfo( AgentID aID ) 
	{
		this.aID = aID;
	}
	
	public boolean equals( Object object ) 
	{
		if( object instanceof UserInfo ) 
		{
			return ((UserInfo) object).aID.equals( aID );
		} 
		else 
		{
			return false;
		}
	}
	
	public String getName() 
	{
		return aID.getName();
	}
	
	public String toString() 
	{
		return getName();
	}
	
}
