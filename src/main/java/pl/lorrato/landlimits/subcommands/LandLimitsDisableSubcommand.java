/*
 * Turns the plugin off in response to a command from a sender holding the toggle node.
 */
package pl.lorrato.landlimits.subcommands;

import org.bukkit.command.CommandSender;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.messaging.Messenger;
import pl.lorrato.landlimits.permissions.Perms;

public class LandLimitsDisableSubcommand {
    private LandLimits instance;

    public LandLimitsDisableSubcommand(LandLimits plugin) {
        this.instance = plugin;
    }

    public void handle(CommandSender sender, String[] args) {
        if (!(sender.hasPermission(Perms.LL_TOGGLE))) {
            Messenger.send(sender, instance.getMessages().INFO_NO_PERMISSION);
            return;
        }
        // Only the in-memory setting changes. Unlike the discount subcommands, nothing is written
        // to the main config here.
        instance.getSettings().PLUGIN_ACTIVE = false;
        Messenger.send(sender, instance.getMessages().INFO_PLUGIN_NOW_INACTIVE);
    }
}
