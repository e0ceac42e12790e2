package chat;

import eBeacon.Property;

/**
 * A property holding the "domain" a user belongs to.
 */
public class UserProperty extends Property {

	/**
	 * Constructs a new UserProperty, with the designated domain.
	 *
	 * @param domain the domain this property represents.
	 */
	public UserProperty( String domain ) 
	{
		// The value is stored under the key "domain", and getDomain casts it back to String.
		super( "domain", domain  );
	}
	

	/**
	 * Returns the domain represented by this property.
	 *
	 * @return the domain represented by this property.
	 */
	public String getDomain() 
	{
		return (String) getValue();
	}
	
	/**
	 * Covers only another UserProperty with an exactly equal domain. Any other property type is
	 * never covered.
	 */
	public boolean covers( Property property ) 
	{
		log( "Covered within UserProperty Called" );
		if( property instanceof UserProperty ) 
		{
			return (	getDomain().equals( 
					((UserProperty) property).getDomain()
			) );
		} else 
		{
			return false;
		}
	}

	private void log( String message ) 
	{
	}
}
