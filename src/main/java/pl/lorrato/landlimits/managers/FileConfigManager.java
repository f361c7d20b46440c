package pl.lorrato.landlimits.managers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;

import pl.lorrato.landlimits.LandLimits;

/**
 * The plugin's own YAML file in its data folder, with the jar resource resourceName as its
 * defaults.
 */
public class FileConfigManager extends ConfigManager {
	
	private String resourceName;
	
	public FileConfigManager(LandLimits plugin, String resourceName, String fileName) {
		super(plugin, plugin.getDataFolder().getName(), fileName);
		this.resourceName = resourceName;
	}
	
	@Override
	public void reloadConfig() {
		super.reloadConfig();
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(instance.getResource(resourceName), StandardCharsets.UTF_8)));
	}
	
	/**
	 * Writes the resource out when the file does not exist yet, then reads the file, so that a
	 * later save keeps every key of the resource.
	 */
	public void saveDefaultConfig() {
		if(file.exists()) {
			return;
		}
		try (InputStream in = instance.getResource(resourceName)) {
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			instance.getLogger().severe("Could not save " + file + ": " + e.getMessage());
			return;
		}
		reloadConfig();
	}
}
