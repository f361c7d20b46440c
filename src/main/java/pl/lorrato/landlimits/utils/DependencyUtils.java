/*
 * Each check asks Bukkit's plugin manager by plugin name at the moment of the call, so nothing is
 * cached and the answer follows the server's current state. isPluginEnabled is false both for a
 * plugin that is absent and for one that is disabled.
 */
package pl.lorrato.landlimits.utils;

import org.bukkit.Bukkit;

/**
 * Whether the server has each plugin that LandLimits works with enabled.
 */
public class DependencyUtils {

    public static boolean isVaultEnabled() {
        // The tests start a server without Vault to reach the basic permissions provider.
        return Bukkit.getPluginManager().isPluginEnabled("Vault");
    }

    public static boolean isPlotSquaredEnabled() {
        return Bukkit.getPluginManager().isPluginEnabled("PlotSquared");
    }

    public static boolean isGriefPreventionEnabled() {
        return Bukkit.getPluginManager().isPluginEnabled("GriefPrevention");
    }

    public static boolean isSimpleClaimSystemEnabled() {
        return Bukkit.getPluginManager().isPluginEnabled("SimpleClaimSystem");
    }

    public static boolean isResidenceEnabled() {
        return Bukkit.getPluginManager().isPluginEnabled("Residence");
    }

    public static boolean isPlayerPointsEnabled() {
        return Bukkit.getPluginManager().isPluginEnabled("PlayerPoints");
    }
}
