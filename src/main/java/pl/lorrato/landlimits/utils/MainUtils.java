/*
 * Central helpers shared across the plugin: reloading and logging configuration, looking up
 * per-plugin base prices, choosing payment methods and extension types, applying discounts and
 * running a limit extension. Every method reads the settings from the plugin instance at call
 * time, so results follow the latest reloadPlugin call. Price calculation chains through the base
 * price lookups, the group discount lookup and applyAllDiscounts. processLimitExtension dispatches
 * to the per-plugin utilities for PlotSquared, GriefPrevention, SimpleClaimSystem and Residence,
 * and those calls are the only ones here that change player data.
 */
package pl.lorrato.landlimits.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.LandProtectionPluginIdentifier;
import pl.lorrato.landlimits.PaymentMethod;
import pl.lorrato.landlimits.extension.ExtensionResult;
import pl.lorrato.landlimits.extension.ExtensionType;
import pl.lorrato.landlimits.messaging.Messenger;

/**
 * MainUtils class
 * Contains methods reloading configuration values and other util methods used
 * all over the plugin
 */
public class MainUtils {

    // main plugin instance
    private LandLimits instance;

    /**
     * Only the plugin reference is kept; no settings values are cached, so nothing needs
     * refreshing after a reload.
     */
    public MainUtils(LandLimits plugin) {
        instance = plugin;
    }

    /**
     * reloadConfigs runs before messages and settings are loaded. The prefix is set only after the
     * messages load, so it picks up the new value.
     */
    public void reloadPlugin() {
        // reload config files, messages and settings
        instance.getManagers().getConfigManagers().reloadConfigs();
        instance.getMessages().load();
        instance.getSettings().load();

        // update prefix (from messages.yml config)
        Messenger.setPrefix(instance.getMessages().PLUGIN_PREFIX);

        // print all the configuration to the system log if requested
        if (instance.getSettings().PRINT_CONFIG_TO_LOG) {
            // Checked after settings.load(), so the flag value just reloaded decides whether the
            // dump happens.
            printConfigurationToSystem();
        }

        // print extension types that meet requirements to system log
        printExtensionRequirementsMeetTestResult();
    }

    /**
     * Prints all the configuration values to the system plugin log
     */
    public void printConfigurationToSystem() {
        // Each line reads the current settings directly, so the output reflects the state at the
        // moment of the call.
        instance.getLogger().info("Plugin active: " + instance.getSettings().PLUGIN_ACTIVE);
        instance.getLogger().info("Purchases log: " + instance.getSettings().PURCHASES_LOG);
        instance.getLogger().info("Print configuration to log: " + instance.getSettings().PRINT_CONFIG_TO_LOG);
        instance.getLogger().info("PlotSquared base plot price (Money / XP / PlayerPoints): " + instance.getSettings().PLOTSQUARED_EXTENSION_BASE_PRICE_MONEY + " / " + instance.getSettings().PLOTSQUARED_EXTENSION_BASE_PRICE_VANILLA_XP + " / " + instance.getSettings().PLOTSQUARED_EXTENSION_BASE_PRICE_PLAYER_POINTS);
        instance.getLogger().info("PlotSquared extension amount to add: " + instance.getSettings().PLOTSQUARED_EXTENSION_AMOUNT_TO_ADD);
        instance.getLogger().info("GriefPrevention base plot price (Money / XP / PlayerPoints): " + instance.getSettings().GRIEFPREVENTION_EXTENSION_BASE_PRICE_MONEY + " / " + instance.getSettings().GRIEFPREVENTION_EXTENSION_BASE_PRICE_VANILLA_XP + " / " + instance.getSettings().GRIEFPREVENTION_EXTENSION_BASE_PRICE_PLAYER_POINTS);
        instance.getLogger().info("GriefPrevention extension amount to add: " + instance.getSettings().GRIEFPREVENTION_EXTENSION_AMOUNT_TO_ADD);
        instance.getLogger().info("Residence base plot price (Money / XP / PlayerPoints): " + instance.getSettings().RESIDENCE_EXTENSION_BASE_PRICE_MONEY + " / " + instance.getSettings().RESIDENCE_EXTENSION_BASE_PRICE_VANILLA_XP + " / " + instance.getSettings().RESIDENCE_EXTENSION_BASE_PRICE_PLAYER_POINTS);
        instance.getLogger().info("Residence extension amount to add: " + instance.getSettings().RESIDENCE_EXTENSION_AMOUNT_TO_ADD);
        instance.getLogger().info("SimpleClaimSystem base plot price (Money / XP / PlayerPoints): " + instance.getSettings().SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_MONEY + " / " + instance.getSettings().SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_VANILLA_XP + " / " + instance.getSettings().SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_PLAYER_POINTS);
        instance.getLogger().info("SimpleClaimSystem extension amount to add: " + instance.getSettings().SIMPLECLAIMSYSTEM_EXTENSION_AMOUNT_TO_ADD);
        instance.getLogger().info("Global discount active: " + instance.getSettings().GLOBAL_DISCOUNT_ACTIVE + ", value (in %): " + instance.getSettings().GLOBAL_DISCOUNT_VALUE_PERCENT);
        instance.getLogger().info("Group discounts active: " + instance.getSettings().GROUP_DISCOUNTS_ACTIVE);
        // The group discount map is turned into text by StringUtils before logging.
        instance.getLogger().info("Group discounts values: " + StringUtils.mapWithPercentageValuesToString(instance.getSettings().GROUP_DISCOUNTS_VALUES_PERCENT));
        instance.getLogger().info("Allowed payment methods: " + instance.getSettings().ALLOWED_PAYMENT_METHODS);
        instance.getLogger().info("Always show payment method selection inv: " + instance.getSettings().ALWAYS_SHOW_PAYMENT_METHOD_SELECTION_INV);
        instance.getLogger().info("Always show all payment methods in inv: " + instance.getSettings().ALWAYS_SHOW_ALL_PAYMENT_METHODS_IN_INV);
        instance.getLogger().info("Active land plugin integrations: " + instance.getSettings().ACTIVE_LAND_PLUGIN_INTEGRATIONS);
        instance.getLogger().info("Inventory exit item: " + instance.getSettings().INV_EXIT_ITEM);
    }

