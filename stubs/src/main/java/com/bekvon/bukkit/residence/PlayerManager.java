// Stand-in for Residence's player manager.
package com.bekvon.bukkit.residence;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import com.bekvon.bukkit.residence.containers.ResidencePlayer;

public class PlayerManager {
	private final Map<String, ResidencePlayer> players = new ConcurrentHashMap<>();

	public ResidencePlayer getResidencePlayer(Player player) {
		return players.computeIfAbsent(player.getName(), name -> new ResidencePlayer(player));
	}

	/**
	 * The maximum as last counted for this player.
	 */
	public int getMaxResidences(String name) {
		return getResidencePlayer(Bukkit.getServer().getPlayer(name)).getMaxRes();
	}
}
