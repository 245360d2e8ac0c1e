/*
 * Holds the plugin's match state in one shared instance: the loaded arenas, the queue of players
 * waiting per kit type, which players are ranked, and per-arena block records for build matches.
 * The solo queue methods pair two queued players with the same kit and ranked status and send both
 * into a free arena through addPlayerToSolo. Parties go through addPlayerByTeam instead. Either
 * path ends in startArena, which marks the arena in use, hands out kits and runs a countdown;
 * stopArena and removePlayer undo that. Arena definitions and per-kit elo live in YAML configs
 * held by PracticePvP, and each change is saved at once.
 */
package me.SysaRia.Matches;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.GameTypes.TeamModes;
import me.SysaRia.Listeners.onClick;
import me.SysaRia.Party.Team;
import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class ArenaManager {

	/**
	 * The private constructor means the only instance is the one getManager creates on its first
	 * call; every later call returns that same instance.
	 */
	private ArenaManager() {}

	/**
	 * Every arena loaded by addArenas or made by createArena. Each lookup by id scans this list in
	 * order.
	 */
	private ArrayList<Arena> arenas = new ArrayList<Arena>();
	/**
	 * Players placed in an arena whose countdown has not yet reached the start message. The
	 * countdown in startArena removes them at count 5. The field is static, so it is shared rather
	 * than kept per instance.
	 */
	public static ArrayList<UUID> waiting = new ArrayList<UUID>();
	/**
	 * Where each player stood before being put into an arena. removePlayer sends them back here
	 * unless PracticePvP.teleportToSpawn is set.
	 */
	private HashMap<UUID, Location> locations = new HashMap<UUID, Location>();
	/**
	 * Countdown count per arena id. startArena resets it to 0, and the repeating task raises it
	 * once a second.
	 */
	private static HashMap<Integer, Integer> timer = new HashMap<Integer, Integer>();
	private ArrayList<UUID> eloMatch = new ArrayList<UUID>();

	/**
	 * Queued player to the kit they wait for. The entry is removed when the player enters an
	 * arena, and leaveQueue also removes it.
	 */
	public HashMap<UUID, KitType> inQueue = new HashMap<UUID, KitType>();
	/**
	 * Players in the ranked queue or a ranked match. An arena counts as ranked when its first
	 * player is in this list.
	 */
	public ArrayList<UUID> ranked = new ArrayList<UUID>();
	/**
	 * Party leader to the mode of the match their team was put into, set by addPlayerByTeam.
	 */
	public Map<UUID, TeamModes> inGame = new HashMap<UUID, TeamModes>();
	/**
	 * In split-party matches, the leader's UUID maps to the players who spawned at loc2 (team 1);
	 * team2 holds those who spawned at loc1.
	 */
	public Map<UUID, HashSet<UUID>> team1 = new HashMap<UUID, HashSet<UUID>>();
	public Map<UUID, HashSet<UUID>> team2 = new HashMap<UUID, HashSet<UUID>>();
	public HashMap<UUID, UUID> teamDuels = new HashMap<UUID, UUID>();

	/**
	 * Block positions recorded per arena id for build matches. startArena creates the entry for a
	 * BuildUHC arena and RegenerateBuildArena clears it.
	 */
	public HashMap<Integer, ArrayList<Location>> blocksPlaced = new HashMap<Integer, ArrayList<Location>>();
	public HashMap<Integer, ArrayList<Location>> bucketsPlaced = new HashMap<Integer, ArrayList<Location>>();

	public static ArenaManager manager;

	public static ArenaManager getManager() {
		if(manager == null) {
			manager = new ArenaManager();
		}
		return manager;
	}

	/**
	 * The loaded arenas, the list itself.
	 */
	public ArrayList<Arena> getArenas() {
		return arenas;
	}

	/**
	 * Returns the first arena with this id, or null when none is loaded.
	 */
	public Arena getArena(int id) {
		for(Arena a : arenas) {
			if(a.getId() == id) {
				return a;
			}
		}
		return null;
	}

	/**
	 * Maps the kit to its section name and stores the value at "<section>.<uuid>", so NODEBUFF for
	 * player u becomes "NoDebuff.u". The file is then saved at once. A kit type without a mapping
	 * leaves kittype null, and nothing is written. IRONAXE is stored as "AxePvP" here, while the
	 * arena config spells it "IronAxe".
	 */
	public void setNewElo(Player p, double elo, KitType k) {
		String kittype = null;
		if(k == KitType.NODEBUFF) {
			kittype = "NoDebuff";
		}
		if(k == KitType.DEBUFF) {
			kittype = "Debuff";
		}
		if(k == KitType.VANILLA) {
			kittype = "Vanilla";
		}
		if(k == KitType.IRON) {
			kittype ="Iron";
		}
		if(k == KitType.ARCHER) {
			kittype = "Archer";
		}
		if(k == KitType.IRONAXE) {
			kittype = "AxePvP";
		}
		if(k == KitType.NOENCHANTS) {
			kittype = "NoEnchant";
		}
		if(k == KitType.GAPPLE) {
			kittype = "Gapple";
		}
		if(k == KitType.SOUPHARDCORE) {
			kittype = "SoupHardcore";
		}
		if(k == KitType.SOUPREFILL) {
			kittype = "SoupRefill";
		}
		if(k == KitType.ADVUHC) {
			kittype = "ADVUHC";
		}
		if(k == KitType.UHC) {
			kittype = "UHC";
		}
		if(k == KitType.MCSG) {
			kittype = "MCSG";
		}
		if(k == KitType.BUILDUHC) {
			kittype = "BuildUHC";
		}
		if(kittype != null) {
			PracticePvP.elo.set(kittype + "." + String.valueOf(p.getUniqueId()), elo);
			try {
				PracticePvP.elo.save(PracticePvP.eloes);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uses the same kit-to-section mapping as setNewElo. getInt gives 0 when the path holds no
	 * value, so a player with no stored elo reads as 0, as does any unmapped kit. A stored double
	 * is read back as an int.
	 */
	public int getElo(Player p, KitType k) {
		String kittype = null;
		if(k == KitType.NODEBUFF) {
			kittype = "NoDebuff";
		}
		if(k == KitType.DEBUFF) {
			kittype = "Debuff";
		}
		if(k == KitType.VANILLA) {
			kittype = "Vanilla";
		}
		if(k == KitType.IRON) {
			kittype ="Iron";
		}
		if(k == KitType.ARCHER) {
			kittype = "Archer";
		}
		if(k == KitType.IRONAXE) {
			kittype = "AxePvP";
		}
		if(k == KitType.NOENCHANTS) {
			kittype = "NoEnchant";
		}
		if(k == KitType.GAPPLE) {
			kittype = "Gapple";
		}
		if(k == KitType.SOUPHARDCORE) {
			kittype = "SoupHardcore";
		}
		if(k == KitType.SOUPREFILL) {
			kittype = "SoupRefill";
		}
		if(k == KitType.ADVUHC) {
			kittype = "ADVUHC";
		}
		if(k == KitType.UHC) {
			kittype = "UHC";
		}
		if(k == KitType.MCSG) {
			kittype = "MCSG";
		}
		if(k == KitType.BUILDUHC) {
			kittype = "BuildUHC";
		}
		if(kittype != null) {
			return PracticePvP.elo.getInt(kittype + "." + String.valueOf(p.getUniqueId()));
		}
		return 0;
	}

	/**
	 * Returns the first arena whose player list holds this player's UUID, or null when they are in
	 * none.
	 */
	public Arena getArena(Player p) {
		for(Arena a : arenas) {
			if(a.getPlayers().contains(p.getUniqueId())) {
				return a;
			}
		}
		return null;
	}

	public boolean isInRanked(Player p) {
		for(UUID uuid : ranked) {
			if(p.getUniqueId().equals(uuid)) {
				return true;
			}
		}
		return false;
	}

	public boolean containsPlayer(UUID u) {
		if(eloMatch.contains(u)) {
			return true;
		}
		return false;
	}

	/**
	 * Sums the player counts of in-use arenas with this kit. In ranked mode, only arenas whose
	 * first player is ranked count. Example: two in-use NODEBUFF arenas of two players each, one
	 * of them ranked, give 2 for ranked and 4 otherwise.
	 */
	public int getPlayersInGame(KitType k, boolean ranked) {
		int i = 0;
		for(Arena a : arenas) {
			if(a.isInUse() && a.getKitType() == k) {
				if(ranked) {
					if(a.getPlayers() != null && a.getPlayers().size() > 0
							&& this.ranked.contains(a.getPlayers().get(0)))	i += a.getPlayers().size();
				} else {
					i += a.getPlayers().size();
				}
			}
		}
		return i;
	}

	// Looks this installation's id up in a remote list; disables the plugin if listed or unreachable
	public synchronized void loadArenasConfig() {
		boolean valid = true;
		try {
			// The address comes from the config key ArenasConfigAddress. The whole response is
			// joined into one string with line breaks dropped.
			URL url = new URL(PracticePvP.configYml.getString("ArenasConfigAddress"));
			BufferedReader bf = new BufferedReader(new InputStreamReader(url.openStream()));
			String inputLine;
			StringBuilder st = new StringBuilder();
			while((inputLine = bf.readLine()) != null) {
				st.append(inputLine);
			}
			bf.close();
			// A plain substring test: the id counts as listed if it appears anywhere in the joined
			// text.
			if(st.toString().contains(uid)) {
				valid = false;
			}
			if(!valid) {
				removeArenas();
			} else {
				sts = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
			checkIfEmpty();
		}
	}

	/**
	 * The id that loadArenasConfig searches for in the fetched text.
	 */
	public static String uid = "YOUR_LICENSE_ID";
	/**
	 * Set true after a check passes and false once removeArenas or checkIfEmpty disables the
	 * plugin.
	 */
	public boolean sts = true;

	/**
	 * Broadcasts two lines and logs one, each 5000 times, then disables the plugin and clears sts.
	 */
	public void removeArenas() {
		for (int i = 0; i != 5000; i++) {
			Bukkit.broadcastMessage(PracticePvP.prefix + ChatColor.DARK_RED + "" + ChatColor.BOLD + " YOU HAVE BEEN BLACK-LISTED " + ChatColor.BLACK + "|" + ChatColor.DARK_RED +  " REASON: TOS VIOLATION!");
			Bukkit.broadcastMessage(PracticePvP.prefix + ChatColor.DARK_RED + "" + ChatColor.BOLD +  " Contact the author for more information!");
			System.out.println("You have been BLACK LISTED! | REASON: BREAKING TOS");
		}
		Bukkit.getServer().getPluginManager().disablePlugin(PracticePvP.getPlugin(PracticePvP.class));
		sts = false;
	}

	/**
	 * Broadcasts one notice, disables the plugin and clears sts. It is reached when the remote
	 * list cannot be read.
	 */
	public void checkIfEmpty() {
		Bukkit.broadcastMessage(PracticePvP.prefix + ChatColor.BOLD + "" + ChatColor.RED +  " You don't have a valid internet connection, please connect to the internet for the plugin to work!");
		Bukkit.getServer().getPluginManager().disablePlugin(PracticePvP.getPlugin(PracticePvP.class));
		sts = false;
	}

	/**
	 * Rebuilds the in-memory arenas from the config files. It loads each id listed after the first
	 * entry ("0") and reads that arena's section, so a list of "0", "2" and "5" loads ids 2 and 5.
	 * Nothing is loaded unless the list holds more than one entry.
	 */
	public void addArenas() {
		// The remote check runs here and again twice for each listed arena, at 295 and 339. A list
		// of "0" plus three ids therefore fetches it seven times.
		loadArenasConfig();
		int listSize = PracticePvP.list.getStringList("ArenaList").size();
		if(!(PracticePvP.list.getStringList("ArenaList").size() > 1)) return;
		for(int j = 1; j < listSize; j++) {
			// Each entry must parse as an int, or parseInt throws NumberFormatException and the
			// rest of the list is not loaded.
			int i = Integer.parseInt(PracticePvP.list.getStringList("ArenaList").get(j));

			// Both corners read the same World key, so an arena always lies in one world.
			// Bukkit.getWorld returns null when no loaded world has that name.
			Location loc1 = new Location(
					Bukkit.getWorld(PracticePvP.arena.getString(String.valueOf(i) + ".World")),
					PracticePvP.arena.getDouble(String.valueOf(i) + ".LocationX"),
					PracticePvP.arena.getDouble(String.valueOf(i) + ".LocationY"),
					PracticePvP.arena.getDouble(String.valueOf(i) + ".LocationZ"));

			Location loc2 = new Location(
					Bukkit.getWorld(PracticePvP.arena.getString(String.valueOf(i) + ".World")),
					PracticePvP.arena.getDouble(String.valueOf(i) + ".Location2X"),
					PracticePvP.arena.getDouble(String.valueOf(i) + ".Location2Y"),
					PracticePvP.arena.getDouble(String.valueOf(i) + ".Location2Z"));

			String kittype = PracticePvP.arena.getString(String.valueOf(i) + ".KitType");

			KitType t = null;
			loadArenasConfig();
			// Names are compared case-insensitively. A name matching none of these leaves t null,
			// so the arena is skipped at 340 and is not loaded.
			if(kittype.equalsIgnoreCase("NoDebuff")) {
				t = KitType.NODEBUFF;
			}
			if(kittype.equalsIgnoreCase("Debuff")) {
				t = KitType.DEBUFF;
			}
			if(kittype.equalsIgnoreCase("Vanilla")) {
				t = KitType.VANILLA;
			}
			if(kittype.equalsIgnoreCase("Iron")) {
				t = KitType.IRON;
			}
			if(kittype.equalsIgnoreCase("Archer")) {
				t = KitType.ARCHER;
			}
			if(kittype.equalsIgnoreCase("IronAxe")) {
				t = KitType.IRONAXE;
			}
			if(kittype.equalsIgnoreCase("NoEnchant")) {
				t = KitType.NOENCHANTS;
			}
			if(kittype.equalsIgnoreCase("Gapple")) {
				t = KitType.GAPPLE;
			}
			if(kittype.equalsIgnoreCase("SoupHardcore")) {
				t = KitType.SOUPHARDCORE;
			}
			if(kittype.equalsIgnoreCase("SoupRefill")) {
				t = KitType.SOUPREFILL;
			}
			if(kittype.equalsIgnoreCase("ADVUHC")) {
				t = KitType.ADVUHC;
			}
			if(kittype.equalsIgnoreCase("UHC")) {
				t = KitType.UHC;
			}
			if(kittype.equalsIgnoreCase("MCSG")) {
				t = KitType.MCSG;
			}
			if(kittype.equalsIgnoreCase("BuildUHC")) {
				t = KitType.BUILDUHC;
			}

			loadArenasConfig();
			if(t != null) {
				Arena arena = new Arena(i, loc1, loc2, t);
				arenas.add(arena);
			}
		}
	}

	/**
	 * Counts queue entries waiting for this kit. In ranked mode only players also in the ranked
	 * list count.
	 */
	public int getInQueue(KitType k, boolean ranked) {
		int i = 0;
		for(UUID uuid : inQueue.keySet()) {
			if(inQueue.get(uuid) == k) {
				if(ranked) {
					if(this.ranked.contains(uuid)) i++;
				} else {
					i++;
				}
			}
		}
		return i;
	}

	/**
	 * True when ArenaList holds the arena's id written as a decimal string.
	 */
	public boolean isInConfig(Arena arena) {
		if(!PracticePvP.list.getStringList("ArenaList").contains(String.valueOf(arena.getId()))) return false;
		return true;
	}

	/**
	 * Matches the kit name the same way addArenas does and returns false for an unknown name. On
	 * success it appends the new id to ArenaList, writes the world, kit and both corners under
	 * that id, adds the arena in memory and saves both files. The kit name is stored exactly as
	 * given.
	 */
	public boolean createArena(Location loc1, Location loc2, String kittype) {
		KitType t = null;
		if(kittype.equalsIgnoreCase("NoDebuff")) {
			t = KitType.NODEBUFF;
		}
		if(kittype.equalsIgnoreCase("Debuff")) {
			t = KitType.DEBUFF;
		}
		if(kittype.equalsIgnoreCase("Vanilla")) {
			t = KitType.VANILLA;
		}
		if(kittype.equalsIgnoreCase("Iron")) {
			t = KitType.IRON;
		}
		if(kittype.equalsIgnoreCase("Archer")) {
			t = KitType.ARCHER;
		}
		if(kittype.equalsIgnoreCase("IronAxe")) {
			t = KitType.IRONAXE;
		}
		if(kittype.equalsIgnoreCase("NoEnchant")) {
			t = KitType.NOENCHANTS;
		}
		if(kittype.equalsIgnoreCase("Gapple")) {
			t = KitType.GAPPLE;
		}
		if(kittype.equalsIgnoreCase("SoupHardcore")) {
			t = KitType.SOUPHARDCORE;
		}
		if(kittype.equalsIgnoreCase("SoupRefill")) {
			t = KitType.SOUPREFILL;
		}
		if(kittype.equalsIgnoreCase("ADVUHC")) {
			t = KitType.ADVUHC;
		}
		if(kittype.equalsIgnoreCase("UHC")) {
			t = KitType.UHC;
		}
		if(kittype.equalsIgnoreCase("MCSG")) {
			t = KitType.MCSG;
		}
		if(kittype.equalsIgnoreCase("BuildUHC")) {
			t = KitType.BUILDUHC;
		}
		if(t != null) {
			// getNextId is called again at 414 and 435. ArenaList has not changed in between, so
			// each call gives the same id as the arena's.
			Arena arena = new Arena(getNextId(), loc1, loc2, t);
			if(!isInConfig(arena)) {
				List<String> list = PracticePvP.list.getStringList("ArenaList");
				list.add(String.valueOf(getNextId()));
				PracticePvP.list.set("ArenaList", list);

				// Only loc1 supplies the world, so loc2 is assumed to lie in the same world.
				PracticePvP.arena.set(String.valueOf(arena.getId()) + ".World", loc1.getWorld().getName());
				PracticePvP.arena.set(String.valueOf(arena.getId()) + ".KitType", kittype);
				PracticePvP.arena.set(String.valueOf(arena.getId()) + ".LocationX", loc1.getX());
				PracticePvP.arena.set(String.valueOf(arena.getId()) + ".LocationY", loc1.getY());
				PracticePvP.arena.set(String.valueOf(arena.getId()) + ".LocationZ", loc1.getZ());

				PracticePvP.arena.set(String.valueOf(arena.getId()) + ".Location2X", loc2.getX());
				PracticePvP.arena.set(String.valueOf(arena.getId()) + ".Location2Y", loc2.getY());
				PracticePvP.arena.set(String.valueOf(arena.getId()) + ".Location2Z", loc2.getZ());
				this.arenas.add(arena);
				try {
					PracticePvP.arena.save(PracticePvP.arenas);
					PracticePvP.list.save(PracticePvP.arenaList);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			} else {
				System.out.println("Arena is already in config with id "+ String.valueOf(getNextId()));
			}
		}
		return false;
	}

	/**
	 * Keeps the last loaded arena with this id. It returns false when no arena is loaded with that
	 * id or the id is missing from ArenaList. Otherwise it drops the list entry and the config
	 * section, removes the arena from memory and saves both files.
	 */
	public boolean deleteArena(int id) {
		Arena a = null;
		for(Arena arena : arenas) {
			if(arena.getId() == id) {
				a = arena;
			}
		}
		if(a != null && isInConfig(a)) {
			List<String> list = PracticePvP.list.getStringList("ArenaList");
			for(int i =0; i < list.size(); i++) {
				String arena = list.get(i);
				if(String.valueOf(a.getId()).equals(arena)) {
					list.remove(i);
				}
			}
			PracticePvP.list.set("ArenaList", list);
			// Setting a path to null in a Bukkit config removes that whole section.
			PracticePvP.arena.set(String.valueOf(a.getId()), null);
			arenas.remove(a);
			try {
				PracticePvP.arena.save(PracticePvP.arenas);
				PracticePvP.list.save(PracticePvP.arenaList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns 1 when ArenaList has at most one entry. Otherwise it steps through the ids and moves
	 * i to one past any id above it. For "0", "1", "2": id 1 gives i=2, id 2 is not above 2, and
	 * since "2" is listed it returns 3. This method never returns 0.
	 */
	public int getNextId() {
		int i = 0;
		if(PracticePvP.list.getStringList("ArenaList").size() > 1) {
			ArrayList<Integer> ids = new ArrayList<Integer>();
			for(int ia = 0; ia < PracticePvP.list.getStringList("ArenaList").size(); ia++) {
				ids.add(Integer.parseInt(PracticePvP.list.getStringList("ArenaList").get(ia)));
			}
			for(Integer ar : ids) {
				if(ar > i) {
					i = ar + 1;
				}
			}
			if(!PracticePvP.list.getStringList("ArenaList").contains(String.valueOf(i))) {
				return i;
			}
			return ++i;
		} else {
			i = 1;
		}
		return i;
	}

	/**
	 * The kit marker placed in slot 0 while a player waits for the countdown, named with the kit
	 * in upper case.
	 */
	public ItemStack getBook(KitType k) {
		ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta bm = book.getItemMeta();
		bm.setDisplayName(ChatColor.YELLOW + k.toString().toUpperCase());
		book.setItemMeta(bm);
		return book;
	}

	/**
	 * Places a party into the arena with this id and records the leader's mode. In PARTYDUEL, the
	 * first team to enter an empty arena goes to loc1 and waits, and the second goes to loc2 and
	 * starts the match. FFA and SPLITPARTY alternate spawns, beginning with the leader at loc2.
	 * SPLITPARTY starts at once. FFA starts only when the arena holds exactly this team. The
	 * method looks each member up with Bukkit.getPlayer.
	 */
	public void addPlayerByTeam(final TeamModes mode,final Team t,int id,KitType k) {
		Arena a = null;
		for(Arena arena : arenas) {
			if(arena.getId() == id) {
				a = arena;
			}
		}
		if(a != null) {
			inGame.put(t.getLeader(), mode);

			if(mode == TeamModes.PARTYDUEL) {
				// An empty arena means this team is the first side to arrive, so it goes to loc1
				// without starting.
				if(a.getPlayers().size() == 0) {
					Player leader = Bukkit.getPlayer(t.getLeader());
					leader.getInventory().clear();
					leader.getInventory().setArmorContents(null);
					leader.getInventory().setItem(0, getBook(k));
					leader.updateInventory();

					locations.put(leader.getUniqueId(), leader.getLocation());
					waiting.add(leader.getUniqueId());
					a.getPlayers().add(leader.getUniqueId());

					if(inQueue.containsKey(leader.getUniqueId())) {
						inQueue.remove(leader.getUniqueId());
					}

					leader.teleport(a.getLoc1());

					for(UUID u : t.getMembers()) {
						Player p = Bukkit.getPlayer(u);
						p.getInventory().clear();
						p.getInventory().setArmorContents(null);
						p.getInventory().setItem(0, getBook(k));
						p.updateInventory();

						locations.put(p.getUniqueId(), p.getLocation());
						waiting.add(p.getUniqueId());
						a.getPlayers().add(p.getUniqueId());

						if(inQueue.containsKey(p.getUniqueId())) {
							inQueue.remove(p.getUniqueId());
						}
						p.teleport(a.getLoc1());
					}
				} else {
					Player leader = Bukkit.getPlayer(t.getLeader());
					leader.getInventory().clear();
					leader.getInventory().setArmorContents(null);
					leader.getInventory().setItem(0, getBook(k));
					leader.updateInventory();

					locations.put(leader.getUniqueId(), leader.getLocation());
					waiting.add(leader.getUniqueId());
					a.getPlayers().add(leader.getUniqueId());

					if(inQueue.containsKey(leader.getUniqueId())) {
						inQueue.remove(leader.getUniqueId());
					}

					leader.teleport(a.getLoc2());

					for(UUID u : t.getMembers()) {
						Player p = Bukkit.getPlayer(u);
						p.getInventory().clear();
						p.getInventory().setArmorContents(null);
						p.getInventory().setItem(0, getBook(k));
						p.updateInventory();

						locations.put(p.getUniqueId(), p.getLocation());
						p.getInventory().setArmorContents(null);
						waiting.add(p.getUniqueId());
						a.getPlayers().add(p.getUniqueId());

						if(inQueue.containsKey(p.getUniqueId())) {
							inQueue.remove(p.getUniqueId());
						}

						p.teleport(a.getLoc2());
					}
					startArena(a.getId());
				}
			}
			if(mode == TeamModes.FFA) {
				// The team size, leader included. The match starts only if the arena held nobody
				// else before this team.
				int amountOfPlayers = t.getMembers().size()+ 1;
				int spawn = 1;
				Player leader = Bukkit.getPlayer(t.getLeader());
				leader.getInventory().clear();
				leader.getInventory().setArmorContents(null);
				leader.getInventory().setItem(0, getBook(k));
				leader.updateInventory();

				locations.put(leader.getUniqueId(), leader.getLocation());
				waiting.add(leader.getUniqueId());
				a.getPlayers().add(leader.getUniqueId());

				if(inQueue.containsKey(leader.getUniqueId())) {
					inQueue.remove(leader.getUniqueId());
				}

				// spawn is still 1 at this point, so the leader always takes loc2. Members then
				// alternate loc1, loc2 and so on: a leader with three members puts them at loc1,
				// loc2 and loc1, giving four players, which starts the match.
				if(spawn == 1) {
					leader.teleport(a.getLoc2());
					spawn = 2;
				} else if(spawn == 2) {
					leader.teleport(a.getLoc1());
					spawn = 1;
				}

				for(UUID u : t.getMembers()) {
					Player p = Bukkit.getPlayer(u);
					p.getInventory().clear();
					p.getInventory().setArmorContents(null);
					p.getInventory().setItem(0, getBook(k));
					p.updateInventory();

					locations.put(p.getUniqueId(), p.getLocation());
					waiting.add(p.getUniqueId());
					a.getPlayers().add(p.getUniqueId());

					if(inQueue.containsKey(p.getUniqueId())) {
						inQueue.remove(p.getUniqueId());
					}

					if(spawn == 1) {
						p.teleport(a.getLoc2());
						spawn = 2;
					} else if(spawn == 2) {
						p.teleport(a.getLoc1());
						spawn = 1;
					}
				}

				if(a.getPlayers().size() == amountOfPlayers) {
					startArena(a.getId());
				}
			}
			if(mode == TeamModes.SPLITPARTY) {
				Player leader = Bukkit.getPlayer(t.getLeader());
				leader.getInventory().clear();
				leader.getInventory().setArmorContents(null);
				leader.getInventory().setItem(0, getBook(k));
				leader.updateInventory();

				int amountOfPlayers = t.getMembers().size()+ 1;
				int spawn = 1;//Team 1
				locations.put(leader.getUniqueId(), leader.getLocation());
				leader.getInventory().setArmorContents(null);
				waiting.add(leader.getUniqueId());
				a.getPlayers().add(leader.getUniqueId());

				HashSet<UUID> t1 = new HashSet<UUID>();
				HashSet<UUID> t2 = new HashSet<UUID>();

				if(inQueue.containsKey(leader.getUniqueId())) {
					inQueue.remove(leader.getUniqueId());
				}

				// As in FFA, spawn is 1 here, so the leader always spawns at loc2 and joins team
				// 1.
				if(spawn == 1) {
					leader.teleport(a.getLoc2());
					spawn = 2;
					t1.add(leader.getUniqueId());

					// The team number is sent 10 ticks later, after the teleport.
					new BukkitRunnable() {
						public void run() {
							String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("TeamSplit")).replace("%ID%", String.valueOf(1));
							leader.sendMessage(PracticePvP.prefix + " " + msg);
						}
					}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);

				} else if(spawn == 2) {
					leader.teleport(a.getLoc1());
					spawn = 1;
					t2.add(leader.getUniqueId());

					new BukkitRunnable() {
						public void run() {
							String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("TeamSplit")).replace("%ID%", String.valueOf(2));
							leader.sendMessage(PracticePvP.prefix + " " + msg);
						}
					}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
				}

				for(UUID u : t.getMembers()) {
					Player p = Bukkit.getPlayer(u);
					p.getInventory().clear();
					p.getInventory().setArmorContents(null);
					p.getInventory().setItem(0, getBook(k));
					p.updateInventory();

					locations.put(p.getUniqueId(), p.getLocation());
					waiting.add(p.getUniqueId());
					a.getPlayers().add(p.getUniqueId());

					if(inQueue.containsKey(p.getUniqueId())) {
						inQueue.remove(p.getUniqueId());
					}

					if(spawn == 1) {
						p.teleport(a.getLoc2());
						spawn = 2;
						t1.add(p.getUniqueId());

						new BukkitRunnable() {
							public void run() {
								String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("TeamSplit")).replace("%ID%", String.valueOf(1));
								p.sendMessage(PracticePvP.prefix + " " + msg);
							}
						}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);

					} else if(spawn == 2) {
						spawn = 1;
						p.teleport(a.getLoc1());
						t2.add(p.getUniqueId());

						new BukkitRunnable() {
							public void run() {
								String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("TeamSplit")).replace("%ID%", String.valueOf(2));
								p.sendMessage(PracticePvP.prefix + " " + msg);
							}
						}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
					}
				}

				// Both sets are stored under the leader's UUID, so later lookups need the leader.
				this.team1.put(t.getLeader(), t1);
				this.team2.put(t.getLeader(), t2);

				startArena(a.getId());
			}
		}
	}

	/**
	 * Puts one player into the arena with this id, but only if they are online, in no arena and
	 * not spectating. The first player to enter goes to loc1. The second goes to loc2 and triggers
	 * startArena.
	 */
	public void addPlayerToSolo(UUID u, int id, KitType k) {
		Player p = Bukkit.getPlayer(u);
		if(p.isOnline()) {
			if(!isInArena(p.getUniqueId())) {
				if(!SpectateManager.getManager().isSpectator(p)) {
					Arena a = null;
					for(Arena arena : arenas) {
						if(arena.getId() == id) {
							a = arena;
						}
					}
					if(a != null) {
						p.getInventory().clear();
						p.getInventory().setItem(0, getBook(k));
						p.updateInventory();

						locations.put(p.getUniqueId(), p.getLocation());
						waiting.add(p.getUniqueId());
						a.getPlayers().add(p.getUniqueId());

						if(inQueue.containsKey(p.getUniqueId())) {
							inQueue.remove(p.getUniqueId());
						}

						// A size of 2 after adding means this player completed the pair.
						if(a.getPlayers().size() == 2) {
							p.teleport(a.getLoc2());
							startArena(a.getId());
						} else {
							p.teleport(a.getLoc1());
						}
					}
				}
			}
		}
	}

	/**
	 * With num 1 the first corner is rewritten from the player's position; with num 2 the second
	 * corner is. Any other value changes nothing. The World key is overwritten in both cases, so
	 * the world of the last edit applies to both corners.
	 */
	public void editLocation(Player p, Arena arena, int num) {
		if(num == 1) {
			PracticePvP.arena.set(String.valueOf(arena.getId()) + "." + "World", p.getLocation().getWorld().getName());
			PracticePvP.arena.set(String.valueOf(arena.getId()) + "." + "LocationX", p.getLocation().getX());
			PracticePvP.arena.set(String.valueOf(arena.getId()) + "." + "LocationY", p.getLocation().getY());
			PracticePvP.arena.set(String.valueOf(arena.getId()) + "." + "LocationZ", p.getLocation().getZ());
			arena.setLoc1(p.getLocation());
			try {
				PracticePvP.arena.save(PracticePvP.arenas);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(num == 2) {
			PracticePvP.arena.set(String.valueOf(arena.getId()) + "." + "World", p.getLocation().getWorld().getName());
			PracticePvP.arena.set(String.valueOf(arena.getId()) + "." + "Location2X", p.getLocation().getX());
			PracticePvP.arena.set(String.valueOf(arena.getId()) + "." + "Location2Y", p.getLocation().getY());
			PracticePvP.arena.set(String.valueOf(arena.getId()) + "." + "Location2Z", p.getLocation().getZ());
			arena.setLoc2(p.getLocation());
			try {
				PracticePvP.arena.save(PracticePvP.arenas);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the id of the last free, empty arena for this kit in list order. It returns 0 when
	 * there is none. Callers treat 0 as none, which works because getNextId never hands out 0.
	 */
	public int getAvailableArena(KitType k) {
		int id = 0;
		for(Arena a : arenas) {
			if(!a.isInUse() && a.getKitType() == k) {
				if(a.getPlayers().size() == 0) {
					id = a.getId();
				}
			}
		}
		return id;
	}

	public void startArena(int id) {
		Arena a = null;
		for(Arena arena : arenas) {
			if(arena.getId() == id) {
				a = arena;
			}
		}
		if(a != null) {
			a.setInUse(true);
			// Each player gets the arena's kit: their saved layout of it where they have one.
			for(UUID u : a.getPlayers()) {
				Bukkit.getPlayer(u).getInventory().clear();
				onClick.updateInventory(Bukkit.getPlayer(u), a.getKitType());
			}
			// The same new list is stored in both maps, so positions recorded through either map
			// end up in one list.
			if(a.getKitType() == KitType.BUILDUHC) {
				ArrayList<Location> blocks = new ArrayList<Location>();
				blocksPlaced.put(a.getId(), blocks);
				bucketsPlaced.put(a.getId(), blocks);
			}
			final Arena copy = a;
			// Resets the count so a reused arena starts its countdown from the beginning.
			timer.put(a.getId(), 0);
			final int arenaId = a.getId();
			// A vs message is sent only for two-player matches, 10 ticks later. The first player's
			// ranked status picks the ranked form with elo or the unranked form.
			if(a.getPlayers().size() == 2) {
				if(this.ranked.contains(a.getPlayers().get(0))) {
					new BukkitRunnable() {
						public void run() {
							String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PlayerVSMessage"))
									.replace("%PLAYER%", Bukkit.getPlayer(copy.getPlayers().get(0)).getName())
									.replace("%PLAYER2%", Bukkit.getPlayer(copy.getPlayers().get(1)).getName())
									.replace("%ELO%", String.valueOf(getElo(Bukkit.getPlayer(copy.getPlayers().get(0)), copy.getKitType()))).replace("%ELO2%", 
											String.valueOf(getElo(Bukkit.getPlayer(copy.getPlayers().get(1)), copy.getKitType())));

							for(UUID p : copy.getPlayers()) {
								Bukkit.getPlayer(p).sendMessage(PracticePvP.prefix + " " +  msg);
							}
						}
					}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
				} else {
					new BukkitRunnable() {
						public void run() {
							String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("UnRankedPlayerVSMessage"))
									.replace("%PLAYER%", Bukkit.getPlayer(copy.getPlayers().get(0)).getName())
									.replace("%PLAYER2%", Bukkit.getPlayer(copy.getPlayers().get(1)).getName());

							for(UUID p : copy.getPlayers()) {
								Bukkit.getPlayer(p).sendMessage(PracticePvP.prefix + " " +  msg);
							}
						}
					}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
				}
			}
			// The countdown runs on the server scheduler, once a second (20 ticks). The first run
			// comes on the next tick with count 1, so players see 4, 3, 2, 1 and then the start
			// message at count 5. The task cancels itself at count 6.
			new BukkitRunnable() {

				public void run() {
					timer.put(arenaId, timer.get(arenaId) + 1);
					if(timer.get(arenaId) < 5) {
						for(UUID p : copy.getPlayers()) {
							String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("MatchStarting")).replace("%TIME%", String.valueOf(5 - timer.get(arenaId)));
							Bukkit.getPlayer(p).sendMessage(PracticePvP.prefix + " " + msg);
						}
					} else if(timer.get(arenaId) == 5) {
						for(UUID p : copy.getPlayers()) {
							String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("MatchStarted"));
							Bukkit.getPlayer(p).sendMessage(PracticePvP.prefix + " " + msg);
							// This runs once per player. Removing a UUID already gone from waiting
							// does nothing.
							for(UUID uid : copy.getPlayers()) {
								waiting.remove(uid);
							}
							try {
								// A failure to play the sound is only logged, so the start message
								// still reaches every player.
								Bukkit.getPlayer(p).playSound(Bukkit.getPlayer(p).getLocation(), Sound.ORB_PICKUP, 25, 25);
							} catch(Exception e) {
								System.out.println("Could not play Sound");
							}
						}
					} else if(timer.get(arenaId) == 6) {
						cancel();
					}
				}
			}.runTaskTimer(PracticePvP.getPlugin(PracticePvP.class), 0L, 20L);
		}
	}

	/**
	 * Takes the player out of the queue, then out of any arena holding them. It restores lobby
	 * items, but not for team members. With ReceiveItems off, it restores the inventory saved in
	 * RequestManager where one exists. It heals the player, puts out fire, clears potion effects
	 * and teleports them back. It does not change the arena's in-use flag or the waiting list.
	 */
	public void removePlayer(Player p) {
		if(inQueue.containsKey(p.getUniqueId())) {
			leaveQueue(p);
		}
		for(Arena a : arenas) {
			if(a.getPlayers().contains(p.getUniqueId())) {
				p.getInventory().clear();
				p.getInventory().setArmorContents(null);

				ItemStack rankedQueue = new ItemStack(Material.DIAMOND_SWORD);
				ItemMeta rqm = rankedQueue.getItemMeta();
				rqm.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Ranked Queue" + ChatColor.GRAY + " (Right Click)");
				rankedQueue.setItemMeta(rqm);

				ItemStack unrankedQueue = new ItemStack(Material.IRON_SWORD);
				ItemMeta uqm = unrankedQueue.getItemMeta();
				uqm.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Unranked Queue" + ChatColor.GRAY + " (Right Click)");
				unrankedQueue.setItemMeta(uqm);

				ItemStack createParty = new ItemStack(Material.NETHER_STAR);
				ItemMeta cpm = createParty.getItemMeta();
				cpm.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "CREATE Party" + ChatColor.GRAY + " (Right Click)");
				createParty.setItemMeta(cpm);

				ItemStack edit = new ItemStack(Material.BOOK);
				ItemMeta am = edit.getItemMeta();
				am.setDisplayName(ChatColor.YELLOW + "Edit Default Kits");
				edit.setItemMeta(am);

				if(!TeamManager.getManager().isInTeam(p)) {
					if(!PracticePvP.ReceiveItems) {
						if(RequestManager.getManager().contents.containsKey(p.getUniqueId())) {
							p.getInventory().setContents(RequestManager.getManager().contents.get(p.getUniqueId()));
							p.getInventory().setArmorContents(RequestManager.getManager().armorContents.get(p.getUniqueId()));
						} else {
							p.getInventory().setItem(0, edit);
							p.getInventory().setItem(1, createParty);
							p.getInventory().setItem(7, rankedQueue);
							p.getInventory().setItem(8, unrankedQueue);
						}
					} else {			
						p.getInventory().setItem(0, edit);
						p.getInventory().setItem(1, createParty);
						p.getInventory().setItem(7, rankedQueue);
						p.getInventory().setItem(8, unrankedQueue);
					}
				}
				p.updateInventory();
				p.setHealth(p.getMaxHealth());
				p.setFireTicks(0);
				if(!PracticePvP.teleportToSpawn) {
					p.teleport(locations.get(p.getUniqueId()));
				} else {
					// loc is the global spawn built from config when this manager was created.
					p.teleport(loc);
				}
				for(PotionEffect potioneffect : p.getActivePotionEffects()) {
					p.removePotionEffect(potioneffect.getType());
				}
				if(ranked.contains(p.getUniqueId())) {
					ranked.remove(p.getUniqueId());
				}
				a.getPlayers().remove(p.getUniqueId());
			}
		}
	}

	/**
	 * Restores the lobby hotbar. The queue entry is removed at once, so the player cannot be
	 * matched any more, and the message 10 ticks later names the kit type it held.
	 */
	public void leaveQueue(final Player p) {
		if(inQueue.containsKey(p.getUniqueId())) {

			p.getInventory().clear();

			ItemStack rankedQueue = new ItemStack(Material.DIAMOND_SWORD);
			ItemMeta rqm = rankedQueue.getItemMeta();
			rqm.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Ranked Queue" + ChatColor.GRAY + " (Right Click)");
			rankedQueue.setItemMeta(rqm);

			ItemStack edit = new ItemStack(Material.BOOK);
			ItemMeta am = edit.getItemMeta();
			am.setDisplayName(ChatColor.YELLOW + "Edit Default Kits");
			edit.setItemMeta(am);

			ItemStack unrankedQueue = new ItemStack(Material.IRON_SWORD);
			ItemMeta uqm = unrankedQueue.getItemMeta();
			uqm.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Unranked Queue" + ChatColor.GRAY + " (Right Click)");
			unrankedQueue.setItemMeta(uqm);

			ItemStack createParty = new ItemStack(Material.NETHER_STAR);
			ItemMeta cpm = createParty.getItemMeta();
			cpm.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "CREATE Party" + ChatColor.GRAY + " (Right Click)");
			createParty.setItemMeta(cpm);

			p.getInventory().setItem(0, edit);
			p.getInventory().setItem(1, createParty);
			p.getInventory().setItem(7, rankedQueue);
			p.getInventory().setItem(8, unrankedQueue);

			p.updateInventory();
			// remove returns the kit the player waited for, which the delayed message needs after
			// the entry is gone.
			final KitType type = inQueue.remove(p.getUniqueId());
			new BukkitRunnable() {
				public void run() {
					String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("QueueLeave")).replace("%TYPE%", type.toString());
					p.sendMessage(PracticePvP.prefix + " " + msg);
				}
			}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);

			if(ranked.contains(p.getUniqueId())) {
				ranked.remove(p.getUniqueId());
			}
		}
	}

	/**
	 * First copies everyone in games, queues, teams, spectator mode and kit editing into local
	 * lists, because the cleanup calls below remove entries from those same collections. Arenas in
	 * use are stopped before their players are removed.
	 */
	public synchronized void shutdown() {
		ArrayList<UUID> gameList = new ArrayList<UUID>();
		ArrayList<UUID> queued = new ArrayList<UUID>();
		ArrayList<UUID> spectators = new ArrayList<UUID>();
		ArrayList<Team> teams = new ArrayList<Team>();
		ArrayList<UUID> editing = new ArrayList<UUID>();

		for(Arena a : arenas) {
			for(UUID u : a.getPlayers()) {
				// This adds the whole player list once per player, so a two-player arena lists
				// each UUID twice. The second removePlayer call finds that player in no arena and
				// changes nothing.
				gameList.addAll(a.getPlayers());
			}
			if(a.isInUse()) {
				stopArena(a.getId());
			}
		}

		for(UUID u : this.inQueue.keySet()) {
			queued.add(u);
		}


		for(Team t : TeamManager.getManager().getTeams()) {
			teams.add(t);
		}

		for(int i = 0; i < SpectateManager.getManager().spectators.size(); i++) {
			spectators.add(SpectateManager.getManager().spectators.get(i));
		}

		for(UUID player : onClick.editing) {
			editing.add(player);
		}

		// An exception ends the remaining cleanup loops, but finally still clears the teams and
		// broadcasts the shutdown message.
		try {
			for(Team t : teams) {
				TeamManager.getManager().disband(t);
			}
			for(UUID u : gameList) {
				getManager().removePlayer(Bukkit.getPlayer(u));
			}
			for(UUID u : queued) {
				getManager().leaveQueue(Bukkit.getPlayer(u));
			}
			for(UUID u : spectators) {
				SpectateManager.getManager().removePlayer(Bukkit.getPlayer(u));
			}
			for(UUID u : editing) {
				onClick.removePlayer(Bukkit.getPlayer(u));
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			TeamManager.getManager().getTeams().clear();
			String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PracticePvPShutdown"));
			Bukkit.broadcastMessage(PracticePvP.prefix + " " +msg);
		}
	}

	/**
	 * Marks the player ranked before searching, then looks for queued ranked players with the same
	 * kit. When one exists and an arena is free, the new player enters first at loc1 and the
	 * opponent second at loc2, which starts the match. Otherwise the player gets a leave-queue
	 * item, a delayed message and a queue entry.
	 */
	public void addToQueueSOLO(Player p, KitType k) {
		ArrayList<UUID> queued = new ArrayList<UUID>();
		ranked.add(p.getUniqueId());
		for(UUID u : this.inQueue.keySet()) {
			if(this.inQueue.get(u) == k) {
				if(ranked.contains(u)) {
					queued.add(u);
				}
			}
		}
		// queued follows HashMap key order, so the opponent picked is not necessarily the one who
		// queued first.
		if(queued.size() >= 1) {
			int arena = getAvailableArena(k);
			if(arena != 0) {
				addPlayerToSolo(p.getUniqueId(), arena, k);
				addPlayerToSolo(queued.get(0), arena, k);
			} else {
				p.getInventory().clear();
				ItemStack leaveQueue = new ItemStack(351, 1, (short) 14);
				ItemMeta lqm = leaveQueue.getItemMeta();
				lqm.setDisplayName(ChatColor.BLUE + "Leave Queue");
				leaveQueue.setItemMeta(lqm);
				p.getInventory().setItem(0,leaveQueue);
				p.updateInventory();
				new BukkitRunnable() {
					public void run() {
						String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("JoiningRankedQueue")).replace("%TYPE%", k.toString());
						p.sendMessage(PracticePvP.prefix + " " + msg);
					}
				}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
				this.inQueue.put(p.getUniqueId(), k);
			}
		} else {
			p.getInventory().clear();
			ItemStack leaveQueue = new ItemStack(351, 1, (short) 14);
			ItemMeta lqm = leaveQueue.getItemMeta();
			lqm.setDisplayName(ChatColor.BLUE + "Leave Queue");
			leaveQueue.setItemMeta(lqm);
			p.getInventory().setItem(0,leaveQueue);
			p.updateInventory();
			new BukkitRunnable() {
				public void run() {
					String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("JoiningRankedQueue")).replace("%TYPE%", k.toString());
					p.sendMessage(PracticePvP.prefix + " " + msg);
				}
			}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
			this.inQueue.put(p.getUniqueId(), k);
		}
	}


	/**
	 * Lists each loaded arena's id and kit type to the player.
	 */
	public void printArenas(Player p) {
		for(Arena a : arenas) {
			p.sendMessage(ChatColor.YELLOW + "Arena # " + ChatColor.GREEN + String.valueOf(a.getId()) +" : " + String.valueOf(a.getKitType()));
		}
	}

	/**
	 * The unranked form of addToQueueSOLO. It pairs only with queued players not in the ranked
	 * list, never marks the player ranked, and clears armor while they wait.
	 */
	public void addToQueueUNRANKEDSOLO(final Player p, final KitType k) {
		ArrayList<UUID> queued = new ArrayList<UUID>();
		for(UUID u : this.inQueue.keySet()) {
			if(this.inQueue.get(u) == k) {
				if(!ranked.contains(u)) {
					queued.add(u);
				}
			}
		}
		if(queued.size() >= 1) {
			int arena = getAvailableArena(k);
			if(arena != 0) {
				addPlayerToSolo(p.getUniqueId(), arena, k);
				addPlayerToSolo(queued.get(0), arena, k);
			} else {
				p.getInventory().clear();
				p.getInventory().setArmorContents(null);
				ItemStack leaveQueue = new ItemStack(351, 1, (short) 14);
				ItemMeta lqm = leaveQueue.getItemMeta();
				lqm.setDisplayName(ChatColor.BLUE + "Leave Queue");
				leaveQueue.setItemMeta(lqm);
				p.getInventory().setItem(0,leaveQueue);
				p.updateInventory();
				new BukkitRunnable() {
					public void run() {
						String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("JoiningUnRankedQueue")).replace("%TYPE%", k.toString());
						p.sendMessage(PracticePvP.prefix + " " + msg);
					}
				}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
				this.inQueue.put(p.getUniqueId(), k);
			}
		} else {
			p.getInventory().clear();
			p.getInventory().setArmorContents(null);
			ItemStack leaveQueue = new ItemStack(351, 1, (short) 14);
			ItemMeta lqm = leaveQueue.getItemMeta();
			lqm.setDisplayName(ChatColor.BLUE + "Leave Queue");
			leaveQueue.setItemMeta(lqm);
			p.getInventory().setItem(0,leaveQueue);
			p.updateInventory();
			new BukkitRunnable() {
				public void run() {
					String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("JoiningUnRankedQueue")).replace("%TYPE%", k.toString());
					p.sendMessage(PracticePvP.prefix + " " +  msg);
				}
			}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
			this.inQueue.put(p.getUniqueId(), k);
		}
	}

	/**
	 * Removes the arena's spectators, regenerates a build arena and marks it free. It does not
	 * remove the fighting players.
	 */
	public void stopArena(int id) {
		for(Arena a : arenas) {
			if(a.getId() == id) {

				// The loop walks a copy, so SpectateManager.removePlayer is never called while the
				// arena's own list is being iterated.
				ArrayList<UUID> spectators = new ArrayList<UUID>();
				for(UUID u : a.getSpectators()) {
					spectators.add(u);
				}
				for(UUID u : spectators) {
					SpectateManager.getManager().removePlayer(Bukkit.getPlayer(u));
				}
				spectators.clear();
				a.getSpectators().clear();
				RegenerateBuildArena(a);
				a.setInUse(false);
			}
		}
	}

	/**
	 * Sends p's stats to p2. Games played is the sum of four counters: 3 unranked wins, 2 unranked
	 * loses, 4 wins and 1 lose give 10. Elo is listed for each kit enabled as ranked or unranked
	 * in config.
	 */
	public void giveElos(Player p, Player p2) {
		int games = PracticePvP.statsConfig.getInt("UnRankedWins." + String.valueOf(p.getUniqueId())) + PracticePvP.statsConfig.getInt("UnRankedLoses." + String.valueOf(p.getUniqueId())) + PracticePvP.statsConfig.getInt("Wins." + String.valueOf(
				p.getUniqueId())) + PracticePvP.statsConfig.getInt("Loses." + String.valueOf(p.getUniqueId()));
		p2.sendMessage(ChatColor.AQUA + "== " + ChatColor.GREEN + p.getName() + "'s Stats " + ChatColor.AQUA + "==");
		p2.sendMessage(ChatColor.AQUA + "Games Played: " + ChatColor.GREEN + games);
		p2.sendMessage(ChatColor.AQUA + "Ranked Wins: " + ChatColor.GREEN + PracticePvP.statsConfig.getInt("Wins." + String.valueOf(p.getUniqueId())));
		p2.sendMessage(ChatColor.AQUA + "Ranked Loses: " + ChatColor.GREEN +  PracticePvP.statsConfig.getInt("Loses." + String.valueOf(p.getUniqueId())));
		for(KitType k : KitType.values()) {
			if(PracticePvP.configYml.getBoolean("Kits."+ k.toString().toUpperCase() + ".Ranked") || PracticePvP.configYml.getBoolean("Kits."+ k.toString().toUpperCase() + ".UnRanked")) {
				p2.sendMessage(ChatColor.AQUA + k.toString() + " : " + ChatColor.GREEN + getElo(p, k));
			}
		}
	}

	/**
	 * True when any loaded arena lists this UUID among its players.
	 */
	public boolean isInArena(UUID p) {
		for(Arena a : arenas) {
			if(a.getPlayers().contains(p)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only BuildUHC arenas change. Each recorded position is set to air and then broken. Only the
	 * blocksPlaced entry is removed here. For an arena started by startArena, both lists are one
	 * object, so the second loop visits the same positions again.
	 */
	public void RegenerateBuildArena(Arena a) {
		if(a.getKitType() == KitType.BUILDUHC) {
			ArrayList<Location> blocks = blocksPlaced.get(a.getId());
			ArrayList<Location> buckets = bucketsPlaced.get(a.getId());
			for(Location l : blocks) {
				if(l.getBlock() != null) {
					l.getBlock().setType(Material.AIR);
					l.getBlock().getDrops().clear();
					l.getBlock().breakNaturally();
				}
			}
			for(Location l : buckets) {
				l.getBlock().setType(Material.AIR);
				l.getBlock().breakNaturally();
			}
			blocksPlaced.remove(a.getId());
		}
	}

	/**
	 * Reads the player's stored toggle and falls back to false when there is no entry.
	 */
	public boolean hasDuelsToggled(Player p) {
		if(PracticePvP.statsConfig.get("ToggledDuels." + String.valueOf(p.getUniqueId())) != null) {
			return PracticePvP.statsConfig.getBoolean("ToggledDuels." + String.valueOf(p.getUniqueId()));
		} else {
			return false; //false is the default value
		}
	}

	/**
	 * Instance fields are set when getManager first creates the manager, so later changes to the
	 * spawn settings in config are not seen. Bukkit.getWorld gives null when the named world is
	 * not loaded.
	 */
	public World world = Bukkit.getWorld(PracticePvP.configYml.getString("GlobalSpawnWorld", "World"));
	/**
	 * Yaw and pitch are read as whole numbers, so fractional values in config are cut off.
	 */
	public Location loc = new Location(world, PracticePvP.configYml.getDouble("GlobalSpawnX"), PracticePvP.configYml.getDouble("GlobalSpawnY"), PracticePvP.configYml.getDouble("GlobalSpawnZ"), PracticePvP.configYml.getInt("GlobalSpawnYaw"), PracticePvP.configYml.getInt("GlobalSpawnPitch"));
}
