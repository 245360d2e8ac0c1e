/*
 * Drives duel requests end to end through commands, menu clicks and server ticks. /duel opens a
 * kit menu for the sender, and the chosen slot sends the request. The target then gets the accept
 * menu, where slot 12 accepts and slot 14 declines. Setup creates only NoDebuff arenas, so
 * accepted duels and queued matches of that kit have room, and any other kit has none. Pending
 * requests sit in RequestManager's shared list, which the tests check is emptied after an accept,
 * a decline, a timeout or a withdrawal. Bukkit runs 20 ticks a second, so 1200 ticks are sixty
 * seconds.
 */
package me.SysaRia;

import static me.SysaRia.TestHost.at;
import static me.SysaRia.TestHost.click;
import static me.SysaRia.TestHost.command;
import static me.SysaRia.TestHost.got;
import static me.SysaRia.TestHost.join;
import static me.SysaRia.TestHost.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Matches.Arena;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Matches.RequestManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DuelTest {

	/**
	 * Needed to send a duel; the targets in these tests accept without it.
	 */
	static final String DUEL = "PracticePvP.Duel";

	@BeforeAll
	static void start() throws Exception {
		TestHost.start();
		TestHost.wire();
		// Six NoDebuff arenas in all: two here and four from the loop, for z = 20, 40, 60 and 80.
		ArenaManager.getManager().createArena(at(100, 64, 100), at(110, 64, 100), "NoDebuff");
		ArenaManager.getManager().createArena(at(1, 64, 1), at(9, 64, 1), "NoDebuff");
		for (int z = 20; z <= 80; z += 20) {
			ArenaManager.getManager().createArena(at(1, 64, z), at(9, 64, z), "NoDebuff");
		}
	}

	/** The sender picks the kit in slot 0 (No Debuff) of the duel menu. */
	static void request(Player sender, Player target) {
		command(sender, "duel " + target.getName());
		// The click lands in the kit menu that the command just opened, so it must come after the
		// command.
		click(sender, 0);
	}

	@Test
	void anAcceptedRequestPutsBothIntoAFreeArenaOfTheKitWithTheKitAndTheCountdown() {
		Player busy1 = join("Busy1");
		Player busy2 = join("Busy2");
		// Two queued players take an arena first, so the duel must go to a different free one,
		// which the later check on busy1 confirms.
		ArenaManager.getManager().addToQueueUNRANKEDSOLO(busy1, KitType.NODEBUFF);
		ArenaManager.getManager().addToQueueUNRANKEDSOLO(busy2, KitType.NODEBUFF);
		Player alice = join("Alice", DUEL);
		Player bob = join("Bob");

		request(alice, bob);
		// While the request waits, slot 8 of the sender's hotbar holds a pending tag.
		assertEquals("Please wait while your Duel Request is Pending", org.bukkit.ChatColor.stripColor(alice.getInventory().getItem(8).getItemMeta().getDisplayName()));
		// The target is shown the shared accept inventory itself, not a copy.
		assertSame(RequestManager.getManager().accept, bob.getOpenInventory().getTopInventory());
		assertEquals(Material.WOOL, bob.getOpenInventory().getTopInventory().getItem(12).getType());

		click(bob, 12);
		// Ticks run before the messages are checked.
		TestHost.server.tick(10);
		assertTrue(got(alice, "Bob has accepted your Duel Request!"));
		assertTrue(got(alice, "You have successfully sent a Duel Request!"));
		Arena free = ArenaManager.getManager().getArena(alice);
		assertFalse(free.getPlayers().contains(busy1.getUniqueId()));
		assertEquals(2, free.getPlayers().size());
		// The sender is placed at loc1 and the target at loc2.
		assertEquals(free.getLoc1(), alice.getLocation());
		assertEquals(free.getLoc2(), bob.getLocation());
		assertEquals(Material.DIAMOND_SWORD, alice.getInventory().getItem(0).getType());
		assertEquals(Material.DIAMOND_HELMET, bob.getInventory().getHelmet().getType());
		assertTrue(got(bob, "Alice VS Bob"));
		// Another 100 ticks, five seconds, let the countdown run through to the start message.
		TestHost.server.tick(100);
		assertTrue(got(alice, "The Match Is Starting In 3 Seconds!") && got(bob, "The Match Has Started!"));
	}

	@Test
	void theRequestsOfSeveralPlayersAtOnceEachGoTheirOwnWay() {
		Player ann = join("Ann", DUEL);
		Player ben = join("Ben");
		Player cat = join("Cat", DUEL);
		Player dan = join("Dan");
		// Both kit menus are open before either pick is made, so each sender's choice must stay
		// with that sender.
		command(ann, "duel Ben");
		command(cat, "duel Dan");
		click(ann, 0);
		click(cat, 0);
		assertEquals(2, RequestManager.getManager().requests.size());

		// Dan accepts first: only Cat and Dan move into an arena, and Ann's request keeps waiting.
		click(dan, 12);
		assertTrue(ArenaManager.getManager().isInArena(cat.getUniqueId()) && ArenaManager.getManager().isInArena(dan.getUniqueId()));
		assertFalse(ArenaManager.getManager().isInArena(ann.getUniqueId()) || ArenaManager.getManager().isInArena(ben.getUniqueId()));
		click(ben, 12);
		assertTrue(ArenaManager.getManager().isInArena(ben.getUniqueId()));
		// Once Ben accepts, Ann and Ben share one arena.
		assertEquals(ArenaManager.getManager().getArena(ann), ArenaManager.getManager().getArena(ben));

		Player eve = join("Eve", DUEL);
		Player fay = join("Fay");
		request(eve, fay);
		// Eve is matched with Gus while her request to Fay is still pending. Fay's accept must
		// then leave Fay out of any arena, and Eve's arena must still hold two players.
		ArenaManager.getManager().addToQueueUNRANKEDSOLO(eve, KitType.NODEBUFF);
		ArenaManager.getManager().addToQueueUNRANKEDSOLO(join("Gus"), KitType.NODEBUFF);
		Arena fight = ArenaManager.getManager().getArena(eve);
		click(fay, 12);
		assertFalse(ArenaManager.getManager().isInArena(fay.getUniqueId()));
		assertEquals(2, fight.getPlayers().size());

		Player hal = join("Hal", DUEL);
		Player ivy = join("Ivy");
		request(hal, ivy);
		// The sender leaves before the target accepts. The accept must not raise the host's
		// failure count, must drop the request and must close Ivy's menu.
		TestHost.server.quit(hal);
		int failures = TestHost.failures();
		click(ivy, 12);
		assertEquals(failures, TestHost.failures());
		assertTrue(RequestManager.getManager().requests.stream().noneMatch(r -> r.getTo() == ivy.getUniqueId()));
		assertNull(ivy.getOpenInventory().getTopInventory());
		assertFalse(ArenaManager.getManager().isInArena(ivy.getUniqueId()));
	}

	@Test
	void requestsThatCannotBeMadeAreRefusedWithTheirMessage() {
		// Both may toggle duels, and Tim may also use party commands.
		Player sam = join("Sam", DUEL, "PracticePvP.ToggleDuels");
		Player tim = join("Tim", DUEL, "PracticePvP.ToggleDuels", "PracticePvP.Party");
		command(sam, "duel");
		// A player cannot duel themselves; they get the same refusal as any player who cannot be
		// dueled.
		command(sam, "duel Sam");
		TestHost.server.tick(10);
		assertTrue(got(sam, "Please specify a player to duel!"));
		assertEquals("PracticePvP >> You cannot duel this player at this time!", last(sam));
		command(sam, "duel Nobody");
		assertEquals("PracticePvP >> Player not found!", last(sam));

		// A player in a party cannot be dueled; the party is disbanded afterwards so later steps
		// start clean.
		command(tim, "party create");
		command(sam, "duel Tim");
		TestHost.server.tick(10);
		assertEquals("PracticePvP >> You cannot duel this player at this time!", last(sam));
		command(tim, "party disband");

		command(tim, "toggleDuels");
		assertEquals("PracticePvP >> You have successfully toggled duel requests off!", last(tim));
		// The toggle is written to stats.yml under ToggledDuels followed by the player's UUID.
		assertTrue(YamlConfiguration.loadConfiguration(new File("plugins/PracticePvP/Data/stats.yml")).getBoolean("ToggledDuels." + tim.getUniqueId()));
		command(sam, "duel Tim");
		assertEquals("PracticePvP >> You cannot Duel this player - they have duels toggled off!", last(sam));
		command(tim, "toggleDuels");
		command(sam, "duel Tim");
		assertEquals("Available Duel Types:", org.bukkit.ChatColor.stripColor(sam.getOpenInventory().getTopInventory().getTitle()));
		int failures = TestHost.failures();
		// A click on slot 26 of the kit menu must not raise the host's failure count.
		click(sam, 26);
		assertEquals(failures, TestHost.failures());
		sam.closeInventory();

		Player fighter = join("Fighter", DUEL);
		// Fighter and Foe are matched, so Fighter is in a game when it tries to duel.
		ArenaManager.getManager().addToQueueUNRANKEDSOLO(fighter, KitType.NODEBUFF);
		ArenaManager.getManager().addToQueueUNRANKEDSOLO(join("Foe"), KitType.NODEBUFF);
		command(fighter, "duel Sam");
		TestHost.server.tick(10);
		assertTrue(got(fighter, "You are already in a game!"));

		// Has no duel permission.
		Player nobody = join("NoPerm");
		command(nobody, "duel Sam");
		TestHost.server.tick(10);
		assertEquals("PracticePvP >> You do not have permission to perform this command!", last(nobody));
	}

	@Test
	void withNoFreeArenaOfTheKitBothAreToldAndTheSenderGetsTheLobbyBack() {
		Player uma = join("Uma", DUEL);
		Player vic = join("Vic");
		command(uma, "duel Vic");
		// Slot 1 picks a kit other than NoDebuff, and setup made no arena for it.
		click(uma, 1);
		click(vic, 12);
		TestHost.server.tick(40);
		assertTrue(got(uma, "No Arenas are currently Available! Please Try Again Later!"));
		assertTrue(got(vic, "No Arenas are currently Available! Please Try Again Later!"));
		// The sender's lobby book is back in slot 0.
		assertEquals(Material.BOOK, uma.getInventory().getItem(0).getType());
		assertFalse(ArenaManager.getManager().isInArena(uma.getUniqueId()));
	}

	@Test
	void aDeclineTellsTheSenderWhoDeclinedAndEndsTheRequest() {
		Player wes = join("Wes", DUEL);
		Player xia = join("Xia");
		request(wes, xia);
		// Slot 14 declines.
		click(xia, 14);
		TestHost.server.tick(10);
		assertTrue(got(wes, "Xia has denied your Duel Request!"));
		assertFalse(got(wes, "accepted"));
		assertTrue(RequestManager.getManager().requests.isEmpty());
		assertNull(xia.getOpenInventory().getTopInventory());
		assertEquals(Material.BOOK, wes.getInventory().getItem(0).getType());

		// A new request straight after a decline is refused as too soon, and nothing is added to
		// the list.
		request(wes, xia);
		TestHost.server.tick(10);
		assertEquals("PracticePvP >> Please wait before sending another duel request!", last(wes));
		assertTrue(RequestManager.getManager().requests.isEmpty());
	}

	@Test
	void anUnansweredRequestTimesOutAfterSixtySecondsAndThePendingTagLeavesIt() {
		Player yan = join("Yan", DUEL);
		Player zoe = join("Zoe");
		request(yan, zoe);
		// 1199 ticks is one short of sixty seconds, so the request must still be pending; 11 more
		// ticks take it past the limit.
		TestHost.server.tick(1199);
		assertFalse(RequestManager.getManager().requests.isEmpty());
		TestHost.server.tick(11);
		assertTrue(got(yan, "Your Duel Request to Zoe has timed out!"));
		assertTrue(got(zoe, "Yan's Duel Request has Timed Out!"));
		assertTrue(RequestManager.getManager().requests.isEmpty());
		assertNull(zoe.getOpenInventory().getTopInventory());

		request(yan, zoe);
		// A second request while one is pending is refused, and the list keeps only one.
		request(yan, zoe);
		TestHost.server.tick(10);
		assertTrue(got(yan, "Please wait while your Duel Request is Pending!"));
		assertEquals(1, RequestManager.getManager().requests.size());
		// Right-clicking the pending tag withdraws the request and puts the iron sword back in
		// slot 8.
		TestHost.rightClick(yan, yan.getInventory().getItem(8));
		assertEquals("PracticePvP >> You have successfully left your duel request!", last(yan));
		assertTrue(RequestManager.getManager().requests.isEmpty());
		assertEquals(Material.IRON_SWORD, yan.getInventory().getItem(8).getType());

		Player ida = join("Ida", DUEL);
		Player jon = join("Jon", DUEL);
		request(ida, zoe);
		request(jon, join("Kim"));
		// Two requests time out in the same tick. Zoe's click on slot 12 afterwards is still
		// cancelled and raises no failure.
		TestHost.server.tick(1200);
		int failures = TestHost.failures();
		assertTrue(click(zoe, 12).isCancelled());
		assertEquals(failures, TestHost.failures());

		Player lee = join("Lee", DUEL);
		request(lee, join("Max"));
		// The target leaves, but the sender can still withdraw through the tag.
		TestHost.server.quit(TestHost.server.getPlayer("Max"));
		TestHost.rightClick(lee, lee.getInventory().getItem(8));
		assertTrue(RequestManager.getManager().requests.isEmpty());
		assertEquals(Material.IRON_SWORD, lee.getInventory().getItem(8).getType());
	}
}
