// Stand-in for Residence's player: the maximum number of residences is the highest
// residence.max.res.<n> node the player holds, counted when made and on recountMaxRes.
package com.bekvon.bukkit.residence.containers;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class ResidencePlayer {
	private static final String MAX_RES_NODE = "residence.max.res.";

	private final Player player;
	private int maxRes;

	public ResidencePlayer(Player player) {
		this.player = player;
		recountMaxRes();
	}

	public int getMaxRes() {
		return maxRes;
	}

	public void recountMaxRes() {
		int highest = 0;
		for (PermissionAttachmentInfo info : player.getEffectivePermissions()) {
			String node = info.getPermission();
			if (node.startsWith(MAX_RES_NODE)) {
				try {
					highest = Math.max(highest, Integer.parseInt(node.substring(MAX_RES_NODE.length())));
				} catch (NumberFormatException ignored) {
				}
			}
		}
		maxRes = highest;
	}
}
