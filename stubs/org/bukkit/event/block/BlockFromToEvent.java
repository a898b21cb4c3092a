// Stand-in for Bukkit's BlockFromToEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockFromToEvent {
	private final Block block;
	private boolean cancelled;

	/**
	 * Carries no destination block, unlike Bukkit's event.
	 */
	public BlockFromToEvent(Block block) { this.block = block; }
	public Block getBlock() { return block; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