    /**
      @return base extension price in money for the specific land protection plugin
     */
     public double getBaseMoneyPriceForExtensionType(ExtensionType type) {
        // An extension type with no case here costs 0.0, which stays 0 after discounts.
        switch (type) {
            case PLOTSQUARED_EXTENSION:
                return instance.getSettings().PLOTSQUARED_EXTENSION_BASE_PRICE_MONEY;
            case GRIEFPREVENTION_EXTENSION:
                return instance.getSettings().GRIEFPREVENTION_EXTENSION_BASE_PRICE_MONEY;
            case SIMPLECLAIMSYSTEM_EXTENSION:
                return instance.getSettings().SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_MONEY;
            case RESIDENCE_EXTENSION:
                return instance.getSettings().RESIDENCE_EXTENSION_BASE_PRICE_MONEY;
            default:
                return 0.0;
        }
    }

    /**
     * @return base extension price in vanilla minecraft experience for the specific land protection plugin
     */
    public int getBaseVanillaXPPriceForExtensionType(ExtensionType type) {
        // Same mapping as the money price but with int XP values; types with no case cost 0.
        switch (type) {
            case PLOTSQUARED_EXTENSION:
                return instance.getSettings().PLOTSQUARED_EXTENSION_BASE_PRICE_VANILLA_XP;
            case GRIEFPREVENTION_EXTENSION:
                return instance.getSettings().GRIEFPREVENTION_EXTENSION_BASE_PRICE_VANILLA_XP;
            case SIMPLECLAIMSYSTEM_EXTENSION:
                return instance.getSettings().SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_VANILLA_XP;
            case RESIDENCE_EXTENSION:
                return instance.getSettings().RESIDENCE_EXTENSION_BASE_PRICE_VANILLA_XP;
            default:
                return 0;
        }
    }

    /**
     * @return base extension price in PlayerPoints for the specific land protection plugin
     */
    public int getBasePlayerPointsPriceForExtensionType(ExtensionType type) {
        // Same mapping for PlayerPoints prices; types with no case cost 0.
        switch (type) {
            case PLOTSQUARED_EXTENSION:
                return instance.getSettings().PLOTSQUARED_EXTENSION_BASE_PRICE_PLAYER_POINTS;
            case GRIEFPREVENTION_EXTENSION:
                return instance.getSettings().GRIEFPREVENTION_EXTENSION_BASE_PRICE_PLAYER_POINTS;
            case SIMPLECLAIMSYSTEM_EXTENSION:
                return instance.getSettings().SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_PLAYER_POINTS;
            case RESIDENCE_EXTENSION:
                return instance.getSettings().RESIDENCE_EXTENSION_BASE_PRICE_PLAYER_POINTS;
            default:
                return 0;
        }
    }


