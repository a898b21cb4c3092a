// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ShapedRecipe {
	private String text = "";

	/**
	 * The result is ignored, whereas Bukkit's recipe keeps it.
	 */
	public ShapedRecipe(ItemStack result) {}
	public void shape(String... rows) { text = String.join(",", rows) + text; }
	public void setIngredient(char key, Material ingredient) { text += " " + key + "=" + ingredient; }
	public String toString() { return text; }
}
