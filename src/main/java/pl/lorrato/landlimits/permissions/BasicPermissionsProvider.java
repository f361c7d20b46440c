/*
 * Implements the permissions provider using only the command sender's own permission checks. It
 * reports no group support and no permission-changing support. Group queries return empty results,
 * and the take and give calls do nothing.
 */
package pl.lorrato.landlimits.permissions;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BasicPermissionsProvider implements IPermissionsProvider {
    @Override
    public boolean hasPermission(CommandSender sender, String permission) {
        // Delegates straight to Bukkit's own permission check on the sender, so whatever
        // permission plugin backs the server decides the result.
        return sender.hasPermission(permission);
    }

    @Override
    public boolean hasGroupSupport() {
        return false;
    }

    @Override
    public String[] getPermissionGroups(Player player) {
        // A fresh zero-length array, matching the false answer of hasGroupSupport.
        return new String[0];
    }

    @Override
    public String getPrimaryGroup(Player player) {
        return null;
    }

    @Override
    public void takePermission(Player player, String permission) {

    }

    @Override
    public void givePermission(Player player, String permission) {

    }

    @Override
    public boolean hasPermissionManipulationSupport() {
        return false;
    }
}
