// Stand-in for the eBeacon middleware package (profiles and their properties): not the real middleware.
package eBeacon;

import eLights.ETemplate;

/**
 * Matches a profile when every constraint finds its property there.
 */
public class ProfileSelector extends ETemplate {
}
