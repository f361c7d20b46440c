// Stand-in for Bukkit's Material: the items the plug-in's configs name, with both the names of
// servers from 1.13 on and the older names, since one stand-in serves both.
package org.bukkit;

public enum Material {
	REDSTONE_BLOCK,
	EMERALD,
	EXPERIENCE_BOTTLE,
	EXP_BOTTLE,
	SUNFLOWER,
	ENDER_PEARL;
}
