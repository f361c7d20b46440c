/*
 * Runs the buy subcommand. First it checks permission, then that the plugin is active, then that
 * the sender is a player. Each failed check sends one message and stops. It then works out which
 * extension type the arguments name and gathers the payment methods the player may use. Next it
 * either opens a payment-method selection GUI or hands the purchase straight to the handler for
 * the only available method.
 */
package pl.lorrato.landlimits.subcommands;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.PaymentMethod;
import pl.lorrato.landlimits.PlayerInventoryStates;
import pl.lorrato.landlimits.extension.ExtensionType;
import pl.lorrato.landlimits.extension.ExtensionTypeRetrieval;
import pl.lorrato.landlimits.extension.ExtensionTypeRetrievalResult;
import pl.lorrato.landlimits.messaging.Messenger;
import pl.lorrato.landlimits.permissions.Perms;

public class LandLimitsBuySubcommand {
    private LandLimits instance;

    public LandLimitsBuySubcommand(LandLimits plugin) {
        this.instance = plugin;
    }

    public void handle(CommandSender sender, String[] args) {
        // The order matters: a sender without the node gets the no-permission reply even while the
        // plugin is disabled.
        if (!(sender.hasPermission(Perms.LL_BUY))) {
            Messenger.send(sender, instance.getMessages().INFO_NO_PERMISSION);
            return;
        }
        if (!instance.getSettings().PLUGIN_ACTIVE) {
            Messenger.send(sender, instance.getMessages().INFO_PLUGIN_DISABLED);
            return;
        }
        if (!(sender instanceof Player)) {
            Messenger.send(sender, instance.getMessages().INFO_NOT_PLAYER);
            return;
        }
        ExtensionType chosenExtensionType = null;
        ExtensionTypeRetrieval extensionTypeRetrieval = new ExtensionTypeRetrieval(instance);
        ExtensionTypeRetrievalResult extensionTypeRetrievalResult = extensionTypeRetrieval.retrieve(args);
        // The three named results each report a problem and return. Any other result falls to
        // default, which takes the resolved extension type. So chosenExtensionType is set on every
        // path that continues.
        switch (extensionTypeRetrievalResult) {
            case UKNOWN:
                Messenger.send(sender, instance.getMessages().INFO_UNKNOWN_INTEGRATION.replace("<name>", extensionTypeRetrieval.getUserInput()));
                return;
            case NONE_ACTIVE:
                Messenger.send(sender, instance.getMessages().INFO_NO_ACTIVE_INTEGRATION);
                return;
            case INACTIVE:
                Messenger.send(sender, instance.getMessages().INFO_INACTIVE_INTEGRATION.replace("<name>", extensionTypeRetrieval.getUserInput()));
                return;
            default:
                chosenExtensionType = extensionTypeRetrieval.getExtensionType();
        }
        // This cast cannot fail because the instanceof check above has already returned for
        // non-players.
        Player player = (Player) sender;
        List<PaymentMethod> possiblePaymentMethods = instance.getUtils().getMainUtils().getAllPossiblePaymentMethods(player);
        // An empty list means the player has no usable way to pay, so nothing is bought.
        if (possiblePaymentMethods.size() == 0) {
            Messenger.send(player, instance.getMessages().INFO_NO_ALLOWED_PAYMENTS);
            return;
        }
        // The GUI opens when there is a real choice, or when the setting forces it even for a
        // single method. Example: only XP is allowed and the setting is false, so the XP handler
        // is called directly.
        if ((possiblePaymentMethods.size() > 1) || (instance.getSettings().ALWAYS_SHOW_PAYMENT_METHOD_SELECTION_INV)) {
            // The player's name is recorded as waiting for a payment selection before the GUI is
            // sent.
            instance.getPlayerInventoryStates().setState(player.getName(), PlayerInventoryStates.PlayerInventoryState.WAITING_PAYMENT_METHOD_SELECTION);
            instance.getManagers().getGUIManager().loadAndSendPaymentMethodSelectionGUI(player, chosenExtensionType);
        } else {
            PaymentMethod chosenPaymentMethod = possiblePaymentMethods.get(0);

            // Exactly one method remains here. It picks the matching extension handler, and the
            // chosen extension type goes along unchanged.
            switch (chosenPaymentMethod) {
                case MONEY: {
                    instance.getLandLimitExtensionByMoneyHandler().processLandLimitExtension(player, chosenExtensionType);
                    break;
                }
                case XP: {
                    instance.getLandLimitExtensionByVanillaXPHandler().processLandLimitExtension(player, chosenExtensionType);
                    break;
                }
                case PLAYERPOINTS: {
                    instance.getLandLimitExtensionByPlayerPointsHandler().processLandLimitExtension(player, chosenExtensionType);
                    break;
                }
            }
        }
    }
}
