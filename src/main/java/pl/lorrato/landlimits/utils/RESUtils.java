/*
 * Reads and raises a player's Residence limit: the current maximum comes from Residence's player
 * manager, and raising it swaps the "residence.max.res.<n>" permission node through the plugin's
 * permissions provider, then asks Residence to recount that player's maximum.
 */
package pl.lorrato.landlimits.utils;

import com.bekvon.bukkit.residence.Residence;
import com.bekvon.bukkit.residence.containers.ResidencePlayer;

import org.bukkit.entity.Player;

import pl.lorrato.landlimits.LandLimits;

public class RESUtils {
    private final LandLimits instance;

    public RESUtils(LandLimits instance) {
        this.instance = instance;
    }

    /**
     * @param player -
     * @return current residences limit
     */
    public int getCurrentResidencesLimit(Player player) {
        return Residence.getInstance().getPlayerManager().getMaxResidences(player.getName());
    }

    /**
     * @param player -
     * @param toAdd increase residences limit by this number
     * @return new residences limit
     */
    public int increaseResidencesLimit(Player player, int toAdd) {
        int currentLimit = getCurrentResidencesLimit(player);

        // The old node is removed before the new one is granted, so the player keeps only one such
        // node from this call; for example, a limit of 3 raised by 2 removes residence.max.res.3
        // and grants residence.max.res.5.
        instance.getPermissions().takePermission(player, "residence.max.res." + currentLimit);
        currentLimit += toAdd;
        instance.getPermissions().givePermission(player, "residence.max.res." + currentLimit);
        // recount residences
        ResidencePlayer resPlayer = Residence.getInstance().getPlayerManager().getResidencePlayer(player);
        resPlayer.recountMaxRes();

        return currentLimit;
    }
}
