/*
 * Drives the party subcommands by command text and checks the effect of each on TeamManager,
 * messages and hotbar items. One test walks a party through create (by its make alias), invite,
 * accept, list, chat, kick, leave and disband in order, since each step needs the party left by
 * the one before. The other test checks the help listing for an unknown word and the refusal for a
 * player without the party permission.
 */
package me.SysaRia;

import static me.SysaRia.TestHost.command;
import static me.SysaRia.TestHost.got;
import static me.SysaRia.TestHost.join;
import static me.SysaRia.TestHost.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.SysaRia.Party.TeamManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PartyCommandTest {

	@BeforeAll
	static void start() throws Exception {
		TestHost.start();
		TestHost.wire();
	}

	@Test
	void eachPartyWordReachesItsSubcommandByNameOrAlias() {
		Player leader = join("Leader", "PracticePvP.Party");
		Player bob = join("Bob", "PracticePvP.Party");
		Player carl = join("Carl", "PracticePvP.Party");
		TeamManager teams = TeamManager.getManager();

		// make creates a party just as create does, and the leader gets the fireball in slot 0.
		command(leader, "party make");
		assertTrue(teams.isLeader(leader));
		assertEquals(Material.FIREBALL, leader.getInventory().getItem(0).getType());

		command(leader, "party invite Bob");
		// The invitee gets the invite notice and then, as the last message, the accept command
		// naming the leader, though accept also works here without the name.
		assertTrue(got(bob, "Leader has invited you to the party!"));
		assertEquals("PracticePvP >> Type /party accept Leader to proceed!", last(bob));
		command(bob, "party accept");
		assertTrue(teams.getTeam(leader).getMembers().contains(bob.getUniqueId()));

		command(bob, "party list");
		assertTrue(got(bob, "Leader: Leader"));
		// The member line is the second-last message; its first two characters are dropped before
		// the name is compared.
		assertEquals("Bob", bob.getMessages().get(bob.getMessages().size() - 2).substring(2));

		command(bob, "party chat hello there");
		// Chat text is joined word by word with a trailing space, and both the leader and the
		// member receive it.
		assertEquals("PracticePvP >> PARTY >> hello there ", last(leader));
		assertEquals("PracticePvP >> PARTY >> hello there ", last(bob));

		command(leader, "party invite Carl");
		command(carl, "party accept");
		command(leader, "party kick Carl");
		assertFalse(teams.isInTeam(carl));
		// A kicked player is out of the team and gets a diamond sword back in slot 7.
		assertEquals(Material.DIAMOND_SWORD, carl.getInventory().getItem(7).getType());

		command(bob, "party leave");
		assertFalse(teams.isInTeam(bob));
		// A member who leaves gets the book back in slot 0.
		assertEquals(Material.BOOK, bob.getInventory().getItem(0).getType());

		command(leader, "party disband");
		assertFalse(teams.isInTeam(leader));
		// Disbanding the only party leaves TeamManager with no teams at all.
		assertTrue(teams.getTeams().isEmpty());
	}

	@Test
	void anUnknownWordListsTheSubcommandsAndNoPermissionIsRefused() {
		Player dan = join("Dan", "PracticePvP.Party");
		command(dan, "party dance");
		// An unknown word gives eight help lines, each containing /party, and creates no team.
		assertEquals(8, dan.getMessages().stream().filter(m -> m.contains("/party ")).count());
		assertTrue(got(dan, "/party accept - PracticePvP - Party Accept Command"));
		assertFalse(TeamManager.getManager().isInTeam(dan));

		Player eve = join("Eve");
		// Without PracticePvP.Party, create is refused and no team is made.
		command(eve, "party create");
		assertEquals("PracticePvP >> You do not have permission to perform this command!", last(eve));
		assertFalse(TeamManager.getManager().isInTeam(eve));
	}
}
