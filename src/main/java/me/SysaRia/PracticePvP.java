/*
 * Sets up a Bukkit practice-PvP plugin. A static block loads YAML data files under
 * plugins/PracticePvP, merges default settings, messages and sample stat entries into them, and
 * writes most of them back to disk when the class is first loaded. Static settings such as prefix
 * and isMySql are read from the merged config right after that block and are shared with the rest
 * of the plugin. onEnable runs two remote checks, registers listeners, command executors and
 * permissions, loads arenas and, when MySQL storage is on, opens one shared JDBC connection and
 * creates the stats table. The static player_elo_data helpers all use that connection, so they
 * need onEnable to have opened it, and onDisable closes it.
 */
package me.SysaRia;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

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
import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Listeners.TeamClicks;
import me.SysaRia.Listeners.onArenaEvents;
import me.SysaRia.Listeners.onClick;
import me.SysaRia.Listeners.onJoin;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Party.Team;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit makes a single instance of the main class. Only sts and teams live on that instance; the
 * YAML handles, settings and JDBC connection are static and are reached from other classes as
 * PracticePvP members.
 */
public class PracticePvP extends JavaPlugin implements Listener {
	
	/**
	 * Null until onEnable opens it with StoreStatsToMySql true, and still null if getConnection
	 * fails. The helpers below catch the resulting exception and print it, and containsUser then
	 * returns false.
	 */
	private static Connection connection;
	
	
	/**
	 * Each File is paired with a YamlConfiguration that is loaded at class load time. A missing
	 * file gives an empty configuration. The relative path resolves against the server's working
	 * directory, not the plugin's data folder.
	 */
	public static final File arenas = new File("plugins/PracticePvP/Data/arenas.yml");
	public static final YamlConfiguration arena = YamlConfiguration.loadConfiguration(arenas);
	
	public static final File arenaList = new File("plugins/PracticePvP/Data/List.yml");
	public static final YamlConfiguration list = YamlConfiguration.loadConfiguration(arenaList);
	
	public static final File eloes = new File("plugins/PracticePvP/Data/elo.yml");
	public static final YamlConfiguration elo = YamlConfiguration.loadConfiguration(eloes);
	
	public static final File stats = new File("plugins/PracticePvP/Data/stats.yml");
	public static final YamlConfiguration statsConfig = YamlConfiguration.loadConfiguration(stats);
	
	public static final File teamArenaList = new File("plugins/PracticePvP/Data/teamArenaList.yml");
	public static final YamlConfiguration teamArenaListConfig = YamlConfiguration.loadConfiguration(teamArenaList);
	
	public static final File teamArenas = new File("plugins/PracticePvP/Data/teamArenas.yml");
	public static final YamlConfiguration teamArenasConfig = YamlConfiguration.loadConfiguration(teamArenas);
	
	public static final File teamElo = new File("plugins/PracticePvP/Data/teamElo.yml");
	public static final YamlConfiguration teamEloConfig = YamlConfiguration.loadConfiguration(teamElo);
	
	public static final File teamStats = new File("plugins/PracticePvP/Data/teamStats.yml");
	public static final YamlConfiguration teamStatsConfig = YamlConfiguration.loadConfiguration(teamStats);
	
	/**
	 * config.yml is read through this static handle rather than JavaPlugin's getConfig, so its
	 * defaults come only from the addDefault calls below.
	 */
	public static final File config = new File("plugins/PracticePvP/config.yml");
	public static final YamlConfiguration configYml = YamlConfiguration.loadConfiguration(PracticePvP.config);
	
	public static final File kitEdits = new File("plugins/PracticePvP/Data/KitEdits.yml");
	public static final YamlConfiguration editsYml = YamlConfiguration.loadConfiguration(kitEdits);
	
	public static final File rankedMatches = new File("plugins/PracticePvP/Data/RankedMatches.yml");
	public static final YamlConfiguration rankedMatchConfig = YamlConfiguration.loadConfiguration(rankedMatches);
	
	public static final File messages = new File("plugins/PracticePvP/Lang/Messages.yml");
	public static final YamlConfiguration msg = YamlConfiguration.loadConfiguration(messages);
	
	public static final File defaultsFile = new File("plugins/PracticePvP/Data/KitDefaults.yml");
	public static final YamlConfiguration defaults = YamlConfiguration.loadConfiguration(defaultsFile);
	
