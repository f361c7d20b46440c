// Stand-in for Bukkit's plug-in command: a name from a plugin.yml with its executor and tab
// completer.
package org.bukkit.command;

import java.util.Collections;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String name;
	private final JavaPlugin plugin;
	private CommandExecutor executor;
	private TabCompleter tabCompleter;
	private String permissionMessage;

	public Command(String name, JavaPlugin plugin) {
		this.name = name;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter tabCompleter) {
		this.tabCompleter = tabCompleter;
	}

	public void setPermissionMessage(String permissionMessage) {
		this.permissionMessage = permissionMessage;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit throws when the plug-in is disabled and uses the plug-in itself when no executor
		// is set; here both answer unknown command.
		if (!plugin.isEnabled() || executor == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return executor.onCommand(sender, this, label, args);
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		if (tabCompleter == null) {
			return Collections.emptyList();
		}
		return tabCompleter.onTabComplete(sender, this, alias, args);
	}
}
