// Stand-in for Bukkit's InventoryClickEvent. Raw slots number the top inventory first and the
// player's own inventory after it.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {
	private static final HandlerList HANDLERS = new HandlerList();

	private final InventoryView view;
	private final int rawSlot;
	private final ClickType click;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.click = click;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public InventoryView getView() {
		return view;
	}

	/**
	 * The top inventory of the view.
	 */
	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	/**
	 * The slot within the inventory clicked; -999 stays for a click outside the window.
	 */
	public int getSlot() {
		int topSize = view.getTopInventory().getSize();
		return rawSlot < topSize ? rawSlot : rawSlot - topSize;
	}

	public ClickType getClick() {
		return click;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	@Override
	public HandlerList getHandlers() {
		return HANDLERS;
	}
}
