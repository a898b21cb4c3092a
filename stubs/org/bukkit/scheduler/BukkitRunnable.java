// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Ignores the plugin and returns nothing, unlike Bukkit, which returns a BukkitTask.
	 */
	public void runTaskLater(org.bukkit.plugin.java.JavaPlugin plugin, long delay) { org.bukkit.Bukkit.getServer().schedule(this, delay); }
}
