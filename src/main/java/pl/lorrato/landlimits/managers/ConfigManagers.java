/*
 * Holds the main settings file and the language file, each as a FileConfigManager. setupConfigs
 * creates, loads and saves defaults for both, and must run before either getter returns anything
 * but null. reloadConfigs rereads each file and writes it back.
 */
package pl.lorrato.landlimits.managers;

import pl.lorrato.landlimits.LandLimits;

public class ConfigManagers {
	
	private FileConfigManager langConfig;
	private FileConfigManager mainConfig;
	
	private LandLimits instance;
	
	public ConfigManagers(LandLimits plugin) {
		this.instance = plugin;
	}
	
	public FileConfigManager getMainConfigManager() {
		return this.mainConfig;
	}
	
	public FileConfigManager getLangConfigManager() {
		return this.langConfig;
	}
	
	public void setupConfigs() {
		// When the server is older than 1.13, a separate pre-1.13 name is passed as the first
		// name; the second name is config.yml either way.
		this.mainConfig = new FileConfigManager(instance, instance.isPre1_13Server() ? "config_pre113.yml" : "config.yml", "config.yml");
		this.mainConfig.getConfig();
		this.mainConfig.saveDefaultConfig();
		
		this.langConfig = new FileConfigManager(instance, "lang.yml", "lang.yml");
		this.langConfig.getConfig();
		this.langConfig.saveDefaultConfig();
	}
	
	public void reloadConfigs() {
		mainConfig.reloadConfig();
		mainConfig.saveConfig();
		
		langConfig.reloadConfig();
		langConfig.saveConfig();
	}
	
}
