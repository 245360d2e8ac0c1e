/*
 * Checks what a join sets up and what the player-facing commands and DevAPI report. A first join
 * gives a 1400 rating for each of fourteen kits, zero unranked wins, the lobby hotbar, the spawn
 * and a sidebar. A rating set later is still there after the player quits and joins again, and
 * arena or waiting entries left from before are cleared on join. The API test walks one game from
 * queue to match, spectating, death and the win and loss counts, then through kit editing,
 * comparing each API answer with the plugin's state.
 */
package me.SysaRia;

import static me.SysaRia.TestHost.at;
import static me.SysaRia.TestHost.command;
import static me.SysaRia.TestHost.got;
import static me.SysaRia.TestHost.join;
import static me.SysaRia.TestHost.last;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Listeners.onClick;
import me.SysaRia.Matches.Arena;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Matches.RequestManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JoinTest {

	@BeforeAll
	static void start() throws Exception {
		// With UseScoreboard set, joining players get the sidebar checked in the first test.
		TestHost.start("UseScoreboard: true");
		TestHost.wire();
	}

	@Test
	void aNewPlayerGetsRatingsStatsTheHotbarTheSpawnAndTheScoreboardAndARatingStaysForTheNextJoin() {
		Player ann = join("Ann");
		String id = ann.getUniqueId().toString();
		for (String kit : new String[] {"NoDebuff", "Debuff", "Archer", "AxePvP", "Vanilla", "Gapple", "NoEnchant", "Iron",
				"SoupHardcore", "SoupRefill", "MCSG", "UHC", "ADVUHC", "BuildUHC"}) {
			// The kit name is passed as the failure message, so a failing assertion names the kit.
			assertEquals(1400, PracticePvP.elo.getInt(kit + "." + id), kit);
		}
		assertEquals(0, PracticePvP.statsConfig.get("UnRankedWins." + id));
		assertEquals(Material.BOOK, ann.getInventory().getItem(0).getType());
		assertEquals(Material.NETHER_STAR, ann.getInventory().getItem(1).getType());
		assertEquals(Material.DIAMOND_SWORD, ann.getInventory().getItem(7).getType());
		assertEquals(Material.IRON_SWORD, ann.getInventory().getItem(8).getType());
		// No spawn is set in this class, so the player is at (0, 0, 0).
		assertEquals(at(0, 0, 0), ann.getLocation());
		Objective sidebar = ann.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		assertEquals(PracticePvP.prefix, sidebar.getDisplayName());
		// The blank line keyed by the colour code has score 12.
		assertEquals(12, sidebar.getScore("\u00a7e").getScore());

		ArenaManager.getManager().setNewElo(ann, 1466, KitType.UHC);
		TestHost.server.quit(ann);
		Player back = join("Ann");
		assertTrue(back.hasPlayedBefore());
		assertEquals(1466, ArenaManager.getManager().getElo(back, KitType.UHC));
	}

	@Test
	void joiningClearsArenaAndWaitingStateLeftFromBefore() {
		ArenaManager.getManager().createArena(at(1, 64, 1), at(9, 64, 9), "Archer");
		Arena arena = ArenaManager.getManager().getArena(ArenaManager.getManager().getNextId() - 1);
		Player ben = join("Ben");
		TestHost.server.quit(ben);
		// Arena and waiting entries are added while Ben is offline, as stale state that the next
		// join must clear.
		arena.getPlayers().add(ben.getUniqueId());
		ArenaManager.waiting.add(ben.getUniqueId());
		Player back = join("Ben");
		assertFalse(ArenaManager.getManager().isInArena(back.getUniqueId()));
		assertFalse(ArenaManager.waiting.contains(back.getUniqueId()));
	}

	@Test
	void eloShowsTheSendersRatingsAndAnotherPlayersOnlyWithEloOthers() {
		Player cat = join("Cat", "PracticePvP.Elo");
		// Dot joins and leaves once, so the next join is a returning player's.
		TestHost.server.quit(join("Dot"));
		Player dot = join("Dot");
		ArenaManager.getManager().setNewElo(dot, 1512, KitType.NODEBUFF);

		command(cat, "elo");
		assertTrue(got(cat, "== Cat's Stats =="));
		assertTrue(got(cat, "NODEBUFF : 1400"));
		// Another player's stats need EloOthers as well.
		command(cat, "elo Dot");
		assertEquals("PracticePvP >> You do not have permission to perform this command!", last(cat));
		cat.setPermission("PracticePvP.EloOthers", true);
		command(cat, "elo Dot");
		assertTrue(got(cat, "== Dot's Stats =="));
		assertTrue(got(cat, "NODEBUFF : 1512"));
		// Dot has no Elo permission at all, so even its own stats are refused.
		command(dot, "elo");
		assertEquals("PracticePvP >> You do not have permission to perform this command!", last(dot));
	}

	@Test
	void buyerTellsAnOpTheIdAndOthersNothing() {
		Player op = join("Operator");
		op.setOp(true);
		command(op, "PracticePvPBuyer");
		assertEquals("PracticePvP >> This plugin was bought with Spigot ID: USER_ID", last(op));
		Player eve = join("Eve");
		int before = eve.getMessages().size();
		command(eve, "PracticePvPBuyer");
		// A non-op gets no message at all, so the message count is checked.
		assertEquals(before, eve.getMessages().size());
	}

	@Test
	void theApiFollowsThePluginsState() {
		DevAPI api = PracticePvP.getApi();
		Player a = join("ApiA");
		Player b = join("ApiB");
		Player c = join("ApiC", "PracticePvP.Spectate");
		Player d = join("ApiD");
		ArenaManager.getManager().setNewElo(a, 1550, KitType.GAPPLE);
		assertEquals(1550, api.getElo(a, KitType.GAPPLE));

		ArenaManager.getManager().createArena(at(1, 64, 1), at(9, 64, 9), "Gapple");
		// ApiD has a request pending to ApiA before ApiA joins the queue.
		RequestManager.getManager().sendRequest(d.getUniqueId(), a.getUniqueId(), KitType.NODEBUFF);
		ArenaManager.getManager().addToQueueUNRANKEDSOLO(a, KitType.GAPPLE);
		assertEquals(KitType.GAPPLE, api.getPlayersInQueue(false).get(a.getUniqueId()));
		// Passing true asks for ranked queues, and nothing is queued ranked.
		assertTrue(api.getPlayersInQueue(true).isEmpty());
		assertFalse(api.isInArena(a));
		ArenaManager.getManager().addToQueueUNRANKEDSOLO(b, KitType.GAPPLE);
		// The second Gapple player starts a match in the Gapple arena made above.
		assertTrue(api.isInArena(a));
		assertTrue(api.isInDuel(a));
		assertEquals(2, api.getPlayersInGame(KitType.GAPPLE, false));
		assertEquals(0, api.getPlayersInGame(KitType.GAPPLE, true));

		command(c, "spectate ApiA");
		assertTrue(api.isSpectator(c));
		api.removeSpectator(c);
		assertFalse(api.isSpectator(c));

		// ApiB's death ends the match: ApiA is counted a win, ApiB a loss, and ApiA leaves the
		// arena.
		TestHost.server.callEvent(new PlayerDeathEvent(b, new ArrayList<>(), ""));
		assertEquals(1, api.getUnRankedWins(a));
		assertEquals(1, api.getUnRankedLoses(b));
		assertFalse(api.isInArena(a));

		// The book in slot 0 opens the kit menu, and slot 0 of that menu starts editing.
		TestHost.rightClick(d, d.getInventory().getItem(0));
		TestHost.click(d, 0);
		assertTrue(api.isEditing(d));
		// Returns true when the player was editing, and clears their onClick.editor entry.
		assertTrue(api.removeFromEditing(d));
		assertFalse(api.isEditing(d));
		assertNull(onClick.editor.get(d.getUniqueId()));

		// The API returns the same rating pair as Ranking for the same inputs.
		assertArrayEquals(Ranking.getNewRankings(1600, 1400, true), api.getRankings(1600, 1400, true));
	}
}
