/*
 * Runs solo queues from the hotbar menus through the match to the values saved in the plugin's
 * YAML data. Setup makes a NoDebuff and a BuildUHC arena. Ranked queueing starts from the slot-7
 * item and unranked from slot 8, and each menu slot picks a kit. file rereads a data file from
 * disk so that saved values are checked as stored, and name reads a menu slot's plain display
 * name.
 */
package me.SysaRia;

import static me.SysaRia.TestHost.at;
import static me.SysaRia.TestHost.click;
import static me.SysaRia.TestHost.command;
import static me.SysaRia.TestHost.got;
import static me.SysaRia.TestHost.join;
import static me.SysaRia.TestHost.kill;
import static me.SysaRia.TestHost.last;
import static me.SysaRia.TestHost.rightClick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Matches.Arena;
import me.SysaRia.Matches.ArenaManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class QueueTest {

	/**
	 * Lets a player into ranked without the required count of matches.
	 */
	static final String BYPASS = "PracticePvP.RankedBypass";
	static ArenaManager arenas;

	@BeforeAll
	static void start() throws Exception {
		TestHost.start();
		TestHost.wire();
		arenas = ArenaManager.getManager();
		arenas.createArena(at(1, 64, 1), at(9, 64, 1), "NoDebuff");
		arenas.createArena(at(1, 64, 50), at(9, 64, 50), "BuildUHC");
	}

	static YamlConfiguration file(String name) {
		// Loads the file afresh on each call, so a value shows only once the plugin has written it
		// to disk.
		return YamlConfiguration.loadConfiguration(new File("plugins/PracticePvP/Data/" + name));
	}

	static String name(Inventory menu, int slot) {
		return ChatColor.stripColor(menu.getItem(slot).getItemMeta().getDisplayName());
	}

	@Test
	void aRankedMatchRunsFromTheQueueToSavedRatings() {
		Player a = join("RankA", BYPASS);
		Player b = join("RankB", BYPASS);
		Player c = join("RankC", BYPASS);
		rightClick(a, a.getInventory().getItem(7));
		assertEquals("Select a Ranked Queue", ChatColor.stripColor(a.getOpenInventory().getTopInventory().getTitle()));
		// B opens the same menu before A queues, so B's view keeps the queue count from that
		// moment.
		rightClick(b, b.getInventory().getItem(7));
		click(a, 0);
		// A is held in inQueue under the chosen kit, and the slot-0 item becomes the leave-queue
		// ink sack.
		assertEquals(KitType.NODEBUFF, arenas.inQueue.get(a.getUniqueId()));
		assertEquals(Material.INK_SACK, a.getInventory().getItem(0).getType());
		TestHost.server.tick(10);
		assertEquals("PracticePvP >> Joining Ranked NODEBUFF Queue!", last(a));

		rightClick(c, c.getInventory().getItem(7));
		assertEquals("In Queue: 1", ChatColor.stripColor(c.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getLore().get(2)));
		assertEquals("In Queue: 0", ChatColor.stripColor(b.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getLore().get(2)));
		// B's pick completes the pair: B, who joined second, spawns at loc1 and A, who waited,
		// spawns at loc2.
		click(b, 0);
		Arena arena = arenas.getArena(a);
		assertTrue(arena.isInUse());
		assertEquals(arena.getLoc1(), b.getLocation());
		assertEquals(arena.getLoc2(), a.getLocation());
		assertEquals(Material.DIAMOND_SWORD, a.getInventory().getItem(0).getType());
		TestHost.server.tick(10);
		// Both 1400 ratings appear in the opening line, and the start message follows 100 ticks
		// later.
		assertTrue(got(a, "RankB(1400) VS RankA(1400)"));
		TestHost.server.tick(100);
		assertTrue(got(a, "The Match Has Started!") && got(b, "The Match Has Started!"));

		kill(b, a);
		// Equal 1400 ratings move by 16 each, A to 1416 and B to 1384, written to elo.yml under
		// the kit name and UUID, with one win and one loss in stats.yml.
		assertEquals("PracticePvP >> You(1416) have killed RankB(1384)", last(a));
		assertEquals("PracticePvP >> You(1384) have been killed by RankA(1416)", last(b));
		assertEquals(1416, file("elo.yml").getInt("NoDebuff." + a.getUniqueId()));
		assertEquals(1384, file("elo.yml").getInt("NoDebuff." + b.getUniqueId()));
		assertEquals(1, file("stats.yml").getInt("Wins." + a.getUniqueId()));
		assertEquals(1, file("stats.yml").getInt("Loses." + b.getUniqueId()));
		assertFalse(arena.isInUse());
		// The winner is sent to (0, 0, 0) with the book in slot 0; after the loser's respawn event
		// the arena is empty and the loser has the lobby sword in slot 8.
		assertEquals(at(0, 0, 0), a.getLocation());
		assertEquals(Material.BOOK, a.getInventory().getItem(0).getType());
		TestHost.server.callEvent(new PlayerRespawnEvent(b));
		assertTrue(arena.getPlayers().isEmpty());
		assertEquals(Material.IRON_SWORD, b.getInventory().getItem(8).getType());
	}

	@Test
	void anUnrankedMatchRunsFromTheQueueToSavedStats() {
		Player c = join("UnrC");
		Player d = join("UnrD");
		rightClick(c, c.getInventory().getItem(8));
		// Slot 13 of the unranked menu is BuildUHC; both players pick it and are paired in the
		// BuildUHC arena.
		assertEquals("BuildUHC", name(c.getOpenInventory().getTopInventory(), 13));
		click(c, 13);
		rightClick(d, d.getInventory().getItem(8));
		click(d, 13);
		Arena arena = arenas.getArena(c);
		assertEquals(KitType.BUILDUHC, arena.getKitType());
		TestHost.server.tick(10);
		assertTrue(got(d, "UnrD VS UnrC"));

		kill(d, c);
		// Unranked results carry no ratings: the message shows none, and the win and loss go to
		// the UnRanked counters.
		assertEquals("PracticePvP >> You have killed UnrD!", last(c));
		assertEquals(1, file("stats.yml").getInt("UnRankedWins." + c.getUniqueId()));
		assertEquals(1, file("stats.yml").getInt("UnRankedLoses." + d.getUniqueId()));
		assertFalse(arena.isInUse());
		assertEquals(Material.NETHER_STAR, c.getInventory().getItem(1).getType());
	}

	@Test
	void theQueueRules() {
		Player e = join("RuleE", "PracticePvP.OpenRanked");
		// With DEBUFF switched off for unranked, the menu skips it and slot 1 shows Axe PVP; the
		// flag is set back at once.
		PracticePvP.configYml.set("Kits.DEBUFF.UnRanked", false);
		rightClick(e, e.getInventory().getItem(8));
		assertEquals("Axe PVP", name(e.getOpenInventory().getTopInventory(), 1));
		PracticePvP.configYml.set("Kits.DEBUFF.UnRanked", true);

		rightClick(e, e.getInventory().getItem(7));
		// Ranked needs 10 matches, here counted from UnRankedWins, and both the item and
		// /OpenRanked refuse at 0.
		assertEquals("PracticePvP >> You don't have enough ranked matches! Required: 10 | You: 0", last(e));
		command(e, "OpenRanked");
		assertEquals("PracticePvP >> You don't have enough ranked matches! Required: 10 | You: 0", last(e));
		// The bypass permission opens the ranked menu through the command even at 0.
		e.setPermission(BYPASS, true);
		command(e, "OpenRanked");
		assertEquals("Soup Hardcore", name(e.getOpenInventory().getTopInventory(), 8));
		assertEquals("BuildUHC", name(e.getOpenInventory().getTopInventory(), 13));
		e.setPermission(BYPASS, false);
		// Once the bypass is removed, setting the in-memory UnRankedWins to 10 is enough to open
		// the menu.
		PracticePvP.statsConfig.set("UnRankedWins." + e.getUniqueId(), 10);
		e.closeInventory();
		rightClick(e, e.getInventory().getItem(7));
		assertEquals("Select a Ranked Queue", ChatColor.stripColor(e.getOpenInventory().getTopInventory().getTitle()));
		assertEquals("Soup Refill", name(e.getOpenInventory().getTopInventory(), 9));
		int failures = TestHost.failures();
		// Clicking slot 17 adds no failure.
		click(e, 17);
		assertEquals(failures, TestHost.failures());

		// E queues ranked NoDebuff and F unranked NoDebuff; though the kit is the same, they are
		// not paired, because ranked and unranked players wait apart.
		click(e, 0);
		Player f = join("RuleF");
		rightClick(f, f.getInventory().getItem(8));
		click(f, 0);
		assertEquals(KitType.NODEBUFF, arenas.inQueue.get(e.getUniqueId()));
		assertEquals(KitType.NODEBUFF, arenas.inQueue.get(f.getUniqueId()));
		assertFalse(arenas.isInArena(e.getUniqueId()) || arenas.isInArena(f.getUniqueId()));

		Player g = join("RuleG");
		Player h = join("RuleH");
		// No IronAxe arena exists in this class, so both IRONAXE players stay queued.
		arenas.addToQueueUNRANKEDSOLO(g, KitType.IRONAXE);
		arenas.addToQueueUNRANKEDSOLO(h, KitType.IRONAXE);
		assertEquals(KitType.IRONAXE, arenas.inQueue.get(h.getUniqueId()));
		assertFalse(arenas.isInArena(g.getUniqueId()) || arenas.isInArena(h.getUniqueId()));

		// The slot-0 leave item takes each player out of the queue and gives the book back.
		for (Player p : new Player[] {e, f, g, h}) {
			rightClick(p, p.getInventory().getItem(0));
			assertEquals(Material.BOOK, p.getInventory().getItem(0).getType());
		}
		Player i = join("RuleI");
		arenas.addToQueueUNRANKEDSOLO(i, KitType.NODEBUFF);
		assertFalse(arenas.isInArena(f.getUniqueId()));
		rightClick(i, i.getInventory().getItem(0));
		TestHost.server.tick(10);
		// The leave messages come after 10 ticks, and by then inQueue is empty.
		assertEquals("PracticePvP >> Successfully left the NODEBUFF Queue!", last(f));
		assertEquals("PracticePvP >> Successfully left the IRONAXE Queue!", last(g));
		assertTrue(arenas.inQueue.isEmpty());
	}

	@Test
	void aPlayerWhoQuitsMidMatchGivesTheOtherTheMatch() {
		Player h = join("QuitH");
		Player i = join("QuitI");
		arenas.addToQueueUNRANKEDSOLO(h, KitType.NODEBUFF);
		arenas.addToQueueUNRANKEDSOLO(i, KitType.NODEBUFF);
		Arena arena = arenas.getArena(h);
		// Quitting mid-match counts as a kill for the player left: the win is saved, the arena is
		// cleared and H has the book back.
		TestHost.server.quit(i);
		assertEquals("PracticePvP >> You have killed QuitI!", last(h));
		assertEquals(1, file("stats.yml").getInt("UnRankedWins." + h.getUniqueId()));
		assertFalse(arena.isInUse());
		assertTrue(arena.getPlayers().isEmpty());
		assertEquals(Material.BOOK, h.getInventory().getItem(0).getType());
	}

	@Test
	void shutdownEndsEveryMatchAndQueueAndTellsEveryone() {
		Player admin = join("ShutAdmin", "PracticePvP.Admin");
		Player j = join("ShutJ");
		Player k = join("ShutK");
		Player l = join("ShutL");
		arenas.addToQueueUNRANKEDSOLO(j, KitType.NODEBUFF);
		arenas.addToQueueUNRANKEDSOLO(k, KitType.NODEBUFF);
		// L waits alone for VANILLA while J and K fight NoDebuff, so shutdown has to end both a
		// match and a queue.
		arenas.addToQueueUNRANKEDSOLO(l, KitType.VANILLA);
		Arena arena = arenas.getArena(j);
		// Without PracticePvP.Admin the command is refused.
		command(k, "Shutdown");
		assertEquals("PracticePvP >> You do not have permission to perform this command!", last(k));
		command(admin, "Shutdown");
		assertTrue(got(admin, "Successfully shutdown all Pracitce PvP Events!"));
		assertTrue(got(j, "PracticePvP+ Shutdown Due To Restart!"));
		assertFalse(arena.isInUse());
		assertTrue(arena.getPlayers().isEmpty());
		assertEquals(Material.BOOK, k.getInventory().getItem(0).getType());
		// L's queue entry is checked after 10 ticks and is gone by then.
		TestHost.server.tick(10);
		assertNull(arenas.inQueue.get(l.getUniqueId()));
	}
}
