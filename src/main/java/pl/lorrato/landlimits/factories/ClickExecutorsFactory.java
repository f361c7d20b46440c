package pl.lorrato.landlimits.factories;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import pl.lorrato.inventorylib.ClickExecutor;
import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.PaymentMethod;
import pl.lorrato.landlimits.PlayerInventoryStates;
import pl.lorrato.landlimits.extension.ExtensionType;
import pl.lorrato.landlimits.messaging.Messenger;

/*
 * 	Factory used for creating new instances of inventory items click executors.
 */
public class ClickExecutorsFactory {

    private LandLimits instance;

    public ClickExecutorsFactory(LandLimits plugin) {
        this.instance = plugin;
    }

    /**
     * Creates a click executor that on click will close inventory
     * @param page_inv inventory page on which the item will be placed
     * @return ClickExecutor object that will close inventory on click
     */
    public ClickExecutor[] getExitItemExecutor(Inventory page_inv) {
        // Only slot 0, the left click, is set here. The other two entries stay null.
        ClickExecutor[] clicks = new ClickExecutor[3];

        ClickExecutor left_click = (e) -> {
            Player player = (Player)e.getWhoClicked();
            // The state is set to SWITCHING_PAGE before the close and removed only after it,
            // inside the scheduled task.
            instance.getPlayerInventoryStates().setState(player.getName(), PlayerInventoryStates.PlayerInventoryState.SWITCHING_PAGE);
            // The close runs in a scheduled task rather than directly inside the inventory click
            // event.
            Bukkit.getScheduler().runTask(instance, () -> {
                player.closeInventory();
                instance.getPlayerInventoryStates().remove(player.getName());
                // After the state is cleared, the inventory is closed once more on a further tick.
                Bukkit.getScheduler().runTask(instance, () -> player.closeInventory());
            });
        };
        clicks[0] = left_click;
        return clicks;
    }

    /**
     * Creates click executors that on click will process corresponding limit extension.
     * @param method the payment method to be used for limit extension
     * @param extensionType the extension type for which the process will be called
     * @param page_inv inventory page on which the item will be placed
     * @return ClickExecutor objects that will process corresponding limit extension on click
     */

    public ClickExecutor[] getPaymentMethodSelectionItemExecutors(PaymentMethod method, ExtensionType extensionType, Inventory page_inv) {
        ClickExecutor click = (e) -> {
            Player player = (Player)e.getWhoClicked();
            // The state is marked as a page switch before the deferred close, as with the exit
            // item.
            instance.getPlayerInventoryStates().setState(player.getName(), PlayerInventoryStates.PlayerInventoryState.SWITCHING_PAGE);
            Bukkit.getScheduler().runTask(instance, () -> {
                player.closeInventory();
                instance.getPlayerInventoryStates().remove(player.getName());
                String requiredPermission = instance.getUtils().getMainUtils().getPermissionToPaymentMethod(method);
                if (!player.hasPermission(requiredPermission)) {
                    Messenger.send(player, instance.getMessages().INFO_NO_PERMISSION);
                    // On a missing permission, the selection GUI reopens 20 ticks later, which is
                    // one second at 20 TPS. The state is then set back to waiting for a payment
                    // method.
                    Bukkit.getScheduler().runTaskLater(instance, () -> {
                        instance.getManagers().getGUIManager().loadAndSendPaymentMethodSelectionGUI(player, extensionType);
                        instance.getPlayerInventoryStates().setState(player.getName(), PlayerInventoryStates.PlayerInventoryState.WAITING_PAYMENT_METHOD_SELECTION);
                    }, 20L);
                    return;
                }
                // Each handler performs its own balance check and messaging. Any unhandled method
                // just leaves the inventory closed.
                switch (method) {
                    case MONEY:
                        instance.getLandLimitExtensionByMoneyHandler().processLandLimitExtension(player, extensionType);
                        break;
                    case XP:
                        instance.getLandLimitExtensionByVanillaXPHandler().processLandLimitExtension(player, extensionType);
                        break;
                    case PLAYERPOINTS:
                        instance.getLandLimitExtensionByPlayerPointsHandler().processLandLimitExtension(player, extensionType);
                        break;
                    default:
                        break;
                }
            });
        };
        return new ClickExecutor[] {click, null, null};
    }
}
