// Stand-in for the SimpleClaimSystem plug-in: a player's claim limit is
// players.<name>.max-claims in its config.yml, read again by "scs config-reload".
package fr.xyness.SCS;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleClaimSystem extends JavaPlugin {
	private volatile YamlConfiguration config;

	@Override
	public void onEnable() {
		reloadConfig();
		getCommand("scs").setExecutor((sender, command, label, args) -> {
			if (args.length == 1 && args[0].equalsIgnoreCase("config-reload")) {
				reloadConfig();
				sender.sendMessage("SimpleClaimSystem config reloaded.");
			} else {
				sender.sendMessage("Usage: /scs config-reload");
			}
			return true;
		});
	}

	private void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
	}

	int getMaxClaims(String playerName) {
		return config.getInt("players." + playerName + ".max-claims");
	}
}
