/*
 * Lists three payment methods; LandLimitExtensionEvent records which one a purchase used.
 */
package pl.lorrato.landlimits;

public enum PaymentMethod {
	MONEY,
	XP,
	PLAYERPOINTS;
}
