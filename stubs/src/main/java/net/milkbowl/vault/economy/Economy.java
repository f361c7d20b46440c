// Stand-in for Vault's Economy service: balances kept in memory, by player UUID.
package net.milkbowl.vault.economy;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.OfflinePlayer;

public class Economy {
	private final Map<UUID, Double> balances = new ConcurrentHashMap<>();

	public double getBalance(OfflinePlayer player) {
		Double balance = balances.get(player.getUniqueId());
		return balance == null ? 0.0 : balance;
	}

	public boolean has(OfflinePlayer player, double amount) {
		return getBalance(player) >= amount;
	}

	/**
	 * Fails, taking nothing, for a negative amount or one beyond the balance.
	 */
	public synchronized EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		double balance = getBalance(player);
		if (amount < 0 || amount > balance) {
			return new EconomyResponse(false);
		}
		balances.put(player.getUniqueId(), balance - amount);
		return new EconomyResponse(true);
	}

	public synchronized EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		double balance = getBalance(player);
		if (amount < 0) {
			return new EconomyResponse(false);
		}
		balances.put(player.getUniqueId(), balance + amount);
		return new EconomyResponse(true);
	}
}
