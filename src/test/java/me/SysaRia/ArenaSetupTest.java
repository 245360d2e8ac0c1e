package me.SysaRia;

import static me.SysaRia.TestHost.at;
import static me.SysaRia.TestHost.command;
import static me.SysaRia.TestHost.join;
import static me.SysaRia.TestHost.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import me.SysaRia.Matches.ArenaManager;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArenaSetupTest {

	static Player admin;
	static Player helper;

	@BeforeAll
	static void start() throws Exception {
		TestHost.start();
		TestHost.wire();
		admin = join("Admin", "PracticePvP.Admin");
		helper = join("Helper");
		admin.teleport(at(10, 64, 10));
		helper.teleport(at(20, 64, 20));
	}

	@Test
	void deleteArenaRemovesAnExistingIdAndRefusesAMissingOne() {
		command(admin, "createArena Helper NoDebuff");
		int id = ArenaManager.getManager().getNextId() - 1;
		command(admin, "DeleteArena " + id);
		assertEquals("PracticePvP >> Successfully deleted Arena, " + id + ", from the the System!", last(admin));
		assertNull(ArenaManager.getManager().getArena(id));
		command(admin, "DeleteArena 77");
		assertEquals("PracticePvP >> Could not delete Arena, 77! It may not exist!", last(admin));
	}
}
