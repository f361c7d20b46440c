// Stand-in for the PlayerPoints plug-in.
package org.black_ixx.playerpoints;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerPoints extends JavaPlugin {
	private static PlayerPoints instance;

	private final PlayerPointsAPI api = new PlayerPointsAPI();

	public PlayerPoints() {
		instance = this;
	}

	public static PlayerPoints getInstance() {
		return instance;
	}

	public PlayerPointsAPI getAPI() {
		return api;
	}
}
