// Stand-in for Bukkit's Enchantment: the one the plug-in puts on its items.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment LURE = new Enchantment("LURE");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
