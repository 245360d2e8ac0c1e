// Stand-in for the server's API: the server itself, with the host's part that a test or the start plays.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<UUID, Player> online = new LinkedHashMap<UUID, Player>();
	private final Map<String, UUID> known = new HashMap<String, UUID>();
	private final Map<UUID, Player> played = new HashMap<UUID, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();

	/** Starts a server with the named worlds. */
	public static Server start(String... worldNames) {
		Server server = new Server();
		for (String name : worldNames) {
			server.worlds.put(name, new World(name));
		}
		Bukkit.setServer(server);
		return server;
	}

	/** Loads the class that plugin.yml names and enables it, as a server does at its start. */
	public JavaPlugin loadPlugin() throws Exception {
		JavaPlugin plugin = JavaPlugin.load();
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/** Disables every plug-in, as a server does when it stops. */
	public void stop() {
		for (JavaPlugin plugin : JavaPlugin.loaded()) {
			pluginManager.disablePlugin(plugin);
		}
	}

	/** A player joins at the first world's spawn; a name seen before keeps its UUID. */
	public Player addPlayer(String name) {
		UUID id = known.get(name.toLowerCase());
		Player player = new Player(name, id != null ? id : UUID.randomUUID(), id != null,
				new Location(worlds.values().iterator().next(), 0, 64, 0));
		known.put(name.toLowerCase(), player.getUniqueId());
		played.put(player.getUniqueId(), player);
		synchronized (online) {
			online.put(player.getUniqueId(), player);
		}
		callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		callEvent(new PlayerQuitEvent(player));
		synchronized (online) {
			online.remove(player.getUniqueId());
		}
		player.setOnline(false);
	}

	public <T extends Event> T callEvent(T event) {
		pluginManager.callEvent(event);
		return event;
	}

	/** Runs a command line as a sender types it; a command of a disabled plug-in is refused. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		for (JavaPlugin plugin : JavaPlugin.loaded()) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				if (!plugin.isEnabled()) {
					sender.sendMessage("Cannot execute command '" + words[0] + "': the plug-in is disabled");
					return false;
				}
				return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command");
		return false;
	}

	/** Moves time on by the given number of ticks, 20 a second. */
	public void tick(int ticks) {
		scheduler.tick(ticks);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public World getWorld(String name) {
		return name == null ? null : worlds.get(name);
	}

	public Player getPlayer(String name) {
		// This matches whole names only, ignoring case. Bukkit's getPlayer also gives the closest
		// online name that starts with it.
		for (Player player : getOnlinePlayers()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Player getPlayer(UUID id) {
		synchronized (online) {
			return online.get(id);
		}
	}

	/** A player who has joined this server, online or not. */
	public OfflinePlayer getOfflinePlayer(UUID id) {
		// This gives null for an unseen id, where Bukkit's getOfflinePlayer always gives an
		// object.
		return played.get(id);
	}

	public Collection<Player> getOnlinePlayers() {
		synchronized (online) {
			return new ArrayList<Player>(online.values());
		}
	}

	public int broadcastMessage(String message) {
		Collection<Player> players = getOnlinePlayers();
		for (Player player : players) {
			player.sendMessage(message);
		}
		System.out.println("[Broadcast] " + ChatColor.stripColor(message));
		return players.size();
	}
}
