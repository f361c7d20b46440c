// Stand-in for Vault's Permission service: changes the nodes a player holds, and keeps the
// groups given on the stand-in console.
package net.milkbowl.vault.permission;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Permission {
	private final Map<UUID, CopyOnWriteArrayList<String>> groups = new ConcurrentHashMap<>();

	public String getName() {
		return "StandInPermissions";
	}

	public boolean hasGroupSupport() {
		return true;
	}

	public boolean has(CommandSender sender, String permission) {
		return sender.hasPermission(permission);
	}

	/**
	 * The world is ignored and the result is always true; in Vault the provider decides and may
	 * report failure.
	 */
	public boolean playerAdd(String world, Player player, String permission) {
		player.addPermission(permission);
		return true;
	}

	public boolean playerRemove(String world, Player player, String permission) {
		player.removePermission(permission);
		return true;
	}

	public boolean playerAddGroup(String world, Player player, String group) {
		return groups.computeIfAbsent(player.getUniqueId(), id -> new CopyOnWriteArrayList<String>()).addIfAbsent(group);
	}

	public String[] getPlayerGroups(Player player) {
		List<String> playerGroups = groups.get(player.getUniqueId());
		return playerGroups == null ? new String[0] : playerGroups.toArray(new String[0]);
	}

	/**
	 * The first group the player was given, or null.
	 */
	public String getPrimaryGroup(Player player) {
		String[] playerGroups = getPlayerGroups(player);
		return playerGroups.length == 0 ? null : playerGroups[0];
	}
}
