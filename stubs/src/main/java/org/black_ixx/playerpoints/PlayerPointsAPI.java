// Stand-in for PlayerPoints' API: point balances kept in memory, by player UUID.
package org.black_ixx.playerpoints;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerPointsAPI {
	private final Map<UUID, Integer> points = new ConcurrentHashMap<>();

	public int look(UUID playerId) {
		Integer balance = points.get(playerId);
		return balance == null ? 0 : balance;
	}

	/**
	 * Fails, taking nothing, for a negative amount or one beyond the balance.
	 */
	public synchronized boolean take(UUID playerId, int amount) {
		int balance = look(playerId);
		if (amount < 0 || amount > balance) {
			return false;
		}
		points.put(playerId, balance - amount);
		return true;
	}

	public boolean set(UUID playerId, int amount) {
		points.put(playerId, amount);
		return true;
	}
}
