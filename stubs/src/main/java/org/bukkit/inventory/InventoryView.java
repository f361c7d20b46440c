// Stand-in for Bukkit's InventoryView: what a player has open, above their own inventory.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
	private final Inventory topInventory;
	private final HumanEntity player;

	public InventoryView(Inventory topInventory, HumanEntity player) {
		this.topInventory = topInventory;
		this.player = player;
	}

	public Inventory getTopInventory() {
		return topInventory;
	}

	public HumanEntity getPlayer() {
		return player;
	}
}
