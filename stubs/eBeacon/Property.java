// Stand-in for the eBeacon middleware package (profiles and their properties): not the real middleware.
package eBeacon;

import eLights.EField;

/**
 * A keyed value in an agent's profile.
 */
public class Property extends EField {

	public Property(String key, Object value) {
		super(key, value);
	}
}
