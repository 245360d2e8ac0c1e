/*
 * Checks the in-match rules by firing Bukkit events through the host server and asserting whether
 * each one is cancelled or what it changes. A single static setup builds five arenas, one per kit
 * name. It then starts a UHC match between uhc1 and uhc2 that stays running, so several tests use
 * that pair as players already in a match. The other tests join their own players and pair them
 * with match. Spectating, the pearl cooldown, arrow feedback, building, liquid and fire, hunger
 * and healing each get their own test.
 */
package me.SysaRia;

import static me.SysaRia.TestHost.at;
import static me.SysaRia.TestHost.command;
import static me.SysaRia.TestHost.join;
import static me.SysaRia.TestHost.kill;
import static me.SysaRia.TestHost.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.GameTypes.TeamModes;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Matches.SpectateManager;
import me.SysaRia.Party.TeamManager;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MatchRulesTest {

	static Server server;
	static ArenaManager arenas;
	/**
	 * Opponents in the UHC match begun in setup; nothing in this class ends that match, so they
	 * serve as fighters for every test that needs one.
	 */
	static Player uhc1;
	static Player uhc2;

	@BeforeAll
	static void start() throws Exception {
		TestHost.start();
		TestHost.wire();
		server = TestHost.server;
		arenas = ArenaManager.getManager();
		// Each arena gets two spawns eight blocks apart on x and a kit name; the z offsets (1, 20,
		// 40, 60, 80) keep them apart, and later tests place blocks by these coordinates, e.g.
		// z=44 inside the BuildUHC arena and z=24 beside the UHC one.
		arenas.createArena(at(1, 64, 1), at(9, 64, 1), "NoDebuff");
		arenas.createArena(at(1, 64, 20), at(9, 64, 20), "UHC");
		arenas.createArena(at(1, 64, 40), at(9, 64, 40), "BuildUHC");
		arenas.createArena(at(1, 64, 60), at(9, 64, 60), "Gapple");
		arenas.createArena(at(1, 64, 80), at(9, 64, 80), "Archer");
		uhc1 = join("Uhc1");
		uhc2 = join("Uhc2");
		match(uhc1, uhc2, KitType.UHC);
	}

	/**
	 * Queues both players unranked for the same kit; the tests then treat the pair as matched, so
	 * the kit needs a free arena from setup.
	 */
	static void match(Player a, Player b, KitType kit) {
		arenas.addToQueueUNRANKEDSOLO(a, kit);
		arenas.addToQueueUNRANKEDSOLO(b, kit);
	}

	/**
	 * The host server hands the fired event back, so whether any listener cancelled it can be read
	 * straight off.
	 */
	static boolean cancelled(Event event) {
		return server.callEvent(event).isCancelled();
	}

	@Test
	void aSpectatorWatchesUnseenLeavesWithTheItemAndIsBroughtBackWhenTheMatchStops() {
		Player ann = join("Ann");
		Player bob = join("Bob");
		// Only Sid is given the spectate permission; Gone joins just to quit while Sid spectates,
		// showing that a departure mid-spectate leaves the spectator state intact.
		Player sid = join("Sid", "PracticePvP.Spectate");
		Player gone = join("Gone");
		match(ann, bob, KitType.NODEBUFF);
		// Sid's own spot, checked later as the place a spectator is returned to.
		sid.teleport(at(50, 64, 50));

		command(sid, "spectate Ann");
		server.quit(gone);
		// Spectating hides Sid from both fighters, moves Sid to the watched player's location in
		// creative mode, and puts a name tag in hotbar slot 8 as the leave item.
		assertTrue(SpectateManager.getManager().isSpectator(sid));
		assertFalse(ann.canSee(sid) || bob.canSee(sid));
		assertEquals(ann.getLocation(), sid.getLocation());
		assertEquals(GameMode.CREATIVE, sid.getGameMode());
		assertEquals(Material.NAME_TAG, sid.getInventory().getItem(8).getType());

		// Right-clicking that tag ends spectating: Sid is shown again, returned to (50, 64, 50),
		// set back to survival, and given the lobby iron sword in slot 8.
		TestHost.rightClick(sid, sid.getInventory().getItem(8));
		assertFalse(SpectateManager.getManager().isSpectator(sid));
		assertTrue(ann.canSee(sid) && bob.canSee(sid));
		assertEquals(at(50, 64, 50), sid.getLocation());
		assertEquals(Material.IRON_SWORD, sid.getInventory().getItem(8).getType());
		assertEquals(GameMode.SURVIVAL, sid.getGameMode());

		// Sid now watches the long-running UHC match while Ted watches Bob's NoDebuff match, so
		// the end of one match can be checked against a spectator of the other.
		command(sid, "spectate Uhc1");
		Player ted = join("Ted", "PracticePvP.Spectate");
		ted.teleport(at(60, 64, 60));
		command(ted, "spectate Bob");
		assertTrue(SpectateManager.getManager().isSpectator(ted));
		// kill takes the victim first and the killer second; Bob's death ends his match, so Ted is
		// released to (60, 64, 60) and visible again, while Sid, watching the UHC match, stays a
		// spectator.
		kill(bob, ann);
		assertFalse(SpectateManager.getManager().isSpectator(ted));
		assertEquals(at(60, 64, 60), ted.getLocation());
		assertTrue(bob.canSee(ted));
		assertTrue(SpectateManager.getManager().isSpectator(sid));
		// Sid leaves here so that no spectator lingers into the class's other tests.
		TestHost.rightClick(sid, sid.getInventory().getItem(8));
	}

	@Test
	void spectatingIsRefusedWithItsMessage() {
		// Pam leads a party with Qin and the team is put into a Gapple FFA, so Pam is already in a
		// match when asking to spectate.
		Player pam = join("Pam", "PracticePvP.Spectate", "PracticePvP.Party");
		Player qin = join("Qin", "PracticePvP.Party");
		command(pam, "party create");
		command(pam, "party invite Qin");
		command(qin, "party accept");
		arenas.addPlayerByTeam(TeamModes.FFA, TeamManager.getManager().getTeam(pam), 4, KitType.GAPPLE);
		command(pam, "spectate Uhc1");
		assertEquals("PracticePvP >> You cannot use spectator mode at this time!", last(pam));

		// The next refusals share one message: a fighter (uhc1, once given the permission), a
		// player naming themselves, and an unknown name.
		Player tay = join("Tay", "PracticePvP.Spectate");
		// This first try comes before uhc1 holds the permission; its reply is not checked.
		command(uhc1, "spectate Uhc1");
		uhc1.setPermission("PracticePvP.Spectate", true);
		command(uhc1, "spectate Uhc1");
		assertEquals("PracticePvP >> You cannot spectate this player!", last(uhc1));
		command(tay, "spectate Tay");
		assertEquals("PracticePvP >> You cannot spectate this player!", last(tay));
		command(tay, "spectate Nobody");
		assertEquals("PracticePvP >> You cannot spectate this player!", last(tay));
		// With no name given, the reply asks for one instead.
		command(tay, "spectate");
		assertEquals("PracticePvP >> Please specify a player!", last(tay));
		Player una = join("Una");
		command(una, "spectate Uhc1");
		assertEquals("PracticePvP >> You do not have permission to perform this command!", last(una));
		// None of the refused tries has left anyone a spectator.
		assertFalse(SpectateManager.getManager().isSpectator(tay) || SpectateManager.getManager().isSpectator(uhc1));
	}

	@Test
	void waitingPlayersArePutBackWhenTheyMoveAndTakeNoDamage() {
		Player wes = join("Wes");
		Player xan = join("Xan");
		match(wes, xan, KitType.ARCHER);
		// Wes and Xan are queued for Archer, and before the match starts the move event sends Wes
		// from the teleport target back to the earlier location.
		Location from = wes.getLocation();
		Location to = at(3, 64, 80);
		wes.teleport(to);
		server.callEvent(new PlayerMoveEvent(wes, from, to));
		assertEquals(from, wes.getLocation());
		// Damage between the waiting pair is cancelled as well.
		assertTrue(cancelled(new EntityDamageByEntityEvent(xan, wes)));
	}

	@Test
	void aSecondPearlWithinTheCooldownIsCancelled() {
		Vector throwing = new Vector(0, 0, 1);
		// uhc1 is in a match: the first pearl passes, and a second thrown at once is cancelled
		// with a wait message whose remaining time begins with 1.
		assertFalse(cancelled(new ProjectileLaunchEvent(new EnderPearl(uhc1.getLocation(), uhc1, throwing))));
		assertTrue(cancelled(new ProjectileLaunchEvent(new EnderPearl(uhc1.getLocation(), uhc1, throwing))));
		assertTrue(last(uhc1).startsWith("PracticePvP >> You have to wait another 1"));
		// Lobby is in no match, so two back-to-back pearls both pass and no cooldown applies.
		Player lobby = join("Lobby");
		assertFalse(cancelled(new ProjectileLaunchEvent(new EnderPearl(lobby.getLocation(), lobby, throwing))));
		assertFalse(cancelled(new ProjectileLaunchEvent(new EnderPearl(lobby.getLocation(), lobby, throwing))));
	}

	@Test
	void arrowsTellTheShooterTheHealthAndFlyPastSpectatorsWhoCannotHitOrPickUp() {
		// A health of 13.5 is reported as 13 with a heart, so the shooter's message drops the
		// fractional half.
		uhc2.setHealth(13.5);
		server.callEvent(new EntityDamageByEntityEvent(new Arrow(uhc1.getLocation(), uhc1, new Vector(0, 0, 3)), uhc2));
		assertEquals("Uhc2 is at 13 \u2665 !", last(uhc1));

		// Spy watches uhc1's match, and an arrow placed in the UHC arena that hits Spy is
		// cancelled.
		Player spy = join("Spy", "PracticePvP.Spectate");
		command(spy, "spectate Uhc1");
		Arrow arrow = new Arrow(at(5, 65, 20), uhc1, new Vector(0, 0, 3));
		server.getWorld("World").getEntities().add(arrow);
		assertTrue(cancelled(new EntityDamageByEntityEvent(arrow, spy)));
		// The first world entity is then a new arrow, not the one that hit, two blocks further
		// along z (20 to 22) in the direction of its (0, 0, 3) velocity, so the shot carries on
		// past the spectator.
		Entity passed = server.getWorld("World").getEntities().get(0);
		assertTrue(passed instanceof Arrow && passed != arrow);
		assertEquals(at(5, 65, 22), passed.getLocation());
		// A spectator can neither damage a fighter nor pick up items.
		assertTrue(cancelled(new EntityDamageByEntityEvent(spy, uhc2)));
		assertTrue(cancelled(new PlayerPickupItemEvent(spy)));
		// Spy leaves through the slot-8 tag so later tests start without a spectator.
		TestHost.rightClick(spy, spy.getInventory().getItem(8));
	}

	@Test
	void buildUhcBlocksPlacedInTheMatchMayBeBrokenAndAreClearedWhenItStopsOtherArenasAllowNoBuilding() {
		Player cai = join("Cai");
		Player dee = join("Dee");
		match(cai, dee, KitType.BUILDUHC);
		// Each block gets its type before its event fires, so the listener sees the block as it
		// would stand after the action.
		Block placed = at(4, 64, 44).getBlock();
		placed.setType(Material.COBBLESTONE);
		assertFalse(cancelled(new BlockPlaceEvent(placed, cai)));
		// The block under Cai's was not placed during the match, so breaking it is cancelled as
		// map, while the opponent Dee may break Cai's placed block.
		Block map = at(4, 63, 44).getBlock();
		map.setType(Material.COBBLESTONE);
		assertTrue(cancelled(new BlockBreakEvent(map, cai)));
		assertFalse(cancelled(new BlockBreakEvent(placed, dee)));
		// Emptying a bucket against the top face of (2, 64, 44) targets (2, 65, 44); water is then
		// set there so the clean-up has a liquid block to remove.
		server.callEvent(new PlayerBucketEmptyEvent(cai, at(2, 64, 44).getBlock(), BlockFace.UP));
		Block water = at(2, 65, 44).getBlock();
		water.setType(Material.WATER);
		Block other = at(6, 64, 44).getBlock();
		other.setType(Material.COBBLESTONE);
		server.callEvent(new BlockPlaceEvent(other, dee));
		// Slot 5 of Cai's BuildUHC kit holds the item eaten here, and consuming it gives
		// regeneration.
		ItemStack heads = cai.getInventory().getItem(5);
		server.callEvent(new PlayerItemConsumeEvent(cai, heads));
		assertTrue(cai.hasPotionEffect(PotionEffectType.REGENERATION));

		// Dee's death ends the match, which turns every block placed or poured during it back to
		// air and leaves the map block as it was.
		kill(dee, cai);
		assertEquals(Material.AIR, placed.getType());
		assertEquals(Material.AIR, other.getType());
		assertEquals(Material.AIR, water.getType());
		assertEquals(Material.COBBLESTONE, map.getType());

		// In the UHC arena, where uhc1 still fights, breaking, placing and filling a bucket are
		// all cancelled.
		assertTrue(cancelled(new BlockBreakEvent(map, uhc1)));
		assertTrue(cancelled(new BlockPlaceEvent(at(4, 64, 24).getBlock(), uhc1)));
		assertTrue(cancelled(new PlayerBucketFillEvent(uhc1)));
	}

	@Test
	void waterMeetingLavaAndFireAreStoppedAndHungerStaysFull() {
		// Water flowing into the empty spot (1, 10, 0) is allowed; once lava sits beside that spot
		// at (2, 10, 0), the same flow is cancelled, so water and lava never meet.
		Block water = at(0, 10, 0).getBlock();
		water.setType(Material.WATER);
		Block into = at(1, 10, 0).getBlock();
		assertFalse(cancelled(new BlockFromToEvent(water, into)));
		at(2, 10, 0).getBlock().setType(Material.LAVA);
		assertTrue(cancelled(new BlockFromToEvent(water, into)));

		// Fire spreading and blocks burning are both cancelled.
		Block fire = at(0, 20, 0).getBlock();
		fire.setType(Material.FIRE);
		assertTrue(cancelled(new BlockSpreadEvent(fire)));
		assertTrue(cancelled(new BlockBurnEvent(at(0, 21, 0).getBlock())));

		// A drop from 12 to 11 comes back from the event as 20, and the player ends at 20, so
		// hunger stays full.
		Player eli = join("Eli");
		eli.setFoodLevel(12);
		FoodLevelChangeEvent hunger = server.callEvent(new FoodLevelChangeEvent(eli, 11));
		assertEquals(20, hunger.getFoodLevel());
		assertEquals(20, eli.getFoodLevel());
	}

	@Test
	void soupHealsFourWhenThereIsRoomAndUhcCancelsNaturalRegeneration() {
		Player fay = join("Fay");
		fay.getInventory().setItem(0, new ItemStack(Material.MUSHROOM_SOUP));
		// At 17 health the right-click changes nothing: the health stays and the soup is kept.
		fay.setHealth(17);
		TestHost.rightClick(fay, fay.getItemInHand());
		assertEquals(17, fay.getHealth());
		assertEquals(Material.MUSHROOM_SOUP, fay.getItemInHand().getType());
		// At 10 health the soup adds 4 (10 to 14) and the same slot then holds a bowl.
		fay.setHealth(10);
		TestHost.rightClick(fay, fay.getItemInHand());
		assertEquals(14, fay.getHealth());
		assertEquals(Material.BOWL, fay.getInventory().getItem(0).getType());

		// For the UHC pair both the satiated and the regen reasons are cancelled, while Fay,
		// outside any match, still regains health.
		assertTrue(cancelled(new EntityRegainHealthEvent(uhc1, RegainReason.SATIATED)));
		assertTrue(cancelled(new EntityRegainHealthEvent(uhc2, RegainReason.REGEN)));
		assertFalse(cancelled(new EntityRegainHealthEvent(fay, RegainReason.REGEN)));
	}
}
