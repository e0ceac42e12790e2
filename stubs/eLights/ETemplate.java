// Stand-in for the eLights middleware package (tuples and templates): not the real middleware.
package eLights;

import java.util.Vector;

/**
 * Matches a tuple when every constraint finds its field there.
 */
public class ETemplate {

	private Vector constraints = new Vector();

	public void addConstraint(EConstraint constraint) {
		constraints.add(constraint);
	}

	public boolean matches(ETuple tuple) {
		for (int i = 0; i < constraints.size(); i++)
			if (!((EConstraint) constraints.get(i)).matches(tuple))
				return false;
		return true;
	}
}
