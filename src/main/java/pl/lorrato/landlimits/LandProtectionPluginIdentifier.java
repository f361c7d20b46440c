/*
 * Lists four land-protection plugin identifiers as enum constants.
 */
package pl.lorrato.landlimits;

public enum LandProtectionPluginIdentifier {
	PLOTSQUARED,
	GRIEFPREVENTION,
	SIMPLECLAIMSYSTEM,
	RESIDENCE;
}
