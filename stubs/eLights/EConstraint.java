// Stand-in for the eLights middleware package (tuples and templates): not the real middleware.
package eLights;

/**
 * Asks a field of the given name for a value of the given type that the function accepts.
 */
public class EConstraint {

	private String name;
	private Class type;
	private ConstraintFunction function;

	public EConstraint(String name, Class type, ConstraintFunction function) {
		this.name = name;
		this.type = type;
		this.function = function;
	}

	boolean matches(ETuple tuple) {
		EField field = tuple.getField(name);
		return field != null && type.isInstance(field.getValue()) && function.accepts(field.getValue());
	}
}
