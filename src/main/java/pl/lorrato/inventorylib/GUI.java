package pl.lorrato.inventorylib;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.Inventory;

/**
 * 
 * This class holds data for all of the pages that inventory could possible have.
 * 
 *
 */
public class GUI {
    /**
     * Insertion order is the page order, so get(n) returns the n-th inventory added. Each
     * inventory maps slot numbers to the executors for that slot.
     */
    protected LinkedHashMap<Inventory, Map<Integer, ClickExecutor[]>> contents = new LinkedHashMap<Inventory, Map<Integer, ClickExecutor[]>>();

    /**
     * Loads the contents of this GUI. The base implementation does nothing.
     */
    public void load() {
        // Do nothing
    }
    
    /**
     * This method will return pages as org.bukkit.inventory.Inventory.
     * 
     * @param page_number Number of paginated page stored in contents context
     *                     variable, counted from 1.
     * @return The page, or null if there is no page with this number.
     */
    public Inventory get(int page_number) {
        int i = 1;

        // Pages are counted from 1. A number of zero or less, or past the last page, returns null.
        // For example, with 3 pages get(3) is the last and get(4) is null.
        for (Inventory inv : contents.keySet()) {
            if (i == page_number) {
                return inv;
            }
            i++;
        }

        // No page with this number.
        return null;
    }
    
    /**
     * Returns null when the inventory is not one of this GUI's pages.
     */
    public Map<Integer, ClickExecutor[]> getClickExecutors(Inventory inv) {
        if (contents.containsKey(inv)) {
            return contents.get(inv);
        }
        
        return null;
    }
    
    /**
     * Stores the given map itself, so later changes to that map show up here.
     */
    public void setContents(LinkedHashMap<Inventory, Map<Integer, ClickExecutor[]>> new_contents) {
        contents = new_contents;
    }
    
    public Map<Inventory, Map<Integer, ClickExecutor[]>> getContents() {
        return contents;
    }
}
