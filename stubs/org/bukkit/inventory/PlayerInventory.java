// Stand-in for Bukkit's PlayerInventory: 36 slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public int getSize() { return slots.length; }
	public ItemStack getItem(int index) { return slots[index]; }
	public void setItem(int index, ItemStack item) { slots[index] = item; }
	public void clear() { Arrays.fill(slots, null); }

	/**
	 * Takes the first empty slot without merging stacks and drops the item silently when full;
	 * Bukkit merges stacks and returns leftovers.
	 */
	public void addItem(ItemStack item) {
		int free = Arrays.asList(slots).indexOf(null);
		if (free >= 0) slots[free] = item;
	}
}
