/*
 * Boots the plug-in on the test host and checks what still happens when the licence is refused:
 * the files it writes, the executors and permission it registers, and that it ends up disabled so
 * its commands are turned away.
 */
package me.SysaRia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.SysaRia.Commands.deleteArena;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void theHostEnablesThePluginWhichWritesItsDefaultsSetsItsExecutorsAndIsDisabledByTheRefusedLicence() throws Exception {
		PracticePvP plugin = TestHost.start("EnderPearlCooldown: 10");
		Server server = TestHost.server;

		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/PracticePvP/config.yml"));
		assertEquals(10, config.getInt("EnderPearlCooldown"));
		// The supplied config holds only EnderPearlCooldown, so this value and the Kits entry come
		// from the plug-in's own defaults.
		assertEquals(10, config.getInt("MinUnRankedWins"));
		assertTrue(config.getBoolean("Kits.BUILDUHC.UnRanked"));
		// TestHost rewrote this setting to point at the local licence server started for the test,
		// which answers every request with 403.
		assertTrue(config.getString("PracticeAPIAddress").startsWith("http://127.0.0.1:"));
		YamlConfiguration messages = YamlConfiguration.loadConfiguration(new File("plugins/PracticePvP/Lang/Messages.yml"));
		assertEquals("&c&lYou do not have permission to perform this command!", messages.getString("NoPermission"));
		YamlConfiguration list = YamlConfiguration.loadConfiguration(new File("plugins/PracticePvP/Data/List.yml"));
		assertEquals("[0]", list.getStringList("ArenaList").toString());

		assertEquals(19, plugin.getCommands().size());
		for (Command command : plugin.getCommands()) {
			assertNotNull(command.getExecutor(), command.getName());
		}
		assertTrue(plugin.getCommand("party").getExecutor() instanceof CommandManager);
		assertTrue(plugin.getCommand("DeleteArena").getExecutor() instanceof deleteArena);
		assertNotNull(server.getPluginManager().getPermission("PracticePvP.Party"));

		// The 403 leaves the plug-in disabled even though its executors are set, and the test
		// server's dispatchCommand then returns false for its commands, op or not.
		assertFalse(plugin.isEnabled());
		Player op = server.addPlayer("Admin");
		op.setOp(true);
		assertFalse(server.dispatchCommand(op, "elo"));
	}
}
