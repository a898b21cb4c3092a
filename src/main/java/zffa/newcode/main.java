/*
 * Runs a free-for-all game plugin: one command handler serves /zffa, /setkit, /kit and /removekit,
 * and several listeners change block placing, deaths, liquid flow and eating. The plugin config is
 * the shared state. The "spawn" section holds the world name and coordinates. The "Kits" string
 * list holds kit names, and each saved inventory slot is stored under the kit name plus the slot
 * index. The golden head item made by givegh is matched again by display name when it is eaten.
 */
package zffa.newcode;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class main extends JavaPlugin implements Listener
{

	@Override
	public void onEnable(){
		Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Activated");
		Bukkit.getPluginManager().registerEvents(this, this);

		// Writes any missing defaults from the bundled config.yml into the config file before the
		// commands read "Kits" or "spawn".
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.DARK_RED + "Disabled");
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]){
		// Console senders are rejected before any branch, so every later cast to Player holds.
		// Returning false makes Bukkit show the command's usage text.
		if (!(sender instanceof Player)) return false;
		if (cmd.getName().equalsIgnoreCase("zffa")){
			Player p = ((Player)sender);
			if (args.length == 0){
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "For information use /zffa help");
			} else if (args[0].equalsIgnoreCase("help")){
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Use " + ChatColor.AQUA +  "/zffa setspawn " + ChatColor.GREEN + "To set a spawn for the players");
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Use " + ChatColor.AQUA + "/zffa spawn " + ChatColor.GREEN + "To go to the spawn.");
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Use " +ChatColor.AQUA + "/zffa givegh " + ChatColor.GREEN+ "To recive golden head");
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Use " +ChatColor.AQUA + "/zffa wkb " + ChatColor.GREEN+ "To open workbench");
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Use " +ChatColor.AQUA + "/setkit <name> " + ChatColor.GREEN+ "To have custom kit");
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Use " +ChatColor.AQUA + "/removekit <name> " + ChatColor.GREEN+ "To remove kit.");
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Use " +ChatColor.AQUA + "/kit <name> " + ChatColor.GREEN+ "To recive kit");
			} else if (args[0].equalsIgnoreCase("wkb")){
				// A null location with force set to true opens a crafting grid without needing a
				// real workbench block.
				p.openWorkbench(null, true);
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "You have opened a work table");

			} else if (args[0].equalsIgnoreCase("setspawn") && (p.hasPermission("zffa.*") || p.hasPermission("zffa.admin"))){
				// Only the world name and x, y and z are stored. The spawn teleport therefore
				// builds a Location with default yaw and pitch.
				getConfig().set("spawn.world", p.getLocation().getWorld().getName());
				getConfig().set("spawn.x", p.getLocation().getX());
				getConfig().set("spawn.y", p.getLocation().getY());
				getConfig().set("spawn.z", p.getLocation().getZ());
				saveConfig();
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Spawn set correctly");
				return true;
			} else if (args[0].equalsIgnoreCase("spawn")){

				// The section exists only after a setspawn, so its absence is the "not set" case.
				if (getConfig().getConfigurationSection("spawn") == null){
					p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.RED + "The spawn was not set!");
					return true;
				}
				World w = Bukkit.getServer().getWorld(getConfig().getString   ("spawn.world"));
				double x = getConfig().getDouble      ("spawn.x");
				double y = getConfig().getDouble      ("spawn.y");
				double z = getConfig().getDouble      ("spawn.z");

				p.teleport(new Location(w, x, y, z));
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Welcome to the spawn!");

			} else if (args[0].equalsIgnoreCase("givegh")){
				// The stack of 3 named apples is the recipe result and also the item handed out.
				// Its name, with the GOLD code in front, is the exact string that
				// onGoldenHeadConsume compares.
				ItemStack apple = new ItemStack(Material.GOLDEN_APPLE, 3);
				ItemMeta applem = apple.getItemMeta();
				applem.setDisplayName(ChatColor.GOLD+"Golden Head");
				apple.setItemMeta(applem);
				ShapedRecipe goldenhead = new ShapedRecipe(apple);
				goldenhead.shape(new String[]{"@@@", "@#@","@@@"});
				goldenhead.setIngredient('@', Material.GOLD_INGOT);
				goldenhead.setIngredient('#', Material.SKULL_ITEM);
				// The recipe is added to the server each time this subcommand runs, not once at
				// enable.
				Bukkit.getServer().addRecipe(goldenhead);
				p.getInventory().addItem(apple);
			}


		}
		if (cmd.getName().equalsIgnoreCase("setkit")) {
			Player p = ((Player)sender);
			if (!p.hasPermission("zffa.*") && !p.hasPermission("zffa.admin")) {
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Use: /setkit <name>");
				return false;
			}else {
				// The kit is saved only when exactly one name is given and that name is not
				// already in "Kits". Any other argument count also ends with "The kit already
				// exists".
				if (args.length == 1 && !getConfig().getStringList("Kits").contains(args[0])) {
					if(!getConfig().getStringList("Kits").contains(args[0]))
					{

						List<String> Kits = getConfig().getStringList("Kits");
						Kits.add(args[0]);
						getConfig().set("Kits", Kits);
						saveConfig();
						// Each slot is written under the kit name joined to its index, so kit
						// "pvp" slot 12 becomes key "pvp12". Empty slots are stored as null.
						for(int i = 0; i < p.getInventory().getSize(); i++)
						{
							ItemStack item = p.getInventory().getItem(i);
							getConfig().set(args[0] + i, item);
							saveConfig();
						}
					}
					// The inventory is cleared only after every slot has been written.
					p.getInventory().clear();

					p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Kit " + ChatColor.YELLOW + args[0] + " " + ChatColor.GREEN + "saved correctly");

					return false;
				} else 
				{
					p.sendMessage(ChatColor.RED + "The kit already exists");
				}


			}



			return false;


		}else if(label.equalsIgnoreCase("kit")){
			Player p = ((Player)sender);
			// By Java precedence this reads as (no zffa.user and no zffa.* permission) or no
			// arguments. A player with arguments but without either permission gets the usage
			// line, and zffa.admin alone does not count here.
			if (!p.hasPermission("zffa.user") && !p.hasPermission("zffa.*") || args.length == 0) {
				if (args.length == 0)
				{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&l&m---------&6&l&m[-&r  &6&l[&3&lzFFA&6&l] &6&l&m-]&4&l&m--------------------"));
					// Only kits whose name has a matching KitCreator.kits.<name> permission are
					// listed.
					for(int i = 0; i < getConfig().getStringList("Kits").toArray().length; i++)
						if(p.hasPermission("KitCreator.kits." + getConfig().getStringList("Kits").toArray()[i]))
						{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f" + getConfig().getStringList("Kits").toArray()[i]));
						}
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&l&m---------------------------------------------"));
					return false;
				}
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.RED + "Use /kit <name>");
			} else if (args.length == 1 && getConfig().getStringList("Kits").contains(args[0])) {

				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Kit received correctly.");

				if(getConfig().getStringList("Kits").contains(args[0]))

				{
					// Only slots 0 to 35 are read back. addItem fills the first free slots, so
					// items may not return to their saved positions. It also merges with whatever
					// the player already holds.
					for(int i = 0; i < 36; i++)
					{

						if(getConfig().getItemStack(args[0]+i) != null){

							ItemStack loading = getConfig().getItemStack(args[0]+i);

							p.getInventory().addItem(loading);
						}

					}
				}
			}else{
				p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.RED + "That kit does not exist.");

			}

		}else if(label.equalsIgnoreCase("removekit"))
		{
			Player p = ((Player)sender);
			if (p.hasPermission("zffa.*") || p.hasPermission("zffa.admin")) {

				if(args.length == 1)
				{
					if(getConfig().getStringList("Kits").contains(args[0]))
					{
						List<String> remove = getConfig().getStringList("Kits");
						// Only the name leaves the "Kits" list. The per-slot item keys stay in the
						// config.
						remove.remove(args[0]);
						getConfig().set("Kits", remove);
						saveConfig();
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.GREEN + "Kit " + ChatColor.YELLOW + args[0] + " " + ChatColor.GREEN + "Removed correctly");
						return false;
					}else{
						// Makes the player run /kit with no arguments, which prints the list of
						// kits they may use before the "not found" message.
						p.chat("/kit");
						p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.RED + "Kit not found");

					}
				}else{
					p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.RED + "Use /removekit <name>");
				}
			}
		}


		return false;
	}


	@EventHandler
	public void onPlaceWood(final BlockPlaceEvent e) {
		  // Every BlockPlaceEvent reaches both placement listeners, and each one keeps only its
		  // own material.
		  if (!e.getItemInHand().getType().equals(Material.WOOD)) {
		      return;
		    }
		  // 60 ticks is about 3 seconds at 20 ticks per second. The type check inside run leaves
		  // the block alone if something else replaced it in the meantime.
		  new BukkitRunnable() {
		      public void run() {
		        if (e.getBlock().getType().equals(Material.WOOD)) {
		          e.getBlock().setType(Material.AIR);
		        }
		      }
		    }
			.runTaskLater(this, 60L);

	}@EventHandler
	public void onPlaceCobblestone(final BlockPlaceEvent e) {
		  if (!e.getItemInHand().getType().equals(Material.COBBLESTONE)) {
		      return;
		    }
		  new BukkitRunnable() {
		      public void run() {
		        // The block is checked again when the task fires, so a block that changed in those
		        // 60 ticks is kept.
		        if (e.getBlock().getType().equals(Material.COBBLESTONE)) {
		          e.getBlock().setType(Material.AIR);
		        }
		      }
		    }
			.runTaskLater(this, 60L);

	}

	@EventHandler
	public void onPlayerDeath(final PlayerDeathEvent e)
	{

		// Whatever the player carried is dropped from the drops and replaced by a fixed reward
		// set: 1 golden apple, 16 arrows, 3 diamonds, 1 apple and 7 gold ingots.
		e.getDrops().clear();
		e.getDrops().add(new ItemStack(Material.GOLDEN_APPLE, 1));
		e.getDrops().add(new ItemStack(Material.ARROW, 16));
		e.getDrops().add(new ItemStack(Material.DIAMOND,3));
		e.getDrops().add(new ItemStack(Material.APPLE, 1));
		e.getDrops().add(new ItemStack(Material.GOLD_INGOT,7));


	}

	@EventHandler
	  public void onGoldenHeadConsume(final PlayerItemConsumeEvent e)
	  {
	    // Plain golden apples fail the name test and keep their normal effect. Only an apple named
	    // exactly like the givegh item passes.
	    if (e.getItem() == null || 
	      e.getItem().getType() != Material.GOLDEN_APPLE || 
	      !e.getItem().hasItemMeta() || 
	      !e.getItem().getItemMeta().hasDisplayName() ||
	      !e.getItem().getItemMeta().getDisplayName().equals("§6Golden Head")) {
	      return;
	    }
	    // 2400 ticks is 120 seconds of Absorption I (amplifier 0). 180 ticks is 9 seconds of
	    // Regeneration II (amplifier 1). These effects are added on top of the apple's own
	    // effects.
	    new PotionEffect(PotionEffectType.ABSORPTION, 2400, 0).apply(e.getPlayer());
	    new PotionEffect(PotionEffectType.REGENERATION, 180, 1).apply(e.getPlayer());

	  }

	@EventHandler
	public void onMove(BlockFromToEvent event){
		Material m = event.getBlock().getType();
		// Flow from stationary lava or water blocks is cancelled, so those blocks do not spread.
		// Flowing liquid types are not matched.
		if(m == Material.STATIONARY_LAVA || m == Material.STATIONARY_WATER) event.setCancelled(true);
	}

	@EventHandler
	public void onKill(PlayerDeathEvent e){
		// deaths without a killing player keep the default message
		if (e.getEntity().getKiller() == null) {
			return;
		}
		String killed = e.getEntity().getName();
		String killer = e.getEntity().getKiller().getName();
		// This listener and onPlayerDeath handle the same death event independently: one sets the
		// message, the other sets the drops.
		e.setDeathMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "zFFA" + ChatColor.GOLD + "]" + ChatColor.RED + killed + " " + ChatColor.YELLOW + "has been slain by " + ChatColor.GREEN + killer);

	}
}
