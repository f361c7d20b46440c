// Stand-in for a Bukkit player who joined on the stand-in console: the permission nodes they
// hold, their experience, their inventories and the messages they receive (printed on the
// console with their name).
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class Player implements HumanEntity, CommandSender, OfflinePlayer {
	private final Server server;
	private final String name;
	private final UUID uniqueId;
	private final Set<String> permissions = ConcurrentHashMap.newKeySet();
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory openInventory;
	private int totalExperience;
	private int level;
	private float exp;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
		this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public void sendMessage(String message) {
		server.print("-> " + name + ": " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public void removePermission(String permission) {
		permissions.remove(permission);
	}

	public Set<PermissionAttachmentInfo> getEffectivePermissions() {
		Set<PermissionAttachmentInfo> result = new HashSet<>();
		for (String permission : permissions) {
			result.add(new PermissionAttachmentInfo(permission));
		}
		return result;
	}

	public int getTotalExperience() {
		return totalExperience;
	}

	/**
	 * Only the number: the level and the progress bar stay as they are, as on a server.
	 */
	public void setTotalExperience(int totalExperience) {
		this.totalExperience = totalExperience;
	}

	/**
	 * Adds to the total and fills the level and the bar, as collected orbs do. A negative amount
	 * takes experience away from the level and the bar, down to none.
	 */
	public void giveExp(int amount) {
		totalExperience = Math.max(0, totalExperience + amount);
		int points = Math.round(exp * getExpToLevel()) + amount;
		for (int i = 0; i < level; i++) {
			points += expToLevel(i);
		}
		points = Math.max(0, points);
		level = 0;
		while (points >= getExpToLevel()) {
			points -= getExpToLevel();
			level++;
		}
		exp = (float) points / getExpToLevel();
	}

	/**
	 * Only the level, as enchanting and anvils spend it: the total stays.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public float getExp() {
		return exp;
	}

	/**
	 * The points from this level to the next.
	 */
	public int getExpToLevel() {
		return expToLevel(level);
	}

	private static int expToLevel(int level) {
		return level >= 31 ? 9 * level - 158 : level >= 16 ? 5 * level - 38 : 2 * level + 7;
	}

	@Override
	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * With nothing open, the view's top is the player's own inventory.
	 */
	public InventoryView getOpenInventory() {
		return new InventoryView(openInventory != null ? openInventory : inventory, this);
	}

	public boolean hasInventoryOpen() {
		return openInventory != null;
	}

	/**
	 * An inventory already open is closed first, with its close event.
	 */
	public void openInventory(Inventory inventory) {
		closeInventory();
		openInventory = inventory;
	}

	public void closeInventory() {
		if (openInventory == null) {
			return;
		}
		InventoryView view = getOpenInventory();
		openInventory = null;
		server.getPluginManager().callEvent(new InventoryCloseEvent(view));
	}
}
