/*
 * Sends the plugin's commands to LandLimitsCommand and sets up each declared command's executor,
 * permission message and tab completer.
 */
package pl.lorrato.landlimits.listeners;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.commands.LandLimitsCommand;
import pl.lorrato.landlimits.tabcompleters.LandLimitsTabCompleter;
import pl.lorrato.landlimits.utils.StringUtils;

public class CommandListener implements CommandExecutor, Listener {

  private LandLimits instance;
  private LandLimitsCommand mainCommand;

  public CommandListener(LandLimits plugin) {
    this.instance = plugin;
    mainCommand = new LandLimitsCommand(instance);
  }

  private LandLimitsCommand getMainCommand() {
    return mainCommand;
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String commandLabel,
      String[] args) {

    // Only the landlimits command is dispatched; any other command name reaching this executor is
    // ignored.
    switch (command.getName().toLowerCase()) {

      case "landlimits":

        getMainCommand().execute(sender, args);
        break;

      default:
        break;
    }
    // Returning true on every path means Bukkit never prints the command's usage text, even for
    // commands that were not handled.
    return true;
  }

  public void registerCommands() {

    // Covers every command declared in the plugin description, giving each this executor and the
    // prefixed, colour-translated no-permission message.
    for (String command : instance.getDescription().getCommands().keySet()) {
      instance.getCommand(command).setExecutor(this);
      instance.getCommand(command).setPermissionMessage(StringUtils.getColorfulString(
          instance.getMessages().PLUGIN_PREFIX + instance.getMessages().INFO_NO_PERMISSION));
    }
  }

  public void registerTabCompleters() {
    instance.getCommand("landlimits").setTabCompleter(new LandLimitsTabCompleter(instance));
  }
}
