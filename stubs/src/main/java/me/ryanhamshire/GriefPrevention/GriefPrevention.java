// Stand-in for the GriefPrevention plug-in: its data store of player data, in memory.
package me.ryanhamshire.GriefPrevention;

import org.bukkit.plugin.java.JavaPlugin;

public class GriefPrevention extends JavaPlugin {
	public DataStore dataStore;

	@Override
	public void onEnable() {
		dataStore = new DataStore();
	}
}
