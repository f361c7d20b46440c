/*
 * Charges a player PlayerPoints for a land limit extension. It prices the extension as whole
 * points, refuses with a message when the player's points fall short, takes the points, applies
 * the extension, and fires a LandLimitExtensionEvent carrying the old and new limits.
 */
package pl.lorrato.landlimits.extension.handler;

import org.bukkit.entity.Player;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.PaymentMethod;
import pl.lorrato.landlimits.event.LandLimitExtensionEvent;
import pl.lorrato.landlimits.extension.ExtensionResult;
import pl.lorrato.landlimits.extension.ExtensionType;
import pl.lorrato.landlimits.messaging.Messenger;

public class LandLimitExtensionByPlayerPointsHandler {

    private LandLimits instance;

    public LandLimitExtensionByPlayerPointsHandler(LandLimits plugin) {
        instance = plugin;
    }

    /**
     * Processes limit extension for the given player.
     * @param player the player for which we would like to extend limit
     */

    @SuppressWarnings("deprecation")
    public void processLandLimitExtension(Player player, ExtensionType extensionType) {
        // The shared double price is cast to int, which drops any fraction, so a price of 99.9 is
        // both charged and shown as 99 points.
        int finalExtensionPricePoints = (int)instance.getUtils().getMainUtils().calculateFinalExtensionPrice(player, extensionType, PaymentMethod.PLAYERPOINTS);
        int playerCurrentPoints = instance.getUtils().getPlayerPointsUtils().getPoints(player);
        // Holding exactly the price is enough. Only a strict shortfall sends the not-enough-points
        // message with the truncated amount.
        if (playerCurrentPoints < finalExtensionPricePoints) {
            Messenger.send(player, instance.getMessages().INFO_NOT_ENOUGH_PLAYER_POINTS.replaceAll("<amount>", String.valueOf(finalExtensionPricePoints)));
            return;
        }
        boolean purchaseSuccess = instance.getUtils().getPlayerPointsUtils().takePoints(player, finalExtensionPricePoints);
        // The extension is applied only when takePoints reports success; otherwise the method
        // returns silently.
        if (!purchaseSuccess) return;
        ExtensionResult extensionResult = instance.getUtils().getMainUtils().processLimitExtension(player, extensionType);
        int newLimit = extensionResult.getLandsNewLimit();
        int oldLimit = extensionResult.getLandsOldLimit();
        // Listeners receive the truncated point price together with the limits from before and
        // after the extension.
        instance.getServer().getPluginManager().callEvent(new LandLimitExtensionEvent(player, extensionType, oldLimit, newLimit, finalExtensionPricePoints, PaymentMethod.PLAYERPOINTS));
    }
}
