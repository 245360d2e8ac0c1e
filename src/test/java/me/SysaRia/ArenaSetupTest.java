/*
 * Exercises the admin commands that build arenas and lobby points, checking each result in three
 * places: the ArenaManager singleton, the YAML files under plugins/PracticePvP, and the messages
 * sent back. One admin and one helper standing at (20, 64, 20) are set up once for the class.
 * createArena takes its first spawn from the sender and its second from the named player, so the
 * helper's spot becomes loc2. The tests share one manager, so arena ids are read from getNextId
 * rather than assumed.
 */
package me.SysaRia;

import static me.SysaRia.TestHost.at;
import static me.SysaRia.TestHost.command;
import static me.SysaRia.TestHost.got;
import static me.SysaRia.TestHost.join;
import static me.SysaRia.TestHost.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Matches.Arena;
import me.SysaRia.Matches.ArenaManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArenaSetupTest {

	/**
	 * Holds the admin and debug permissions, so it can run every command used here.
	 */
	static Player admin;
	/**
	 * Has no permissions; it serves as the second spawn for createArena and as the sender that
	 * must be refused.
	 */
	static Player helper;

	@BeforeAll
	static void start() throws Exception {
		TestHost.start();
		TestHost.wire();
		admin = join("Admin", "PracticePvP.Admin", "PracticePvP.Debug");
		helper = join("Helper");
		// Every createArena Helper call below takes this position as loc2.
		helper.teleport(at(20, 64, 20));
	}

	/**
	 * Reads the file from disk each time, so the assertions see what was written rather than the
	 * in-memory config.
	 */
	static YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/PracticePvP/" + name));
	}

	@Test
	void arenasAreCreatedListedDeletedAndLoadedAgainOnTheNextStart() {
		admin.teleport(at(10, 64, 10));
		// Arenas from other tests may already exist, so the first id is read before creating. The
		// second id is then first + 1, which holds only if both creates succeed in order.
		int first = ArenaManager.getManager().getNextId();
		command(admin, "createArena Helper NoDebuff");
		assertEquals("Successfully created Arena!", last(admin));
		command(admin, "createArena Helper BuildUHC");
		int second = first + 1;
		Arena arena = ArenaManager.getManager().getArena(second);
		assertEquals(at(10, 64, 10), arena.getLoc1());
		assertEquals(at(20, 64, 20), arena.getLoc2());
		// Keys are the arena id followed by a field. LocationX holds loc1's x, here 10.0 from the
		// admin's position.
		assertEquals("BuildUHC", file("Data/arenas.yml").getString(second + ".KitType"));
		assertEquals(10.0, file("Data/arenas.yml").getDouble(second + ".LocationX"));
		// ArenaList stores ids as strings, hence the "" + id conversions.
		assertTrue(file("Data/List.yml").getStringList("ArenaList").containsAll(Arrays.asList("" + first, "" + second)));

		command(admin, "getArenas");
		// Kit names are listed in upper case, as the enum constants.
		assertTrue(got(admin, "Arena # " + first + " : NODEBUFF"));
		assertTrue(got(admin, "Arena # " + second + " : BUILDUHC"));

		command(admin, "DeleteArena " + first);
		assertNull(ArenaManager.getManager().getArena(first));
		assertNull(file("Data/arenas.yml").get(first + ".KitType"));
		assertTrue(!file("Data/List.yml").getStringList("ArenaList").contains("" + first));

		// Nulling the static manager makes getManager build a fresh one, as on a new start.
		// addArenas then rebuilds from the files, so the deleted id must stay gone while the
		// second arena returns with its kit and spawn.
		ArenaManager.manager = null;
		ArenaManager.getManager().addArenas();
		assertNull(ArenaManager.getManager().getArena(first));
		Arena loaded = ArenaManager.getManager().getArena(second);
		assertEquals(KitType.BUILDUHC, loaded.getKitType());
		assertEquals(at(20, 64, 20), loaded.getLoc2());
	}

	@Test
	void setSpawnMovesEachSpawnToTheSenderInTheFileAndInMemory() {
		admin.teleport(at(0, 64, 0));
		command(admin, "createArena Helper Debuff");
		// The arena just made is one below the next id, because the next id is the largest listed
		// id plus one.
		int id = ArenaManager.getManager().getNextId() - 1;
		admin.teleport(at(30, 65, 30));
		command(admin, "setSpawn1 " + id);
		admin.teleport(at(40, 66, 40));
		command(admin, "setSpawn2 " + id);
		Arena arena = ArenaManager.getManager().getArena(id);
		assertEquals(at(30, 65, 30), arena.getLoc1());
		assertEquals(at(40, 66, 40), arena.getLoc2());
		assertEquals(30.0, file("Data/arenas.yml").getDouble(id + ".LocationX"));
		assertEquals(40.0, file("Data/arenas.yml").getDouble(id + ".Location2X"));

		// 99 is not an existing arena and "x" is not a number; both get the same usage message.
		command(admin, "setSpawn1 99");
		assertEquals("PracticePvP >>Please enter a valid arena id - /setSpawn1 <ArenaId>", last(admin));
		command(admin, "setSpawn2 x");
		assertEquals("PracticePvP >>Please enter a valid arena id - /setSpawn2 <ArenaId>", last(admin));
	}

	@Test
	void creatingAndDeletingAreRefusedWithTheirMessages() {
		command(admin, "createArena Helper Boxing");
		// Boxing is not an accepted kit name, so creation fails.
		assertEquals("Could not create Arena!", last(admin));
		// Records where the new messages start, so the first reply can be read by index after the
		// command.
		int before = admin.getMessages().size();
		command(admin, "createArena Helper");
		assertEquals("PracticePvP >>Please specify a valid Arena Type", org.bukkit.ChatColor.stripColor(admin.getMessages().get(before)));
		// After the error, the valid types are listed one per message, and BUILDUHC is the last of
		// them.
		assertEquals("PracticePvP >>BUILDUHC", last(admin));
		command(helper, "createArena Admin NoDebuff");
		assertEquals("PracticePvP >> You do not have permission to perform this command!", last(helper));
		command(admin, "DeleteArena 77");
		assertEquals("PracticePvP >> Could not delete Arena, 77! It may not exist!", last(admin));
	}

	@Test
	void theGlobalSpawnAndEditLocationAreStoredAndJoinAndDebugSendPlayersToTheLobby() {
		// A non-zero yaw is used so the stored yaw can be checked too.
		Location spawn = new Location(TestHost.server.getWorld("World"), 5, 70, 5, 90, 0);
		admin.teleport(spawn);
		command(admin, "setGlobalSpawn");
		admin.teleport(at(1, 2, 3));
		command(admin, "setEditLocation");
		assertEquals(5.0, file("config.yml").getDouble("GlobalSpawnX"));
		assertEquals(90.0, file("config.yml").getDouble("GlobalSpawnYaw"));
		assertEquals(3.0, file("config.yml").getDouble("KitEditorZ"));

		// A newcomer is sent to the stored global spawn and given the lobby hotbar.
		Player newcomer = join("Newcomer");
		assertEquals(spawn, newcomer.getLocation());
		assertEquals(Material.NETHER_STAR, newcomer.getInventory().getItem(1).getType());

		// The inventory is cleared and the player moved away, so Debug's effect shows: a teleport
		// back to spawn and the iron sword in slot 8.
		newcomer.getInventory().clear();
		newcomer.teleport(at(50, 64, 50));
		command(admin, "Debug Newcomer");
		assertEquals(spawn, newcomer.getLocation());
		assertEquals(Material.IRON_SWORD, newcomer.getInventory().getItem(8).getType());
	}

	@Test
	void nextIdIsOneAboveTheLargestListedId() {
		// Swaps the shared list in memory and puts the saved value back at the end.
		YamlConfiguration list = PracticePvP.list;
		Object saved = list.get("ArenaList");
		list.set("ArenaList", Arrays.asList("0"));
		assertEquals(1, ArenaManager.getManager().getNextId());
		list.set("ArenaList", Arrays.asList("0", "1", "5", "3"));
		// Gaps do not matter: for 0, 1, 5, 3 the largest is 5, so the result is 6. For 0, 2, 3 it
		// is 4, so the unused id 1 is not reused.
		assertEquals(6, ArenaManager.getManager().getNextId());
		list.set("ArenaList", Arrays.asList("0", "2", "3"));
		assertEquals(4, ArenaManager.getManager().getNextId());
		list.set("ArenaList", saved);
	}
}
