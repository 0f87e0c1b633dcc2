/*
 * Drives the Trolling plug-in end to end: each test types console lines into the Server, which
 * loads the plug-in from plugin.yml, and then checks what was printed to System.out. The run
 * helper captures that output and starts the server lazily, so a config file written by config
 * before the first run is the one the plug-in reads when it is enabled. Most tests join Alice and
 * Bob, let Alice open the menu on Bob and click one slot through troll, then send falls, hits,
 * moves or ticks to see the troll's lasting effect. Players join at x = 10 times the number
 * already online, so Alice stands at 0 and Bob at 10, and entity ids count up from 1 in join and
 * spawn order.
 */
package com.bratatia.trolling;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** Each job of the plug-in, typed as console lines into the server that loads it through plugin.yml. */
class TrollingTest {
	/**
	 * What Alice sees after any successful troll on Bob; tests match it as one whole printed line.
	 */
	private static final String SUCCESS = "[to Alice] §aYou trolled §e§lBob §asuccessfully!";
	/**
	 * Bob's spot as Location prints it: as the second player to join, he gets x = 10 * 1 = 10 at
	 * height 64.
	 */
	private static final String AT_BOB = "10.0 64.0 0.0, yaw 0.0, pitch 0.0";
	private static final String SWORD = "GOLD_SWORD:0 x1 §7§k| §6§l The Sword of GODS §7§k| "
			+ "[§e§oThe most legendary weapon, §e§oanyone has ever seen!] [HIDE_ATTRIBUTES]";

	/**
	 * A fresh folder for each test, so the Trolling data folder has no config.yml unless config
	 * writes one.
	 */
	@TempDir
	File plugins;
	/**
	 * Null until the first run; JUnit builds a new instance for each test method, so each test
	 * starts its own server.
	 */
	private Server server;

