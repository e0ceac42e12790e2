// Stand-in for the eBeacon middleware package (profiles and their properties): not the real middleware.
package eBeacon;

import eLights.ETuple;

/**
 * The properties that describe an agent, held like the fields of a tuple.
 */
public class Profile extends ETuple {

	/**
	 * @return the property of that key, or null when there is none
	 */
	public Property getProperty(String key) {
		return (Property) getField(key);
	}
}
