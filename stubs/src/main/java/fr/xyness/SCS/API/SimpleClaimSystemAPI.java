// Stand-in for SimpleClaimSystem's API.
package fr.xyness.SCS.API;

import org.bukkit.entity.Player;

import fr.xyness.SCS.CPlayer;
import fr.xyness.SCS.SimpleClaimSystem;

public class SimpleClaimSystemAPI {
	private final SimpleClaimSystem plugin;

	public SimpleClaimSystemAPI(SimpleClaimSystem plugin) {
		this.plugin = plugin;
	}

	public CPlayer getCPlayer(Player player) {
		return new CPlayer(plugin, player.getName());
	}
}
