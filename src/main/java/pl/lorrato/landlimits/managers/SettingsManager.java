/*
 * Holds the plugin's settings as public fields that load() fills from the main configuration file,
 * replacing every field's value on each call. Flags, per-land-plugin prices and extension amounts
 * are copied straight across. Discounts are clamped to non-negative values. Lists of payment
 * methods and land plugins are parsed from strings into enum constants, with repeats dropped.
 * Inventory item materials fall back to fixed items when a name is not recognised. Unknown names
 * are logged as warnings and then skipped or replaced, and other code reads the fields directly,
 * so they reflect the most recent load().
 */
package pl.lorrato.landlimits.managers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.LandProtectionPluginIdentifier;
import pl.lorrato.landlimits.PaymentMethod;

public class SettingsManager {
    
    public boolean PLUGIN_ACTIVE;
    public boolean PURCHASES_LOG;
    public boolean PRINT_CONFIG_TO_LOG;
    
    /**
     * These initial prices and amounts only hold until load() runs, because load() assigns every
     * one of them from the config without checking whether the key is present.
     */
    public double PLOTSQUARED_EXTENSION_BASE_PRICE_MONEY     = 50000.0;
    public int PLOTSQUARED_EXTENSION_BASE_PRICE_VANILLA_XP   = 4000;
    public int PLOTSQUARED_EXTENSION_BASE_PRICE_PLAYER_POINTS= 100;
    public int PLOTSQUARED_EXTENSION_AMOUNT_TO_ADD           = 1;
    
    public double GRIEFPREVENTION_EXTENSION_BASE_PRICE_MONEY     =50000.0;
    public int GRIEFPREVENTION_EXTENSION_BASE_PRICE_VANILLA_XP   = 4000;
    public int GRIEFPREVENTION_EXTENSION_BASE_PRICE_PLAYER_POINTS= 100;
    public int GRIEFPREVENTION_EXTENSION_AMOUNT_TO_ADD           = 100;
    
    public double RESIDENCE_EXTENSION_BASE_PRICE_MONEY     =50000.0;
    public int RESIDENCE_EXTENSION_BASE_PRICE_VANILLA_XP   = 4000;
    public int RESIDENCE_EXTENSION_BASE_PRICE_PLAYER_POINTS= 100;
    public int RESIDENCE_EXTENSION_AMOUNT_TO_ADD           = 1;
    
    public double SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_MONEY     =50000.0;
    public int SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_VANILLA_XP   = 4000;
    public int SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_PLAYER_POINTS= 100;
    public int SIMPLECLAIMSYSTEM_EXTENSION_AMOUNT_TO_ADD           = 1;
    
    public boolean GLOBAL_DISCOUNT_ACTIVE;
    /**
     * Treated as a percent; load() only raises negative values to zero and sets no upper bound.
     */
    public double GLOBAL_DISCOUNT_VALUE_PERCENT;
    
    public boolean GROUP_DISCOUNTS_ACTIVE;
    /**
     * Maps each child key name of the config section to its non-negative discount percent; load()
     * replaces it with a fresh map on every call.
     */
    public Map<String, Double> GROUP_DISCOUNTS_VALUES_PERCENT;
    
    /**
     * Holds each recognised method once, in the order it first appears in the config list.
     */
    public List<PaymentMethod> ALLOWED_PAYMENT_METHODS;
    public boolean ALWAYS_SHOW_PAYMENT_METHOD_SELECTION_INV;
    public boolean ALWAYS_SHOW_ALL_PAYMENT_METHODS_IN_INV;
    
    public List<LandProtectionPluginIdentifier> ACTIVE_LAND_PLUGIN_INTEGRATIONS;
    
    /**
     * Each of these four materials gets a fixed fallback item when the configured name does not
     * match a Material constant.
     */
    public Material INV_EXIT_ITEM;
    public Material INV_MONEY_PAYMENT_ITEM;
    public Material INV_XP_PAYMENT_ITEM;
    public Material INV_PLAYERPOINTS_PAYMENT_ITEM;
    
    /**
     * Used to reach the config managers, the plugin logger and the server version check.
     */
    private LandLimits instance;

    /**
     * Reads no configuration, so the fields keep their declared values until load() is called.
     */
    public SettingsManager(LandLimits plugin) {
        instance = plugin;
    }
    
