// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) { this.type = type; this.duration = duration; this.amplifier = amplifier; }
	/**
	 * Only prints; Bukkit's apply adds the effect to the entity.
	 */
	public void apply(Player player) { Server.print(player.getName() + " got " + type + " " + duration + " ticks level " + amplifier); }
}
