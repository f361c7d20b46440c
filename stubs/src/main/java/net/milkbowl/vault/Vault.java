// Stand-in for the Vault plug-in: registers a working economy and a working permission provider
// as services.
package net.milkbowl.vault;

import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

public class Vault extends JavaPlugin {
	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, new Economy(), this);
		getServer().getServicesManager().register(Permission.class, new Permission(), this);
	}
}
