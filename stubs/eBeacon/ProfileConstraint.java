// Stand-in for the eBeacon middleware package (profiles and their properties): not the real middleware.
package eBeacon;

import eLights.ConstraintFunction;
import eLights.EConstraint;

/**
 * Asks a profile for a property of the given key and type that the function accepts.
 */
public class ProfileConstraint extends EConstraint {

	public ProfileConstraint(String key, Class type, ConstraintFunction function) {
		super(key, type, function);
	}
}