    /**
     * @return highest group discount in percent applicable to the player
     */
    public double getHighestApplicableGroupDiscount(Player player) {
        // Starting from 0 means a negative or zero configured discount can never be returned.
        // Example: groups [vip, admin] with map {vip: 10, admin: 25, mod: 50} gives 25; mod is
        // ignored because the player is not in it.
        double highestGroupDiscount = 0;
        String[] playerPermissionGroups = instance.getPermissions().getPermissionGroups(player);
        // Wrapped in a list so contains can test each configured group; the check is linear for
        // every map entry.
        List<String> groupsList = Arrays.asList(playerPermissionGroups);
        for (Map.Entry<String, Double> entry : instance.getSettings().GROUP_DISCOUNTS_VALUES_PERCENT.entrySet()) {
            String permissionGroup = entry.getKey();
            if (!groupsList.contains(permissionGroup)) {
                continue;
            }
            double groupDiscountValue = entry.getValue();
            // Strict comparison, so an equal value found later does not replace the current one,
            // although the result is the same.
            if (groupDiscountValue > highestGroupDiscount) {
                highestGroupDiscount = groupDiscountValue;
            }
        }
        return highestGroupDiscount;
    }

    /**
     * @return allowed PaymentMethod enum object if name matches it's toString, otherwise null
     */
    public PaymentMethod getMatchingPaymentMethod(String name) {
        // Only methods in the allowed list can match, and the name must not be null because
        // toUpperCase is called on it.
        for (PaymentMethod method : instance.getSettings().ALLOWED_PAYMENT_METHODS) {
            if (method.toString().equals(name.toUpperCase())) {
                return method;
            }
        }
        return null;
    }

    /**
     * @return a list of all possible payment methods player can pay with when 'selling' limit extensions
     */
    public List<PaymentMethod> getAllPossiblePaymentMethods(Player player) {
        // A method is kept only if it is allowed in settings, its backend is available, and the
        // player holds its permission.
        List<PaymentMethod> methods = new ArrayList<>();
        for (PaymentMethod method : instance.getSettings().ALLOWED_PAYMENT_METHODS) {
            switch (method) {
                case MONEY:
                    // continue inside this switch skips to the next loop iteration, so the method
                    // is dropped before the permission check.
                    if (!instance.areMoneyPaymentsPresent()) {
                        continue;
                    }
                    break;
                case PLAYERPOINTS:
                    if (!DependencyUtils.isPlayerPointsEnabled()) {
                        continue;
                    }
                    break;
                case XP:
                    // XP needs no external dependency, so it always reaches the permission check.
                    break;
                default:
                    // Methods with no case here are never offered.
                    continue;
            }
            if (player.hasPermission(getPermissionToPaymentMethod(method))) {
                methods.add(method);
            }
        }
        return methods;
    }

    /**
     * @return permission to payment method
     */
    public String getPermissionToPaymentMethod(PaymentMethod method) {
        // The three known methods map to fixed permission nodes; any other method gets a node
        // built from its lower-cased name.
        switch (method) {
            case MONEY:
                return "landlimits.buy.money";
            case PLAYERPOINTS:
                return "landlimits.buy.playerpoints";
            case XP:
                return "landlimits.buy.xp";
            default:
                return "landlimits.buy" + method.toString().toLowerCase();
        }
    }

    /**
     * @return ExtensionType from PluginIdentifier
     */
    public ExtensionType getExtensionTypeFromPluginId(LandProtectionPluginIdentifier pluginId) {
        // A null identifier yields null instead of reaching the switch.
        if (pluginId == null) {
            return null;
        }
        switch (pluginId) {
            case PLOTSQUARED:
                return ExtensionType.PLOTSQUARED_EXTENSION;
            case GRIEFPREVENTION:
                return ExtensionType.GRIEFPREVENTION_EXTENSION;
            case RESIDENCE:
                return ExtensionType.RESIDENCE_EXTENSION;
            case SIMPLECLAIMSYSTEM:
                return ExtensionType.SIMPLECLAIMSYSTEM_EXTENSION;
        }
        // Reached only for an identifier with no case in the switch above, for example a constant
        // added to the enum later.
        throw new IllegalStateException("Unknown plugin identifier: " + pluginId);
    }

