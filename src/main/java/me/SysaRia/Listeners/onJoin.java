/*
 * Prepares a joining player. One without a NoDebuff rating gets starting ratings and zeroed stats,
 * and with MySQL on, a missing user is added. When enabled, the inventory is reset to the lobby
 * hotbar. The player is then teleported to the global spawn from the config and, if scoreboards
 * are on, given a sidebar.
 */
package me.SysaRia.Listeners;

import java.util.UUID;

import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class onJoin implements Listener{
	
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		// Only the NoDebuff key marks a returning player; if it exists, none of the other rating
		// or stat keys are written.
		if(PracticePvP.elo.getString("NoDebuff." + String.valueOf(e.getPlayer().getUniqueId())) == null){
			UUID uuid = e.getPlayer().getUniqueId();
			// Each of the 14 kit rating keys starts at 1400. The key spellings here, such as
			// AxePvP and NoEnchant, are this method's own and are not built from KitType names.
			PracticePvP.elo.set("NoDebuff." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("Debuff." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("Archer." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("AxePvP." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("Vanilla." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("Gapple." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("NoEnchant." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("Iron." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("SoupHardcore." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("SoupRefill." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("MCSG." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("UHC." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("ADVUHC." + String.valueOf(uuid), 1400);
			PracticePvP.elo.set("BuildUHC." + String.valueOf(uuid), 1400);
			
			//STATS PART
			
			PracticePvP.statsConfig.set("Wins." + String.valueOf(uuid), 0);
			// Ranked and unranked win and loss counters start at 0 in the stats config.
			PracticePvP.statsConfig.set("Loses." + String.valueOf(uuid), 0);
			PracticePvP.statsConfig.set("UnRankedWins." + String.valueOf(uuid), 0);
			PracticePvP.statsConfig.set("UnRankedLoses." + String.valueOf(uuid), 0);
			
		}
		
		// With MySQL enabled, the player is added only when containsUser does not find them.
		if (PracticePvP.isMySql) {
			if (!PracticePvP.containsUser(e.getPlayer()))
			PracticePvP.addUser(e.getPlayer());
		}
		
		//SPAWN SPECIFIC
		if(PracticePvP.ReceiveItems){
			// Inventory and armour are cleared first so the lobby items replace whatever the
			// player carried.
			e.getPlayer().getInventory().clear();
			e.getPlayer().getInventory().setArmorContents(null);
			
			final ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
			final ItemMeta it = item.getItemMeta();
			it.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Ranked Queue" + ChatColor.GRAY + " (Right Click)");
			item.setItemMeta(it);
			
			final ItemStack unranked = new ItemStack(Material.IRON_SWORD);
			final ItemMeta un = unranked.getItemMeta();
			un.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Unranked Queue" + ChatColor.GRAY + " (Right Click)");
			unranked.setItemMeta(un);
			
			final ItemStack book = new ItemStack(Material.BOOK);
			final ItemMeta meta = book.getItemMeta();
			meta.setDisplayName(ChatColor.YELLOW + "Edit Default Kits");
			book.setItemMeta(meta);
			
			final ItemStack party = new ItemStack(Material.NETHER_STAR);
			final ItemMeta prty = party.getItemMeta();
			prty.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "CREATE Party" + ChatColor.GRAY + " (Right Click)");
			party.setItemMeta(prty);
			
			// The book goes in the first hotbar slot, the party star in the second, and the ranked
			// and unranked swords in slots 7 and 8.
			e.getPlayer().getInventory().setItem(0, book);
			e.getPlayer().getInventory().setItem(1, party);
			e.getPlayer().getInventory().setItem(7, item);
			e.getPlayer().getInventory().setItem(8, unranked);
			
		}
		// The world defaults to World when GlobalSpawnWorld is missing; yaw and pitch are read as
		// whole numbers and widened to floats.
		World world = Bukkit.getWorld(PracticePvP.configYml.getString("GlobalSpawnWorld", "World"));
		Location loc = new Location(world, PracticePvP.configYml.getDouble("GlobalSpawnX"), PracticePvP.configYml.getDouble("GlobalSpawnY"), PracticePvP.configYml.getDouble("GlobalSpawnZ"), PracticePvP.configYml.getInt("GlobalSpawnYaw"), PracticePvP.configYml.getInt("GlobalSpawnPitch"));
		
		e.getPlayer().teleport(loc);
		
		if(PracticePvP.useScoreboard){
			addScoreboard(e.getPlayer());
		}
		
	}
	
	/**
	 * Gives the player a fresh scoreboard of their own with a dummy objective, whose scores change
	 * only when code sets them. Sidebar lines sort highest score first: a blank at 12, the
	 * ranked-matches text at 11, another blank at 10 and the website at 0.
	 */
	public void addScoreboard(Player player) {
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = sb.registerNewObjective("test", "dummy");
		obj.setDisplayName(PracticePvP.prefix);
		
		// The two blank lines use different colour codes because each sidebar entry must be a
		// distinct string; two identical empty entries would merge into one line.
		obj.getScore(ChatColor.YELLOW + "").setScore(12);
		obj.getScore(ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("Scoreboard.RankedMatchesLeft"))).setScore(11);
		
		obj.getScore(ChatColor.GOLD + "").setScore(10);
		
		// Like the ranked-matches line, this is fixed text from the config, not a value computed
		// here.
		obj.getScore(ChatColor.translateAlternateColorCodes('&', PracticePvP.configYml.getString("ScoreboardWebsite"))).setScore(0);
		
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		player.setScoreboard(sb);
	}

}
