// Stand-in for the PlotSquared plug-in. Plot limits live in plots.plot.<n> permission nodes,
// which the Vault stand-in changes.
package com.plotsquared.core;

import org.bukkit.plugin.java.JavaPlugin;

public class PlotSquared extends JavaPlugin {
}
