/*
 * Holds a land limit before and after an extension, as ints rather than the event's longs.
 */
package pl.lorrato.landlimits.extension;

public class ExtensionResult {
	private int oldLimit;
	private int newLimit;

	public ExtensionResult(int landsOldLimit, int landsNewLimit) {
		this.oldLimit = landsOldLimit;
		this.newLimit = landsNewLimit;
	}

	public int getLandsOldLimit() {
		return this.oldLimit;
	}

	public int getLandsNewLimit() {
		return this.newLimit;
	}
}
