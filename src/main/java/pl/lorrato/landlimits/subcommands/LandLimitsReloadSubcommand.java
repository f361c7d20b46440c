/*
 * Reloads the plugin for senders holding the reload permission and confirms it; others get the
 * shared no-permission message and nothing is reloaded.
 */
package pl.lorrato.landlimits.subcommands;

import org.bukkit.command.CommandSender;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.messaging.Messenger;

public class LandLimitsReloadSubcommand {
    
    private LandLimits instance;

    public LandLimitsReloadSubcommand(LandLimits plugin){
        this.instance = plugin;
    }

    public void handle(CommandSender sender, String[] args) {

        if (!sender.hasPermission("landlimits.reload")) {
            Messenger.send(sender, this.instance.getMessages().INFO_NO_PERMISSION);
            return;
        }

        // The confirmation is sent only after reloadPlugin returns.
        this.instance.getUtils().getMainUtils().reloadPlugin();
        Messenger.send(sender, this.instance.getMessages().INFO_CONFIG_RELOADED);
    }
}
