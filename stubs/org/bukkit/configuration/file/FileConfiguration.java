// Stand-in for Bukkit's YAML configuration: values under dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	private final Path file;
	private Map<String, Object> root = new LinkedHashMap<>();

	public FileConfiguration(Path file) {
		this.file = file;
		try {
			if (Files.exists(file)) root = new Yaml().load(new String(Files.readAllBytes(file), "UTF-8"));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public void save() {
		try {
			Files.createDirectories(file.getParent());
			Files.write(file, new Yaml().dump(root).getBytes("UTF-8"));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public FileConfiguration options() { return this; }
	/**
	 * Does nothing, unlike Bukkit, where copied defaults become visible and are saved.
	 */
	public void copyDefaults(boolean copy) {}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value instanceof ItemStack ? value.toString() : value);
	}

	public Object getConfigurationSection(String path) { return get(path) instanceof Map ? get(path) : null; }
	public String getString(String path) { return (String) get(path); }
	/**
	 * A missing path throws here, where Bukkit returns 0.
	 */
	public double getDouble(String path) { return ((Number) get(path)).doubleValue(); }
	public List<String> getStringList(String path) { return new ArrayList<>(get(path) instanceof List ? (List<String>) get(path) : Collections.emptyList()); }

	public ItemStack getItemStack(String path) {
		if (get(path) == null) return null;
		String[] parts = get(path).toString().split(" ", 3); // as ItemStack.toString() wrote it
		ItemStack item = new ItemStack(Material.valueOf(parts[0]), Integer.parseInt(parts[1].substring(1)));
		ItemMeta meta = item.getItemMeta();
		if (parts.length > 2) meta.setDisplayName(parts[2]);
		item.setItemMeta(meta);
		return item;
	}
}
