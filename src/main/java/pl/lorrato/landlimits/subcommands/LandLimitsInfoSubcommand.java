/*
 * Handles the info subcommand: after permission, player and plugin-active checks, it works out
 * which land-plugin integration the arguments name, then shows the player their balance and
 * discounted price for each payment method they may use, any active discounts, and a buy hint.
 * ExtensionTypeRetrieval turns the raw args into a result plus the chosen type and the user's
 * input. The pricing then reads base prices, discount settings and the player's group discount
 * through the plugin's main utils and settings. Nothing is charged here; the method only sends
 * messages.
 */
package pl.lorrato.landlimits.subcommands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.PaymentMethod;
import pl.lorrato.landlimits.extension.ExtensionType;
import pl.lorrato.landlimits.extension.ExtensionTypeRetrieval;
import pl.lorrato.landlimits.extension.ExtensionTypeRetrievalResult;
import pl.lorrato.landlimits.messaging.Messenger;
import pl.lorrato.landlimits.utils.DependencyUtils;
import pl.lorrato.landlimits.utils.XPUtils;

public class LandLimitsInfoSubcommand {
    
    private LandLimits instance;

    public LandLimitsInfoSubcommand(LandLimits plugin){
        this.instance = plugin;
    }

    /**
     * Each guard sends its own message and returns, so their order decides what a sender failing
     * several sees: a console sender without the info permission gets the no-permission message,
     * not the not-player one.
     */
    public void handle(CommandSender sender, String[] args){
        if (!sender.hasPermission("landlimits.info")) {
            Messenger.send(sender, this.instance.getMessages().INFO_NO_PERMISSION);
            return;
        }
        if(!(sender instanceof Player)){
            Messenger.send(sender, this.instance.getMessages().INFO_NOT_PLAYER);
            return;
        }
        
        if(!this.instance.getSettings().PLUGIN_ACTIVE){
            Messenger.send(sender, this.instance.getMessages().INFO_PLUGIN_DISABLED);
            return;
        }

        ExtensionType chosenExtensionType = null;
        // A new retrieval object is made per call and keeps this call's input and chosen type, so
        // getUserInput and getExtensionType are read only after retrieve has run.
        ExtensionTypeRetrieval extensionTypeRetrieval = new ExtensionTypeRetrieval(this.instance);
        ExtensionTypeRetrievalResult extensionTypeRetrievalResult = extensionTypeRetrieval.retrieve(args);

        // Three outcomes end the command with a message; every other result falls to default and
        // takes the resolved type, which all the pricing and the amount switch below depend on.
        switch(extensionTypeRetrievalResult){
            case UKNOWN:
                Messenger.send(sender, this.instance.getMessages().INFO_UNKNOWN_INTEGRATION.replace("<name>", extensionTypeRetrieval.getUserInput()));
                return;                
                
            case NONE_ACTIVE:
                Messenger.send(sender, this.instance.getMessages().INFO_NO_ACTIVE_INTEGRATION);
                return;    

            case INACTIVE:
                Messenger.send(sender, this.instance.getMessages().INFO_INACTIVE_INTEGRATION.replace("<name>", extensionTypeRetrieval.getUserInput()));
                return;

            default:
                chosenExtensionType = extensionTypeRetrieval.getExtensionType();
                break;
        }

                Player player = (Player)sender;

                // When a currency backend is absent, its balance is taken as zero and its price
                // stays at the base value, but neither is printed, because the display blocks
                // below check the same conditions.
                boolean moneySupported = this.instance.areMoneyPaymentsPresent();
                boolean playerPointsSupported = DependencyUtils.isPlayerPointsEnabled();

                double playerCurrentMoney = moneySupported ? this.instance.getMoneyPaymentsProvider().getMoney(player) : 0.0;
                int playerCurrentPlayerPoints = playerPointsSupported ? this.instance.getUtils().getPlayerPointsUtils().getPoints(player) : 0;
                int playerCurrentVanillaXP = XPUtils.getTotalExp(player);

                int chosenExtensionBasePriceVanillaXP = this.instance.getUtils().getMainUtils().getBaseVanillaXPPriceForExtensionType(chosenExtensionType);
                int chosenExtensionFinalPriceVanillaXP = chosenExtensionBasePriceVanillaXP;

                double chosenExtensionBasePriceMoney = this.instance.getUtils().getMainUtils().getBaseMoneyPriceForExtensionType(chosenExtensionType);
                double chosenExtensionFinalPriceMoney = chosenExtensionBasePriceMoney;

                int chosenExtensionBasePricePlayerPoints = this.instance.getUtils().getMainUtils().getBasePlayerPointsPriceForExtensionType(chosenExtensionType);
                int chosenExtensionFinalPricePlayerPoints = chosenExtensionBasePricePlayerPoints;

                // Both discounts are percentages of the base price and are added, not compounded:
                // base 100 money with 10% global and 20% group gives 100 - 10 - 20 = 70.
                double globalDiscount = 0.0;
                double highestGroupDiscount = 0.0;

                if(this.instance.getSettings().GLOBAL_DISCOUNT_ACTIVE){
                    globalDiscount = this.instance.getSettings().GLOBAL_DISCOUNT_VALUE_PERCENT;

                    if(moneySupported){
                        chosenExtensionFinalPriceMoney-=((globalDiscount / 100.0) * chosenExtensionBasePriceMoney);    
                    }
                    
                    if(playerPointsSupported){
                        // For whole-number currencies the discount amount is cast to int, dropping
                        // its fraction, so the price rounds up: 15% of 155 is 23.25, cut to 23,
                        // leaving 132.
                        chosenExtensionFinalPricePlayerPoints-=(int)((globalDiscount / 100.0) * chosenExtensionBasePricePlayerPoints);
                    }

                    chosenExtensionFinalPriceVanillaXP-=(int)((globalDiscount / 100.0) * chosenExtensionBasePriceVanillaXP);
                }

                if(this.instance.getSettings().GROUP_DISCOUNTS_ACTIVE){
                    // Only the single highest group discount the player qualifies for is used; a
                    // result of zero skips this block and the group discount line shown later.
                    highestGroupDiscount = this.instance.getUtils().getMainUtils().getHighestApplicableGroupDiscount(player);

                    if(highestGroupDiscount > 0){                        
                        if(moneySupported){
                            chosenExtensionFinalPriceMoney-=((highestGroupDiscount / 100.0) * chosenExtensionBasePriceMoney);    
                        }
                        
                        if(playerPointsSupported){
                            chosenExtensionFinalPricePlayerPoints-=(int)((highestGroupDiscount / 100.0) * chosenExtensionBasePricePlayerPoints);
                        }

                        chosenExtensionFinalPriceVanillaXP-=(int)((highestGroupDiscount / 100.0) * chosenExtensionBasePriceVanillaXP);
                    }
                }

                // Discounts adding to more than 100% push prices below zero, for example 60% plus
                // 50% of 100 gives -10, which is clamped to 0 here.
                if(chosenExtensionFinalPriceMoney < 0){
                    chosenExtensionFinalPriceMoney = 0;
                }

                if(chosenExtensionFinalPriceVanillaXP < 0){
                    chosenExtensionFinalPriceVanillaXP = 0;
                }

                if(chosenExtensionFinalPricePlayerPoints < 0){
                    chosenExtensionFinalPricePlayerPoints = 0;
                }

                // A payment method is shown only when its backend exists and the sender holds that
                // method's permission; XP has no backend check because it is read straight from
                // the player.
                if(this.instance.areMoneyPaymentsPresent() && sender.hasPermission(this.instance.getUtils().getMainUtils().getPermissionToPaymentMethod(PaymentMethod.MONEY))){
                    Messenger.send(player, this.instance.getMessages().INFO_INDIVIDUAL_MONEY.replaceAll("<amount>", String.valueOf(playerCurrentMoney)));
                    Messenger.send(player, this.instance.getMessages().INFO_FINAL_PRICE_MONEY.replaceAll("<price>", String.valueOf(chosenExtensionFinalPriceMoney)));
                }

                if(playerPointsSupported && sender.hasPermission(this.instance.getUtils().getMainUtils().getPermissionToPaymentMethod(PaymentMethod.PLAYERPOINTS))){
                    Messenger.send(player, this.instance.getMessages().INFO_INDIVIDUAL_PLAYER_POINTS.replaceAll("<amount>", String.valueOf(playerCurrentPlayerPoints)));
                    Messenger.send(player, this.instance.getMessages().INFO_FINAL_PRICE_PLAYER_POINTS.replaceAll("<price>", String.valueOf(chosenExtensionFinalPricePlayerPoints)));
                }

                if(sender.hasPermission(this.instance.getUtils().getMainUtils().getPermissionToPaymentMethod(PaymentMethod.XP))){
                    Messenger.send(player, this.instance.getMessages().INFO_INDIVIDUAL_VANILLA_XP.replaceAll("<amount>", String.valueOf(playerCurrentVanillaXP)));
                    Messenger.send(player, this.instance.getMessages().INFO_FINAL_PRICE_VANILLA_XP.replaceAll("<price>", String.valueOf(chosenExtensionFinalPriceVanillaXP)));
                }

                // globalDiscount stays 0 while the global discount is off, so this line appears
                // only when it is active with a positive value.
                if(globalDiscount > 0){
                    Messenger.send(player, this.instance.getMessages().INFO_INDIVIDUAL_ACTIVE_GLOBAL_DISCOUNT.replaceAll("<value>", String.valueOf(globalDiscount)));
                }
                
                if(highestGroupDiscount > 0){
                    Messenger.send(player, this.instance.getMessages().INFO_INDIVIDUAL_ACTIVE_GROUP_DISCOUNT.replaceAll("<value>", String.valueOf(highestGroupDiscount)));
                }
                
                // Types outside the four listed integrations leave this at 0, and the hint then
                // shows 0.
                int amountToAddAfterPurchase = 0;

                switch(chosenExtensionType){
                    case PLOTSQUARED_EXTENSION:
                        amountToAddAfterPurchase = this.instance.getSettings().PLOTSQUARED_EXTENSION_AMOUNT_TO_ADD;
                        break;

                    case GRIEFPREVENTION_EXTENSION:
                        amountToAddAfterPurchase = this.instance.getSettings().GRIEFPREVENTION_EXTENSION_AMOUNT_TO_ADD;
                        break;

                    case SIMPLECLAIMSYSTEM_EXTENSION:
                        amountToAddAfterPurchase = this.instance.getSettings().SIMPLECLAIMSYSTEM_EXTENSION_AMOUNT_TO_ADD;
                        break;

                    case RESIDENCE_EXTENSION:
                        amountToAddAfterPurchase = this.instance.getSettings().RESIDENCE_EXTENSION_AMOUNT_TO_ADD;
                        break;
                        
                    default:
                        break;
                }

                // Copied into a final local because the lambda below can capture only effectively
                // final variables, and amountToAddAfterPurchase is reassigned in the switch.
                final int toAdd = amountToAddAfterPurchase;

                // Every configured hint line is sent, with <number> filled by the amount a
                // purchase of the chosen type would add.
                this.instance.getMessages().INFO_BUY_HINT.forEach(msg -> {
                    Messenger.send(player, msg.replaceAll("<number>", String.valueOf(toAdd)));
                });

    }
}
