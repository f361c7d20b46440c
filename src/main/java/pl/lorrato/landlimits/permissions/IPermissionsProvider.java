/*
 * Contract for permission back ends: permission checks, capability flags for groups and for
 * granting or revoking, group lookups, and permission changes.
 */
package pl.lorrato.landlimits.permissions;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public interface IPermissionsProvider {
    boolean hasPermission(CommandSender sender, String permission);

    boolean hasGroupSupport();

    /**
     * Tells callers whether takePermission and givePermission have any effect.
     */
    boolean hasPermissionManipulationSupport();

    String[] getPermissionGroups(Player player);

    String getPrimaryGroup(Player player);

    void takePermission(Player player, String permission);

    void givePermission(Player player, String permission);
}
