// Stand-in for the Residence plug-in.
package com.bekvon.bukkit.residence;

import org.bukkit.plugin.java.JavaPlugin;

public class Residence extends JavaPlugin {
	private static Residence instance;

	private final PlayerManager playerManager = new PlayerManager();

	public Residence() {
		instance = this;
	}

	public static Residence getInstance() {
		return instance;
	}

	public PlayerManager getPlayerManager() {
		return playerManager;
	}
}
