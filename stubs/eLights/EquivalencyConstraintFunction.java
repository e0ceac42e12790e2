// Stand-in for the eLights middleware package (tuples and templates): not the real middleware.
package eLights;

/**
 * Accepts only a value equal to the one given.
 */
public class EquivalencyConstraintFunction implements ConstraintFunction {

	private Object value;

	public EquivalencyConstraintFunction(Object value) {
		this.value = value;
	}

	public boolean accepts(Object other) {
		return value.equals(other);
	}
}
