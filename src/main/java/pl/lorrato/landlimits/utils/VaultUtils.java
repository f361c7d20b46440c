/*
 * Adapts Vault's permission and economy services to the plugin's money and permission interfaces.
 * setup() looks both services up in Bukkit's services manager and has to run before any other
 * method. Each method then forwards to the stored Permission or Economy object. A service without
 * a registration leaves its field null, which only hasEconomySupport tests for.
 */
package pl.lorrato.landlimits.utils;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

import pl.lorrato.landlimits.MoneyPaymentsHandler;
import pl.lorrato.landlimits.permissions.IPermissionsProvider;

public class VaultUtils implements MoneyPaymentsHandler, IPermissionsProvider {
    private Permission perms;
    private Economy econ;

    public void setup() {
        RegisteredServiceProvider<Permission> rspPerms = Bukkit.getServer().getServicesManager().getRegistration(Permission.class);
        RegisteredServiceProvider<Economy> rspEcon = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if (rspPerms != null) {
            perms = rspPerms.getProvider();
        }
        if (rspEcon != null) {
            econ = rspEcon.getProvider();
        }
    }

    @Override
    public double getMoney(OfflinePlayer player) {
        return econ.getBalance(player);
    }

    @Override
    public boolean hasMoney(OfflinePlayer player, double amount) {
        return econ.has(player, amount);
    }

    @Override
    public boolean takeMoney(OfflinePlayer player, double amount) {
        // Success is read from the EconomyResponse rather than assumed, so a withdrawal the
        // economy refuses, such as one above the balance, returns false.
        EconomyResponse economyResponse = econ.withdrawPlayer(player, amount);

        return economyResponse.transactionSuccess();
    }

    @Override
    public boolean giveMoney(OfflinePlayer player, double amount) {
        EconomyResponse economyResponse = econ.depositPlayer(player, amount);

        return economyResponse.transactionSuccess();
    }

    @Override
    public boolean hasGroupSupport() {
        return perms.hasGroupSupport();
    }

    @Override
    public String[] getPermissionGroups(Player player) {
        return perms.getPlayerGroups(player);
    }

    @Override
    public String getPrimaryGroup(Player player) {
        return perms.getPrimaryGroup(player);
    }

    @Override
    public boolean hasPermission(CommandSender sender, String permissionString) {
        return perms.has(sender, permissionString);
    }

    @Override
    public void takePermission(Player player, String permissionString) {
        // Vault takes a null world to mean the change applies across all worlds instead of a
        // single one.
        perms.playerRemove(null, player, permissionString);
    }

    @Override
    public void givePermission(Player player, String permissionString) {
        perms.playerAdd(null, player, permissionString);
    }

    @Override
    public boolean hasEconomySupport() {
        return econ != null;
    }

    @Override
    public boolean hasPermissionManipulationSupport() {
        // SuperPerms is Vault's provider over Bukkit's built-in permissions, so it is reported as
        // lacking permission manipulation; any other provider name counts as supporting it.
        return !perms.getName().equalsIgnoreCase("SuperPerms");
    }
}
