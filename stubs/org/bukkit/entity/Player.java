// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	public final Set<String> permissions = new HashSet<>();
	public Player killer;

	public Player(String name, Location location) { this.name = name; this.location = location; }
	public String getName() { return name; }
	public Location getLocation() { return location; }
	public PlayerInventory getInventory() { return inventory; }
	public Player getKiller() { return killer; }
	/**
	 * Only nodes added to permissions count, with no plugin.yml defaults as Bukkit applies.
	 */
	public boolean hasPermission(String node) { return permissions.contains(node); }
	public void sendMessage(String message) { Server.print("[" + name + "] " + message); }
	public void openWorkbench(Location location, boolean force) { Server.print(name + " opened a workbench"); }
	public void chat(String message) { if (message.startsWith("/")) Bukkit.getServer().dispatch(this, message.substring(1)); }

	public void teleport(Location to) {
		location = to;
		Server.print(name + " is now at " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
	}
}
