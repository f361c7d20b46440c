/*
 * Suggests completions for the plugin's command, choosing them by how many arguments are typed and
 * what the earlier ones are. The first level lists subcommand names, each gated by its own
 * permission. The second level lists active land integrations after buy or info, or enable,
 * disable and set after the discount commands. The third and fourth levels offer placeholder hints
 * for a percentage or a permission group name after set.
 */
package pl.lorrato.landlimits.tabcompleters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

import pl.lorrato.landlimits.LandLimits;

public class LandLimitsTabCompleter implements TabCompleter {

    private LandLimits instance;

    public LandLimitsTabCompleter(LandLimits plugin){
        this.instance = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Returned empty rather than null when nothing matches, so Bukkit offers no suggestions
        // instead of its default online-player names; this covers five or more arguments and
        // unmatched input.
        List<String> complete = new ArrayList<>();

        if(args.length == 1){
            if(sender.hasPermission("landlimits.buy")){
                complete.add("buy");
            }

            if(sender.hasPermission("landlimits.info")){
                complete.add("info");
            }

            if(sender.hasPermission("landlimits.toggle")){
                complete.addAll(Arrays.asList("enable", "disable"));
            }

            if(sender.hasPermission("landlimits.reload")){
                complete.add("reload");
            }

            if(sender.hasPermission("landlimits.discount")){
                complete.add("discount");
            }

            if(sender.hasPermission("landlimits.groupdiscount")){
                complete.add("groupdiscount");
            }

        } else if(args.length == 2){
            String arg = args[0];

            // Buy and info need no permission check at this level; each active integration is
            // offered lowercased, and nothing is added when none is active.
            if(arg.equalsIgnoreCase("buy") || arg.equalsIgnoreCase("info")){
                if(this.instance.getSettings().ACTIVE_LAND_PLUGIN_INTEGRATIONS.size() > 0){
                    this.instance.getSettings().ACTIVE_LAND_PLUGIN_INTEGRATIONS.forEach((name) -> {
                        complete.add(name.toString().toLowerCase());
                    });
                }
            } else if((arg.equalsIgnoreCase("discount") && sender.hasPermission("landlimits.discount")) || (arg.equalsIgnoreCase("groupdiscount") && sender.hasPermission("landlimits.groupdiscount"))){
               complete.addAll(Arrays.asList("enable", "disable", "set"));
            }

        } else if(args.length == 3){
            String arg1 = args[1];
            String arg0 = args[0];

            // After discount set, the third argument is the percentage; after groupdiscount set,
            // it is the group name and the percentage follows as the fourth.
            if(arg0.equalsIgnoreCase("discount") && sender.hasPermission("landlimits.discount")){
                if(arg1.equalsIgnoreCase("set")){
                   complete.add("<value in %>");
                }
            } else if(arg0.equalsIgnoreCase("groupdiscount") && sender.hasPermission("landlimits.groupdiscount")){
                if(arg1.equalsIgnoreCase("set")){
                   complete.add("<permission_group_name>");
                }
            }
        } else if(args.length == 4){
            String arg1 = args[1];
            String arg0 = args[0];

            if(arg0.equalsIgnoreCase("groupdiscount") && sender.hasPermission("landlimits.groupdiscount")){
                if(arg1.equalsIgnoreCase("set")){
                   complete.add("<value in %>");
                }
            }
        } 

        return complete;
    }
    
}