    /**
     * @return default land extension type or null if there is none
     */
    public ExtensionType getDefaultLandExtensionType() {
        // An empty integration list means there is no default.
        if (instance.getSettings().ACTIVE_LAND_PLUGIN_INTEGRATIONS.size() < 1) {
            return null;
        }
        // The first entry, in configured order, whose requirements are met wins. With
        // [PLOTSQUARED, GRIEFPREVENTION] and PlotSquared not enabled, the result is
        // GRIEFPREVENTION_EXTENSION. The break statements leave only the switch, so the loop
        // continues.
        for (int i = 0; i < instance.getSettings().ACTIVE_LAND_PLUGIN_INTEGRATIONS.size(); i++) {
            LandProtectionPluginIdentifier pluginId = instance.getSettings().ACTIVE_LAND_PLUGIN_INTEGRATIONS.get(i);
            switch (pluginId) {
                case PLOTSQUARED:
                    if (areLandExtensionRequirementsMeet(ExtensionType.PLOTSQUARED_EXTENSION)) {
                        return ExtensionType.PLOTSQUARED_EXTENSION;
                    }
                    break;
                case GRIEFPREVENTION:
                    if (areLandExtensionRequirementsMeet(ExtensionType.GRIEFPREVENTION_EXTENSION)) {
                        return ExtensionType.GRIEFPREVENTION_EXTENSION;
                    }
                    break;
                case RESIDENCE:
                    if (areLandExtensionRequirementsMeet(ExtensionType.RESIDENCE_EXTENSION)) {
                        return ExtensionType.RESIDENCE_EXTENSION;
                    }
                    break;
                case SIMPLECLAIMSYSTEM:
                    if (areLandExtensionRequirementsMeet(ExtensionType.SIMPLECLAIMSYSTEM_EXTENSION)) {
                        return ExtensionType.SIMPLECLAIMSYSTEM_EXTENSION;
                    }
                    break;
                default:
                    // Unknown identifiers are logged and skipped rather than ending the search.
                    instance.getLogger().warning("Unknown plugin identifier: " + pluginId);
                    break;
            }
        }
        return null;
    }

    /**
     * @return true if land extension requirements meet, false otherwise
     */
    public boolean areLandExtensionRequirementsMeet(ExtensionType extensionType) {
        // PlotSquared needs the plugin plus permission manipulation and group support. Residence
        // needs the plugin plus permission manipulation. GriefPrevention and SimpleClaimSystem
        // need only their plugin to be enabled.
        switch (extensionType) {
            case PLOTSQUARED_EXTENSION:
                return DependencyUtils.isPlotSquaredEnabled()
                        && instance.getPermissions().hasPermissionManipulationSupport()
                        && instance.getPermissions().hasGroupSupport();
            case GRIEFPREVENTION_EXTENSION:
                return DependencyUtils.isGriefPreventionEnabled();
            case SIMPLECLAIMSYSTEM_EXTENSION:
                return DependencyUtils.isSimpleClaimSystemEnabled();
            case RESIDENCE_EXTENSION:
                return DependencyUtils.isResidenceEnabled()
                        && instance.getPermissions().hasPermissionManipulationSupport();
            default:
                instance.getLogger().warning("Unknown extension type: " + extensionType);
                return false;
        }
    }

    /**
     * @return ExtensionType enum object if text matches a plugin name or its short alias (P2, GP, SCS, RES), otherwise null
     */
    public ExtensionType getMatchingLandExtensionType(String text) {
        // Matching ignores case, so "gp" and "GriefPrevention" both match; a null text throws.
        switch (text.toUpperCase()) {
            case "PLOTSQUARED":
            case "P2":
                return ExtensionType.PLOTSQUARED_EXTENSION;
            case "GRIEFPREVENTION":
            case "GP":
                return ExtensionType.GRIEFPREVENTION_EXTENSION;
            case "SIMPLECLAIMSYSTEM":
            case "SCS":
                return ExtensionType.SIMPLECLAIMSYSTEM_EXTENSION;
            case "RESIDENCE":
            case "RES":
                return ExtensionType.RESIDENCE_EXTENSION;
            default:
                return null;
        }
    }

