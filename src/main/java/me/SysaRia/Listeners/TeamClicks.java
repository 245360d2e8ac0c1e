/*
 * Drives the party menus. Right-clicking the Party Fights star opens a team-options menu, where
 * FFA or Party Split opens a book menu of configured kits. Picking a book asks the arena manager
 * for a free arena and adds the clicker's whole team in that mode. Right-clicking the Other
 * Parties tag lists every team by leader; picking one stores the target in requests and opens a
 * kit menu, and choosing a kit there sends a team duel request. Each menu is rebuilt on every open
 * and recognised only by its title, and players who quit are taken out of arenas and teams.
 */
package me.SysaRia.Listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.GameTypes.TeamModes;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Matches.RequestManager;
import me.SysaRia.Party.Team;
import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class TeamClicks implements Listener{
	
	/**
	 * Holds only the FFA kit menu built most recently; being static it is shared by all players
	 * and replaced on every open, so the click handler matches menus by title, not by this
	 * reference.
	 */
	public static Inventory ffa;
	
	/**
	 * Like ffa, replaced on each open; it holds the last split-mode kit menu built.
	 */
	public static Inventory split;
	
	/**
	 * The last team-options menu built, replaced on every Party Fights right-click.
	 */
	public static Inventory teamOptions;
	
	/**
	 * The last Other Teams listing built, refilled from the current teams on each open.
	 */
	public static Inventory otherTeams;
	
	/**
	 * The last duel kit menu built, replaced each time a team is picked in Other Teams.
	 */
	public static Inventory duelOptions;
	
	/**
	 * Maps a clicker's UUID to the UUID of the leader they picked in Other Teams. It is written
	 * when a team is picked, and read then removed when a duel kit is chosen, so an entry stays if
	 * the duel menu is closed unchosen until the next pick overwrites it.
	 */
	private Map<UUID, UUID> requests = new HashMap<>();
	
	/**
	 * Adds one book per kit whose Kits.<NAME>.Ranked or UnRanked is true; a missing key reads as
	 * false and skips the kit. The book is named yellow plus the constant name, which the click
	 * handler strips and passes to KitType.valueOf, so both must stay identical:
	 * Kits.NODEBUFF.Ranked true gives a book NODEBUFF that maps back to KitType.NODEBUFF. All 14
	 * kits fit in the 27-slot menus.
	 */
	public void setInventory(Inventory inventory) {
		for(KitType kits : KitType.values()) {
			if(PracticePvP.configYml.getBoolean("Kits." + kits.toString().toUpperCase() + ".Ranked") || PracticePvP.configYml.getBoolean("Kits." + kits.toString().toUpperCase() + ".UnRanked")){
			final ItemStack item = new ItemStack(Material.BOOK);
			final ItemMeta it = item.getItemMeta();
			
			it.setDisplayName(ChatColor.YELLOW + kits.toString().toUpperCase());
			
			item.setItemMeta(it);
			inventory.addItem(item);
			}
		}
	}

	/**
	 * Puts an FFA dragon egg and a Party Split beacon in the menu; the click handler rebuilds
	 * these same stacks and compares with equals, so material and name here must match there.
	 */
	public void setTeamOptions(Inventory inventory){
		final ItemStack ffaItem = new ItemStack(Material.DRAGON_EGG);
		final ItemMeta ffaMeta = ffaItem.getItemMeta();
		ffaMeta.setDisplayName(ChatColor.YELLOW + "FFA");
		ffaItem.setItemMeta(ffaMeta);
		inventory.addItem(ffaItem);
		final ItemStack splitItem = new ItemStack(Material.BEACON);
		final ItemMeta splitMeta = splitItem.getItemMeta();
		splitMeta.setDisplayName(ChatColor.YELLOW + "Party Split");
		splitItem.setItemMeta(splitMeta);
		inventory.addItem(splitItem);
	}
	
	
	/**
	 * Builds reference copies of the two party hotbar items and compares the held item with
	 * ItemStack.equals, so the held stack must match in material, amount and display name.
	 */
	@EventHandler
	public void onClick(PlayerInteractEvent e){
		
		final ItemStack otherParties = new ItemStack(Material.NAME_TAG);
		final ItemMeta opty = otherParties.getItemMeta();
		opty.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
		otherParties.setItemMeta(opty);
		
		
		
		final ItemStack fightsItem = new ItemStack(Material.NETHER_STAR);
		final ItemMeta fightsMeta = fightsItem.getItemMeta();
		fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
		fightsItem.setItemMeta(fightsMeta);
		
		if(e.getItem() != null){
		if(e.getItem().equals(fightsItem)){
			// Only a right-click in the air opens the menu; clicking a block does nothing here.
			if(e.getAction() == Action.RIGHT_CLICK_AIR){
				if(TeamManager.getManager().isInTeam(e.getPlayer())){
					// A party that goodSize rejects gets the NotEnoughPlayers message from the
					// messages config instead of the menu.
					if(TeamManager.getManager().goodSize(e.getPlayer())){	
					// Each open makes a new menu; the click handler recognizes it, and the menus
					// below, by its title.
					teamOptions = Bukkit.createInventory(null, 9, ChatColor.YELLOW + "" + ChatColor.BOLD + "Available Team Options:");
					setTeamOptions(teamOptions);
					e.getPlayer().openInventory(teamOptions);
					}else{
						String notEnough = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NotEnoughPlayers"));
						e.getPlayer().sendMessage(PracticePvP.prefix + " " + notEnough);
					}
				}else{
					e.getPlayer().sendMessage(PracticePvP.prefix + ChatColor.RED + "You have to be in a Party to use this command!");
				}
			}
		}
		}
		
		// Players not in a party get neither a menu nor a message here.
		if(e.getAction() == Action.RIGHT_CLICK_AIR){
			if(e.getItem().equals(otherParties)){
				if(TeamManager.getManager().isInTeam(e.getPlayer())){
					otherTeams = Bukkit.createInventory(e.getPlayer(), 27, ChatColor.YELLOW + "" + ChatColor.BOLD + "Other Teams");
					setOtherTeams(otherTeams);
					e.getPlayer().openInventory(otherTeams);
				}
			}
		}
	}
	
	/**
	 * Adds a name tag per team, named after the leader's current name, with a size lore of members
	 * plus one for the leader: a leader with two members shows Size: 3. The clicker's own team is
	 * listed as well. The name is read from the live Player, so each leader is expected to be
	 * online.
	 */
	public void setOtherTeams(Inventory inventory){
		for(Team team : TeamManager.getManager().getTeams()){
			final ItemStack head = new ItemStack(Material.NAME_TAG);
			final ItemMeta meta = head.getItemMeta();
			meta.setDisplayName(ChatColor.YELLOW + Bukkit.getPlayer(team.getLeader()).getName());
			ArrayList<String> array = new ArrayList<>();
			array.add(ChatColor.AQUA + "Size: " + String.valueOf(team.getMembers().size() + 1));
			meta.setLore(array);
			head.setItemMeta(meta);
			inventory.addItem(head);
		}
	}
	
	/**
	 * On quit, a leader in an arena has every member and then themself removed from it, and the
	 * team is disbanded. Any party member is then taken out of an arena if still in one and
	 * removed from the team. An exception anywhere in this cleanup is swallowed, so the quit event
	 * itself never fails.
	 */
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		try{
			if(TeamManager.getManager().isInTeam(e.getPlayer())){
				if(TeamManager.getManager().isLeader(e.getPlayer())){
					if(ArenaManager.getManager().isInArena(e.getPlayer().getUniqueId())){	
						// The member list is read here, before the disband below, while the team
						// still holds them.
						for(UUID uuid : TeamManager.getManager().getTeam(e.getPlayer()).getMembers()){
							ArenaManager.getManager().removePlayer(Bukkit.getPlayer(uuid));
						}
						ArenaManager.getManager().removePlayer(e.getPlayer());
					}
					
					TeamManager.getManager().disband(TeamManager.getManager().getByMember(e.getPlayer()));
				}
				// For a leader already removed above this is false, so nobody is removed twice.
				if(ArenaManager.getManager().isInArena(e.getPlayer().getUniqueId())){
					ArenaManager.getManager().removePlayer(e.getPlayer());
				}
				TeamManager.getManager().leave(e.getPlayer());
			}
		}catch(Exception ex){
			//Errors during cleanup are ignored
		}
	}
	
	/**
	 * Routes a click by the open inventory's title; each branch cancels the click so menu items
	 * cannot be taken. The titles must match the strings used when the menus are created exactly,
	 * colour codes included.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e){
		
		if(e.getInventory().getTitle().equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "Available Team Options:")){
			final ItemStack ffaItem = new ItemStack(Material.DRAGON_EGG);
			final ItemMeta ffaMeta = ffaItem.getItemMeta();
			ffaMeta.setDisplayName(ChatColor.YELLOW + "FFA");
			ffaItem.setItemMeta(ffaMeta);
			final ItemStack splitItem = new ItemStack(Material.BEACON);
			final ItemMeta splitMeta = splitItem.getItemMeta();
			splitMeta.setDisplayName(ChatColor.YELLOW + "Party Split");
			splitItem.setItemMeta(splitMeta);
			
			e.setCancelled(true);
			// An empty slot yields a null current item, and equals then returns false, so nothing
			// opens.
			if(ffaItem.equals(e.getCurrentItem())){
				e.getWhoClicked().closeInventory();
				// The old menu is closed before the new one is built and opened for the same
				// player.
				ffa = Bukkit.createInventory(null, 27, ChatColor.YELLOW + "" + ChatColor.BOLD + "Available FFA Modes:");
				setInventory(ffa);
				e.getWhoClicked().openInventory(ffa);
			}
			
			if(splitItem.equals(e.getCurrentItem())){
				e.getWhoClicked().closeInventory();
				split = Bukkit.createInventory(null, 27, ChatColor.YELLOW + "" + ChatColor.BOLD + "Available TeamSplit Modes:");
				setInventory(split);
				e.getWhoClicked().openInventory(split);	
			}
			
			e.setCancelled(true);
		}
		
		if(e.getInventory().getTitle().equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "Available FFA Modes:")){
			e.setCancelled(true);
			// Only books are kit entries; other items and empty slots are ignored while the click
			// stays cancelled.
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.BOOK){
				// Strips colour and maps the name back to a constant: §eNODEBUFF becomes NODEBUFF,
				// then KitType.NODEBUFF.
				KitType type = KitType.valueOf(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).toUpperCase());
				// A result of 0 means no arena is free for this kit and leads to the NoArenas
				// message.
				int number = ArenaManager.getManager().getAvailableArena(type);
				if(number != 0){
					// The clicker's whole team joins the chosen arena in FFA mode, not just the
					// clicker.
					ArenaManager.getManager().addPlayerByTeam(TeamModes.FFA, TeamManager.getManager().getTeam((Player) e.getWhoClicked()), number, type);
					final Player p = (Player) e.getWhoClicked();
					e.getWhoClicked().closeInventory();
					// The message is sent 10 ticks later, after the menu has closed.
					new BukkitRunnable(){
						@Override
						public void run(){
							p.sendMessage(PracticePvP.prefix + ChatColor.GREEN + " Joining FFA Match in type " + type.toString() + "!");
						}
					}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
					e.setCancelled(true);
				}else{
					final Player p = (Player) e.getWhoClicked();
					e.getWhoClicked().closeInventory();
					new BukkitRunnable(){
						@Override
						public void run(){
							String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoArenas"));
							p.sendMessage(PracticePvP.prefix + " " + msg2);
						}
					}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
					e.setCancelled(true);
				}
			}
		}
		
		// Same flow as the FFA menu, but the team joins in SPLITPARTY mode.
		if(e.getInventory().getTitle().equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "Available TeamSplit Modes:")){
			e.setCancelled(true);
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.BOOK){
				KitType type = KitType.valueOf(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).toUpperCase());
				int number = ArenaManager.getManager().getAvailableArena(type);
				if(number != 0){
					ArenaManager.getManager().addPlayerByTeam(TeamModes.SPLITPARTY, TeamManager.getManager().getTeam((Player) e.getWhoClicked()), number, type);
					final Player p = (Player) e.getWhoClicked();
					e.getWhoClicked().closeInventory();
					new BukkitRunnable(){
						@Override
						public void run(){
							p.sendMessage(PracticePvP.prefix + ChatColor.GREEN + " Joining Team Split Match in type " + type.toString() + "!");
						}
					}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
					e.setCancelled(true);
				}else{
					final Player p = (Player) e.getWhoClicked();
					e.getWhoClicked().closeInventory();
					new BukkitRunnable(){
						@Override
						public void run(){
							String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoArenas"));
							p.sendMessage(PracticePvP.prefix + " " + msg2);
						}
					}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
					e.setCancelled(true);
				}
			}
			
		}
		
		// The tags carry leader names, so a click is resolved back to an online player by that
		// name.
		if(e.getInventory().getTitle().equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "Other Teams")){
			e.setCancelled(true);
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR){
				if(e.getCurrentItem().getType() == Material.NAME_TAG){
					e.setCancelled(true);
					// Bukkit.getPlayer returns null when no online player matches, and the click
					// is then only cancelled.
					Player personClick = Bukkit.getPlayer(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
					if(personClick != null){
					if(personClick.getName() != e.getWhoClicked().getName()){
					// If the target is no longer in a party, the clicker gets the NotInTeam
					// message instead of the duel menu.
					if(TeamManager.getManager().isInTeam(personClick)){
						duelOptions = Bukkit.createInventory(null, 27, ChatColor.YELLOW + "Available Duel Types:");
						setInventory(duelOptions);
						final Player whoClicked = (Player) e.getWhoClicked();
						whoClicked.openInventory(duelOptions);		
						// Keyed by the clicker so the duel-type click below can find the chosen
						// target.
						requests.put(whoClicked.getUniqueId(), personClick.getUniqueId());
						e.setCancelled(true);
					}else{
						final Player p3 = (Player) e.getWhoClicked();
						p3.closeInventory();
						new BukkitRunnable(){
							@Override
							public void run(){
								String msg3 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NotInTeam"));
								p3.sendMessage(PracticePvP.prefix + " " + msg3);
							}
						}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
						e.setCancelled(true);
					}
					}
					}else{
						e.setCancelled(true);
					}
				}
			}
		}
		
		// This title has no bold code, which keeps it distinct from the other menus.
		if(e.getInventory().getTitle().equals(ChatColor.YELLOW + "Available Duel Types:")){
			e.setCancelled(true);
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.BOOK){
				final Player whoClicked = (Player) e.getWhoClicked();
				whoClicked.closeInventory();
				KitType type = KitType.valueOf(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).toUpperCase());
				// The target's UUID comes first, then the sender's, then the chosen kit.
				RequestManager.getManager().sendRequest(requests.get(e.getWhoClicked().getUniqueId()), e.getWhoClicked().getUniqueId(), type);
				// The request entry is removed below, before the delayed message runs, so the
				// target's name is read now
				final String target = Bukkit.getPlayer(requests.get(e.getWhoClicked().getUniqueId())).getName();
				new BukkitRunnable(){
					@Override
					public void run(){
						String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("TeamDuelRequest")).replace("%PLAYER%", target);
						whoClicked.sendMessage(PracticePvP.prefix + " " + msg);
					}
				}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
				// Clears the pending pick, so a later duel menu needs a fresh team choice.
				requests.remove(e.getWhoClicked().getUniqueId());
				e.setCancelled(true);
				
			}
			
		}
	}

}
