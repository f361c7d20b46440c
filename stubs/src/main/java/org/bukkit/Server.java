// Stand-in for a Bukkit server: loads the stand-in plug-ins and the plug-in jars in plugins/,
// runs commands, events and scheduled tasks, and keeps the players that joined on its console.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	/** Name, main class and commands of each stand-in plug-in, in the order they are enabled. */
	private static final String[][] STAND_INS = {
		{"Vault", "net.milkbowl.vault.Vault"},
		{"PlayerPoints", "org.black_ixx.playerpoints.PlayerPoints"},
		{"Residence", "com.bekvon.bukkit.residence.Residence"},
		{"PlotSquared", "com.plotsquared.core.PlotSquared"},
		{"GriefPrevention", "me.ryanhamshire.GriefPrevention.GriefPrevention"},
		{"SimpleClaimSystem", "fr.xyness.SCS.SimpleClaimSystem", "scs"}};

	private final File pluginsFolder;
	private final String bukkitVersion;
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<String> output = Collections.synchronizedList(new ArrayList<String>());
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("-> CONSOLE: " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	public Server(File folder, String bukkitVersion) {
		this.pluginsFolder = new File(folder, "plugins");
		this.bukkitVersion = bukkitVersion;
		Bukkit.setServer(this);
	}

	/**
	 * Enables the named stand-in plug-ins, then loads and enables every jar in plugins/.
	 */
	public void start(Collection<String> standIns) {
		pluginsFolder.mkdirs();
		for (String[] standIn : STAND_INS) {
			if (!standIns.contains(standIn[0])) {
				continue;
			}
			try {
				JavaPlugin plugin = (JavaPlugin) Class.forName(standIn[1]).newInstance();
				List<String> pluginCommands = Arrays.asList(standIn).subList(2, standIn.length);
				enable(plugin, new PluginDescriptionFile(standIn[0], "stand-in", standIn[1], pluginCommands), getClass().getClassLoader());
			} catch (ReflectiveOperationException e) {
				printError("Could not load stand-in " + standIn[0], e);
			}
		}
		File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				loadPlugin(jar);
			}
		}
	}

	/**
	 * Loads and enables the plug-in in a jar (or a classes folder) from its plugin.yml.
	 */
	public JavaPlugin loadPlugin(File file) {
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
			PluginDescriptionFile description;
			try (Reader reader = new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8)) {
				description = new PluginDescriptionFile(reader);
			}
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
			enable(plugin, description, loader);
			return plugin;
		} catch (Exception e) {
			printError("Could not load plug-in " + file, e);
			return null;
		}
	}

	private void enable(JavaPlugin plugin, PluginDescriptionFile description, ClassLoader loader) {
		plugin.init(this, description, new File(pluginsFolder, description.getName()), loader);
		for (String name : description.getCommands().keySet()) {
			commands.put(name.toLowerCase(), new Command(name, plugin));
		}
		pluginManager.addPlugin(plugin);
		print("[" + description.getName() + "] Enabling " + description.getName() + " " + description.getVersion());
		try {
			plugin.onEnable();
			plugin.setEnabled(true);
		} catch (Throwable t) {
			printError("Error occurred while enabling " + description.getName(), t);
		}
	}

	public void stop() {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			if (plugin.isEnabled()) {
				// An exception from onDisable leaves this loop and skips the later plug-ins;
				// Bukkit logs it and goes on disabling.
				plugin.onDisable();
				plugin.setEnabled(false);
			}
		}
	}

	public String getBukkitVersion() {
		return bukkitVersion;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public synchronized Player getPlayer(String name) {
		// Exact, case-sensitive name only; Bukkit matches names case-insensitively and also
		// accepts the start of an online player's name.
		return players.get(name);
	}

	public synchronized Player join(String name) {
		Player player = players.get(name);
		if (player == null) {
			player = new Player(this, name);
			players.put(name, player);
			print(name + " joined the game");
		}
		return player;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable t) {
			printError("Unhandled exception executing command '" + commandLine + "' in plugin " + command.getPlugin().getName(), t);
			return false;
		}
	}

	/**
	 * Completions for a command line as typed: a line ending in a space completes a new, empty
	 * argument.
	 */
	public List<String> tabComplete(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ", -1);
		Command command = getCommand(words[0]);
		if (command == null) {
			return Collections.emptyList();
		}
		return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * Prints a console line without colour codes, and keeps it for getOutput.
	 */
	public void print(String line) {
		line = line.replaceAll("\u00a7[0-9a-fk-orA-FK-OR]", "");
		output.add(line);
		System.out.println(line);
	}

	public void printError(String message, Throwable t) {
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		print("ERROR " + message + "\n" + trace);
	}

	/**
	 * Every line printed so far.
	 */
	public List<String> getOutput() {
		synchronized (output) {
			return new ArrayList<>(output);
		}
	}
}
