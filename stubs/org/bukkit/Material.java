// Stand-in for Bukkit's Material: the materials zFFA names.
package org.bukkit;

public enum Material {
	AIR, APPLE, ARROW, COBBLESTONE, DIAMOND, GOLD_INGOT, GOLDEN_APPLE, SKULL_ITEM, STATIONARY_LAVA, STATIONARY_WATER, WOOD
}
