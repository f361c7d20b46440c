/*
 * Bridges to SimpleClaimSystem through reflection. The constructor finds the loaded plugin,
 * initializes its API provider with it and keeps the returned API object. Reading a limit looks up
 * the player's claim record and calls getMaxClaims. Raising a limit writes the new max-claims
 * value into SimpleClaimSystem's own config.yml under players.<name>, saves the file and runs the
 * plugin's config-reload console command.
 */
package pl.lorrato.landlimits.utils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.managers.ConfigManager;

public class SCSUtils {
    private final LandLimits instance;
    private final Object scs;

    public SCSUtils(LandLimits instance) {
        this.instance = instance;
        // Get plugin
        Object scsPlugin;
        Object scsApi;
        try {
            scsPlugin = Bukkit.getPluginManager().getPlugin("SimpleClaimSystem");
            // Both classes are resolved through the SimpleClaimSystem plugin's class loader with
            // static initialization deferred (false); any failure here, including a missing
            // plugin, is rethrown as a RuntimeException.
            Class<?> apiProviderClass = Class.forName("fr.xyness.SCS.API.SimpleClaimSystemAPI_Provider", false, scsPlugin.getClass().getClassLoader());
            Method initializeMethod = apiProviderClass.getMethod("initialize", Class.forName("fr.xyness.SCS.SimpleClaimSystem", false, scsPlugin.getClass().getClassLoader()));
            // initialize and getAPI are static, so they are invoked with a null target.
            initializeMethod.invoke(null, scsPlugin);
            Method getAPIMethod = apiProviderClass.getMethod("getAPI");
            scsApi = getAPIMethod.invoke(null);
        } catch (Exception e) {
            throw new RuntimeException("Failed to initialize SimpleClaimSystem integration", e);
        }
        this.scs = scsApi;
    }

    /**
     * @param player -
     * @return Maximum number of claims player can have
     */
    public int getCurrentClaimLimit(Player player) {
        try {
            Method getCPlayerMethod = this.scs.getClass().getMethod("getCPlayer", Player.class);
            Object scsPlayer = getCPlayerMethod.invoke(scs, player);
            Method getMaxClaimsMethod = scsPlayer.getClass().getMethod("getMaxClaims");
            // The cast unboxes the returned Integer; any reflection failure is printed and
            // reported as a limit of 0.
            return (int) getMaxClaimsMethod.invoke(scsPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @param player -
     * @param toAdd increase claim by this number
     * @return new maximum number of claims player can have
     */
    public int increaseClaimLimit(Player player, int toAdd) {
        try {
            Method getCPlayerMethod = this.scs.getClass().getMethod("getCPlayer", Player.class);
            Object scsPlayer = getCPlayerMethod.invoke(scs, player);
            Method getMaxClaimsMethod = scsPlayer.getClass().getMethod("getMaxClaims");
            int currentLimit = (int) getMaxClaimsMethod.invoke(scsPlayer);
            currentLimit += toAdd;

            // Get scs config file
            ConfigManager scsConfig = new ConfigManager(instance, "SimpleClaimSystem", "config.yml");

            Map<String, Double> playerConfig = new HashMap<>();
            // The section is rebuilt as a map because set replaces it whole; copying the existing
            // keys first keeps the player's other entries, though every value is written back as a
            // double.
            ConfigurationSection configSection = scsConfig.getConfig().getConfigurationSection("players." + player.getName());

            if(configSection == null) {
                playerConfig.put("max-claims", Double.valueOf(currentLimit));
            }
            else {
                for(String key : configSection.getKeys(false)) {
                    playerConfig.put(key, configSection.getDouble(key));
                }
                playerConfig.put("max-claims", Double.valueOf(currentLimit));
            }
            // With a current limit of 5 and toAdd 2, this stores max-claims 7.0 under
            // players.<name>.
            scsConfig.getConfig().set("players."+player.getName(), playerConfig);
            scsConfig.saveConfig();

            // Reload SimpleClaimSystem
            instance.getServer().dispatchCommand(instance.getServer().getConsoleSender(), "scs config-reload");

            // The returned value is computed here rather than re-read after the reload; on any
            // failure 0 is returned, even if the file was already saved.
            return currentLimit;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
