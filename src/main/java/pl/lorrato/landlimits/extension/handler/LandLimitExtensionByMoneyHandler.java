/*
 * Charges a player in-game money for a land limit extension: it prices the extension, stops with a
 * message if the balance is short, withdraws the price, applies the extension, and then announces
 * it to other plugins through a LandLimitExtensionEvent.
 */
package pl.lorrato.landlimits.extension.handler;

import org.bukkit.entity.Player;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.PaymentMethod;
import pl.lorrato.landlimits.event.LandLimitExtensionEvent;
import pl.lorrato.landlimits.extension.ExtensionResult;
import pl.lorrato.landlimits.extension.ExtensionType;
import pl.lorrato.landlimits.messaging.Messenger;

public class LandLimitExtensionByMoneyHandler {

    private LandLimits instance;

    public LandLimitExtensionByMoneyHandler(LandLimits plugin) {
        instance = plugin;
    }

    /**
     * Processes limit extension for the given player.
     * @param player the player for which we would like to extend limit
     */

    @SuppressWarnings("deprecation")
    public void processLandLimitExtension(Player player, ExtensionType extensionType) {
        // The price comes from the shared pricing routine with the MONEY method and stays a
        // double, so fractions are not cut off as they are in the points and XP handlers.
        double finalExtensionPriceMoney = instance.getUtils().getMainUtils().calculateFinalExtensionPrice(player, extensionType, PaymentMethod.MONEY);
        double playerCurrentMoney = instance.getMoneyPaymentsProvider().getMoney(player);
        if (playerCurrentMoney < finalExtensionPriceMoney) {
            // A balance equal to the price passes this check. On a shortfall, the price fills the
            // <amount> placeholder, printed as a double such as 150.0.
            Messenger.send(player, instance.getMessages().INFO_NOT_ENOUGH_MONEY.replaceAll("<amount>", String.valueOf(finalExtensionPriceMoney)));
            return;
        }
        boolean purchaseSuccess = instance.getMoneyPaymentsProvider().takeMoney(player, finalExtensionPriceMoney);
        // The limit is raised only after the withdrawal reports success; a failed withdrawal ends
        // the method without any message.
        if (!purchaseSuccess) return;
        ExtensionResult extensionResult = instance.getUtils().getMainUtils().processLimitExtension(player, extensionType);
        int newLimit = extensionResult.getLandsNewLimit();
        int oldLimit = extensionResult.getLandsOldLimit();
        // Listeners get the old and new limits from the extension result and the money price that
        // was charged.
        instance.getServer().getPluginManager().callEvent(new LandLimitExtensionEvent(player, extensionType, oldLimit, newLimit, finalExtensionPriceMoney, PaymentMethod.MONEY));
    }
}
