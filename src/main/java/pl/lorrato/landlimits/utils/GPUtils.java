/*
 * Reads and raises a player's GriefPrevention bonus claim blocks through reflection, without
 * referencing that plugin's classes directly. The constructor resolves the plugin's data store
 * object and three methods once. Both public methods then fetch the player's data by UUID and call
 * the getter or setter on it. Construction fails with a RuntimeException if any lookup fails,
 * while the public methods print any error and return 0.
 */
package pl.lorrato.landlimits.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pl.lorrato.landlimits.LandLimits;

/**
 * GriefPrevention utilities class
 */
public class GPUtils {
    /**
     * Object read from the plugin's dataStore field; it is the receiver for every getPlayerData
     * call.
     */
    private final Object dataStoreInstance;
    private final Method getPlayerDataMethod;
    private final Method getBonusClaimBlocksMethod;
    private final Method setBonusClaimBlocksMethod;

    public GPUtils(LandLimits plugin) {
        Object gpPlugin = null;
        Class<?> gpClass = null;
        Class<?> pdClass = null;
        Object dataStoreValue = null;
        Method getPlayerData = null;
        Method getBonus = null;
        Method setBonus = null;

        // GriefPrevention is accessed through reflection
        try {
            // Throws if GriefPrevention is not on the classpath; the catch below wraps that
            // failure.
            gpClass = Class.forName("me.ryanhamshire.GriefPrevention.GriefPrevention");

            // If the plugin is not loaded, getPlugin returns null and the cast passes the null
            // through to the field read.
            gpPlugin = gpClass.cast(Bukkit.getPluginManager().getPlugin("GriefPrevention"));

            Field dataStoreField = gpClass.getField("dataStore");
            dataStoreValue = dataStoreField.get(gpPlugin);

            pdClass = Class.forName("me.ryanhamshire.GriefPrevention.PlayerData");

            // Resolved on the runtime class of the data store, so a method declared only on a
            // subclass is still found.
            getPlayerData = dataStoreValue.getClass().getMethod("getPlayerData", UUID.class);

            getBonus = pdClass.getMethod("getBonusClaimBlocks");
            // The setter is looked up with an Integer parameter, and the int passed at invoke time
            // is autoboxed to match.
            setBonus = pdClass.getMethod("setBonusClaimBlocks", Integer.class);

        } catch (Exception e) {
            throw new RuntimeException("Failed to initialize GriefPrevention integration", e);
        }

        this.dataStoreInstance = dataStoreValue;
        this.getPlayerDataMethod = getPlayerData;
        this.getBonusClaimBlocksMethod = getBonus;
        this.setBonusClaimBlocksMethod = setBonus;
    }

    /**
     * @return the player's GriefPrevention bonus claim blocks
     */
    public int getCurrentClaimLimit(Player player) {
        try {
            // On any failure the stack trace is printed and 0 is returned, which callers cannot
            // tell apart from a real zero balance.
            Object playerData = getPlayerDataMethod.invoke(dataStoreInstance, player.getUniqueId());
            return (int) getBonusClaimBlocksMethod.invoke(playerData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @return the player's GriefPrevention bonus claim blocks after the increase
     */
    public int increaseClaimLimit(Player player, int toAdd) {
        try {
            Object playerData = getPlayerDataMethod.invoke(dataStoreInstance, player.getUniqueId());
            // Read, add, write, then read back: a balance of 100 with toAdd 50 is set to 150, and
            // whatever GriefPrevention then reports is returned.
            int currentLimit = (int) getBonusClaimBlocksMethod.invoke(playerData);
            currentLimit += toAdd;
            setBonusClaimBlocksMethod.invoke(playerData, currentLimit);
            return (int) getBonusClaimBlocksMethod.invoke(playerData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only on failure; if the setter already ran, the increase stays applied even
        // though 0 is returned.
        return 0;
    }


}
