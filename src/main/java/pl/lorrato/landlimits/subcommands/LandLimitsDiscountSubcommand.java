/*
 * Runs the global discount subcommand: enable or disable the discount, or set its percentage. Each
 * change is made both in the in-memory settings and in the main config, and the config is saved at
 * once. With a missing or unknown action it shows the two help lines.
 */
package pl.lorrato.landlimits.subcommands;

import org.bukkit.command.CommandSender;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.messaging.Messenger;
import pl.lorrato.landlimits.permissions.Perms;

public class LandLimitsDiscountSubcommand {
    private LandLimits instance;

    public LandLimitsDiscountSubcommand(LandLimits plugin) {
        this.instance = plugin;
    }

    public void handle(CommandSender sender, String[] args) {
        if (!(sender.hasPermission(Perms.LL_DISCOUNT))) {
            Messenger.send(sender, instance.getMessages().INFO_NO_PERMISSION);
            return;
        }
        // args[0] is the subcommand word itself, so the action is at args[1]. With no action, the
        // help is shown.
        if (args.length < 2) {
            Messenger.send(sender, instance.getMessages().HELP_GLOBAL_DISCOUNT_SWITCH);
            Messenger.send(sender, instance.getMessages().HELP_GLOBAL_DISCOUNT_SET);
            return;
        }
        // Lowercasing makes the action case-insensitive, so "Enable" and "ENABLE" both match.
        switch (args[1].toLowerCase()) {
            case "enable": {
                instance.getSettings().GLOBAL_DISCOUNT_ACTIVE = true;
                // The in-memory flag and the config entry are set to the same value, then saved.
                // This keeps the running state and the file in step.
                instance.getManagers().getConfigManagers().getMainConfigManager().getConfig().set("GLOBAL_DISCOUNT_ACTIVE", true);
                instance.getManagers().getConfigManagers().getMainConfigManager().saveConfig();
                Messenger.send(sender, instance.getMessages().INFO_GLOBAL_DISCOUNT_NOW_ACTIVE);
                break;
            }
            case "disable": {
                instance.getSettings().GLOBAL_DISCOUNT_ACTIVE = false;
                instance.getManagers().getConfigManagers().getMainConfigManager().getConfig().set("GLOBAL_DISCOUNT_ACTIVE", false);
                instance.getManagers().getConfigManagers().getMainConfigManager().saveConfig();
                Messenger.send(sender, instance.getMessages().INFO_GLOBAL_DISCOUNT_NOW_INACTIVE);
                break;
            }
            case "set": {
                // A missing value is reported the same way as a non-numeric one.
                if (args.length < 3) {
                    Messenger.send(sender, instance.getMessages().INFO_NO_NUMBER);
                    return;
                }
                try {
                    // A comma is turned into a dot, so both "12,5" and "12.5" parse to 12.5. Text
                    // such as "abc" throws and goes to the catch.
                    double newGlobalDiscount = Double.parseDouble(args[2].replace(",", "."));
                    // Negative input is clamped, so "-3" is stored as 0.0.
                    if (newGlobalDiscount < 0) {
                        newGlobalDiscount = 0;
                    }

                    instance.getSettings().GLOBAL_DISCOUNT_VALUE_PERCENT = newGlobalDiscount;
                    instance.getManagers().getConfigManagers().getMainConfigManager().getConfig().set("GLOBAL_DISCOUNT_VALUE_PERCENT", newGlobalDiscount);
                    instance.getManagers().getConfigManagers().getMainConfigManager().saveConfig();

                    // The message shows the double's string form, so an input of "10" is shown as
                    // 10.0.
                    Messenger.send(sender, instance.getMessages().INFO_GLOBAL_DISCOUNT_SET.replaceAll("<value>", String.valueOf(newGlobalDiscount)));
                } catch (NumberFormatException e) {
                    Messenger.send(sender, instance.getMessages().INFO_NO_NUMBER);
                    return;
                }
                break;
            }
            // An unrecognised action gets the same help as a missing one.
            default: {
                Messenger.send(sender, instance.getMessages().HELP_GLOBAL_DISCOUNT_SWITCH);
                Messenger.send(sender, instance.getMessages().HELP_GLOBAL_DISCOUNT_SET);
                break;
            }
        }
    }
}
