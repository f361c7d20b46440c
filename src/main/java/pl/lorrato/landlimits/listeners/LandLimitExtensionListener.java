/*
 * Reacts to a finished limit extension by telling the player what they bought and, if enabled,
 * logging the purchase. The extension type picks a family of messages and the payment method picks
 * the success line within it. The type alone picks the follow-up lines and the log template.
 * Placeholders in the success line and the log line are filled from the event's values before
 * sending.
 */
package pl.lorrato.landlimits.listeners;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.event.LandLimitExtensionEvent;
import pl.lorrato.landlimits.messaging.Messenger;

public class LandLimitExtensionListener implements Listener {

  private LandLimits instance;

  public LandLimitExtensionListener(LandLimits plugin) {
    this.instance = plugin;
  }

  @EventHandler
  public void onLandLimitExtension(LandLimitExtensionEvent event) {

    String logMessage = null;
    String playerMessage = null;
    List<String> afterMessage = null;

    // The same player receives both messages and is named in the log line.
    Player player = event.getPlayer();

    switch (event.getExtensionType()) {

      case PLOTSQUARED_EXTENSION:

        switch (event.getPaymentMethod()) {

          case MONEY:
            playerMessage = instance.getMessages().INFO_P2_PLOT_BUY_MONEY_SUCCESS;
            break;
          case XP:
            playerMessage = instance.getMessages().INFO_P2_PLOT_BUY_VANILLA_XP_SUCCESS;
            break;
          case PLAYERPOINTS:
            playerMessage = instance.getMessages().INFO_P2_PLOT_BUY_PLAYER_POINTS_SUCCESS;
            break;
          default:
            break;
        }

        // The follow-up lines and log template depend only on the extension type, so they are set
        // after the inner switch, whatever the payment method.
        afterMessage = instance.getMessages().INFO_P2_PLOT_BUY_AFTER;
        logMessage = instance.getMessages().PLOTSQUARED_EXTENSION_PURCHASE_LOG;

        break;

      case GRIEFPREVENTION_EXTENSION:

        switch (event.getPaymentMethod()) {

          case MONEY:
            playerMessage = instance.getMessages().INFO_GP_CLAIM_BLOCKS_BUY_MONEY_SUCCESS;
            break;
          case XP:
            playerMessage = instance.getMessages().INFO_GP_CLAIM_BLOCKS_BUY_VANILLA_XP_SUCCESS;
            break;
          case PLAYERPOINTS:
            playerMessage = instance.getMessages().INFO_GP_CLAIM_BLOCKS_BUY_PLAYER_POINTS_SUCCESS;
            break;
          default:
            break;
        }

        afterMessage = instance.getMessages().INFO_GP_CLAIM_BLOCKS_BUY_AFTER;
        logMessage = instance.getMessages().GRIEFPREVENTION_EXTENSION_PURCHASE_LOG;

        break;

      case SIMPLECLAIMSYSTEM_EXTENSION:

        switch (event.getPaymentMethod()) {

          case MONEY:
            playerMessage = instance.getMessages().INFO_SCS_CLAIM_BUY_MONEY_SUCCESS;
            break;
          case XP:
            playerMessage = instance.getMessages().INFO_SCS_CLAIM_BUY_VANILLA_XP_SUCCESS;
            break;
          case PLAYERPOINTS:
            playerMessage = instance.getMessages().INFO_SCS_CLAIM_BUY_PLAYER_POINTS_SUCCESS;
            break;
          default:
            break;
        }

        afterMessage = instance.getMessages().INFO_SCS_CLAIM_BUY_AFTER;
        logMessage = instance.getMessages().SIMPLECLAIMSYSTEM_EXTENSION_PURCHASE_LOG;

        break;

      case RESIDENCE_EXTENSION:

        switch (event.getPaymentMethod()) {

          case MONEY:
            playerMessage = instance.getMessages().INFO_RESIDENCE_LIMIT_INCREASE_BUY_MONEY_SUCCESS;
            break;
          case XP:
            playerMessage = instance.getMessages()
                .INFO_RESIDENCE_LIMIT_INCREASE_BUY_VANILLA_XP_SUCCESS;
            break;
          case PLAYERPOINTS:
            playerMessage = instance.getMessages()
                .INFO_RESIDENCE_LIMIT_INCREASE_BUY_PLAYER_POINTS_SUCCESS;
            break;
          default:
            break;
        }

        afterMessage = instance.getMessages().INFO_RESIDENCE_LIMIT_INCREASE_BUY_AFTER;
        logMessage = instance.getMessages().RESIDENCE_EXTENSION_PURCHASE_LOG;

        break;

      default:
        break;
    }

    // For example, a price of 100 with limits 2 and 3 turns "<price>" into 100, "<oldLimit>" into
    // 2 and "<newLimit>" into 3. replaceAll treats each tag as a regular expression, which matches
    // these literal tags since they hold no special characters.
    Messenger.send(player, playerMessage
        .replaceAll("<price>", String.valueOf(event.getPrice()))
        .replaceAll("<oldLimit>", String.valueOf(event.getOldLimit()))
        .replaceAll("<newLimit>", String.valueOf(event.getNewLimit())));

    // The follow-up lines are sent after the success line.
    Messenger.send(player, afterMessage);

    // Logging needs both the setting on and a template chosen. The template also takes the
    // player's name and the payment method's string form alongside the limits and price.
    if (instance.getSettings().PURCHASES_LOG && logMessage != null) {
      logMessage = logMessage.replaceAll("<player>", player.getName())
          .replaceAll("<oldLimit>", String.valueOf(event.getOldLimit()))
          .replaceAll("<newLimit>", String.valueOf(event.getNewLimit()))
          .replaceAll("<price>", String.valueOf(event.getPrice()))
          .replaceAll("<paymentMethod>", String.valueOf(event.getPaymentMethod()));
      // The filled template goes to the plugin logger at info level.
      instance.getLogger().info(logMessage);
    }
  }

}
