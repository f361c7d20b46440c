package pl.lorrato.landlimits.utils;

import org.bukkit.entity.Player;

public class XPUtils {
    public static void takeExp(Player player, int amount) {
        int oldTotalExp = player.getTotalExperience();
        int newTotalExp = oldTotalExp - amount;

        // Level, progress bar and total are cleared before the remainder is given back, so giveExp
        // rebuilds them; e.g. 100 total minus 30 leaves 70.
        player.setLevel(0);
        player.setExp(0);
        player.setTotalExperience(0);
        player.giveExp(newTotalExp);
    }
}
