// Stand-in for the eLights middleware package (tuples and templates): not the real middleware.
package eLights;

/**
 * Accepts any value; the constraint's type alone decides.
 */
public class DefaultConstraintFunction implements ConstraintFunction {

	public boolean accepts(Object value) {
		return true;
	}
}
