// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;

public class ShapedRecipe {
	private String[] shape;
	private final Map<Character, Material> ingredients = new HashMap<>();

	public ShapedRecipe(ItemStack result) {}
	public String[] getShape() { return shape; }
	public Map<Character, Material> getIngredientMap() { return ingredients; }
	public void shape(String... rows) { shape = rows; }
	public void setIngredient(char key, Material ingredient) { ingredients.put(key, ingredient); }
}
