/*
 * Lists four extension types, one per LandProtectionPluginIdentifier constant, in the same order.
 */
package pl.lorrato.landlimits.extension;

public enum ExtensionType {
	PLOTSQUARED_EXTENSION,
	GRIEFPREVENTION_EXTENSION,
	SIMPLECLAIMSYSTEM_EXTENSION,
	RESIDENCE_EXTENSION;
}
