/*
 * Holds one YAML file and its parsed contents. getConfig parses the file on the first call only,
 * reloadConfig parses it again and replaces the cached object, and saveConfig writes the cached
 * object back, logging an I/O error instead of throwing it.
 */
package pl.lorrato.landlimits.managers;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

import pl.lorrato.landlimits.LandLimits;

/**
 * A YAML file of another plugin, plugins/<pluginFolder>/<fileName>, loaded on first use.
 */
public class ConfigManager {
	
	protected LandLimits instance;
	protected File file;
	protected YamlConfiguration config;
	
	public ConfigManager(LandLimits plugin, String pluginFolder, String fileName) {
		this.instance = plugin;
		// The data folder's parent is the plugins directory, so pluginFolder names a folder beside
		// this plugin's own.
		this.file = new File(new File(plugin.getDataFolder().getParentFile(), pluginFolder), fileName);
	}
	
	public YamlConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}
	
	public void reloadConfig() {
		// Bukkit returns an empty configuration for a missing file rather than throwing.
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public void saveConfig() {
		try {
			getConfig().save(file);
		} catch (IOException e) {
			instance.getLogger().severe("Could not save " + file + ": " + e.getMessage());
		}
	}
}
