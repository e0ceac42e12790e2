// Stand-in for the eLights middleware package (tuples and templates): not the real middleware.
package eLights;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A set of fields, one per name.
 */
public class ETuple implements Serializable {

	private Hashtable fields = new Hashtable();

	public void addField(EField field) {
		fields.put(field.getName(), field);
	}

	/**
	 * @return the field of that name, or null when there is none
	 */
	public EField getField(String name) {
		return (EField) fields.get(name);
	}
}
