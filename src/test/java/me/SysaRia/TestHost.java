package me.SysaRia;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import host.LicenceServer;
import me.SysaRia.Commands.Buyer;
import me.SysaRia.Commands.Debug;
import me.SysaRia.Commands.Duel;
import me.SysaRia.Commands.EditDefaultKit;
import me.SysaRia.Commands.SaveDefaultKit;
import me.SysaRia.Commands.Shutdown;
import me.SysaRia.Commands.Spectate;
import me.SysaRia.Commands.createArena;
import me.SysaRia.Commands.deleteArena;
import me.SysaRia.Commands.elo;
import me.SysaRia.Commands.getArenas;
import me.SysaRia.Commands.openRanked;
import me.SysaRia.Commands.openUnRanked;
import me.SysaRia.Commands.setEditLocation;
import me.SysaRia.Commands.setGlobalSpawn;
import me.SysaRia.Commands.setSpawn1;
import me.SysaRia.Commands.setSpawn2;
import me.SysaRia.Commands.toggleduels;
import me.SysaRia.Listeners.TeamClicks;
import me.SysaRia.Listeners.onArenaEvents;
import me.SysaRia.Listeners.onClick;
import me.SysaRia.Listeners.onJoin;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

/**
 * The host's part for the tests: a clean working folder, the licence stand-in, the stand-in server
 * with a world, the plug-in loaded from plugin.yml, and, behind the refused licence, the listeners
 * and executors wired the way onEnable wires them.
 */
public class TestHost {

	public static Server server;
	public static PracticePvP plugin;

	/** Starts the host; the given lines are the config.yml that the plug-in finds. */
	public static PracticePvP start(String... configLines) throws Exception {
		// A fresh start leaves nothing from an earlier run in the plug-in's files.
		Path folder = new File("plugins").toPath();
		if (Files.exists(folder)) {
			try (Stream<Path> files = Files.walk(folder)) {
				// Deepest paths come first, so each folder is already empty when it is deleted;
				// File.delete fails on a folder that still holds anything.
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		File config = new File("plugins/PracticePvP/config.yml");
		config.getParentFile().mkdirs();
		// Each argument becomes one line of the file.
		Files.write(config.toPath(), Arrays.asList(configLines));
		// This has to run after the lines are written and before the plug-in loads. pointAt reads
		// the file, adds the two licence addresses and saves it back as YAML.
		LicenceServer.start().pointAt(config);
		// Each start makes a new server and puts it behind Bukkit's static access, replacing the
		// one from the previous start.
		server = Server.start("World");
		plugin = (PracticePvP) server.loadPlugin();
		return plugin;
	}

	/** Wires the listeners and command executors as onEnable does. */
	public static void wire() {
		PluginManager pm = server.getPluginManager();
		pm.registerEvents(new onJoin(), plugin);
		pm.registerEvents(new onClick(), plugin);
		pm.registerEvents(new onArenaEvents(), plugin);
		pm.registerEvents(new TeamClicks(), plugin);
		// One Duel object is both the listener and the duel command's executor, so both paths work
		// on the same instance.
		Duel duel = new Duel();
		pm.registerEvents(duel, plugin);
		plugin.getCommand("createArena").setExecutor(new createArena());
		plugin.getCommand("getArenas").setExecutor(new getArenas());
		plugin.getCommand("DeleteArena").setExecutor(new deleteArena());
		plugin.getCommand("duel").setExecutor(duel);
		plugin.getCommand("elo").setExecutor(new elo());
		plugin.getCommand("spectate").setExecutor(new Spectate());
		plugin.getCommand("Shutdown").setExecutor(new Shutdown());
		plugin.getCommand("setGlobalSpawn").setExecutor(new setGlobalSpawn());
		plugin.getCommand("setEditLocation").setExecutor(new setEditLocation());
		plugin.getCommand("setSpawn1").setExecutor(new setSpawn1());
		plugin.getCommand("setSpawn2").setExecutor(new setSpawn2());
		plugin.getCommand("PracticePvPBuyer").setExecutor(new Buyer());
		plugin.getCommand("Debug").setExecutor(new Debug());
		plugin.getCommand("OpenRanked").setExecutor(new openRanked());
		plugin.getCommand("OpenUnRanked").setExecutor(new openUnRanked());
		plugin.getCommand("toggleDuels").setExecutor(new toggleduels());
		plugin.getCommand("EditDefaultKit").setExecutor(new EditDefaultKit());
		plugin.getCommand("SaveDefaultKit").setExecutor(new SaveDefaultKit());
		new CommandManager(plugin);
	}

	/** Runs a command line through the executor of its command. */
	public static void command(CommandSender sender, String line) {
		// The line is split on single spaces, so a doubled space gives an empty argument.
		// Server.dispatchCommand trims and splits on runs of spaces.
		String[] words = line.split(" ");
		Command command = plugin.getCommand(words[0]);
		// The executor is called directly, without the enabled check in Server.dispatchCommand, so
		// commands run even while the plug-in is disabled.
		command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** A player joins with the given permissions. */
	public static Player join(String name, String... permissions) {
		// Joining fires the join event before any permission is set. A name that has joined before
		// keeps its UUID.
		Player player = server.addPlayer(name);
		for (String permission : permissions) {
			player.setPermission(permission, true);
		}
		return player;
	}

	public static void rightClick(Player player, ItemStack item) {
		server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item, null));
	}

	/** The player dies by the killer's hand. */
	public static void kill(Player dead, Player killer) {
		// The killer is set before the event fires, so the handlers can read it.
		dead.setKiller(killer);
		server.callEvent(new PlayerDeathEvent(dead, new ArrayList<ItemStack>(), dead.getName() + " died"));
	}

	/** Clicks a slot of the inventory the player has open. */
	public static InventoryClickEvent click(Player player, int slot) {
		// The slot belongs to the top inventory of the view the player has open. The event comes
		// back so the test can check what the handlers did to it.
		return server.callEvent(new InventoryClickEvent(player, player.getOpenInventory().getTopInventory(), slot));
	}

	/** How many times a handler has failed so far, as the server's log shows. */
	public static int failures() {
		return server.getPluginManager().getFailures().size();
	}

	public static Location at(double x, double y, double z) {
		return new Location(server.getWorld("World"), x, y, z);
	}

	/** The last message the player got, without colours. */
	public static String last(Player player) {
		// A player with no messages makes this throw IndexOutOfBoundsException.
		return org.bukkit.ChatColor.stripColor(player.getMessages().get(player.getMessages().size() - 1));
	}

	/** Whether the player got a message that holds the text, colours aside. */
	public static boolean got(Player player, String text) {
		return player.getMessages().stream().anyMatch(m -> org.bukkit.ChatColor.stripColor(m).contains(text));
	}
}
