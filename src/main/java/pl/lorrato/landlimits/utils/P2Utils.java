package pl.lorrato.landlimits.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

import pl.lorrato.landlimits.LandLimits;

/**
 * Talks to PlotSquared only through reflection, so its classes are looked up by name at runtime
 * and only this class depends on them.
 */
public class P2Utils {
    private LandLimits instance;
    private final Object plotApi;
    private final Class<?> plotApiClass;
    private final Class<?> plotPlayerClass;

    public P2Utils(LandLimits instance) {
        this.instance = instance;
        try {
            // Get classes
            plotApiClass = Class.forName("com.plotsquared.core.PlotAPI");
            plotPlayerClass = Class.forName("com.plotsquared.core.player.PlotPlayer");
            // Create PlotAPI instance
            Constructor<?> constructor = plotApiClass.getConstructor();
            plotApi = constructor.newInstance();
        } catch (Exception e) {
            // Any lookup or construction failure aborts construction, so the caller gets no
            // half-built instance.
            throw new RuntimeException("Failed to initialize PlotSquared integration", e);
        }
    }

    /**
     * @return Object plotApi
     */
    public Object getPlotAPI() {
        return plotApi;
    }

    /**
     * @param player -
     * @return number of plots the player owns
     */
    public int getCurrentPlotsCount(Player player) {
        try {
            // Wrap player
            Method wrapPlayer = plotApiClass.getMethod("wrapPlayer", UUID.class);
            Object p2Player = wrapPlayer.invoke(plotApi, player.getUniqueId());
            Method getPlayerPlots = plotApiClass.getMethod("getPlayerPlots", plotPlayerClass);
            Object res = getPlayerPlots.invoke(plotApi, p2Player);
            // A result that is not a Collection counts as zero plots.
            if(!(res instanceof Collection)) {
                return 0;
            }
            Collection<?> playerPlots = (Collection<?>) res;
            return playerPlots.size();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reflection failures are printed and also give 0, so a caller cannot tell them apart from
        // owning no plots.
        return 0;
    }

    /**
     * @param player -
     * @return current plots limit
     */
    public int getCurrentPlayerPlotLimit(Player player) {
        // The limit is the highest numeric "plots.plot.<n>" permission granted, case-insensitive;
        // with none it stays 0.
        int currentLimit = 0;
        for (PermissionAttachmentInfo perm : player.getEffectivePermissions()) {
            String permName = perm.getPermission();
            if(!perm.getValue() || !permName.toLowerCase().startsWith("plots.plot.")) continue;
            // 11 is the length of "plots.plot."; e.g. "plots.plot.10" gives "10", while a suffix
            // like "*" fails parsing and is skipped.
            String limitName = permName.toLowerCase().substring(11);
            try {
                Integer limit = Integer.parseInt(limitName);
                if(limit > currentLimit) {
                    currentLimit = limit;
                }
            }
            catch(NumberFormatException ignored) {}
        }
        return currentLimit;
    }

    /**
     * @param player -
     * @param toAdd -
     * @return new limit
     */
    public int increasePlotLimit(Player player, int toAdd) {
        // Get current plot limit for player
        int playerCurrentPlotsLimit = instance.getUtils().getP2Utils().getCurrentPlayerPlotLimit(player);
        // Make permissions for current player plot limit
        String permissionForPlayerCurrentPlotsLimit = "plots.plot." + playerCurrentPlotsLimit;
        // Take current limit permission for player
        instance.getPermissions().takePermission(player, permissionForPlayerCurrentPlotsLimit);

        // Make a new permissions number to give player
        String permissionForPlayerNewPlotsLimit = "plots.plot." + (playerCurrentPlotsLimit + toAdd);
        // Give player a new permission
        instance.getPermissions().givePermission(player, permissionForPlayerNewPlotsLimit);

        // The returned value is computed, not re-read; e.g. limit 3 with toAdd 2 swaps
        // plots.plot.3 for plots.plot.5 and returns 5.
        return (playerCurrentPlotsLimit + toAdd);
    }

}
