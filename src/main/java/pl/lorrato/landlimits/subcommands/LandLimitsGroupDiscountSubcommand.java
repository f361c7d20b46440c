/*
 * Runs the group discount subcommand: enable or disable group discounts, or set the percentage for
 * one named permission group. The expected form is action at args[1], group at args[2] and value
 * at args[3]. Changes go to the in-memory settings first, then to the main config, which is saved
 * at once. With a missing or unknown action it shows the two help lines.
 */
package pl.lorrato.landlimits.subcommands;

import java.util.Map;

import org.bukkit.command.CommandSender;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.messaging.Messenger;
import pl.lorrato.landlimits.permissions.Perms;

public class LandLimitsGroupDiscountSubcommand {
    private LandLimits instance;

    public LandLimitsGroupDiscountSubcommand(LandLimits plugin) {
        this.instance = plugin;
    }

    public void handle(CommandSender sender, String[] args) {
        if (!(sender.hasPermission(Perms.LL_GROUPDISCOUNT))) {
            Messenger.send(sender, instance.getMessages().INFO_NO_PERMISSION);
            return;
        }
        // The action is at args[1] because args[0] holds the subcommand word.
        if (args.length < 2) {
            Messenger.send(sender, instance.getMessages().HELP_GROUP_DISCOUNT_SWITCH);
            Messenger.send(sender, instance.getMessages().HELP_GROUP_DISCOUNT_SET);
            return;
        }
        // Lowercasing makes the action case-insensitive.
        switch (args[1].toLowerCase()) {
            case "enable": {
                instance.getSettings().GROUP_DISCOUNTS_ACTIVE = true;
                // The flag is set in memory and in the config, then saved, so the file matches the
                // running state.
                instance.getManagers().getConfigManagers().getMainConfigManager().getConfig().set("GROUP_DISCOUNTS_ACTIVE", true);
                instance.getManagers().getConfigManagers().getMainConfigManager().saveConfig();
                Messenger.send(sender, instance.getMessages().INFO_GROUP_DISCOUNT_NOW_ACTIVE);
                break;
            }
            case "disable": {
                instance.getSettings().GROUP_DISCOUNTS_ACTIVE = false;
                instance.getManagers().getConfigManagers().getMainConfigManager().getConfig().set("GROUP_DISCOUNTS_ACTIVE", false);
                instance.getManagers().getConfigManagers().getMainConfigManager().saveConfig();
                Messenger.send(sender, instance.getMessages().INFO_GROUP_DISCOUNT_NOW_INACTIVE);
                break;
            }
            case "set": {
                // Missing arguments are checked in order. With no group the group message is sent.
                // With a group but no value the number message is sent.
                if (args.length < 3) {
                    Messenger.send(sender, instance.getMessages().INFO_NO_GROUP);
                    return;
                }
                if (args.length < 4) {
                    Messenger.send(sender, instance.getMessages().INFO_NO_NUMBER);
                    return;
                }
                // The group name is used exactly as typed, keeping its case.
                String permissionGroup = args[2];
                double newGroupDiscount = 0;
                try {
                    // A comma is accepted as the decimal mark, so "7,5" becomes 7.5. Non-numeric
                    // text throws and goes to the catch, and nothing is stored.
                    newGroupDiscount = Double.parseDouble(args[3].replace(",", "."));
                    // Negative input is clamped to 0.
                    if (newGroupDiscount < 0) {
                        newGroupDiscount = 0;
                    }
                    // The settings map itself is updated in place. A group already in the map is
                    // overwritten, and a new group is added.
                    Map<String, Double> groupDiscounts = instance.getSettings().GROUP_DISCOUNTS_VALUES_PERCENT;
                    groupDiscounts.put(permissionGroup, newGroupDiscount);
                    // The whole map is written back under one config key, then saved. So every
                    // group's value is written again, not only the changed one.
                    instance.getManagers().getConfigManagers().getMainConfigManager().getConfig().set("GROUP_DISCOUNTS_VALUES_PERCENT", groupDiscounts);
                    instance.getManagers().getConfigManagers().getMainConfigManager().saveConfig();

                    // Example: group "vip" and input "5" give a message with vip and 5.0 in place
                    // of the placeholders.
                    Messenger.send(sender, instance.getMessages().INFO_GROUP_DISCOUNT_SET.replace("<group>", permissionGroup).replaceAll("<value>", String.valueOf(newGroupDiscount)));
                } catch (NumberFormatException e) {
                    Messenger.send(sender, instance.getMessages().INFO_NO_NUMBER);
                    return;
                }
                break;
            }
            // Any action other than enable, disable or set shows the help lines.
            default: {
                Messenger.send(sender, instance.getMessages().HELP_GROUP_DISCOUNT_SWITCH);
                Messenger.send(sender, instance.getMessages().HELP_GROUP_DISCOUNT_SET);
                break;
            }
        }
    }
}
