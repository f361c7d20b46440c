/*
 * Creates the plugin's three listeners and registers each with the server's plugin manager so
 * their event handlers receive events. The getters return null until setupListeners has run.
 */
package pl.lorrato.landlimits.managers;

import org.bukkit.Bukkit;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.listeners.CommandListener;
import pl.lorrato.landlimits.listeners.InventoryListener;
import pl.lorrato.landlimits.listeners.LandLimitExtensionListener;

public class ListenersManager {
	
	private LandLimits instance;
	
	private CommandListener commandListener;
	private InventoryListener invListener;
	private LandLimitExtensionListener landLimitExtensionListener;
	
	public ListenersManager(LandLimits plugin) {
		this.instance = plugin;
	}
	
	public CommandListener getCommandListener() {
		return this.commandListener;
	}
	
	public InventoryListener getInventoryListener() {
		return this.invListener;
	}
	
	public LandLimitExtensionListener getLandLimitExtensionListener() {
		return this.landLimitExtensionListener;
	}
	
	public void setupListeners() {
		commandListener = new CommandListener(instance);
		// The command listener also registers the plugin's commands and tab completers before any
		// event registration happens.
		commandListener.registerCommands();
		commandListener.registerTabCompleters();
		
		invListener = new InventoryListener(instance);
		landLimitExtensionListener = new LandLimitExtensionListener(instance);
		
		// Each listener is registered under this plugin instance, which owns the registration.
		Bukkit.getPluginManager().registerEvents(commandListener, instance);
		Bukkit.getPluginManager().registerEvents(invListener, instance);
		Bukkit.getPluginManager().registerEvents(landLimitExtensionListener, instance);
	}
	
}
