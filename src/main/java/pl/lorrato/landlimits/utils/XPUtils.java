package pl.lorrato.landlimits.utils;

import org.bukkit.entity.Player;

public class XPUtils {
    /**
     * The experience the player holds, counted from the level and the progress bar, since the
     * stored total is not lowered when levels are spent on enchanting or anvils.
     */
    public static int getTotalExp(Player player) {
        int level = player.getLevel();
        int levelExp = level <= 16 ? level * level + 6 * level
                : level <= 31 ? (int) (2.5 * level * level - 40.5 * level + 360)
                : (int) (4.5 * level * level - 162.5 * level + 2220);
        return levelExp + Math.round(player.getExp() * player.getExpToLevel());
    }

    public static void takeExp(Player player, int amount) {
        int oldTotalExp = getTotalExp(player);
        int newTotalExp = oldTotalExp - amount;

        // Level, progress bar and total are cleared before the remainder is given back, so giveExp
        // rebuilds them; e.g. 100 total minus 30 leaves 70.
        player.setLevel(0);
        player.setExp(0);
        player.setTotalExperience(0);
        player.giveExp(newTotalExp);
    }
}
