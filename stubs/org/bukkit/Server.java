// Stand-in for a Minecraft server and its console: the player Steve acts on each line of standard input.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final World world = new World("world");
	private final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	private final JavaPlugin plugin;
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.config = new FileConfiguration(Paths.get("plugins", (String) description.get("name"), "config.yml"));
		plugin.onEnable();
	}

	public static void print(String text) { System.out.println(text.replaceAll("§.", "")); }
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public void addRecipe(ShapedRecipe recipe) { print("recipe added: " + recipe); }
	/**
	 * The owner is ignored, unlike Bukkit, which ties listeners to their plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin owner) { listeners.add(listener); }
	/**
	 * Ticks advance only inside runTicks, so tasks run only when the harness waits, unlike
	 * Bukkit's scheduler, which ticks on its own.
	 */
	public void schedule(Runnable task, long delay) { tasks.put(task, tick + delay); }

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		String name = words[0].toLowerCase();
		// The result of onCommand is ignored and no plugin.yml permission is checked, whereas
		// Bukkit tests the permission and sends the usage message when onCommand returns false.
		if (((Map<?, ?>) description.get("commands")).containsKey(name)) plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		else sender.sendMessage("Unknown command.");
	}

	<T> T callEvent(T event) throws ReflectiveOperationException {
		// Handlers run in registration order with no EventPriority ordering or ignoreCancelled
		// skipping, unlike Bukkit.
		for (Listener listener : listeners)
			for (Method handler : listener.getClass().getMethods())
				if (handler.isAnnotationPresent(EventHandler.class) && handler.getParameterTypes()[0].isInstance(event)) handler.invoke(listener, event);
		return event;
	}

	void runTicks(long count) {
		for (long i = 0; i < count; i++) {
			tick++;
			for (Runnable task : new ArrayList<>(tasks.keySet()))
				if (tasks.remove(task, tick)) task.run();
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Player steve = new Player("Steve", new Location(server.world, 0, 64, 0));
		PlayerInventory inventory = steve.getInventory();
		List<Block> placed = new ArrayList<>();
		Scanner in = new Scanner(System.in, "UTF-8");
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
			String[] words = line.split(" +");
			try {
				switch (line.startsWith("/") ? "/" : words[0]) {
				case "/": steve.chat(line); break;
				case "console": server.dispatch(Bukkit.getConsoleSender(), line.substring(9)); break;
				case "perm": if (!steve.permissions.remove(words[1])) steve.permissions.add(words[1]); break;
				case "give": inventory.addItem(new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1)); break;
				case "inv":
					for (int i = 0; i < inventory.getSize(); i++) if (inventory.getItem(i) != null) print(i + ": " + inventory.getItem(i));
					break;
				case "place":
					Block block = new Block(Material.valueOf(words[1]));
					placed.add(block);
					server.callEvent(new BlockPlaceEvent(block, new ItemStack(block.getType(), 1)));
					break;
				case "wait":
					server.runTicks(Long.parseLong(words[1]));
					for (Block each : placed) print("placed block is " + each.getType());
					break;
				case "eat": server.callEvent(new PlayerItemConsumeEvent(steve, inventory.getItem(0))); break;
				case "flow":
					print(server.callEvent(new BlockFromToEvent(new Block(Material.valueOf(words[1])))).isCancelled() ? "it stays" : "it flows");
					break;
				case "die":
					steve.killer = words.length > 1 ? new Player(words[1], null) : null;
					List<ItemStack> items = new ArrayList<>();
					for (int i = 0; i < inventory.getSize(); i++) if (inventory.getItem(i) != null) items.add(inventory.getItem(i));
					String message = server.callEvent(new PlayerDeathEvent(steve, items, "Steve died")).getDeathMessage();
					print("drops: " + items.toString().replaceAll("^\\[|\\]$", "") + "\n" + message);
					break;
				default: throw new IllegalArgumentException();
				}
			} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
				print("Lines: /<command>, console /<command>, perm, give, inv, place, wait, eat, flow, die, stop; materials: " + Arrays.toString(Material.values()));
			}
		}
		server.plugin.onDisable();
	}
}
