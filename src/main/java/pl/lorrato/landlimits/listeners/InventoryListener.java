/*
 * Keeps a player inside the payment method selection inventory while their inventory state is set,
 * sending clicks to the handlers the GUI registered per slot. Only top-inventory clicks in the
 * waiting-for-selection state reach a handler. Closing the inventory in that state reopens it on
 * the next tick, guarded by the reopening flag and a temporary SWITCHING_PAGE state.
 */
package pl.lorrato.landlimits.listeners;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

import pl.lorrato.inventorylib.ClickExecutor;
import pl.lorrato.inventorylib.GUI;
import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.PlayerInventoryStates.PlayerInventoryState;
import pl.lorrato.landlimits.managers.GUIManager;
import pl.lorrato.landlimits.utils.InventoryEventUtils;

public class InventoryListener implements Listener {

  private LandLimits instance;

  public InventoryListener(LandLimits plugin) {
    this.instance = plugin;
  }

  @EventHandler(priority = EventPriority.LOWEST)
  public void onClick(InventoryClickEvent e) {

    // Clicks another handler already cancelled are left alone, except for spectators, whose clicks
    // are still processed.
    if (e.isCancelled() && e.getWhoClicked().getGameMode() != GameMode.SPECTATOR) {
      return;
    }
    if (!(e.getWhoClicked() instanceof Player)) {
      return;
    }

    Player player = (Player) e.getWhoClicked();
    Inventory inv = e.getView().getTopInventory();
    int slot = e.getSlot();
    GUIManager manager = instance.getManagers().getGUIManager();
    GUI used_gui = null;

    PlayerInventoryState state = instance.getPlayerInventoryStates().getState(player.getName());
    if (state == null) {
      return;
    }

    // Cancelling before the inventory check blocks clicks in the player's own inventory too while
    // a state is set; players with no state are untouched.
    e.setCancelled(true);

    if (inv != InventoryEventUtils.getClickedInventory(e)) {
      return;
    }

    switch (state) {

      case WAITING_PAYMENT_METHOD_SELECTION: {

        used_gui = manager.getPaymentMethodSelectionGUI(player);
        Map<Integer, ClickExecutor[]> executors = null;
        if (used_gui != null) {
          executors = used_gui.getClickExecutors(inv);
        }
        // With no GUI or no handlers for this inventory, the player is closed out on the next tick
        // and their state removed; SWITCHING_PAGE marks the gap, and onClose has no case for it,
        // so the close does not trigger a reopen.
        if (executors == null) {
          instance.getPlayerInventoryStates()
              .setState(player.getName(), PlayerInventoryState.SWITCHING_PAGE);
          Bukkit.getScheduler().runTask(instance, () -> {
            player.closeInventory();
            instance.getPlayerInventoryStates().remove(player.getName());
          });
          return;
        }

        // The map is keyed by slot plus one, so slot 0 looks up key 1.
        ClickExecutor[] clicks = executors.get((slot + 1));
        if (clicks == null) {
          return;
        }

        ClickType type = e.getClick();

        // Index 0 handles left clicks, 1 right clicks, 2 either shift click; other click types and
        // null entries do nothing.
        if (type == ClickType.LEFT && clicks[0] != null) {
          clicks[0].onClick(e);
        } else if (type == ClickType.RIGHT && clicks[1] != null) {
          clicks[1].onClick(e);
        } else if ((type == ClickType.SHIFT_LEFT || type == ClickType.SHIFT_RIGHT)
            && clicks[2] != null) {
          clicks[2].onClick(e);
        }
        return;
      }

      default:
        return;
    }

  }

  @EventHandler(priority = EventPriority.LOWEST)
  public void onClose(InventoryCloseEvent e) {

    if (!(e.getPlayer() instanceof Player)) {
      return;
    }
    Player player = (Player) e.getPlayer();
    if (instance.isPlayerReopeningInv(player)) {
      return;
    }

    PlayerInventoryState state = instance.getPlayerInventoryStates().getState(player.getName());

    if (state == null) {
      return;
    }

    switch (state) {

      case WAITING_PAYMENT_METHOD_SELECTION: {

        // The reopening flag makes onClose return early until the task runs, and the waiting state
        // is restored only after the inventory is open again.
        instance.addPlayerReopeningInv(player);
        instance.getPlayerInventoryStates()
            .setState(player.getName(), PlayerInventoryState.SWITCHING_PAGE);
        Bukkit.getScheduler().runTask(instance, () -> {
          player.openInventory(e.getInventory());
          instance.getPlayerInventoryStates().setState(
              player.getName(), PlayerInventoryState.WAITING_PAYMENT_METHOD_SELECTION);
          instance.removePlayerReopeningInv(player);
        });
      }
    }
  }
}
