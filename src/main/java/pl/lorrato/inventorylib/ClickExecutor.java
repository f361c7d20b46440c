package pl.lorrato.inventorylib;

import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * 
 * This interface is responsible for holding code that "runs in the background"
 * when player clicks in certain slot inside of an inventory.
 * 
 *
 */
public interface ClickExecutor {
    /**
     * Every click executor must have implementation of this method.
     * 
     * In this method there should be code that should be executed when player
     * clicks in certain slot inside of an inventory.
     * 
     * @param inventory_click_event InventoryClickEvent instance of the click.
     */
    public void onClick(InventoryClickEvent inventory_click_event);
}
