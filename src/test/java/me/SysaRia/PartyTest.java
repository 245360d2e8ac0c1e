/*
 * Plays whole party flows through hotbar items, menu clicks and party commands, moving time
 * forward by ticking the host server. The party and fight helpers wrap clicks the tests repeat:
 * the slot-1 item makes a party, and the slot-7 item opens the fight menu, where a mode slot and
 * then the first kit are picked. All tests share the single NoDebuff arena from setup, and most
 * end by disbanding their party so that leftover teams do not meet later tests.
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
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.SysaRia.Matches.Arena;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Party.TeamManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PartyTest {

	static final String PARTY = "PracticePvP.Party";
	static Arena arena;

	@BeforeAll
	static void start() throws Exception {
		TestHost.start();
		TestHost.wire();
		ArenaManager.getManager().createArena(at(1, 64, 1), at(9, 64, 1), "NoDebuff");
		// Arena 1 is the only arena made here, so every party fight lands in it and its state can
		// be checked directly.
		arena = ArenaManager.getManager().getArena(1);
	}

	/** The leader makes a party with the star and the others accept its invites. */
	static void party(Player leader, Player... members) {
		// Slot 1 holds the item that creates the party; each member then gets an invite and
		// accepts it without naming the leader.
		rightClick(leader, leader.getInventory().getItem(1));
		for (Player member : members) {
			command(leader, "party invite " + member.getName());
			command(member, "party accept");
		}
	}

	/** The leader picks a fight mode (0 FFA, 1 split) and the No Debuff book. */
	static void fight(Player leader, int mode) {
		// Opens the slot-7 menu, clicks the mode slot, then clicks slot 0 for the kit.
		rightClick(leader, leader.getInventory().getItem(7));
		click(leader, mode);
		click(leader, 0);
	}

	/**
	 * True when the hit goes through, that is, when the damage event is not cancelled.
	 */
	static boolean hurts(Player damager, Player victim) {
		return !TestHost.server.callEvent(new EntityDamageByEntityEvent(damager, victim)).isCancelled();
	}

	@Test
	void aPartyIsMadeInvitedAndFightsAnFfaToItsEnd() {
		Player lea = join("Lea", PARTY);
		Player mia = join("Mia", PARTY);
		Player ned = join("Ned", PARTY);
		party(lea, mia);
		// The first message Lea ever received is the creation notice, compared with colour codes
		// stripped; Lea then holds the disband fireball in slot 0 and the name tag in slot 8.
		assertEquals("PracticePvP >> You have successfully created a Party!", ChatColor.stripColor(lea.getMessages().get(0)));
		assertEquals(Material.FIREBALL, lea.getInventory().getItem(0).getType());
		assertEquals(Material.NAME_TAG, lea.getInventory().getItem(8).getType());
		command(lea, "party invite Ned");
		command(ned, "party accept");
		assertTrue(got(lea, "Ned has successfully joined the Party!"));

		fight(lea, 0);
		// The join message arrives only after ten ticks, so the clock is advanced before it is
		// read.
		TestHost.server.tick(10);
		assertEquals("PracticePvP >> Joining FFA Match in type NODEBUFF!", last(lea));
		assertEquals(3, arena.getPlayers().size());
		assertTrue(arena.isInUse());
		assertEquals(Material.DIAMOND_SWORD, ned.getInventory().getItem(0).getType());

		// Mia's death leaves two fighters, so the match goes on. Ned's death with no killer is
		// reported as by Environment and leaves Lea alone, which ends the FFA for all three.
		kill(mia, ned);
		assertEquals("PracticePvP >> Mia has been killed by Ned!", last(lea));
		assertTrue(arena.isInUse());
		kill(ned, null);
		assertTrue(got(lea, "Ned has been killed by Environment!"));
		for (Player p : new Player[] {lea, mia, ned}) {
			assertEquals("PracticePvP >> Lea has won the FFA Team Event in NODEBUFF!", last(p));
		}
		assertFalse(arena.isInUse());
		assertTrue(arena.getPlayers().isEmpty());
		// After the fight the arena is free and empty, and Lea has a nether star in slot 7.
		assertEquals(Material.NETHER_STAR, lea.getInventory().getItem(7).getType());
		command(lea, "party disband");
	}

	@Test
	void eachRefusalGivesItsMessage() {
		Player ola = join("Ola", PARTY);
		Player pat = join("Pat", PARTY);
		Player quy = join("Quy", PARTY);
		Player ros = join("Ros", PARTY);
		// Ola runs through each refusal in turn, and each check reads only the last message.
		command(ola, "party list");
		assertEquals("PracticePvP >> You are not in a Team!", last(ola));
		command(ola, "party create");
		command(ola, "party create");
		assertEquals("PracticePvP >> You are already in a Team!", last(ola));
		// The fight item needs at least 2 players in the party, and Ola is alone.
		rightClick(ola, ola.getInventory().getItem(7));
		assertEquals("PracticePvP >> You don't have enough players in your party to continue! Required: 2", last(ola));
		command(ola, "party invite");
		assertEquals("PracticePvP >> Please specify a player to invite!", last(ola));
		command(ola, "party invite Nobody");
		assertEquals("PracticePvP >> Player not found!", last(ola));
		command(ola, "party kick");
		assertEquals("PracticePvP >> Please specify a player to kick!", last(ola));
		command(ola, "party kick Nobody");
		assertEquals("PracticePvP >> Player not found!", last(ola));
		// Ros is online but not in Ola's party, which gets the same not-found reply as an unknown
		// name.
		command(ola, "party kick Ros");
		assertEquals("PracticePvP >> Player not found!", last(ola));
		// A leader cannot leave, only disband.
		command(ola, "party leave");
		assertEquals("PracticePvP >> You cannot leave your party, only disband it!", last(ola));
		command(ola, "party invite Pat");
		command(pat, "party accept");
		command(pat, "party invite Quy");
		assertEquals("PracticePvP >> Only a Party Leader can perform this command!", last(pat));
		// Quy now leads a separate party, so Ola's invite to Quy is refused.
		command(quy, "party create");
		command(ola, "party invite Quy");
		assertEquals("PracticePvP >> This Player is Already in a Party!", last(ola));

		command(quy, "party invite Ros");
		// 1200 ticks, a minute at the game's 20 ticks per second, are enough for the invite to
		// lapse, so accepting joins nothing.
		TestHost.server.tick(1200);
		command(ros, "party accept");
		assertFalse(TeamManager.getManager().isInTeam(ros));
		command(quy, "party invite Ros");
		// When the inviting leader quits, accepting says so and also drops the stale invite.
		TestHost.server.quit(quy);
		command(ros, "party accept");
		assertEquals("PracticePvP >> Quy is no longer in a Team!", last(ros));
		assertFalse(TeamManager.getManager().invites.containsKey(ros.getUniqueId()));

		Player uli = join("Uli", PARTY);
		// Ola's invite to Ros outlives Ros making and then disbanding a party: accept is refused
		// while Ros leads one and works after the disband. Uli's invite from Ros's disbanded party
		// then fails, and Uli keeps the book.
		command(ola, "party invite Ros");
		command(ros, "party create");
		command(ros, "party invite Uli");
		command(ros, "party accept");
		assertEquals("PracticePvP >> You are already in a Team!", last(ros));
		assertFalse(TeamManager.getManager().getTeam(ola).getMembers().contains(ros.getUniqueId()));
		command(ros, "party disband");
		command(ros, "party accept");
		assertTrue(TeamManager.getManager().getTeam(ola).getMembers().contains(ros.getUniqueId()));
		command(uli, "party accept");
		assertEquals("PracticePvP >> Ros is no longer in a Team!", last(uli));
		assertEquals(Material.BOOK, uli.getInventory().getItem(0).getType());
		command(ola, "party disband");
	}

	@Test
	void theDisbandFireballEndsThePartyForEveryone() {
		Player sue = join("Sue", PARTY);
		Player tom = join("Tom", PARTY);
		party(sue, tom);
		// The leader's slot-0 fireball disbands the party for everyone; the member gets the book
		// back and the leader gets the star in slot 1.
		rightClick(sue, sue.getInventory().getItem(0));
		assertFalse(TeamManager.getManager().isInTeam(sue) || TeamManager.getManager().isInTeam(tom));
		assertTrue(got(tom, "The party has been disbanded!"));
		assertEquals(Material.BOOK, tom.getInventory().getItem(0).getType());
		assertEquals(Material.NETHER_STAR, sue.getInventory().getItem(1).getType());
	}

	@Test
	void aSplitPartyFightsTeamAgainstTeamUntilOneIsOut() {
		Player una = join("Una", PARTY);
		Player val = join("Val", PARTY);
		Player wyn = join("Wyn", PARTY);
		party(una, val, wyn);
		// Mode 1 splits the three members into two teams, with Una and Wyn on Team 1 and Val on
		// Team 2.
		fight(una, 1);
		TestHost.server.tick(10);
		assertTrue(got(una, "You are on Team 1! Attack anyone on the opposite Team!"));
		assertEquals("PracticePvP >> You are on Team 2! Attack anyone on the opposite Team!", last(val));
		assertEquals("PracticePvP >> You are on Team 1! Attack anyone on the opposite Team!", last(wyn));
		// The start message needs another 100 ticks; after it, teammates cannot hurt each other
		// but opponents can.
		TestHost.server.tick(100);
		assertTrue(got(una, "The Match Has Started!"));
		assertFalse(hurts(una, wyn));
		assertTrue(hurts(val, wyn));

		// Val was Team 2's only player, so that one death ends the fight with Team1 as winner.
		kill(val, una);
		for (Player p : new Player[] {una, val, wyn}) {
			assertEquals("PracticePvP >> Team1 has won the Party Split Team Event in NODEBUFF!", last(p));
		}
		assertFalse(arena.isInUse());
		assertTrue(arena.getPlayers().isEmpty());
		command(una, "party disband");
	}

	@Test
	void twoPartiesDuelUntilTheAcceptingPartyIsOut() {
		Player ada = join("Ada", PARTY);
		Player abe = join("Abe", PARTY);
		Player bea = join("Bea", PARTY);
		Player bo = join("Bo", PARTY);
		party(ada, abe);
		party(bea, bo);
		rightClick(ada, ada.getInventory().getItem(7));
		rightClick(bea, bea.getInventory().getItem(7));
		// The failure count is read before and after a click, and equal counts show the click
		// added none; a click on slot 5 is cancelled and adds none.
		int failures = TestHost.failures();
		assertTrue(click(ada, 5).isCancelled());
		assertEquals(failures, TestHost.failures());
		// Slot 0 of the party menu leads to the FFA mode list.
		click(ada, 0);
		assertEquals("Available FFA Modes:", ChatColor.stripColor(ada.getOpenInventory().getTopInventory().getTitle()));
		ada.closeInventory();
		bea.closeInventory();
		// Slot 8 lists the other parties; the test does not rely on their order and finds Bea's
		// party by name among the first two slots.
		rightClick(ada, ada.getInventory().getItem(8));
		Inventory others = ada.getOpenInventory().getTopInventory();
		int slot = ChatColor.stripColor(others.getItem(0).getItemMeta().getDisplayName()).equals("Bea") ? 0 : 1;
		assertEquals("Bea", ChatColor.stripColor(others.getItem(slot).getItemMeta().getDisplayName()));
		// Choosing Bea's party and then the first kit sends the duel request.
		click(ada, slot);
		click(ada, 0);
		TestHost.server.tick(10);
		assertEquals("PracticePvP >> You have successfully sent a Duel Request to Bea's Team!", last(ada));

		// Bea's click on slot 12 accepts it and puts all four in the arena, with the challenging
		// party at loc1 and the accepting party at loc2.
		click(bea, 12);
		assertEquals(4, arena.getPlayers().size());
		assertEquals(arena.getLoc1(), abe.getLocation());
		assertEquals(arena.getLoc2(), bo.getLocation());
		// Before the start even opponents cannot be hurt; after 100 ticks teammates still cannot,
		// but opponents can.
		assertFalse(hurts(ada, bo));
		TestHost.server.tick(100);
		assertTrue(got(ada, "The Match Has Started!"));
		assertFalse(hurts(ada, abe));
		assertTrue(hurts(ada, bo));

		// With Bo out, Bea keeps the accepting party alive, so the match goes on; her death ends
		// the duel, and each side gets its own winner message.
		kill(bo, ada);
		assertEquals("PracticePvP >> Bo has been killed by Ada!", last(bea));
		assertTrue(arena.isInUse());
		kill(bea, abe);
		assertEquals("PracticePvP >> Ada's Party has won the Party Duel Team Event in NODEBUFF!", last(bo));
		assertEquals("PracticePvP >> Your Team has won the Party Duel Team Event in NODEBUFF!", last(ada));
		assertFalse(arena.isInUse());
		assertTrue(arena.getPlayers().isEmpty());
		// Bea, still a leader, gets the fireball back in slot 0.
		assertEquals(Material.FIREBALL, bea.getInventory().getItem(0).getType());

		// The party list is opened and Bea quits before her entry is clicked; the click on that
		// stale entry adds no failure.
		rightClick(ada, ada.getInventory().getItem(8));
		TestHost.server.quit(bea);
		click(ada, slot);
		assertEquals(failures, TestHost.failures());
	}
}
