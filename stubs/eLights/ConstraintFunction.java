// Stand-in for the eLights middleware package (tuples and templates): not the real middleware.
package eLights;

/**
 * The common type of the functions that an EConstraint applies to a value.
 */
public interface ConstraintFunction {

	boolean accepts(Object value);
}
