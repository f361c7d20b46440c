// Stand-in for PlotSquared's PlotAPI.
package com.plotsquared.core;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import com.plotsquared.core.player.PlotPlayer;

public class PlotAPI {
	public PlotAPI() {
	}

	public PlotPlayer wrapPlayer(UUID uuid) {
		return new PlotPlayer(uuid);
	}

	/**
	 * The stand-in has no plot worlds, so nobody owns a plot.
	 */
	public Set<Object> getPlayerPlots(PlotPlayer player) {
		return Collections.emptySet();
	}
}
