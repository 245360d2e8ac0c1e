/*
 * Tracks one-to-one duel requests: the target is shown a 27-slot accept/decline chooser while the
 * sender is left holding a single waiting item. sendRequest records the request and a sender
 * cooldown, then schedules a 1200-tick task that lifts the cooldown and calls nullifyRequest.
 * nullifyRequest closes the target's chooser and rebuilds the sender's hotbar. addToGame and
 * addTeam start solo or party fights through ArenaManager. When no arena is free they hand the
 * sender lobby items back, and when a player is offline they cancel the request. The requests,
 * cooldowns, saved inventories and the shared chooser all live on one lazily created instance
 * reached through getManager.
 */
package me.SysaRia.Matches;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.GameTypes.TeamModes;
import me.SysaRia.Party.Team;
import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Wool;
import org.bukkit.scheduler.BukkitRunnable;

public class RequestManager implements Listener {

	/**
	 * The chooser built by the most recent sendRequest; each new request replaces it, and
	 * nullifyRequest checks by identity whether the target still has this exact inventory open.
	 */
	public Inventory accept;
	/**
	 * Sender's main inventory saved by sendRequest when ReceiveItems is false, keyed by sender
	 * UUID; nullifyRequest and addToGame put it back from here.
	 */
	public HashMap<UUID, ItemStack[]> contents = new HashMap<UUID, ItemStack[]>();
	/**
	 * Sender's armor, saved under the same condition and key as contents.
	 */
	public HashMap<UUID, ItemStack[]> armorContents = new HashMap<UUID, ItemStack[]>();
	/**
	 * sendRequest adds the sender, and the 1200-tick timeout task removes it.
	 */
	public ArrayList<UUID> cooldown = new ArrayList<UUID>();
	/**
	 * Pending requests; sendRequest refuses a second request from a sender who already has one
	 * here.
	 */
	public ArrayList<Request> requests = new ArrayList<Request>();
	private static RequestManager manager;
	
	/**
	 * Creates the shared instance on the first call and returns the same one afterwards.
	 */
	public static RequestManager getManager(){
		if(manager == null){
			manager = new RequestManager();
		}
		return manager;
	}
	
	/**
	 * Slots 4, 13 and 22 get iron fences, forming the middle column of the 3x9 grid, with green
	 * wool to its left at 12 and red wool to its right at 14, both naming the kit type.
	 */
	public void setLayout(Inventory i, KitType type){
		ItemStack border = new ItemStack(Material.IRON_FENCE);
		ItemStack acceptItem = new Wool(DyeColor.GREEN).toItemStack(1);
		ItemStack declineItem = new Wool(DyeColor.RED).toItemStack(1);
		ItemMeta acceptMeta = acceptItem.getItemMeta();
		acceptMeta.setDisplayName(ChatColor.GREEN+"Accept Request in TYPE "+ChatColor.YELLOW+": "+ChatColor.GREEN+type.toString());
		acceptItem.setItemMeta(acceptMeta);
		ItemMeta declineMeta = declineItem.getItemMeta();
		declineMeta.setDisplayName(ChatColor.RED+"Decline Request in TYPE "+ChatColor.YELLOW+": "+ChatColor.RED+type.toString());
		declineItem.setItemMeta(declineMeta);
		i.setItem(4, border);
		i.setItem(13, border);
		i.setItem(22, border);
		i.setItem(12, acceptItem);
		i.setItem(14, declineItem);
	}
	
