// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent {
	private final Player entity;
	private final List<ItemStack> drops;
	private String deathMessage;

	/**
	 * Has no experience or keep-inventory fields, which Bukkit's event carries.
	 */
	public PlayerDeathEvent(Player entity, List<ItemStack> drops, String deathMessage) { this.entity = entity; this.drops = drops; this.deathMessage = deathMessage; }
	public Player getEntity() { return entity; }
	public List<ItemStack> getDrops() { return drops; }
	public String getDeathMessage() { return deathMessage; }
	public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }
}
