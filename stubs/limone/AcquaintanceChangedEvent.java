// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

import eBeacon.Profile;

/**
 * Type 0: the agent of the profile arrived; type 1: it left.
 */
public class AcquaintanceChangedEvent {

	private int type;
	private Profile profile;

	AcquaintanceChangedEvent(int type, Profile profile) {
		this.type = type;
		this.profile = profile;
	}

	public int getType() {
		return type;
	}

	public Profile getProfile() {
		return profile;
	}
}
