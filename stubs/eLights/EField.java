// Stand-in for the eLights middleware package (tuples and templates): not the real middleware.
package eLights;

import java.io.Serializable;

/**
 * A named value in a tuple.
 */
public class EField implements Serializable {

	private String name;
	private Object value;

	public EField(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
