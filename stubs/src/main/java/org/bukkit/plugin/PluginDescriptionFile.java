// Stand-in for Bukkit's PluginDescriptionFile: name, version, main class and commands of a
// plugin.yml.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

	public PluginDescriptionFile(String name, String version, String main, Collection<String> commandNames) {
		this.name = name;
		this.version = version;
		this.main = main;
		for (String command : commandNames) {
			commands.put(command, new LinkedHashMap<String, Object>());
		}
	}

	public PluginDescriptionFile(Reader pluginYml) {
		this(YamlConfiguration.loadConfiguration(pluginYml));
	}

	private PluginDescriptionFile(YamlConfiguration yml) {
		// A missing name, version or main gives null here, whereas Bukkit throws
		// InvalidDescriptionException; each command keeps only its name, mapped to an empty map
		// instead of its plugin.yml keys.
		this(yml.getString("name"), yml.getString("version"), yml.getString("main"), commandNames(yml.getConfigurationSection("commands")));
	}

	private static Collection<String> commandNames(ConfigurationSection section) {
		return section == null ? new ArrayList<String>() : section.getKeys(false);
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}
}
