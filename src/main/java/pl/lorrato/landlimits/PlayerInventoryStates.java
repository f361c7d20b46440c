package pl.lorrato.landlimits;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * This class is responsible for tracking state for each open inventory.
 * States are meant to describe what player is actually gonna select.
 * They will help with choosing if player is selecting a payment
 * method or did he opened this inventory only to turn page.
 * 
 * 
 *
 */
public class PlayerInventoryStates {
    /**
     * Keyed by player name. The field is volatile so that the map replaced in clear() is seen by
     * all threads.
     */
    private volatile ConcurrentHashMap<String, PlayerInventoryState> player_states = new ConcurrentHashMap<String, PlayerInventoryState>();
    
    public enum PlayerInventoryState {
        WAITING_PAYMENT_METHOD_SELECTION,
        SWITCHING_PAGE;
    }
    
    /**
     * This method is responsible of returning PlayerInventoryState
     * enum, which is accessible, based on provided player name.
     * 
     * @param name Player name. If you pass null, then it will return
     *             null value.
     * @return The state of the player, or null if none is set.
     */
    public PlayerInventoryState getState(String name) {
        // ConcurrentHashMap rejects null keys, so a null name is answered here instead of
        // throwing.
        if (name == null) {
            return null;
        }
        
        if (player_states.containsKey(name)) {
            return player_states.get(name);
        }
        
        return null;
    }
    
    /**
     * This method is responsible of setting enum PlayerInventoryState
     * at chosen player entry.
     * 
     * @param name
     */
    public void setState(String name, PlayerInventoryState state) {
        if (name == null) {
            return;
        }
        
        // ConcurrentHashMap rejects null values too, so a null state throws NullPointerException
        // here.
        player_states.put(name, state);
    }
    
    /**
     * This method is responsible of removing player entry based on
     * given player name.
     * 
     * @param name Player name. If you pass null, then nothing
     *             is removed.
     */
    public void remove(String name) {
        if (name == null) {
            return;
        }
        
        if (player_states.containsKey(name)) {
            player_states.remove(name);
        }
    }
    
    /**
     * This method is responsible of cleaning up player_states
     * context variable by creating new object of ConcurrentHashMap
     * that instance for player_states variable.
     */
    public void clear() {
        // The field is pointed at a new empty map rather than emptying the current one. Readers
        // holding the old map still see its entries.
        player_states = new ConcurrentHashMap<String, PlayerInventoryState>();
    }
}