    // true if the integration for the type is active and its requirements are met
    @SuppressWarnings("incomplete-switch")
    public boolean isActiveExtensionType(ExtensionType type) {
        // Both conditions must hold: the integration must be listed in settings and its
        // requirements met. An installed plugin that is not listed gives false.
        switch (type) {
            case PLOTSQUARED_EXTENSION:
                return instance.getSettings().ACTIVE_LAND_PLUGIN_INTEGRATIONS.contains(LandProtectionPluginIdentifier.PLOTSQUARED)
                        && areLandExtensionRequirementsMeet(ExtensionType.PLOTSQUARED_EXTENSION);
            case GRIEFPREVENTION_EXTENSION:
                return instance.getSettings().ACTIVE_LAND_PLUGIN_INTEGRATIONS.contains(LandProtectionPluginIdentifier.GRIEFPREVENTION)
                        && areLandExtensionRequirementsMeet(ExtensionType.GRIEFPREVENTION_EXTENSION);
            case SIMPLECLAIMSYSTEM_EXTENSION:
                return instance.getSettings().ACTIVE_LAND_PLUGIN_INTEGRATIONS.contains(LandProtectionPluginIdentifier.SIMPLECLAIMSYSTEM)
                        && areLandExtensionRequirementsMeet(ExtensionType.SIMPLECLAIMSYSTEM_EXTENSION);
            case RESIDENCE_EXTENSION:
                return instance.getSettings().ACTIVE_LAND_PLUGIN_INTEGRATIONS.contains(LandProtectionPluginIdentifier.RESIDENCE)
                        && areLandExtensionRequirementsMeet(ExtensionType.RESIDENCE_EXTENSION);
        }
        // Reached by any type without a case above.
        return false;
    }


    /**
     * @return ExtensionResult object containing an old and new land limit for the specified land protection plugin
     */
    public ExtensionResult processLimitExtension(Player player, ExtensionType extensionType) {
        // Both limits start at 0, so a type with no case returns a result of (0, 0).
        int oldLimit = 0;
        int newLimit = 0;
        switch (extensionType) {
            case PLOTSQUARED_EXTENSION:
                // The old limit is read before the increase; reversing the two calls would report
                // the new limit as the old one.
                oldLimit = (instance.getUtils().getP2Utils().getCurrentPlayerPlotLimit(player));
                newLimit = (instance.getUtils().getP2Utils().increasePlotLimit(player, instance.getSettings().PLOTSQUARED_EXTENSION_AMOUNT_TO_ADD));
                break;
            case GRIEFPREVENTION_EXTENSION:
                // On a GriefPrevention failure each of these two calls yields 0 on its own, so the
                // result can show 0 for either side.
                oldLimit = (instance.getUtils().getGPUtils().getCurrentClaimLimit(player));
                newLimit = (instance.getUtils().getGPUtils().increaseClaimLimit(player, instance.getSettings().GRIEFPREVENTION_EXTENSION_AMOUNT_TO_ADD));
                break;
            case SIMPLECLAIMSYSTEM_EXTENSION:
                oldLimit = (instance.getUtils().getSCSUtils().getCurrentClaimLimit(player));
                newLimit = (instance.getUtils().getSCSUtils().increaseClaimLimit(player, instance.getSettings().SIMPLECLAIMSYSTEM_EXTENSION_AMOUNT_TO_ADD));
                break;
            case RESIDENCE_EXTENSION:
                oldLimit = (instance.getUtils().getRESUtils().getCurrentResidencesLimit(player));
                newLimit = (instance.getUtils().getRESUtils().increaseResidencesLimit(player, instance.getSettings().RESIDENCE_EXTENSION_AMOUNT_TO_ADD));
                break;
            default:
                break;
        }
        return new ExtensionResult(oldLimit, newLimit);
    }

