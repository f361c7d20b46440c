// Stand-in for SimpleClaimSystem's player.
package fr.xyness.SCS;

public class CPlayer {
	private final SimpleClaimSystem plugin;
	private final String name;

	public CPlayer(SimpleClaimSystem plugin, String name) {
		this.plugin = plugin;
		this.name = name;
	}

	public int getMaxClaims() {
		return plugin.getMaxClaims(name);
	}
}
