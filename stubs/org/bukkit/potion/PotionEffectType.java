// Stand-in for Bukkit's PotionEffectType: the effects zFFA names.
package org.bukkit.potion;

public enum PotionEffectType {
	ABSORPTION, REGENERATION
}
