/*
 * Lets a player pay for a land limit extension with vanilla experience. It compares the player's
 * total experience with a whole-number price and refuses with a message on a shortfall. Otherwise
 * it removes the experience in a way that depends on the server version, applies the extension,
 * and fires a LandLimitExtensionEvent.
 */
package pl.lorrato.landlimits.extension.handler;

import org.bukkit.entity.Player;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.PaymentMethod;
import pl.lorrato.landlimits.event.LandLimitExtensionEvent;
import pl.lorrato.landlimits.extension.ExtensionResult;
import pl.lorrato.landlimits.extension.ExtensionType;
import pl.lorrato.landlimits.messaging.Messenger;
import pl.lorrato.landlimits.utils.XPUtils;

public class LandLimitExtensionByVanillaXPHandler {

    private LandLimits instance;

    public LandLimitExtensionByVanillaXPHandler(LandLimits plugin) {
        instance = plugin;
    }

    /**
     * Processes limit extension for the given player.
     * @param player the player for which we would like to extend limit
     */

    public void processLandLimitExtension(Player player, ExtensionType extensionType) {
        // Total experience is read before pricing. Both values are whole numbers, with the price
        // truncated from the shared double, so 250.7 becomes 250.
        int playerCurrentVanillaXP = XPUtils.getTotalExp(player);
        int finalExtensionPriceVanillaXP = (int)instance.getUtils().getMainUtils().calculateFinalExtensionPrice(player, extensionType, PaymentMethod.XP);
        if (playerCurrentVanillaXP < finalExtensionPriceVanillaXP) {
            Messenger.send(player, instance.getMessages().INFO_NOT_ENOUGH_VANILLA_XP.replaceAll("<amount>", String.valueOf(finalExtensionPriceVanillaXP)));
            return;
        }
        // On servers not flagged as pre-1.13, the cost is removed by giving negative experience;
        // older servers go through XPUtils.takeExp instead.
        if(!instance.isPre1_13Server()) {
            player.giveExp(-finalExtensionPriceVanillaXP);
        }
        else {
            XPUtils.takeExp(player, finalExtensionPriceVanillaXP);
        }
        // Once the shortfall check passes, the deduction and the extension follow with no further
        // early return.
        ExtensionResult extensionResult = instance.getUtils().getMainUtils().processLimitExtension(player, extensionType);
        int newLimit = extensionResult.getLandsNewLimit();
        int oldLimit = extensionResult.getLandsOldLimit();
        // The event reports the truncated XP price as the amount paid.
        instance.getServer().getPluginManager().callEvent(new LandLimitExtensionEvent(player, extensionType, oldLimit, newLimit, finalExtensionPriceVanillaXP, PaymentMethod.XP));
    }
}