    /**
     * @return base extension price with all applicable discounts (global, group) applied
     * The returned price is guaranteed to be equal or bigger than zero.
     */
    public double applyAllDiscounts(Player player, double baseExtensionPrice) {
        // Both discounts are taken from the base price, not compounded. Base 100 with global 10%
        // and group 25% gives 100 - 10 - 25 = 65.
        double finalPrice = baseExtensionPrice;
        // apply global discount first
        if (instance.getSettings().GLOBAL_DISCOUNT_ACTIVE) {
            double globalDiscount = instance.getSettings().GLOBAL_DISCOUNT_VALUE_PERCENT;
            finalPrice -= globalDiscount / 100 * baseExtensionPrice;
        }
        // apply only the biggest eligible discount from groups
        if (instance.getSettings().GROUP_DISCOUNTS_ACTIVE) {
            // The group discount is applied only when the permissions layer reports group support,
            // even if group discounts are enabled.
            if (instance.getPermissions().hasGroupSupport()) { // fail-safe check just in case
                double highestGroupDiscount = instance.getUtils().getMainUtils().getHighestApplicableGroupDiscount(player);
                if (highestGroupDiscount > 0) {
                    finalPrice -= highestGroupDiscount / 100 * baseExtensionPrice;
                }
            }
        }
        // Clamps discounts that add past 100%: a 60% global plus 50% group discount on 100 gives
        // -10, which is returned as 0.
        return (finalPrice >= 0 ? finalPrice : 0);
    }

    /**
     * @return base extension price with all applicable discounts (global, group) applied
     * The returned price is guaranteed to be equal or bigger than zero.
     */
    public int applyAllDiscounts(Player player, int baseExtensionPrice) {
        // The int variant truncates each discount toward zero before subtracting. Base 15 with 10%
        // global takes off (int) 1.5 = 1 for 14; adding a 25% group discount takes off (int) 3.75
        // = 3 for 11.
        int finalPrice = baseExtensionPrice;
        // apply global discount first
        if (instance.getSettings().GLOBAL_DISCOUNT_ACTIVE) {
            double globalDiscount = instance.getSettings().GLOBAL_DISCOUNT_VALUE_PERCENT;
            finalPrice -= (int) (globalDiscount / 100 * baseExtensionPrice);
        }
        // apply only the biggest eligible discount from groups
        if (instance.getSettings().GROUP_DISCOUNTS_ACTIVE) {
            if (instance.getPermissions().hasGroupSupport()) { // fail-safe check just in case
                double highestGroupDiscount = instance.getUtils().getMainUtils().getHighestApplicableGroupDiscount(player);
                if (highestGroupDiscount > 0) {
                    finalPrice -= (int) (highestGroupDiscount / 100 * baseExtensionPrice);
                }
            }
        }
        // Same clamp as the double variant; negative totals become 0.
        return (finalPrice >= 0 ? finalPrice : 0);
    }

    /**
     * @return final land extension price with all discounts (global, group) applied
     */
    public double calculateFinalExtensionPrice(Player player, ExtensionType extensionType, PaymentMethod paymentMethod) {
        // Stays 0 for a payment method with no case. The int XP and PlayerPoints prices are
        // widened to double, so the double overload of applyAllDiscounts runs and can return a
        // fraction, for example 15 XP at 10% off gives 13.5.
        double basePrice = 0;
        switch (paymentMethod) {
            case MONEY:
                basePrice = instance.getUtils().getMainUtils().getBaseMoneyPriceForExtensionType(extensionType);
                break;
            case PLAYERPOINTS:
                basePrice = instance.getUtils().getMainUtils().getBasePlayerPointsPriceForExtensionType(extensionType);
                break;
            case XP:
                basePrice = instance.getUtils().getMainUtils().getBaseVanillaXPPriceForExtensionType(extensionType);
                break;
        }
        return applyAllDiscounts(player, basePrice);  // returned value is guaranteed to be equal or bigger than zero
    }

    /**
     * Prints to the logs whether each active extension type meets its requirements
     */
    public void printExtensionRequirementsMeetTestResult() {
        // Logs one line for each configured integration; an identifier that maps to null is
        // skipped.
        for (LandProtectionPluginIdentifier pluginId : instance.getSettings().ACTIVE_LAND_PLUGIN_INTEGRATIONS) {
            ExtensionType type = getExtensionTypeFromPluginId(pluginId);
            if (type == null) {
                continue;
            }
            // The same requirement check that decides availability elsewhere, so this log shows
            // exactly which types will be offered.
            if (!areLandExtensionRequirementsMeet(type)) {
                instance.getLogger().info(type + " doesn't meet all requirements to work - it won't be available.");
            } else {
                instance.getLogger().info(type + " does meet all requirements to work.");
            }
        }
    }

}