	/**
	 * Returns true only when a new request is created. The checks run in order: target not in an
	 * arena, no pending request from the sender, sender not on cooldown. A target in an arena
	 * gives false silently; the other two refusals message the sender 10 ticks later.
	 */
	public boolean sendRequest(UUID to, UUID sender, KitType type){
		if(!ArenaManager.getManager().isInArena(to)){
			if(requests.stream().noneMatch(r -> r.getSender().equals(sender))){
				if(!cooldown.contains(sender)){
					Request r = new Request(type, sender, to);
					requests.add(r);
					cooldown.add(sender);
					String s = ChatColor.GREEN+"Duel Request "+ChatColor.AQUA+"| "+ChatColor.GREEN+Bukkit.getPlayer(sender).getName();
					// Keeps the title within 32 characters, counting each two-character colour
					// code: the long prefix is 21 characters, so a sender name over 11 characters
					// switches to the 13-character "Duel " prefix, which leaves room for 19.
					if(s.length() > 32){
						s = ChatColor.GREEN+"Duel "+ChatColor.AQUA+"| "+ChatColor.GREEN+Bukkit.getPlayer(sender).getName();
					}
					accept = Bukkit.createInventory(null, 27, s);
					setLayout(accept, type);
					// The saved kit is only needed when ReceiveItems is false, since
					// nullifyRequest and addToGame restore it in that mode instead of building
					// lobby items.
					if(!PracticePvP.ReceiveItems){
						contents.put(sender, Bukkit.getPlayer(sender).getInventory().getContents());
						armorContents.put(sender, Bukkit.getPlayer(sender).getInventory().getArmorContents());
					}
					// Clearing must come after the save above; afterwards the sender holds only
					// the pending name tag in slot 8.
					Bukkit.getPlayer(sender).getInventory().clear();
					ItemStack wait = new ItemStack(Material.NAME_TAG);
					ItemMeta meta = wait.getItemMeta();
					meta.setDisplayName(ChatColor.RED+"Please wait while your Duel Request is Pending");
					wait.setItemMeta(meta);
					Bukkit.getPlayer(sender).getInventory().setItem(8, wait);
					Bukkit.getPlayer(to).openInventory(accept);
					// After 1200 ticks (60 seconds at the normal 20 ticks per second) the cooldown
					// ends and the request is cancelled; if it was already accepted or removed,
					// nullifyRequest finds no match and does nothing.
					Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable(){
						public void run(){
							cooldown.remove(sender);
							nullifyRequest(sender);
						}
					}, 1200L);
					return true;
				}else{
					new BukkitRunnable(){
						public void run(){
							String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PlayerInGame"));
							Bukkit.getPlayer(sender).sendMessage(PracticePvP.prefix+" "+msg);
						}
					}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10L);
				}
			}else{
				new BukkitRunnable(){
					public void run(){
						String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PendingDuel"));
						Bukkit.getPlayer(sender).sendMessage(PracticePvP.prefix+" "+msg);
					}
				}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10L);
			}
		}
		return false;
	}
	
	/**
	 * True as soon as any player of arena a is the sender or target of any pending request.
	 */
	public boolean isDuel(Arena a){
		for(Request r : requests){
			for(UUID u : a.getPlayers()){
				if(r.getSender() == u || r.getTo() == u){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True only when u has a pending request as sender and is also in an arena.
	 */
	public boolean isInDuel(UUID u){
		for(Request r : requests){
			if(r.getSender() == u){
				if(ArenaManager.getManager().isInArena(u)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Cancels the request sent by p. It closes the target's chooser and tells the target, then
	 * drops the request. If p is online and not in an arena, it tells p after 10 ticks and
	 * rebuilds p's hotbar. Party leaders get party controls; other players get lobby items or
	 * their saved kit, depending on ReceiveItems.
	 */
	public void nullifyRequest(UUID p){
		boolean found = false;
		ArrayList<Request> copy = new ArrayList<Request>();
		for(Request re : requests){
			copy.add(re);
		}
		Request sent = null;
		for(Request re : copy){
			if(re.getSender() == p){
				found = true;
				sent = re;
				// Close only if the target is online and viewing the current shared chooser. A
				// target looking at another inventory is left alone.
				if(Bukkit.getPlayer(re.getTo()) != null && Bukkit.getPlayer(re.getTo()).getOpenInventory().getTopInventory() == accept){
					Bukkit.getPlayer(re.getTo()).closeInventory();
					new BukkitRunnable(){
						public void run(){
							String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeoutReceiver"));
							// The sender's name comes from getOfflinePlayer because the sender may
							// have logged off before this runs.
							msg = msg.replace("%PLAYER%", Bukkit.getOfflinePlayer(re.getSender()).getName());
							Bukkit.getPlayer(re.getTo()).sendMessage(PracticePvP.prefix+" "+msg);
						}
					}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10L);
				}
			}
		}
		// Copied into a final local so the delayed task below can capture it.
		final Request request = sent;
		if(found){
			requests.remove(request);
			// A sender already placed in an arena keeps their match inventory. The hotbar is
			// rebuilt only for players still in the lobby, and not for a sender who has logged off.
			if(!ArenaManager.getManager().isInArena(p) && Bukkit.getPlayer(p) != null){
				final Player player = Bukkit.getPlayer(p);
				new BukkitRunnable(){
					public void run(){
						String message = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeout"));
						message = message.replace("%PLAYER%", Bukkit.getOfflinePlayer(request.getTo()).getName());
						player.sendMessage(PracticePvP.prefix+" "+message);
					}
				}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10L);
				player.getInventory().clear();
				// Party leaders get party controls instead of the solo lobby items.
				if(!TeamManager.getManager().isLeader(Bukkit.getPlayer(p))){
					if(PracticePvP.ReceiveItems){
						ItemStack ranqueue = new ItemStack(Material.DIAMOND_SWORD);
						ItemMeta rm = ranqueue.getItemMeta();
						rm.setDisplayName(ChatColor.AQUA+""+ChatColor.BOLD+"Ranked Queue"+ChatColor.GRAY+" (Right Click)");
						ranqueue.setItemMeta(rm);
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
						player.getInventory().setArmorContents(null);
						player.getInventory().clear();
						player.getInventory().setItem(0, kit);
						player.getInventory().setItem(1, cp);
						player.getInventory().setItem(7, ranqueue);
						player.getInventory().setItem(8, queue);
					}else{
						player.getInventory().clear();
						// Restores the kit saved by sendRequest for this sender.
						player.getInventory().setContents(contents.get(player.getUniqueId()));
						player.getInventory().setArmorContents(armorContents.get(player.getUniqueId()));
					}
				}else{
					// Leader hotbar: disband in slot 0, party fights in 7, other parties in 8; the
					// inventory was already cleared above.
					ItemStack fights = new ItemStack(Material.NETHER_STAR);
					ItemMeta meta = fights.getItemMeta();
					meta.setDisplayName(ChatColor.YELLOW+"Party Fights"+ChatColor.GRAY+"(Right Click)");
					fights.setItemMeta(meta);
					ItemStack parties = new ItemStack(Material.NAME_TAG);
					ItemMeta m = parties.getItemMeta();
					m.setDisplayName(ChatColor.YELLOW+"Other Parties "+ChatColor.GRAY+"(Right Click)");
					parties.setItemMeta(m);
					ItemStack disband = new ItemStack(Material.FIREBALL);
					ItemMeta a = disband.getItemMeta();
					a.setDisplayName(ChatColor.RED+"Disband Party "+ChatColor.GRAY+"(Right Click)");
					disband.setItemMeta(a);
					player.getInventory().setItem(0, disband);
					player.getInventory().setItem(7, fights);
					player.getInventory().setItem(8, parties);
				}
			}
		}
	}
	
	/**
	 * Drops every request where p is either the sender or the target. It loops over a copy, so
	 * each removal leaves the loop going.
	 */
	public void removeRequest(UUID p){
		// Any exception raised while scanning or removing is caught and ignored, so callers never
		// see a failure.
		try{
		for(Request r : new ArrayList<Request>(requests)){
			if(r.getSender() == p || r.getTo() == p){
				requests.remove(r);
			}
		}
		}catch(Exception e){
			
		}
	}
	
	/* Starts a game */
	
	public void addToGame(UUID to, UUID from, KitType type){
		// If either player is already in an arena nothing happens, and the request stays pending
		// until the timeout task cancels it.
		if(!ArenaManager.getManager().isInArena(to) && !ArenaManager.getManager().isInArena(from)){
			// getPlayer gives null for a player who has logged off.
			if(Bukkit.getPlayer(from) != null && Bukkit.getPlayer(to) != null){
				// The branch below treats 0 as no free arena for this kit type.
				int i = ArenaManager.getManager().getAvailableArena(type);
				if(i == 0){
					new BukkitRunnable(){
						public void run(){
							String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoArenas"));
							Bukkit.getPlayer(to).sendMessage(PracticePvP.prefix+" "+msg);
							Bukkit.getPlayer(from).sendMessage(PracticePvP.prefix+" "+msg);
						}
					}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 40L);
					// Only the sender's inventory is rebuilt here; the target's is left as it is,
					// and both get the NoArenas message 40 ticks later.
					Player player = Bukkit.getPlayer(from);
					player.getInventory().clear();
					if(PracticePvP.ReceiveItems){
						ItemStack ranqueue = new ItemStack(Material.DIAMOND_SWORD);
						ItemMeta rm = ranqueue.getItemMeta();
						rm.setDisplayName(ChatColor.AQUA+""+ChatColor.BOLD+"Ranked Queue"+ChatColor.GRAY+" (Right Click)");
						ranqueue.setItemMeta(rm);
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
						player.getInventory().setArmorContents(null);
						player.getInventory().clear();
						player.getInventory().setItem(0, kit);
						player.getInventory().setItem(1, cp);
						player.getInventory().setItem(7, ranqueue);
						player.getInventory().setItem(8, queue);
					}else{
						player.getInventory().setContents(contents.get(player.getUniqueId()));
						player.getInventory().setArmorContents(armorContents.get(player.getUniqueId()));
					}
					// Drops every request involving the target, which includes this one from the
					// sender; the sender's cooldown remains until the 1200-tick task clears it.
					removeRequest(to);
				}else{
					// Both players are placed in the same arena i, sender first.
					ArenaManager.getManager().addPlayerToSolo(from, i, type);
					ArenaManager.getManager().addPlayerToSolo(to, i, type);
					removeRequest(to);
				}
			}else{
				// One player is offline, so the sender's request is cancelled and their hotbar
				// rebuilt if they are still online.
				nullifyRequest(from);
			}
		}
	}
	
	/**
	 * Team version of addToGame, run only when both leaders are online; unlike addToGame it does
	 * not check whether either is already in an arena. Without a free arena only the sending
	 * leader gets party items back.
	 */
	public void addTeam(Team to, Team from, KitType type){
		if(Bukkit.getPlayer(to.getLeader()) != null && Bukkit.getPlayer(from.getLeader()) != null){
			int i = ArenaManager.getManager().getAvailableArena(type);
			if(i == 0){
				new BukkitRunnable(){
					public void run(){
						String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoArenas"));
						Bukkit.getPlayer(to.getLeader()).sendMessage(PracticePvP.prefix+" "+msg);
						Bukkit.getPlayer(from.getLeader()).sendMessage(PracticePvP.prefix+" "+msg);
					}
				}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 40L);
				Player player = Bukkit.getPlayer(from.getLeader());
				player.getInventory().clear();
				ItemStack fights = new ItemStack(Material.NETHER_STAR);
				ItemMeta meta = fights.getItemMeta();
				meta.setDisplayName(ChatColor.YELLOW+"Party Fights"+ChatColor.GRAY+"(Right Click)");
				fights.setItemMeta(meta);
				ItemStack parties = new ItemStack(Material.NAME_TAG);
				ItemMeta m = parties.getItemMeta();
				m.setDisplayName(ChatColor.YELLOW+"Other Parties "+ChatColor.GRAY+"(Right Click)");
				parties.setItemMeta(m);
				// Slots 7 and 8 mirror the leader hotbar that nullifyRequest builds, without the
				// disband item.
				player.getInventory().setItem(7, fights);
				player.getInventory().setItem(8, parties);
				player.getInventory().setArmorContents(null);
				removeRequest(to.getLeader());
			}else{
				// Both teams join arena i in PARTYDUEL mode, sending team first.
				ArenaManager.getManager().addPlayerByTeam(TeamModes.PARTYDUEL, from, i, type);
				ArenaManager.getManager().addPlayerByTeam(TeamModes.PARTYDUEL, to, i, type);
				// Records the pairing of the two party leaders for this arena fight, both ways.
				ArenaManager.getManager().teamDuels.put(from.getLeader(), to.getLeader());
				ArenaManager.getManager().teamDuels.put(to.getLeader(), from.getLeader());
				removeRequest(to.getLeader());
			}
		}else{
			nullifyRequest(from.getLeader());
		}
	}

}
