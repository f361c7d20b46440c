/*
 * Reads and withdraws a player's PlayerPoints balance by UUID through the API handle fetched once
 * at construction; takePoints passes back the API's own success flag, and the LandLimits argument
 * goes unused.
 */
package pl.lorrato.landlimits.utils;

import org.black_ixx.playerpoints.PlayerPoints;
import org.black_ixx.playerpoints.PlayerPointsAPI;
import org.bukkit.entity.Player;

import pl.lorrato.landlimits.LandLimits;

public class PlayerPointsUtils {
    private PlayerPointsAPI ppAPI;

    public PlayerPointsUtils(LandLimits instance) {
        ppAPI = PlayerPoints.getInstance().getAPI();
    }

    public int getPoints(Player player) {
        return ppAPI.look(player.getUniqueId());
    }

    public boolean takePoints(Player player, int amount) {
        return ppAPI.take(player.getUniqueId(), amount);
    }
}
