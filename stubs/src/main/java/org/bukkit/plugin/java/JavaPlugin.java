// Stand-in for Bukkit's JavaPlugin: what the server hands a plug-in it loads.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private ClassLoader classLoader;
	private Logger logger;
	private volatile boolean enabled;

	public final void init(final Server server, PluginDescriptionFile description, File dataFolder, ClassLoader classLoader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
		final String prefix = "[" + description.getName() + "] ";
		this.logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				// The raw message is printed, so {0}-style parameters stay unfilled and any
				// throwable is dropped, whereas Bukkit's plug-in logger formats both.
				server.print(prefix + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		// Only the flag changes; Bukkit's setEnabled also calls onEnable or onDisable when the
		// state flips.
		this.enabled = enabled;
	}

	public final Server getServer() {
		return server;
	}

	public final String getName() {
		return description.getName();
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	public final Logger getLogger() {
		return logger;
	}

	/**
	 * This plug-in's own command of that name, or null.
	 */
	public Command getCommand(String name) {
		Command command = server.getCommand(name);
		return command != null && command.getPlugin() == this ? command : null;
	}

	/**
	 * A file from this plug-in's own jar, or null.
	 */
	public final InputStream getResource(String filename) {
		try {
			URL url = classLoader instanceof URLClassLoader ? ((URLClassLoader) classLoader).findResource(filename) : null;
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}
}
