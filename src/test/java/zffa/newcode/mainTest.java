/*
 * Drives the zFFA plugin end to end through the stub server: each test feeds scripted lines to
 * Server.main through run, captures what is printed and checks substrings of that output and of
 * config.yml. Every run starts a new player Steve with an empty inventory and no permissions, so
 * each run grants its permissions again. Only the config file carries state between runs.
 * newServer deletes that file before each test, so the runs inside a test depend on their order.
 */
package zffa.newcode;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.junit.*;

public class mainTest {
	static final Path CONFIG = Paths.get("plugins/zFFA/config.yml");

	@Before
	public void newServer() throws IOException { Files.deleteIfExists(CONFIG); }

	/**
	 * Joins the lines into standard input. main then reads them until the input ends or a stop
	 * line appears, and all printed text is returned as UTF-8.
	 */
	static String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Restoring the console in finally keeps a failing run from swallowing later output.
		try { Server.main(null); } finally { System.setOut(console); }
		return out.toString("UTF-8");
	}

	static void assertHas(String out, String... parts) {
		for (String part : parts) assertTrue(out, out.contains(part));
	}

	static String config() throws IOException { return new String(Files.readAllBytes(CONFIG), "UTF-8"); }

	@Test
	public void startHelpAndWorkbench() throws Exception {
		// The output has exactly two lines: the console line adds nothing, and the line after stop
		// is never read.
		assertEquals("[zFFA]Activated\n[zFFA]Disabled\n", run("console /zffa", "stop", "/zffa"));
		assertTrue(Files.exists(CONFIG));
		String out = run("/zffa", "/zffa help", "/zffa wkb");
		assertHas(out, "use /zffa help\n", "workbench\n[Steve] [zFFA]You have opened a work table");
		// Splitting on the usage prefix gives one piece more than its occurrences, so 8 pieces
		// means 7 usage lines.
		assertEquals(8, out.split("\\[zFFA\\]Use /").length);
	}

	@Test
	public void spawn() throws Exception {
		assertHas(run("/zffa setspawn", "/zffa spawn"), "Activated\n[Steve] [zFFA]The spawn was not set!");
		assertHas(run("perm zffa.*", "/zffa setspawn"), "Spawn set correctly");
		assertHas(config(), "spawn: {world: world, x: 0.0, y: 64.0, z: 0.0}");
		assertHas(run("/zffa spawn"), "Steve is now at world 0.0 64.0 0.0\n[Steve] [zFFA]Welcome to the spawn!");
	}

	@Test
	public void goldenHead() throws Exception {
		assertEquals("[zFFA]Activated\n[zFFA]Disabled\n", run("give GOLDEN_APPLE", "eat"));
		// Eating reads slot 0, where givegh put the three heads; 2400 and 180 ticks are 120 and 9
		// seconds at 20 ticks per second.
		assertHas(run("/zffa givegh", "inv", "eat"), "Activated\nrecipe added: @@@,@#@,@@@ @=GOLD_INGOT #=SKULL_ITEM\n"
				+ "0: GOLDEN_APPLE x3 Golden Head\nSteve got ABSORPTION 2400 ticks level 0\nSteve got REGENERATION 180 ticks level 1\n");
	}

	@Test
	public void kits() throws Exception {
		assertHas(run("/setkit pvp"), "Use: /setkit <name>");
		// The diamond lands in slot 0, so the slots were empty by then, and the refused second
		// save of duel leaves it in place.
		assertHas(run("perm zffa.admin", "/zffa givegh", "give WOOD 5", "/setkit pvp", "inv", "/setkit", "/setkit duel", "give DIAMOND", "/setkit duel", "inv"),
				"pvp saved correctly\n[Steve] The kit", "exists\n0: DIAMOND x1");
		// Each kit item is saved under its name plus an index as item text, keeping the § color
		// code that printing strips.
		assertHas(config(), "Kits: [pvp, duel]\npvp0: GOLDEN_APPLE x3 §6Golden Head\npvp1: WOOD x5\n");
		assertHas(run("perm KitCreator.kits.pvp", "/kit", "perm zffa.user", "/kit"), "-\n[Steve] pvp\n[Steve] -", "-\n[Steve] -");
		assertHas(run("perm zffa.user", "/kit pvp", "inv", "/kit pv"), "Kit received correctly.\n0: GOLDEN_APPLE x3 Golden Head\n1: WOOD x5\n[Steve] [zFFA]That");
		assertHas(run("perm zffa.admin", "/removekit pvp", "/removekit pvp", "/removekit"),
				"pvp Removed correctly\n[Steve] -", "-\n[Steve] [zFFA]Kit not found\n[Steve] [zFFA]Use /removekit <name>");
		assertHas(config(), "Kits: [duel]");
	}

	@Test
	public void placedBlocksVanishAndStillLiquidsStay() throws Exception {
		// Blocks placed at tick 0 survive 59 ticks and turn to air at tick 60, except the skull.
		// Each wait prints every placed block, so the first three lines come from wait 59.
		assertHas(run("place WOOD", "place COBBLESTONE", "place SKULL_ITEM", "wait 59", "wait 1", "flow STATIONARY_LAVA", "flow STATIONARY_WATER", "flow WOOD")
				.replace("placed block is ", ""), "WOOD\nCOBBLESTONE\nSKULL_ITEM\nAIR\nAIR\nSKULL_ITEM\nit stays\nit stays\nit flows\n");
	}

	@Test
	public void deathLootAndKiller() throws Exception {
		String drops = "drops: GOLDEN_APPLE x1, ARROW x16, DIAMOND x3, APPLE x1, GOLD_INGOT x7\n";
		// Both deaths drop the same loot instead of the nine diamonds held; only a named killer
		// replaces the default death message.
		assertHas(run("give DIAMOND 9", "die Alex", "die"), drops + "[zFFA]Steve has been slain by Alex\n" + drops + "Steve died\n");
	}
}