	/** Runs the lines on the server, started at the first call, and returns what they printed. */
	private String run(String... lines) throws Exception {
		// The console is kept so that the finally block restores it even when a line throws.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// The server is built inside the capture so the plug-in's enable messages land in the
			// first call's output; the enable test calls run() with no lines to read them.
			if (server == null) {
				server = new Server(plugins);
			}
			for (String line : lines) {
				server.handle(line);
			}
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	/** Alice opens the menu on Bob and clicks the slot; returns what the click printed. */
	private String troll(int slot) throws Exception {
		// The menu is opened in a separate run, so the returned text holds only what the click did
		// and not the menu listing.
		run("Alice /troll Bob");
		return run("Alice click " + slot);
	}

	private static void assertLines(String out, String... lines) {
		for (String line : lines) {
			// Each expected line must equal a whole printed line; order and extra lines are not
			// checked.
			assertTrue(Arrays.asList(out.split("\n")).contains(line), "no line \"" + line + "\" in:\n" + out);
		}
	}

	private void config(String yaml) throws Exception {
		new File(plugins, "Trolling").mkdirs();
		Files.write(new File(plugins, "Trolling/config.yml").toPath(), yaml.getBytes(UTF_8));
	}

	@Test
	void enableWritesTheBundledConfigOnlyWhenNoneIsThere() throws Exception {
		assertLines(run(), "Trolling plugin started!");
		assertTrue(new String(Files.readAllBytes(new File(plugins, "Trolling/config.yml").toPath()), UTF_8)
				.contains("Fakename: Herobrine"));
		// Overwriting the file and dropping the server makes the next run enable the plug-in
		// again, which must keep this file; slot 9's fake join then names Eve.
		config("Fakename: Eve\n");
		server = null;
		run("join Alice", "join Bob");
		assertLines(troll(9), SUCCESS, "[to Bob] §eEve joined the game");
	}

	@Test
	void commandWithoutOneOnlinePlayerOpensNoMenu() throws Exception {
		run("join Alice", "join Bob");
		// Comparing the whole output proves that no menu opens in any of these cases.
		assertEquals("[to Alice] §cSelect a player to troll! Example:\n[to Alice] §a/troll Alice\n", run("Alice /troll"));
		assertEquals("[to Alice] §cCould not find player Nobody!\n", run("Alice /troll Nobody"));
		assertEquals("[to Alice] §cToo many argouments\n", run("Alice /troll Bob Carol"));
		assertEquals("[to CONSOLE] §cOnly players can use this command!\n", run("/troll Bob"));
	}

	@Test
	void menuHoldsTheButtonsInSlotsNineToThirtyOne() throws Exception {
		String out = run("join Alice", "join Bob", "Alice /troll Bob");
		assertLines(out, "Alice opens §1§lTroll Menu (54 slots)",
				"  11: INK_SACK:8 x1 §e§lExplosion Troll [§7This will spawn a , §7fake explosion to the player!]");
		// Item lines start with two spaces, so the split gives one piece more than there are
		// items: 31 - 9 + 1 = 23 slots, all filled.
		assertEquals(23, out.split("\n  ").length - 1);
		assertTrue(out.contains("\n  9: PAPER") && out.endsWith("\n  31: CHEST:0 x1 §b§lInventory Close Troll "
				+ "[§7This will close the, §7player's currently opened inventory!]\n"));
	}

	@Test
	void onlyMenuClicksOnButtonsAreCancelledAndCloseTheMenu() throws Exception {
		// Alice trolls herself, so the sword from slot 20 lands in her own inventory.
		run("join Alice", "join Bob", "Alice /troll Alice");
		assertEquals("", run("Alice click 0"));
		String out = run("Alice click 20");
		assertLines(out, "Alice's inventory slot 0 + " + SWORD, "Alice closes §1§lTroll Menu");
		// No takes line means the click on the button was cancelled.
		assertFalse(out.contains("takes"));
		// With the menu closed, the click reaches Alice's own inventory and is not cancelled, so
		// she takes the sword.
		assertEquals("Alice takes " + SWORD + " from slot 0\n", run("Alice click 0"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "stop", "Bob quit" })
	void stopAndQuitDropPlayersFromTheLaunchedAndFrozenLists(String line) throws Exception {
		run("join Alice", "join Bob");
		troll(12);
		troll(30);
		// The constructor of the server built last set Bukkit's server, so this is this test's
		// plug-in.
		TrollingMain main = (TrollingMain) Bukkit.getPluginManager().getPlugin("Trolling");
		assertEquals(Arrays.asList(main.frozen, main.jumping_players).toString(), "[[Bob], [Bob]]");
		run(line);
		assertTrue(main.frozen.isEmpty() && main.jumping_players.isEmpty());
	}

	/**
	 * The delimiter is | because the expected lines contain commas; several lines for one slot are
	 * joined with ; and split apart in the body. For example, the anvil at y 79 is 15 above Bob's
	 * 64.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', quoteCharacter = '"', value = {
			"10|lightning effect at " + AT_BOB,
			"11|3 EXPLOSION_NORMAL particles at " + AT_BOB + ";sound ENTITY_GENERIC_EXPLODE at " + AT_BOB,
			"14|[to Bob] §7§o[Server: Opped Bob];[to Bob] §fMade Bob a server operator",
			"15|sound ENTITY_GHAST_SCREAM at " + AT_BOB + ";sound ENTITY_GHAST_DEATH at " + AT_BOB
					+ ";sound ENTITY_GHAST_HURT at " + AT_BOB,
			"16|Bob kicked: You are banned from this server;Bob left the game",
			"17|block 10 79 0 set to ANVIL",
			"18|block 10 65 0 set to WEB;block 10 64 0 set to WEB",
			"19|Bob gets effect HUNGER 100/100",
			"21|Bob's inventory slot 0 + POTION:0 x1 §fPotion of Strength [§9Strenght II (1:30),  , §5When applied:, "
					+ "§9+6 Attack Damage] [HIDE_POTION_EFFECTS] MAROON [POISON 200/20]",
			"25|[broadcast] Bob has made the achievement §a[Diamonds!]",
			"27|Bob is on fire for 100 ticks",
			"28|Bob is now at 10.0 64.0 0.0, yaw 0.0, pitch -90.0",
			"29|Bob is now at 8.0 64.0 0.0, yaw 0.0, pitch 0.0" })
	void buttonActsOnTheTarget(int slot, String lines) throws Exception {
		run("join Alice", "join Bob");
		assertLines(troll(slot), lines.split(";"));
	}

	@Test
	void launchCancelsOnlyTheFirstFall() throws Exception {
		run("join Alice", "join Bob");
		assertLines(troll(12), SUCCESS, "Bob velocity (0.0, 3.0, 0.0)");
		assertEquals("Bob takes 2.0 damage, 18.0 health left\n", run("Alice hit Bob 2"));
		// The first fall after the launch is cancelled; the second deals its full 4, leaving 18 -
		// 4 = 14.
		assertEquals("", run("Bob fall 4"));
		assertEquals("Bob takes 4.0 damage, 14.0 health left\n", run("Bob fall 4"));
	}

	@Test
	void launchedPlayersFallHurtsWhenFallDamageIsNotDisabled() throws Exception {
		// With disableFallDamage false the fall is not cancelled: 20 - 4 = 16.
		config("Launch:\n  velocity: 2\nFirework:\n  disableFallDamage: false\n");
		run("join Alice", "join Bob");
		assertLines(troll(12), "Bob velocity (0.0, 2.0, 0.0)");
		assertEquals("Bob takes 4.0 damage, 16.0 health left\n", run("Bob fall 4"));
	}

	@Test
	void fireworkCarriesTheTargetAndCancelsHisFall() throws Exception {
		run("join Alice", "join Bob");
		assertLines(troll(13), "spawned FIREWORK #3 at " + AT_BOB, "Bob rides FIREWORK #3",
				"FIREWORK #3 firework power 3 [CREEPER RED trail fade RED]");
		assertEquals("", run("Bob fall 4"));
	}

	@Test
	void fakeSwordHurtsTheOneWhoHitsWithIt() throws Exception {
		run("join Alice", "join Bob");
		assertLines(troll(20), "Bob's inventory slot 0 + " + SWORD);
		// While Bob holds the sword in slot 0, his hit hurts himself, 20 - 3 = 17; after he
		// switches to the empty slot 1, the hit reaches Alice.
		assertEquals("Bob takes 3.0 damage, 17.0 health left\n", run("Bob hit Alice 3"));
		assertEquals("Bob holds null\nAlice takes 3.0 damage, 17.0 health left\n", run("Bob hold 1", "Bob hit Alice 3"));
	}

	@Test
	void dropTellsSuccessOnceAndOnlyWhenTheHandHeldSomething() throws Exception {
		run("join Alice", "join Bob");
		troll(20);
		troll(20);
		String out = troll(22);
		assertLines(out, "dropped " + SWORD + " at " + AT_BOB);
		assertEquals(1, out.split("successfully").length - 1);
		// The hand is slot 0, so only the first of the two swords was dropped.
		assertEquals("[null, " + SWORD + "]",
				Arrays.asList(server.getPlayer("Bob").getInventory().getContents()).subList(0, 2).toString());
		// The hand is now empty, so only the error prints, and the menu still closes.
		assertEquals("[to Alice] §cThere is nothing in Bob's hand!\nAlice closes §1§lTroll Menu\n", troll(22));
	}

	@Test
	void megaDropDropsAndEmptiesTheWholeInventory() throws Exception {
		run("join Alice", "join Bob");
		troll(20);
		troll(21);
		String out = troll(23);
		assertLines(out, "dropped " + SWORD + " at " + AT_BOB, "Bob's inventory cleared");
		assertTrue(out.contains("\ndropped POTION:0 x1 §fPotion of Strength"));
		assertTrue(Arrays.asList(server.getPlayer("Bob").getInventory().getContents()).stream().allMatch(i -> i == null));
	}

	@Test
	void fakeAppleTakesOneAndHurtsTheOneWhoEatsIt() throws Exception {
		run("join Alice", "join Bob", "join Carol");
		troll(20);
		assertLines(troll(24), "Bob's inventory slot 1 + GOLDEN_APPLE:0 x1 §6§lGolden Gapple");
		// Bob's hand is still slot 0, the sword, so using it does nothing.
		assertEquals("", run("Bob use"));
		// Alice now targets Carol, so effects landing on Bob show that they follow the one who
		// eats the apple.
		run("Alice /troll Carol", "Bob hold 1");
		// The leading holds null shows that the single apple was taken before the effects are
		// given.
		assertEquals("Bob holds null\nBob gets effect HUNGER 100/100\nBob gets effect CONFUSION 100/1\n"
				+ "Bob gets effect BLINDNESS 100/1\nBob gets effect POISON 100/1\nBob gets effect WEAKNESS 100/1\n",
				run("Bob use"));
	}

	@Test
	void hitOnTheZombieSwapsItForAGiantForFourHundredTicks() throws Exception {
		run("join Alice", "join Bob");
		assertLines(troll(26), "spawned ZOMBIE #3 at " + AT_BOB, "ZOMBIE #3 named §aTotally Normal Zombie");
		assertLines(run("Alice hit 3 1"), "ZOMBIE #3 removed", "spawned GIANT #4 at " + AT_BOB,
				"GIANT #4 named Cool Giant", "sound ENTITY_ENDERMEN_SCREAM at " + AT_BOB, "sound ENTITY_GHAST_HURT at " + AT_BOB);
		// After 399 ticks the giant is still there; the 400th tick removes it.
		assertEquals("", run("tick 399"));
		assertEquals("GIANT #4 removed\n", run("tick 1"));
	}

	@Test
	void freezeHoldsThePlayerItFroze200Ticks() throws Exception {
		run("join Alice", "join Bob", "join Carol");
		troll(30);
		// Switching the target to Carol while 199 ticks pass shows that the freeze stays on Bob.
		run("Alice /troll Carol", "tick 199");
		assertEquals("Bob is now at " + AT_BOB + "\n", run("Bob move"));
		assertEquals("Bob is now at 11.0 64.0 0.0, yaw 0.0, pitch 0.0\n", run("tick 1", "Bob move"));
	}

	@Test
	void inventoryCloseClosesWhatTheTargetHasOpen() throws Exception {
		// Bob opens a menu first, so he has an inventory open when Alice clicks slot 31 on him.
		run("join Alice", "join Bob", "Bob /troll Alice");
		assertLines(troll(31), "Bob closes §1§lTroll Menu", "Alice closes §1§lTroll Menu");
	}
}
