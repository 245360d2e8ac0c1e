/*
 * Puts a player into spectator mode on another player's arena match and later takes them back out.
 * addSpectator saves the spectator's location, gives them a leave item, and hides every listed
 * spectator from every online player. It then records who was online, switches the spectator to
 * creative, teleports them and adds them to the arena's spectator list. removePlayer undoes this
 * using the recorded online players and saved location, then clears the spectator from every
 * collection here and from every arena's spectator list. One lazily created instance is shared
 * through getManager.
 */
package me.SysaRia.Matches;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

public class SpectateManager {
	
	public static SpectateManager manager;
	
	public ArrayList<UUID> spectators = new ArrayList<UUID>();
	
	/**
	 * For each spectator, the UUIDs of the players online when spectating began; removePlayer
	 * shows the spectator to these players again.
	 */
	private HashMap<UUID, ArrayList<UUID>> hiddenFrom = new HashMap<UUID, ArrayList<UUID>>();
	/**
	 * Where each spectator stood before spectating; removePlayer teleports an online spectator
	 * back here.
	 */
	private HashMap<UUID, Location> locs = new HashMap<UUID, Location>();
	
	private SpectateManager(){
		
	}
	
	public static SpectateManager getManager(){
		if(manager == null){
			manager = new SpectateManager();
		}
		return manager;
	}
	
	public boolean isSpectator(Player player){
		if(spectators.contains(player.getUniqueId())){
			return true;
		}
		return false;
	}
	
	/**
	 * Acts only when the watched player is in an arena and the spectator is not; returns false in
	 * every case, so the result carries no information.
	 */
	public boolean addSpectator(Player whosbeingSpectated, Player spectator){
		if(ArenaManager.getManager().isInArena(whosbeingSpectated.getUniqueId())){
			if(ArenaManager.getManager().isInArena(spectator.getUniqueId())){
				
			}else{
				locs.put(spectator.getUniqueId(), spectator.getLocation());
				spectators.add(spectator.getUniqueId());
				spectator.getInventory().clear();
				ItemStack leave = new ItemStack(Material.NAME_TAG);
				ItemMeta meta = leave.getItemMeta();
				meta.setDisplayName(ChatColor.YELLOW+"Leave Spectator");
				leave.setItemMeta(meta);
				spectator.getInventory().setItem(8, leave);
				// Re-hides every spectator, not just the new one, so players online now cannot see
				// any of them.
				for(UUID uuid : spectators){
					for(Player pl : Bukkit.getOnlinePlayers()){
						// A spectator who has logged off is skipped.
						if(Bukkit.getPlayer(uuid) != null){
							pl.hidePlayer(Bukkit.getPlayer(uuid));
						}
					}
				}
				ArrayList<UUID> uuids = new ArrayList<UUID>();
				for(Player p : Bukkit.getOnlinePlayers()){
					uuids.add(p.getUniqueId());
				}
				hiddenFrom.put(spectator.getUniqueId(), uuids);
				spectator.setGameMode(GameMode.CREATIVE);
				spectator.teleport(whosbeingSpectated);
				ArenaManager.getManager().getArena(whosbeingSpectated).getSpectators().add(spectator.getUniqueId());
			}
		}
		return false;
	}
	
	/**
	 * Undoes addSpectator. Players who joined after spectating began are not in hiddenFrom, and
	 * those who have logged off since are skipped, so neither is touched here. The spectator's
	 * entries here and in the arenas' spectator lists are removed.
	 */
	public void removePlayer(Player spt){
		// Players who are not spectators are ignored.
		if(spectators.contains(spt.getUniqueId())){
			// An online spectator gets the lobby hotbar back, returns to their saved location and
			// goes back to survival; an offline one is only shown to the recorded players again
			// and has invisibility removed.
			if(spt.isOnline()){
				for(UUID u : hiddenFrom.get(spt.getUniqueId())){
					if(Bukkit.getPlayer(u) != null && !Bukkit.getPlayer(u).canSee(spt)){
						Bukkit.getPlayer(u).showPlayer(spt);
					}
				}
				spt.getInventory().clear();
				spt.getInventory().setArmorContents(null);
				spt.getInventory().clear();
				ItemStack ranqueue = new ItemStack(Material.DIAMOND_SWORD);
				ItemMeta m = ranqueue.getItemMeta();
				m.setDisplayName(ChatColor.AQUA+""+ChatColor.BOLD+"Ranked Queue"+ChatColor.GRAY+" (Right Click)");
				ranqueue.setItemMeta(m);
				ItemStack queue= new ItemStack(Material.IRON_SWORD);
				ItemMeta qqm = queue.getItemMeta();
				qqm.setDisplayName(ChatColor.GREEN+""+ChatColor.BOLD+"Unranked Queue"+ChatColor.GRAY+" (Right Click)");
				queue.setItemMeta(qqm);
				ItemStack cp = new ItemStack(Material.NETHER_STAR);
				ItemMeta qp = cp.getItemMeta();
				qp.setDisplayName(ChatColor.BLUE+""+ChatColor.BOLD+"CREATE Party"+ChatColor.GRAY+" (Right Click)");
				cp.setItemMeta(qp);
				ItemStack kit = new ItemStack(Material.BOOK);
				ItemMeta km = kit.getItemMeta();
				km.setDisplayName(ChatColor.YELLOW+"Edit Default Kits");
				kit.setItemMeta(km);
				spt.getInventory().setItem(0, kit);
				spt.getInventory().setItem(1, cp);
				spt.getInventory().setItem(7, ranqueue);
				spt.getInventory().setItem(8, queue);
				spt.updateInventory();
				if(spt.hasPotionEffect(PotionEffectType.INVISIBILITY)){
					spt.removePotionEffect(PotionEffectType.INVISIBILITY);
				}
				// Uses the location saved by addSpectator.
				spt.teleport(locs.get(spt.getUniqueId()));
				spt.setGameMode(GameMode.SURVIVAL);
			}else{
				for(UUID u : hiddenFrom.get(spt.getUniqueId())){
					if(Bukkit.getPlayer(u) != null){
						Bukkit.getPlayer(u).showPlayer(spt);
					}
				}
				if(spt.hasPotionEffect(PotionEffectType.INVISIBILITY)){
					spt.removePotionEffect(PotionEffectType.INVISIBILITY);
				}
			}
			spectators.remove(spt.getUniqueId());
			hiddenFrom.remove(spt.getUniqueId());
			locs.remove(spt.getUniqueId());
			for(Arena a : ArenaManager.getManager().getArenas()){
				a.getSpectators().remove(spt.getUniqueId());
			}
		}
	}

}
