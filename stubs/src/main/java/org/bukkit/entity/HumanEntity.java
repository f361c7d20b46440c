// Stand-in for Bukkit's HumanEntity.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;

public interface HumanEntity {
	GameMode getGameMode();

	Inventory getInventory();
}
