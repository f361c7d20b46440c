// Stand-in for PlotSquared's player.
package com.plotsquared.core.player;

import java.util.UUID;

public class PlotPlayer {
	private final UUID uuid;

	public PlotPlayer(UUID uuid) {
		this.uuid = uuid;
	}
}
