// Stand-in for GriefPrevention's data store.
package me.ryanhamshire.GriefPrevention;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DataStore {
	private final Map<UUID, PlayerData> playerData = new ConcurrentHashMap<>();

	public PlayerData getPlayerData(UUID playerID) {
		// Made empty, in memory only; GriefPrevention loads it from storage.
		return playerData.computeIfAbsent(playerID, id -> new PlayerData());
	}
}