    public void load() {
        // Every setting below is read through this one main configuration.
        final FileConfigManager config = instance.getManagers().getConfigManagers().getMainConfigManager();
        
        PLUGIN_ACTIVE = config.getConfig().getBoolean("PLUGIN_ACTIVE");
        PURCHASES_LOG = config.getConfig().getBoolean("PURCHASES_LOG");
        PRINT_CONFIG_TO_LOG = config.getConfig().getBoolean("PRINT_CONFIG_TO_LOG");
        
        ALWAYS_SHOW_PAYMENT_METHOD_SELECTION_INV= config.getConfig().getBoolean("ALWAYS_SHOW_PAYMENT_METHOD_SELECTION_INV");
        ALWAYS_SHOW_ALL_PAYMENT_METHODS_IN_INV = config.getConfig().getBoolean("ALWAYS_SHOW_ALL_PAYMENT_METHODS_IN_INV");
        
        // With Bukkit's getDouble/getInt, a missing key yields the configuration's default for
        // that path, or zero when there is none.
        PLOTSQUARED_EXTENSION_BASE_PRICE_MONEY = config.getConfig().getDouble("PLOTSQUARED_EXTENSION_BASE_PRICE_MONEY");
        PLOTSQUARED_EXTENSION_BASE_PRICE_VANILLA_XP = config.getConfig().getInt("PLOTSQUARED_EXTENSION_BASE_PRICE_VANILLA_XP");
        PLOTSQUARED_EXTENSION_BASE_PRICE_PLAYER_POINTS = config.getConfig().getInt("PLOTSQUARED_EXTENSION_BASE_PRICE_PLAYER_POINTS");
        PLOTSQUARED_EXTENSION_AMOUNT_TO_ADD = config.getConfig().getInt("PLOTSQUARED_EXTENSION_AMOUNT_TO_ADD");
        
        GRIEFPREVENTION_EXTENSION_BASE_PRICE_MONEY = config.getConfig().getDouble("GRIEFPREVENTION_EXTENSION_BASE_PRICE_MONEY");
        GRIEFPREVENTION_EXTENSION_BASE_PRICE_VANILLA_XP = config.getConfig().getInt("GRIEFPREVENTION_EXTENSION_BASE_PRICE_VANILLA_XP");
        GRIEFPREVENTION_EXTENSION_BASE_PRICE_PLAYER_POINTS = config.getConfig().getInt("GRIEFPREVENTION_EXTENSION_BASE_PRICE_PLAYER_POINTS");
        GRIEFPREVENTION_EXTENSION_AMOUNT_TO_ADD = config.getConfig().getInt("GRIEFPREVENTION_EXTENSION_AMOUNT_TO_ADD");
        
        SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_MONEY = config.getConfig().getDouble("SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_MONEY");
        SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_VANILLA_XP = config.getConfig().getInt("SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_VANILLA_XP");
        SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_PLAYER_POINTS = config.getConfig().getInt("SIMPLECLAIMSYSTEM_EXTENSION_BASE_PRICE_PLAYER_POINTS");
        SIMPLECLAIMSYSTEM_EXTENSION_AMOUNT_TO_ADD = config.getConfig().getInt("SIMPLECLAIMSYSTEM_EXTENSION_AMOUNT_TO_ADD");
        
        RESIDENCE_EXTENSION_BASE_PRICE_MONEY = config.getConfig().getDouble("RESIDENCE_EXTENSION_BASE_PRICE_MONEY");
        RESIDENCE_EXTENSION_BASE_PRICE_VANILLA_XP = config.getConfig().getInt("RESIDENCE_EXTENSION_BASE_PRICE_VANILLA_XP");
        RESIDENCE_EXTENSION_BASE_PRICE_PLAYER_POINTS = config.getConfig().getInt("RESIDENCE_EXTENSION_BASE_PRICE_PLAYER_POINTS");
        RESIDENCE_EXTENSION_AMOUNT_TO_ADD = config.getConfig().getInt("RESIDENCE_EXTENSION_AMOUNT_TO_ADD");
        
        GLOBAL_DISCOUNT_ACTIVE = config.getConfig().getBoolean("GLOBAL_DISCOUNT_ACTIVE");
        GLOBAL_DISCOUNT_VALUE_PERCENT = config.getConfig().getDouble("GLOBAL_DISCOUNT_VALUE_PERCENT");
        // For example, a configured value of -5 becomes 0.0, while 150 is kept as is.
        if (GLOBAL_DISCOUNT_VALUE_PERCENT < 0.0) {
            GLOBAL_DISCOUNT_VALUE_PERCENT = 0.0;
        }
        
        GROUP_DISCOUNTS_ACTIVE = config.getConfig().getBoolean("GROUP_DISCOUNTS_ACTIVE");
        // Building a new map instead of clearing the old one means groups removed from the config
        // disappear after a reload.
        GROUP_DISCOUNTS_VALUES_PERCENT = new HashMap<>();
        // Only the direct children of the section are read, so each key is taken as a group name
        // and nested keys are ignored. A value that is not a section gives no group discounts.
        final ConfigurationSection groupDiscountsSection = config.getConfig().getConfigurationSection("GROUP_DISCOUNTS_VALUES_PERCENT");
        for (final String permissionsGroup : groupDiscountsSection == null ? Collections.<String>emptySet() : groupDiscountsSection.getKeys(false)) {
            // The value is read by its full dotted path, so a key vip under the section is read as
            // GROUP_DISCOUNTS_VALUES_PERCENT.vip; vip: 15 stores 15.0 and vip: -3 stores 0.0.
            double discount = config.getConfig().getDouble("GROUP_DISCOUNTS_VALUES_PERCENT."+permissionsGroup);
            if (discount < 0.0) {
                discount = 0.0;
            }
            GROUP_DISCOUNTS_VALUES_PERCENT.put(permissionsGroup, discount);
        }
        
        // Rebuilt from scratch, so a reload never keeps methods that are no longer listed.
        ALLOWED_PAYMENT_METHODS = new ArrayList<>();
        // Bukkit returns an empty list for a missing key, which leaves no allowed payment methods.
        for (final String paymentMethodStr : config.getConfig().getStringList("ALLOWED_PAYMENT_METHODS")) {
            try {
                // Upper-casing first lets money and MONEY resolve to the same constant, and the
                // contains check then keeps only one entry for the pair.
                final PaymentMethod paymentMethod = PaymentMethod.valueOf(paymentMethodStr.toUpperCase());
                if (!ALLOWED_PAYMENT_METHODS.contains(paymentMethod)) {
                    ALLOWED_PAYMENT_METHODS.add(paymentMethod);
                }
                
            }
            catch (IllegalArgumentException ex) {
                // An unrecognised entry is logged and skipped, and the remaining entries are still
                // processed.
                instance.getLogger().warning("Unknown payment method: " + paymentMethodStr.toUpperCase());
            }
        }
        
        final String exitItemMaterialStr = config.getConfig().getString("INV_EXIT_ITEM");
        try {
            // Unlike the list entries above, the name is not upper-cased here, so it must match
            // the constant's case exactly; the warning shows the upper-cased form.
            INV_EXIT_ITEM = Material.valueOf(exitItemMaterialStr);
        }
        catch (IllegalArgumentException ex) {
            instance.getLogger().warning("Unknown item: " + exitItemMaterialStr.toUpperCase());
            INV_EXIT_ITEM = Material.REDSTONE_BLOCK;
        }
        
        final String moneyPaymentItemMaterialStr = config.getConfig().getString("INV_MONEY_PAYMENT_ITEM");
        try {
            INV_MONEY_PAYMENT_ITEM = Material.valueOf(moneyPaymentItemMaterialStr);
        }
        catch (IllegalArgumentException ex) {
            instance.getLogger().warning("Unknown item: " + moneyPaymentItemMaterialStr.toUpperCase());
            INV_MONEY_PAYMENT_ITEM = Material.EMERALD;
        }
        
        final String xpPaymentItemMaterialStr = config.getConfig().getString("INV_XP_PAYMENT_ITEM");
        try {
            INV_XP_PAYMENT_ITEM = Material.valueOf(xpPaymentItemMaterialStr);
        }
        catch (IllegalArgumentException ex) {
            instance.getLogger().warning("Unknown item: " + xpPaymentItemMaterialStr.toUpperCase());
            // Both fallback names are looked up as strings, and the server-version check picks
            // which one to look up, so the code never refers to a constant that may not exist in
            // the running server's Material enum.
            INV_XP_PAYMENT_ITEM = instance.isPre1_13Server() ?  Material.valueOf("EXP_BOTTLE") : Material.valueOf("EXPERIENCE_BOTTLE");
        }
        
        final String playerPointsPaymentItemMaterialStr = config.getConfig().getString("INV_PLAYERPOINTS_PAYMENT_ITEM");
        try {
            INV_PLAYERPOINTS_PAYMENT_ITEM = Material.valueOf(playerPointsPaymentItemMaterialStr);
        }
        catch (IllegalArgumentException ex) {
            instance.getLogger().warning("Unknown item: " + playerPointsPaymentItemMaterialStr.toUpperCase());
            // Same version-dependent choice of fallback as for the experience item.
            INV_PLAYERPOINTS_PAYMENT_ITEM = instance.isPre1_13Server() ? Material.valueOf("ENDER_PEARL") : Material.valueOf("SUNFLOWER");
        }
        
        // Rebuilt on every load and parsed the same way as the payment methods: case-insensitive,
        // one entry each, unknown names skipped.
        ACTIVE_LAND_PLUGIN_INTEGRATIONS = new ArrayList<>();
        for (final String pluginName : config.getConfig().getStringList("ACTIVE_LAND_PLUGIN_INTEGRATIONS")) {
            try {
                final LandProtectionPluginIdentifier pluginId = LandProtectionPluginIdentifier.valueOf(pluginName.toUpperCase());
                if (!ACTIVE_LAND_PLUGIN_INTEGRATIONS.contains(pluginId)) {
                    ACTIVE_LAND_PLUGIN_INTEGRATIONS.add(pluginId);
                }
            }
            catch (IllegalArgumentException ex) {
                // Logs the name as written, not upper-cased.
                instance.getLogger().warning("Unknown supported plugin name: "+pluginName);
            }
        }
        
        // Only a warning: load() still finishes normally with an empty integration list.
        if (ACTIVE_LAND_PLUGIN_INTEGRATIONS.size() < 1) {
            instance.getLogger().warning("None of supported land plugins is marked as active.");
        }
        
    }
    
}
