package pl.lorrato.landlimits.utils;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Inventory event utilities class
 */
public class InventoryEventUtils {

    /**
     * @return the inventory the click happened in (top or the clicker's own), or null when clicked outside
     */
    public static Inventory getClickedInventory(InventoryClickEvent e) {
        // Bukkit reports -999 for a click outside the inventory window.
        if (e.getSlot() == -999) {
            return null;
        }
        // Raw slots number the top inventory first and the player's inventory after it. With a
        // 27-slot chest, raw slot 30 is in the player's inventory.
        if (e.getRawSlot() < e.getInventory().getSize()) {
            return e.getInventory();
        } else {
            HumanEntity clicker = e.getWhoClicked();
            return clicker.getInventory();
        }
    }

}