	static {
		
		// addDefault only supplies a fallback. A key already present in the file keeps its value,
		// so a saved EnderPearlCooldown of 10 stays 10. A missing key is filled with 16 once
		// copyDefaults is set and the file is saved.
		configYml.addDefault("prefix", "&bPractice&1PvP &e&l>>");
		configYml.addDefault("EnderPearlCooldown", 16);
		configYml.addDefault("MCVersion1.7/1.8", true);
		configYml.addDefault("MinUnRankedWins", 10);
		configYml.addDefault("ReceiveItemsOnJoin", true);
		configYml.addDefault("TeleportToSpawnAfterMatches", true);
		configYml.addDefault("UseScoreboard", false);
		configYml.addDefault("ScoreboardWebsite", "&eplay.example.net");
		// loadPracticeAPI reads this as the URL of the remote list it checks for uid.
		configYml.addDefault("PracticeAPIAddress", "http://203.0.113.7/licence-host.example/");
		configYml.addDefault("ArenasConfigAddress", "http://203.0.113.7/plugin.example/");
    	    
		configYml.addDefault("KitEditorWorld", "World");
		configYml.addDefault("KitEditorX", 0);
		configYml.addDefault("KitEditorY", 0);
		configYml.addDefault("KitEditorZ", 0);
		configYml.addDefault("SaveKitSignPrefix", "&e&l[&aSave&e&l]");
		
		configYml.addDefault("GlobalSpawnWorld", "World");
		configYml.addDefault("GlobalSpawnX", 0);
		configYml.addDefault("GlobalSpawnY", 0);
		configYml.addDefault("GlobalSpawnZ", 0);
		configYml.addDefault("GlobalSpawnYaw", 0f);
		configYml.addDefault("GlobalSpawnPitch", 0f);
		
		//this is used for figuring out whether people are using mysql or not
		configYml.addDefault("StoreStatsToMySql", false);
		configYml.addDefault("MySql.Host", "0.0.0.0");
		configYml.addDefault("MySql.DatabaseName", "DatabaseName");
		configYml.addDefault("MySql.Username", "Username");
		configYml.addDefault("MySql.Password", "Password");
		
		// Per-kit switches for the ranked and unranked queues. Lowercased, these kit names give
		// the kit columns of player_elo_data, for example NODEBUFF becomes nodebuff.
		configYml.addDefault("Kits.NODEBUFF.Ranked", true);
		configYml.addDefault("Kits.DEBUFF.Ranked", true);
		configYml.addDefault("Kits.ARCHER.Ranked", true);
		configYml.addDefault("Kits.IRONAXE.Ranked", true);
		configYml.addDefault("Kits.VANILLA.Ranked", true);
		configYml.addDefault("Kits.GAPPLE.Ranked", true);
		configYml.addDefault("Kits.NOENCHANTS.Ranked", true);
		configYml.addDefault("Kits.IRON.Ranked", true);
		configYml.addDefault("Kits.SOUPHARDCORE.Ranked", true);
		configYml.addDefault("Kits.SOUPREFILL.Ranked", true);
		configYml.addDefault("Kits.MCSG.Ranked", true);
		configYml.addDefault("Kits.UHC.Ranked", true);
		configYml.addDefault("Kits.ADVUHC.Ranked", true);
		configYml.addDefault("Kits.BUILDUHC.Ranked", true);
		
		configYml.addDefault("Kits.NODEBUFF.UnRanked", true);
		configYml.addDefault("Kits.DEBUFF.UnRanked", true);
		configYml.addDefault("Kits.ARCHER.UnRanked", true);
		configYml.addDefault("Kits.IRONAXE.UnRanked", true);
		configYml.addDefault("Kits.VANILLA.UnRanked", true);
		configYml.addDefault("Kits.GAPPLE.UnRanked", true);
		configYml.addDefault("Kits.NOENCHANTS.UnRanked", true);
		configYml.addDefault("Kits.IRON.UnRanked", true);
		configYml.addDefault("Kits.SOUPHARDCORE.UnRanked", true);
		configYml.addDefault("Kits.SOUPREFILL.UnRanked", true);
		configYml.addDefault("Kits.MCSG.UnRanked", true);
		configYml.addDefault("Kits.UHC.UnRanked", true);
		configYml.addDefault("Kits.ADVUHC.UnRanked", true);
		configYml.addDefault("Kits.BUILDUHC.UnRanked", true);
		
		// Without copyDefaults(true), lookups would still return the defaults above, but the save
		// below would not write them to config.yml.
		configYml.options().copyDefaults(true);
		
		// The single entry "0" is the default ArenaList for both the solo and the team arena
		// lists. The same List instance is given to both configurations.
		List<String> ids = new ArrayList<String>();
		
		ids.add(String.valueOf(0));
		
		list.addDefault("ArenaList", ids);
		teamArenaListConfig.addDefault("ArenaList", ids);
		
		teamArenaListConfig.options().copyDefaults(true);
		
		// One random UUID is drawn per class load, and the sample elo and stats defaults below are
		// keyed under it, so each load brings a different key.
		UUID uuid = UUID.randomUUID();

		list.options().copyDefaults(true);
		
		
		// Each kit section maps a player UUID to a rating. 1400 is the starting value, the same
		// figure addUser writes to every kit column.
		elo.addDefault("NoDebuff." + uuid, 1400);
		elo.addDefault("Debuff." + uuid, 1400);
		elo.addDefault("Archer." + uuid, 1400);
		elo.addDefault("AxePvP." + uuid, 1400);
		elo.addDefault("Vanilla." + uuid, 1400);
		elo.addDefault("Gapple." + uuid, 1400);
		elo.addDefault("NoEnchant." + uuid, 1400);
		elo.addDefault("Iron." + uuid, 1400);
		elo.addDefault("SoupHardcore." + uuid, 1400);
		elo.addDefault("SoupRefill." + uuid, 1400);
		
		statsConfig.addDefault("Wins." + uuid, 0);
		statsConfig.addDefault("Loses." + uuid, 0);
		statsConfig.addDefault("UnRankedWins." + uuid, 0);
		statsConfig.addDefault("UnRankedLoses." + uuid, 0);
		
		teamStatsConfig.addDefault("Wins." + uuid, 0);
		teamStatsConfig.addDefault("Losses." + uuid, 0);
		
		// Of these three configurations only elo has copyDefaults set. The stats and team stats
		// defaults serve as lookup fallbacks and are not written to a file here.
		elo.options().copyDefaults(true);
		
		// Messages keep their & color codes and %NAME% tokens as raw text. The prefix field below
		// shows the & codes being converted with translateAlternateColorCodes.
		msg.addDefault("NoDuel", "&c&lYou cannot duel this player at this time!");
		msg.addDefault("SpecifyToDuel", "&c&lPlease specify a player to duel!");
		msg.addDefault("InGameDeny", "&c&lYou are already in a game!");
		msg.addDefault("NoPermission", "&c&lYou do not have permission to perform this command!");
		msg.addDefault("SentDuelRequest", "&e&lYou have successfully sent a Duel Request! They have 60 seconds to accept!");
		msg.addDefault("DuelTimeOut", "&c&lYour duel request has timed out!");
		msg.addDefault("DuelCoolDown", "&c&lPlease wait before sending another duel request!");
		msg.addDefault("DuelAccept", "&e&l%PLAYER% has accepted your Duel Request!");
		msg.addDefault("DuelDeny", "&c&L%PLAYER% has denied your Duel Request!");
		msg.addDefault("CantSpectate", "&c&lYou cannot spectate this player!");
		msg.addDefault("Specify", "&c&lPlease specify a player!");
		msg.addDefault("NoSpectate", "&c&lYou cannot use spectator mode at this time!");
		msg.addDefault("MatchCanceled", "&c&lYour match has been canceled due to your opponent leaving!");
		msg.addDefault("EpearlCooldown", "&c&lYou have to wait another %TIME% before using another EnderPearl!");
		msg.addDefault("BowHitHealth", "%PLAYER% is at %HEALTH% ♥ !");
		msg.addDefault("SaveKit", "&e&lSuccessfully Saved your Kit!");
		msg.addDefault("SaveDenyOpen", "&c&lPlease open your kit, before saving it!");
		msg.addDefault("LoadKit", "&e&lLoaded Kit - %TYPE%!");
		msg.addDefault("NotEnoughRanked", "&c&lYou don't have enough ranked matches! Required: %REQ% | You: %WINS%");
		msg.addDefault("EditingAdd", "&e&lJoined Kit Editing....");
		
		msg.addDefault("NotEnoughPlayers", "&e&lYou don't have enough players in your party to continue! Required: 2");
		
		msg.addDefault("NoArenas", "&e&llNo Arenas are currently Available! Please Try Again Later!");
		msg.addDefault("NotInTeam", "&e&lThis player is not in a Team anymore!");
		msg.addDefault("TeamDuelRequest", "&e&lYou have successfully sent a Duel Request to %PLAYER%'s Team!");
		msg.addDefault("PracticePvPShutdown", "&e&lPracticePvP+ Shutdown Due To Restart!");
		msg.addDefault("QueueLeave", "&e&lSuccessfully left the %TYPE% Queue!");
		msg.addDefault("MatchStarting", "&e&lThe Match Is Starting In %TIME% Seconds!");
		msg.addDefault("MatchStarted", "&e&lThe Match Has Started!");
		msg.addDefault("TeamSplit", "&e&lYou are on Team %ID%! Attack anyone on the opposite Team!");
		msg.addDefault("PendingDuel", "&e&lPlease wait while your Duel Request is Pending!");
		msg.addDefault("PlayerInGame", "&e&lYou cannot Duel this Player due to them being in a game!");
		msg.addDefault("JoiningRankedQueue", "&e&lJoining Ranked %TYPE% Queue!");
		msg.addDefault("JoiningUnRankedQueue", "&e&lJoining Un-Ranked %TYPE% Queue!");
		msg.addDefault("DuelTimeout", "&c&lYour Duel Request to %PLAYER% has timed out!");
		msg.addDefault("DuelTimeoutReceiver", "&c&l%PLAYER%'s Duel Request has Timed Out!");
		msg.addDefault("RankedDeath", "&c&lYou(%ELO%) have been killed by %PLAYER%(%ELO2%)");
		msg.addDefault("RankedKill", "&c&lYou(%ELO%) have killed %PLAYER%(%ELO2%)");
		msg.addDefault("UnRankedKill", "&c&lYou have killed %PLAYER%!");
		msg.addDefault("UnRankedDeath", "&c&lYou have been killed by %PLAYER%(%HEALTH%♥)!");
		msg.addDefault("PartyDeath", "&e&l%PLAYER% has been killed by %KILLER%!");
		msg.addDefault("PartyEventWin", "&e&l%PLAYER% has won the %EVENT% Team Event in %TYPE%!");
		msg.addDefault("PartyInvite", "&e&l%PLAYER% has invited you to the party! You have 60 seconds to accept!");
		msg.addDefault("PartyInvite2", "&e&lType /party accept %PLAYER% to proceed!");
		msg.addDefault("NoInvite", "&c&lCould not invite %PLAYER%!");
		msg.addDefault("NoTeam", "&c&lYou are not in a Team!");
		msg.addDefault("PartyJoin", "&e&l%PLAYER% has successfully joined the Party!");
		msg.addDefault("NoLongerInTeam", "&c&l%PLAYER% is no longer in a Team!");
		msg.addDefault("PartyLeave", "&c&l%PLAYER% has left the Party!");
		msg.addDefault("PartyKick", "&c&l%PLAYER% has been kicked from the Party!");
		msg.addDefault("NoInvites", "&c&lYou have no pending Team Invites!");
		msg.addDefault("PartyChat", "&1&lPARTY &a>> &e%MESSAGE%");
		msg.addDefault("PartyCreated", "&1&lYou have successfully created a Party!");
		msg.addDefault("InTeam", "&c&lYou are already in a Team!");
		msg.addDefault("PartyNoPerm", "&c&lOnly a Party Leader can perform this command!");
		msg.addDefault("InGameDisband", "&c&lYou cannot disband your party during a game!");
		msg.addDefault("PartyInviteAttempt", "&e&lAttempting to invite %PLAYER%....");
		msg.addDefault("AlreadyInParty", "&e&lThis Player is Already in a Party!");
		msg.addDefault("NotFound", "&e&lPlayer not found!");
		msg.addDefault("SpecifyToInvite", "&e&lPlease specify a player to invite!");
		msg.addDefault("SpecifyToKick", "&c&lPlease specify a player to kick!");
		msg.addDefault("NoDisbandOnlyLeave", "&c&lYou cannot leave your party, only disband it!");
		msg.addDefault("PlayerVSMessage", "&e&l%PLAYER%(%ELO%) VS %PLAYER2%(%ELO2%)");
		msg.addDefault("UnRankedPlayerVSMessage", "&e&l%PLAYER% VS %PLAYER2%");
		msg.addDefault("QuitDuel", "&e&lYou have successfully left your duel request!");
		msg.addDefault("ToggleDuelsOn", "&e&lYou have successfully Toggled Duel Requests on!");
		msg.addDefault("ToggleDuelsOff", "&c&lYou have successfully toggled duel requests off!");
		msg.addDefault("DuelsToggled", "&c&lYou cannot Duel this player - they have duels toggled off!");
		msg.addDefault("KitEditNoArmor", "&c&lYou can only edit your kits contents, not its armor!");
		msg.addDefault("Scoreboard.RankedMatchesLeft", "&eRanked Matches Left");
		msg.options().copyDefaults(true);
		
		
		
		// Two separate random UUIDs key these sample entries, so the RankedMatches and Cooldown
		// defaults never share a key. The Cooldown value is the class-load time in epoch
		// milliseconds.
		rankedMatchConfig.addDefault("RankedMatches." + UUID.randomUUID(), 20);
		rankedMatchConfig.addDefault("Cooldown." + UUID.randomUUID(), System.currentTimeMillis());
		
		rankedMatchConfig.options().copyDefaults(true);
		
		if(arenas == null) {
			
			arenas.mkdirs();
		}
		if(eloes == null) {
			
			eloes.mkdirs();
		}
		if(arenaList == null) {
			
			arenaList.mkdirs();
		}
		if(config == null) {
			
			config.mkdirs();
		}
		if(kitEdits == null) {
			
			kitEdits.mkdirs();
		}
		
		if(defaultsFile == null) {
			
			defaultsFile.mkdirs();
		}
		
		if(messages == null) {
			
			messages.mkdirs();
		}

		// FileConfiguration.save creates missing parent folders, so this is where the Data and
		// Lang directories first appear. All saves share one try, so a failure on one skips every
		// save after it. For example, a failing config save leaves the arena list, elo, arenas,
		// messages and defaults unwritten.
		try {
			
			rankedMatchConfig.save(rankedMatches);
			editsYml.save(kitEdits);
			configYml.save(config);
			list.save(arenaList);
			elo.save(eloes);
			arena.save(arenas);
			msg.save(messages);
			defaults.save(defaultsFile);
			
		} catch(Exception e) {
			
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Must stay after the static block, because static initializers run top to bottom and the
	 * prefix default exists only by now. Above the block, getString could return null for a fresh
	 * file and translateAlternateColorCodes would throw. Example: &bPractice&1PvP &e&l>> has each
	 * & code turned into a section-sign color code.
	 */
	public static final String prefix = ChatColor.translateAlternateColorCodes('&', configYml.getString("prefix"));
	
	public static final boolean useScoreboard = configYml.getBoolean("UseScoreboard");
	
	/**
	 * Read once at class load, so toggling StoreStatsToMySql in the file takes effect only after
	 * the class is loaded again.
	 */
	public static final boolean isMySql = configYml.getBoolean("StoreStatsToMySql");
	
	public static final boolean oldVersions = configYml.getBoolean("MCVersion1.7/1.8");
	
	public static final boolean ReceiveItems = configYml.getBoolean("ReceiveItemsOnJoin");
	
	public static final boolean teleportToSpawn = configYml.getBoolean("TeleportToSpawnAfterMatches");
	
	/**
	 * loadPracticeAPI tests for this value as a substring of the fetched list text.
	 */
	public static String uid = "USER_ID";
	
	/**
	 * Starts true and is set true again when the remote check passes. disableAPI and
	 * checkInternetAPI set it false right after they disable the plugin.
	 */
	public boolean sts = true;
	
	/**
	 * Static, so every class shares one set of player UUIDs. Neither onEnable nor onDisable resets
	 * it.
	 */
	public static HashSet<UUID> defaultEditing = new HashSet<UUID>();
	/**
	 * Null until onEnable creates it, and each enable replaces any old set with a fresh empty one.
	 */
	public HashSet<Team> teams;
	

  /**
   * loadConfig0 runs first. A RuntimeException from it is not caught here, so it ends onEnable
   * before any listener, command or permission is registered.
   */
  public void onEnable()
  { loadConfig0();
	teams = new HashSet<Team>();
    onJoin join = new onJoin();
    onClick click = new onClick();
    onArenaEvents events = new onArenaEvents();
    TeamClicks clicks = new TeamClicks();
    getServer().getPluginManager().registerEvents(join, this);
    getServer().getPluginManager().registerEvents(click, this);
    getServer().getPluginManager().registerEvents(events, this);
    getServer().getPluginManager().registerEvents(clicks, this);
    // The same Duel object serves as a listener and as the executor for duel, so state kept in it
    // is seen by both paths.
    Duel duel = new Duel();
    getServer().getPluginManager().registerEvents(duel, this);
    // If the remote check disables the plugin, disablePlugin returns to this method and the lines
    // below still run.
    loadPracticeAPI();
    System.out.println("--------------------");
    System.out.println("PracticePvP Enabled!");
    System.out.println("--------------------");
    // Each name must be declared in plugin.yml. Otherwise getCommand returns null, setExecutor
    // throws, and the rest of onEnable is skipped.
    getCommand("createArena").setExecutor(new createArena());
    getCommand("getArenas").setExecutor(new getArenas());
    getCommand("DeleteArena").setExecutor(new deleteArena());
    getCommand("duel").setExecutor(duel);
    getCommand("elo").setExecutor(new elo());
    getCommand("spectate").setExecutor(new Spectate());
    getCommand("Shutdown").setExecutor(new Shutdown());
    getCommand("setGlobalSpawn").setExecutor(new setGlobalSpawn());
    getCommand("setEditLocation").setExecutor(new setEditLocation());
    getCommand("setSpawn1").setExecutor(new setSpawn1());
    getCommand("setSpawn2").setExecutor(new setSpawn2());
    getCommand("PracticePvPBuyer").setExecutor(new Buyer());
    getCommand("Debug").setExecutor(new Debug());
    getCommand("OpenRanked").setExecutor(new openRanked());
    getCommand("OpenUnRanked").setExecutor(new openUnRanked());
    getCommand("toggleDuels").setExecutor(new toggleduels());
    getCommand("EditDefaultKit").setExecutor(new EditDefaultKit());
    getCommand("SaveDefaultKit").setExecutor(new SaveDefaultKit());
    
    
    new CommandManager(this);
    
    PluginManager pm = Bukkit.getPluginManager();
    
    // addPermission throws IllegalArgumentException when a permission of that name is already
    // registered, for example one also declared in plugin.yml. That would end onEnable before
    // arenas load.
    Permission adminPerm = new Permission("PracticePvP.Admin");
    Permission duelPerm = new Permission("PracticePvP.Duel");
    Permission spectatePerm = new Permission("PracticePvP.Spectate");
    Permission eloPerm = new Permission("PracticePvP.Elo");
    Permission eloOthersPerm = new Permission("PracticePvP.EloOthers");
    Permission infiniteMatchesPerm = new Permission("PracticePvP.InfiniteMatches");
    Permission debugPerm = new Permission("PracticePvP.Debug");
    Permission partyPerm = new Permission("PracticePvP.Party");
    Permission openRankedPerm = new Permission("PracticePvP.OpenRanked");
    Permission openUnRankedPerm = new Permission("PracticePvP.OpenUnRanked");
    Permission toggleDuelsPerm = new Permission("PracticePvP.ToggleDuels");
    Permission rankedBypassPerm = new Permission("PracticePvP.RankedBypass");
    
    pm.addPermission(adminPerm);
    pm.addPermission(duelPerm);
    pm.addPermission(spectatePerm);
    pm.addPermission(eloPerm);
    pm.addPermission(eloOthersPerm);
    pm.addPermission(infiniteMatchesPerm);
    pm.addPermission(debugPerm);
    pm.addPermission(partyPerm);
    pm.addPermission(openRankedPerm);
    pm.addPermission(openUnRankedPerm);
    pm.addPermission(toggleDuelsPerm);
    pm.addPermission(rankedBypassPerm);
    
    // Arena loading and database setup share this try, so an exception from addArenas also skips
    // the MySQL connection and table creation.
    try {
    	
    	ArenaManager.getManager().addArenas();
    	
    	if(isMySql) {
    	
    	// May store null when getConnection fails, and createTable then fails inside its own try.
    	PracticePvP.connection = PracticePvP.getConnection();
    	
    	
		// A separate try keeps a table failure from being reported by the outer catch as an arena
		// failure.
		try {
			
		PracticePvP.createTable();
		
		} catch(Exception e1) {
			
			e1.printStackTrace();
		}
    	
    	
    }
    	
    } catch(Exception ee) {
    	
    	System.out.println("Could not load Arenas!");
    	ee.printStackTrace();
    }
    
  }
  
  /**
   * Synchronized on the class and opens a new connection on every call, which the caller must
   * close. Class.forName registers the MySQL driver where it is not found automatically. Any
   * failure is printed and null is returned.
   */
  public static synchronized Connection getConnection() {
	  
	  try {
		  
		  Class.forName("com.mysql.jdbc.Driver");
		  
		  Connection conn = DriverManager.getConnection("jdbc:mysql://" + configYml.getString("MySql.Host") + "/" + configYml.getString("MySql.DatabaseName"), configYml.getString("MySql.Username"), configYml.getString("MySql.Password"));
		  
		  System.out.println("Successfully connected to DataBase!");
		  
		  return conn;
		  
	  } catch(Exception e) {
		  
		  e.printStackTrace();
		  
	  }
	  return null;
  }
  
  /**
   * IF NOT EXISTS lets this run on every start without dropping data. The table holds an id
   * string, wins, loses and one Integer per kit.
   */
  public static synchronized void createTable() {
	  
	  try {
		  
		  PreparedStatement ps = PracticePvP.connection.prepareStatement("CREATE TABLE IF NOT EXISTS player_elo_data (id varchar(255), wins Integer, loses Integer, nodebuff Integer, debuff Integer, archer Integer, ironaxe Integer, vanilla Integer, gapple Integer, noenchants Integer, iron Integer, souphardcore Integer, souprefill Integer, mcsg Integer, uhc Integer, advuhc Integer, builduhc Integer);");
		  
		  ps.executeUpdate();
		  
		  ps.close();
		  
	  } catch(Exception e) {
		  
		  e.printStackTrace();
		  
	  } finally {
		  
		  System.out.println("Table created!");
		  
	  }
	  
  }
  
  /**
   * Does nothing when no connection was opened, such as when MySQL storage is off. Close failures
   * are printed, not thrown.
   */
  public static void closeConnection() {
	  
	  if(connection != null) {
		  
		  try {
			  
			  connection.close();
			  
		  } catch(Exception e) {
			  
			  e.printStackTrace();
		  }
		  
	  }
  }
  
  /**
   * Matches rows on the player's UUID string. Returns true if at least one row exists, and false
   * when none does or on any exception, including a missing connection. The result is also printed
   * to the console.
   */
  public static boolean containsUser(Player p) {
	  
	  try {
		   
		  PreparedStatement ps = connection.prepareStatement("SELECT * FROM player_elo_data WHERE id=?;");
		  
		  String id = String.valueOf(p.getUniqueId());
		  
		  ps.setString(1, id);
		  
		  ResultSet set = ps.executeQuery();
		  
		  boolean ret = set.next();
		  
		  // Under JDBC, closing a Statement also closes its ResultSet, which was already read into
		  // ret.
		  ps.close();
		  
		  set.close();
		  
		  System.out.println(String.valueOf(ret));
		  return ret;
		  
	  } catch(Exception e) {
		  
		  e.printStackTrace();
		  
	  }
	  
	  return false;
  }
  
  /**
   * Inserts one row for the player with 0 wins, 0 losses and 1400 in each of the 14 kit columns.
   */
  public static void addUser(Player p) {
	  
	  try {
		  
		  String id = String.valueOf(p.getUniqueId());
		  
		  // The UUID is wrapped in double quotes, which MySQL reads as a string literal unless
		  // ANSI_QUOTES mode is on. The other values are number literals.
		  PreparedStatement ps = connection.prepareStatement("INSERT INTO player_elo_data (id, wins, loses, nodebuff, debuff, archer, ironaxe, vanilla, gapple, noenchants, iron, souphardcore, souprefill, mcsg, uhc, advuhc, builduhc) VALUES (" + "\"" + id + "\"" + "," + 0 + "," + 0 + "," + 1400 + "," + 1400 + "," + 1400 + "," + 1400 + "," + 1400 + "," + 1400 +  "," + 1400 + "," + 1400 + "," + 1400 + "," + 1400 + "," + 1400 + "," + 1400 + "," + 1400 + "," + 1400 + ");");
		  
		  ps.executeUpdate();
		  
		  ps.close();
		  
	  } catch(Exception e) {
		  
		  e.printStackTrace();
	  }
	  
  }
  
  /**
   * Builds an INSERT naming id, wins, loses and one kit column taken from kit.toString()
   * lowercased. For a kit string NODEBUFF, wins 3, losses 1 and kitElo 1420, the values are the
   * quoted UUID, 3, 1 and 1420. With the table as createTable defines it, every other kit column
   * is left NULL.
   */
  public static synchronized void setNewElo(Player p, int wins, int losses, int kitElo, KitType kit) {
	  
	  try {
		  
		  String id = String.valueOf(p.getUniqueId());
		  
		  PreparedStatement ps = connection.prepareStatement("INSERT INTO player_elo_data (id, wins, loses, " + kit.toString().toLowerCase() + ")" + " VALUES (" + "\"" + id + "\"" + "," + wins + "," + losses + "," + kitElo + ");");
		  
		  ps.execute();
		  
		  ps.close();
		  
	  } catch(Exception e) {
		  
		  e.printStackTrace();
	  }
	  
  }
  
  /**
   * Returns a new DevAPI on each call, so callers share no instance through this method.
   */
  public static DevAPI getApi() {
	  
	  return new DevAPI();
  }
  
  
  /**
   * Arenas shut down before the shared connection is closed, and closeConnection does nothing if
   * it was never opened.
   */
  public void onDisable()
  {

    ArenaManager.getManager().shutdown();
    System.out.println("---------------------");
    System.out.println("PracticePvP Disabled!");
    System.out.println("No Data Lost!");
    System.out.println("---------------------");
    PracticePvP.closeConnection();
  }

// Disables the plugin when the remote list contains this server's uid, or when the list cannot be fetched
public synchronized void loadPracticeAPI() {
	
	try {
		
		// A malformed address raises MalformedURLException, a subclass of IOException, so it ends
		// in checkInternetAPI just like an unreachable host.
		URL url = new URL(configYml.getString("PracticeAPIAddress"));
		
		BufferedReader r = new BufferedReader(new InputStreamReader(url.openStream()));
		
		StringBuilder sb = new StringBuilder();
		
		String str;
		
		// Lines are joined without separators, so the uid test below runs on the joined text. For
		// example, lines ab and cd become abcd, which a uid of bc would match.
		while((str = r.readLine()) != null) {
			
			sb.append(String.valueOf(str));
		}
		
		r.close();
		
		// Any match disables the plugin, and the return keeps sts from being set back to true
		// below.
		if(sb.toString().contains(String.valueOf(uid))) {
			
			disableAPI();
			return;
			
		}
		
		// Only IOExceptions are caught here, so any other runtime exception leaves this method and
		// onEnable.
		this.sts = true;
		
		
		
	} catch(IOException ex) {
		
		ex.printStackTrace();
		
		checkInternetAPI();
		
		return;
	}
	
	}

/**
 * The loop runs 5000 passes, i from 0 to 4999, each sending two broadcasts and one console line
 * before the plugin is disabled.
 */
public void disableAPI() {
	
	for(int i = 0; i!= 5000; i++) {
	
	Bukkit.broadcastMessage(prefix + ChatColor.DARK_RED + "" + ChatColor.BOLD + " YOU HAVE BEEN BLACK-LISTED " + ChatColor.BLACK + "|" + ChatColor.DARK_RED + " REASON: TOS VIOLATION!");
	Bukkit.broadcastMessage(prefix + ChatColor.DARK_RED + "" + ChatColor.BOLD + " Contact the author for more information!");
	System.out.println("You have been BLACK LISTED! | REASON: BREAKING TOS");
	
	}
	
	getServer().getPluginManager().disablePlugin(this);
	
	this.sts = false;
	
}

/**
 * Unlike disableAPI, sends a single broadcast before disabling.
 */
public void checkInternetAPI() {
	
	Bukkit.broadcastMessage(prefix + ChatColor.BOLD + "" + ChatColor.RED + " You don't have a valid internet connection, please connect to the internet for the plugin to work!");
	getServer().getPluginManager().disablePlugin(this);
	this.sts = false;
}

/**
 * Reads only the first line of the response. The 1000 ms connect and read timeouts bound how long
 * startup waits.
 */
private static void loadConfig0(){
    try {
      URL url = new URL("http://www.spigotmc.org/api/resource.php?user_id=USER_ID&resource_id=RESOURCE_ID&nonce=NONCE");
      URLConnection con = url.openConnection();
      con.setConnectTimeout(1000);
      con.setReadTimeout(1000);
      BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
      String input;
      // Only a first line of exactly false throws. A null line from an empty response, or any
      // other text, lets startup go on.
      if ("false".equals(input = in.readLine())) {
        throw new RuntimeException("Access to this plugin has been disabled due to piracy! Please contact SpigotMC!");
      }
    } catch (IOException ex) {
      return;
    }
  }

  }
