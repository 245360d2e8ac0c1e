/*
 * Runs arena matches by listening to Bukkit events. It decides who wins when a player dies in an
 * arena or quits from one, blocks hits between teammates in party fights, and limits building,
 * buckets and natural healing by kit type. It also keeps spectators and waiting players from
 * taking part. Match state lives in the singleton managers (ArenaManager, TeamManager,
 * SpectateManager, RequestManager), and the handlers read and change it directly; win and loss
 * counts go to PracticePvP.statsConfig and, when MySQL is on, to the database. A solo fight's
 * winner is the one other player in the arena, while a party fight ends when an FFA has one player
 * left, a split half is empty, or a duel party has no one left. In BUILDUHC arenas, placed blocks
 * and bucket targets are recorded per arena id, so that only blocks placed during the match can be
 * broken.
 */
package me.SysaRia.Listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.GameTypes.TeamModes;
import me.SysaRia.Matches.Arena;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Matches.RequestManager;
import me.SysaRia.Matches.SpectateManager;
import me.SysaRia.Party.Team;
import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;
import me.SysaRia.Ranking;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The pearl cooldown map is the one mutable state this listener keeps; everything else is read
 * from and written to the shared managers. Three handlers here react to EntityDamageByEntityEvent
 * and two react to PlayerQuitEvent, so any change to how one of them cancels or cleans up must
 * allow for the others getting the same event.
 */
public class onArenaEvents implements Listener {
	/**
	 * Maps a player's UUID to the whole seconds left on their ender pearl cooldown. An entry
	 * exists only while a countdown task runs for that player, and its presence alone is what
	 * blocks the next pearl in onEPearl.
	 */
	public HashMap<UUID, Integer> cooldown = new HashMap<UUID, Integer>();
	  
    /**
     * The target block itself plus its six direct neighbours. generatesCobble scans these in order
     * and stops at the first match, so a liquid touching only diagonally is not seen.
     */
    private final BlockFace[] faces = {BlockFace.SELF, BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};
	
	/**
	 * Cancels melee damage from a spectator. Only a Player damager is checked, so an arrow shot by
	 * a spectator arrives here with the arrow as damager and is not stopped by this handler.
	 */
	@EventHandler
	public void onSpectateHit(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player) {
			Player damager = (Player) e.getDamager();
			if(SpectateManager.getManager().isSpectator(damager)) {
				e.setCancelled(true);
			}
		}
	}
	
    // Checks whether water and lava would meet next to the target block (ids 8/9 water, 10/11 lava)
    public boolean generatesCobble(int fromId, Block toBlock) {
		// The liquid to look for is the opposite of the flowing one. A flowing id of 8 or 9
		// searches for 10 or 11, and every other id, lava included, searches for 8 or 9. For
		// example, fromId 11 gives otherId 8 and otherId2 9.
		int otherId;
		if ((fromId == 8) || (fromId == 9)) {
			otherId = 10;
		} else {
			otherId = 8;
		}
		int otherId2;
		if ((fromId == 8) || (fromId == 9)) {
			otherId2 = 11;
		} else {
			otherId2 = 9;
		}
		// The method returns true at the first neighbour holding the other liquid. A destination
		// surrounded only by the same liquid, by air or by solid blocks falls through to false.
		for (BlockFace face : this.faces)
		 {
		    Block relative = toBlock.getRelative(face, 1);
		    if ((relative.getTypeId() == otherId) || (relative.getTypeId() == otherId2)) {
				return true;
		    }
		  }
		return false;
	}
    
    /**
     * Cancels a liquid's flow into a block whenever generatesCobble finds the other liquid at or
     * beside that block, so the two liquids are stopped from meeting by flowing.
     */
    @EventHandler
    public void onChange(BlockFromToEvent e) {
		Block block = e.getBlock();
		Block block2 = e.getToBlock();
		// The id passed in is the source block's, not the destination's; the destination is only
		// used as the centre of the neighbour scan.
		int blockType = block.getTypeId();
		if(generatesCobble(blockType, block2)) {
			e.setCancelled(true);
		}
    }
	
	/**
	 * The break rules come in layers. Inside an arena every break is cancelled unless the kit is
	 * BUILDUHC, and in BUILDUHC only cobblestone and wood found in the arena's blocksPlaced list
	 * may be broken. After that, spectators and players in onClick.editing are cancelled wherever
	 * they are. Each later check can only add a cancel, never undo one.
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if(ArenaManager.getManager().isInArena(e.getPlayer().getUniqueId()) && ArenaManager.getManager().getArena(e.getPlayer()).getKitType() != KitType.BUILDUHC) {
			e.setCancelled(true);
		}
		if(ArenaManager.getManager().isInArena(e.getPlayer().getUniqueId()) && ArenaManager.getManager().getArena(e.getPlayer()).getKitType() == KitType.BUILDUHC) {
			// Arena terrain of any other material stays intact in BUILDUHC, even where a player is
			// allowed to build.
			if(e.getBlock().getType() != Material.COBBLESTONE && e.getBlock().getType() != Material.WOOD) {
				e.setCancelled(true);
			}
			else if(e.getBlock().getType() == Material.COBBLESTONE || e.getBlock().getType() == Material.WOOD) {
				// blocksPlaced is keyed by arena id and filled by onPlace. A cobblestone or wood
				// block counts as breakable only if a player placed it at that exact Location in
				// this arena.
				ArrayList<Location> blocks = ArenaManager.getManager().blocksPlaced.get(ArenaManager.getManager().getArena(e.getPlayer()).getId());
				// Location equality compares the world as well as the coordinates, so a recorded
				// block in another world with the same x, y and z does not match.
				if(blocks.contains(e.getBlock().getLocation())) {
					blocks.add(e.getBlock().getLocation());
					ArenaManager.getManager().blocksPlaced.put(ArenaManager.getManager().getArena(e.getPlayer()).getId(), blocks);
				}
				else {
					e.setCancelled(true);
				}
			}
		}
		// These two checks also apply outside arenas, so spectators and players in onClick.editing
		// cannot break blocks anywhere.
		if(SpectateManager.getManager().isSpectator(e.getPlayer())) {
			e.setCancelled(true);
		}
		if(onClick.editing.contains(e.getPlayer().getUniqueId())) {
			e.setCancelled(true);
		}
	}
	
	/**
	 * Spectators cannot pick up any item, so items dropped in an arena stay on the ground for the
	 * fighting players.
	 */
	@EventHandler
	public void itemPickUp(PlayerPickupItemEvent e) {
		if(SpectateManager.getManager().isSpectator(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	/**
	 * Every block burn is cancelled, in and out of arenas. HIGH priority makes this run after the
	 * LOW and NORMAL listeners.
	 */
	@EventHandler(priority=EventPriority.HIGH)
	public void onBlockBurn(BlockBurnEvent e) {
	    e.setCancelled(true);
	}
	
	/**
	 * Only spread events whose block is of type FIRE are cancelled; spreads of other blocks go
	 * ahead.
	 */
	@EventHandler(priority=EventPriority.HIGH)
	public void onBlockSpread(BlockSpreadEvent e) {
	    if(e.getBlock().getType() == Material.FIRE) {
	      e.setCancelled(true);
	    }
	}
	
	/**
	 * Stops friendly fire in party matches. The victim must be a player, and the attacker must be
	 * a player or the player who shot an arrow; any other source, such as a mob or a dispenser
	 * arrow, returns early and leaves the event alone.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		Player p1 = null;
		Player p2 = null;
		
		if(e.getEntity() instanceof Player) {	
			p1 = (Player) e.getEntity();
		}
		else {
			return;
		}
		if(e.getDamager() instanceof Player) {
			p2 = (Player) e.getDamager();
		}
		else {
			// Only arrows are traced back to the player who shot them; damage from other
			// projectiles is left as it is here.
			if(e.getDamager() instanceof Projectile && e.getDamager() instanceof Arrow) {
				Arrow arrow = (Arrow) e.getDamager();
				if((arrow.getShooter() instanceof Player)) {
					p2 = (Player) arrow.getShooter();
				}
				else {
					return;
				}
			}
			else {
				return;
			}
		}
		// Only the victim's party and arena membership are checked, and the mode comes from
		// inGame, keyed by the victim's party leader. Solo arena fights skip this block. Any mode
		// other than SPLITPARTY and PARTYDUEL, FFA included, reaches the final else, so the hit
		// stands.
		if(TeamManager.getManager().isInTeam(p1) && ArenaManager.getManager().isInArena(p1.getUniqueId())) {
			if(ArenaManager.getManager().inGame.get(TeamManager.getManager().getGeneral(p1).getLeader()) == TeamModes.SPLITPARTY) {
				// In a split, team1 and team2 each map the leader to one half. A hit is cancelled
				// when victim and attacker are in the same half. The attacker's half is looked up
				// through the attacker's own leader, which is the same leader when both belong to
				// one party.
				if(ArenaManager.getManager().team1.get(TeamManager.getManager().getGeneral(p1).getLeader()).contains(p1.getUniqueId()) && ArenaManager.getManager().team1.get(TeamManager.getManager().getGeneral(p2).getLeader()).contains(p2.getUniqueId()))  {
					e.setCancelled(true);
					return;
				}
				else if(ArenaManager.getManager().team2.get(TeamManager.getManager().getGeneral(p1).getLeader()).contains(p1.getUniqueId()) && ArenaManager.getManager().team2.get(TeamManager.getManager().getGeneral(p2).getLeader()).contains(p2.getUniqueId())) {
					e.setCancelled(true);
					return;
				}
			}
			else if(ArenaManager.getManager().inGame.get(TeamManager.getManager().getGeneral(p1).getLeader()) == TeamModes.PARTYDUEL) {
				if(TeamManager.getManager().getGeneral(p1) == TeamManager.getManager().getGeneral(p2)) {
					e.setCancelled(true);
					return;
				}
			}
			else {
				return;
			}
		}
	}
	
	/**
	 * Settles a match when an arena player dies. Solo fights name the other of the two players as
	 * winner, update stats, ratings and messages, and then close the arena. Party fights send the
	 * death to the party, remove the dead player from the arena, and end the match once the mode's
	 * win condition is met.
	 */
	@EventHandler
	public void onKill(PlayerDeathEvent e) {
		if(ArenaManager.getManager().isInArena(e.getEntity().getUniqueId())) {
			// A blank message hides the normal death broadcast; the plugin's own lines below go
			// only to the players involved.
			e.setDeathMessage("");
			if(!TeamManager.getManager().isInTeam(e.getEntity())) {
			    // isInRanked decides between rated scoring, with rating changes and MySQL, and
			    // unrated scoring, which only counts results.
			    if(ArenaManager.getManager().isInRanked(e.getEntity())) {
				    Arena arena = ArenaManager.getManager().getArena(e.getEntity());
				    // Copies the first two arena players and removes the loser by value. Because a
				    // UUID is an object, this calls List.remove(Object) rather than removing by
				    // index. With players [A, B] and loser B, remaining becomes [A], so A is the
				    // winner.
				    ArrayList<UUID> remaining = new ArrayList<UUID>();
				    remaining.add(arena.getPlayers().get(0));
				    remaining.add(arena.getPlayers().get(1));
				    remaining.remove(e.getEntity().getUniqueId());
				    e.setDeathMessage("");
				    // Bukkit.getPlayer gives null for a UUID that is not online, so the winner
				    // must still be connected for the steps below.
				    Player winner = Bukkit.getPlayer(remaining.get(0));
				    // Ratings are kept per kit, so both players' ratings are read for this arena's
				    // kit type before the new pair is worked out.
				    int loserElo = ArenaManager.getManager().getElo(e.getEntity(), arena.getKitType());
				    int winnerElo = ArenaManager.getManager().getElo(winner, arena.getKitType());
				    // The winner's rating goes first, so newElos[0] is the winner's new rating and
				    // newElos[1] the loser's, and every message and save below uses that order.
				    int[] newElos = Ranking.getNewRankings(winnerElo, loserElo, true);
					// statsConfig.getInt returns 0 for a missing key, so a player's first win
					// writes 1. Each key is a section name followed by the player's UUID string.
					PracticePvP.statsConfig.set("Wins." + String.valueOf(winner.getUniqueId()), PracticePvP.statsConfig.getInt("Wins." + String.valueOf(winner.getUniqueId())) + 1);
					PracticePvP.statsConfig.set("Loses." + String.valueOf(e.getEntity().getUniqueId()), PracticePvP.statsConfig.getInt("Loses." + String.valueOf(e.getEntity().getUniqueId())) + 1);
					// The file is saved after every result. A failed save is only printed to the
					// console and the match still finishes, with the new counts kept in memory.
					try {
						PracticePvP.statsConfig.save(PracticePvP.stats);
					}
					catch(Exception e2) {
						System.out.println("Was not able to save stats config!");
					}
				    // With MySQL on, each player already known to the database gets their
				    // file-based win and loss counts and their new rating written there; a player
				    // not in the database is skipped.
				    if(PracticePvP.isMySql) {
			            if(PracticePvP.containsUser(winner)) {
			                PracticePvP.setNewElo(winner, PracticePvP.statsConfig.getInt("Wins." + String.valueOf(winner.getUniqueId())), PracticePvP.statsConfig.getInt("Loses." + String.valueOf(winner.getUniqueId())), newElos[0], arena.getKitType());
			            }
			            if(PracticePvP.containsUser(e.getEntity())) {
			                PracticePvP.setNewElo(e.getEntity(), PracticePvP.statsConfig.getInt("Wins." + String.valueOf(e.getEntity().getUniqueId())), PracticePvP.statsConfig.getInt("Loses." + String.valueOf(e.getEntity().getUniqueId())), newElos[1], arena.getKitType());
			            }
				    }
				    // RankedKill goes to the winner, with %ELO% as the winner's new rating,
				    // %PLAYER% as the loser's name and %ELO2% as the loser's rating. RankedDeath
				    // swaps both sides for the loser.
				    String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("RankedKill")).replace("%ELO%", String.valueOf(newElos[0])).replace("%PLAYER%", e.getEntity().getName()).replace("%ELO2%", String.valueOf(newElos[1]));
				    winner.sendMessage(PracticePvP.prefix + " " + msg);
				    String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("RankedDeath")).replace("%ELO%", String.valueOf(newElos[1])).replace("%PLAYER%", winner.getName()).replace("%ELO2%", String.valueOf(newElos[0]));
				    e.getEntity().sendMessage(PracticePvP.prefix + " " + msg2);
				    // Ratings are stored through ArenaManager after the messages, so both lines
				    // show values that match what gets saved.
				    ArenaManager.getManager().setNewElo(winner, newElos[0], arena.getKitType());
				    ArenaManager.getManager().setNewElo(e.getEntity(), newElos[1], arena.getKitType());
				    // Clearing the drops keeps the loser's kit from spilling onto the arena floor.
				    e.getDrops().clear();
				    // Only the winner is removed here; the dead loser's arena entry is cleared by
				    // playerRespawn. After stopArena, any request stored under the winner's UUID
				    // is dropped.
				    ArenaManager.getManager().removePlayer(winner);
				    ArenaManager.getManager().stopArena(arena.getId());
			        RequestManager.getManager().removeRequest(winner.getUniqueId());
			    }
			    else {
				    // The unranked path picks the winner the same way as the ranked one, from the
				    // first two arena players with the loser removed.
				    Arena arena = ArenaManager.getManager().getArena(e.getEntity());
				    ArrayList<UUID> remaining = new ArrayList<UUID>();
				    remaining.add(arena.getPlayers().get(0));
				    remaining.add(arena.getPlayers().get(1));
				    remaining.remove(e.getEntity().getUniqueId());
				    e.setDeathMessage("");
				    Player winner = Bukkit.getPlayer(remaining.get(0));
				    e.getDrops().clear();
					// Unranked results use their own UnRankedWins and UnRankedLoses counters and
					// do not touch ratings or MySQL.
					PracticePvP.statsConfig.set("UnRankedWins." + String.valueOf(winner.getUniqueId()), PracticePvP.statsConfig.getInt("UnRankedWins." + String.valueOf(winner.getUniqueId())) + 1);
					PracticePvP.statsConfig.set("UnRankedLoses." + String.valueOf(e.getEntity().getUniqueId()), PracticePvP.statsConfig.getInt("UnRankedLoses." + String.valueOf(e.getEntity().getUniqueId())) + 1);
					try {
						PracticePvP.statsConfig.save(PracticePvP.stats);
					}
					catch(Exception e2) {
						System.out.println("Was not able to save stats config!");
					}
				    String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("UnRankedKill")).replace("%PLAYER%", e.getEntity().getName());
				    winner.sendMessage(PracticePvP.prefix + " " + msg);
				    // %HEALTH% is the winner's remaining health cast to int, which cuts off the
				    // fraction: 13.5 shows as 13.
				    String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("UnRankedDeath")).replace("%PLAYER%", winner.getName()).replace("%HEALTH%", String.valueOf((int) winner.getHealth()));
				    e.getEntity().sendMessage(PracticePvP.prefix + " " + msg2);
		    	    ArenaManager.getManager().removePlayer(winner);
		    	    ArenaManager.getManager().stopArena(arena.getId());
			        RequestManager.getManager().removeRequest(winner.getUniqueId());
			    }
			}
			else {
				// Party fights send the death line to every member in getMembers and then to the
				// leader in a separate send.
				Team t = TeamManager.getManager().getGeneral(e.getEntity());
				// A party member who dies without a player killer, from a fall or lava, is shown as
				// killed by "Environment".
				String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyDeath")).replace("%PLAYER%", e.getEntity().getName()).replace("%KILLER%", e.getEntity().getKiller() != null ? e.getEntity().getKiller().getName() : "Environment");
				for(UUID u : t.getMembers()) {
					Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg);
				}
				Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg);
				// The arena is fetched while the dead player is still registered in it, before
				// removePlayer runs.
				Arena arena = ArenaManager.getManager().getArena(e.getEntity());
				ArenaManager.getManager().removePlayer(e.getEntity());
		        // FFA ends once one player is left in the arena. That player is named the winner
		        // and removed, and the leader gets the party lobby items back.
		        if(ArenaManager.getManager().inGame.get(t.getLeader()) == TeamModes.FFA) {
		        	if(arena.getPlayers().size() == 1) {
		        		// %PLAYER% is the last player's name, %EVENT% is the fixed mode label and
		        		// %TYPE% is the kit name in upper case.
		        		String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", Bukkit.getPlayer(arena.getPlayers().get(0)).getName()).replace("%EVENT%", "FFA").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
						for(UUID u : t.getMembers()) {
							Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg2);
						}
						Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg2);
						// The leader's hotbar is restored with three lobby items: the disband
						// fireball in slot 0, the party fights star in slot 7 and the other
						// parties name tag in slot 8. The items are told apart only by material
						// and display name.
						ItemStack fights = new ItemStack(Material.NETHER_STAR);
						ItemMeta fightsMeta = fights.getItemMeta();
						fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
							fights.setItemMeta(fightsMeta);
						ItemStack parties = new ItemStack(Material.NAME_TAG);
						ItemMeta partiesMeta = parties.getItemMeta();
						partiesMeta.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
						parties.setItemMeta(partiesMeta);
						e.getDrops().clear();
		    	        ArenaManager.getManager().removePlayer(Bukkit.getPlayer(arena.getPlayers().get(0)));
		    	        ItemStack disband = new ItemStack(Material.FIREBALL);
			        	ItemMeta disbandMeta = disband.getItemMeta();
			        	disbandMeta.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
			        	disband.setItemMeta(disbandMeta);
		    	        Bukkit.getPlayer(t.getLeader()).getInventory().setItem(0, disband);
		    	        Bukkit.getPlayer(t.getLeader()).getInventory().setItem(7, fights);
		    	        Bukkit.getPlayer(t.getLeader()).getInventory().setItem(8, parties);
		    	        Bukkit.getPlayer(t.getLeader()).updateInventory();
		    	        ArenaManager.getManager().stopArena(arena.getId());
		        	}
		        }
		        else if(ArenaManager.getManager().inGame.get(t.getLeader()) == TeamModes.SPLITPARTY) {
		        	// The dead player is removed from whichever half holds them. Once that half is
		        	// empty the other half wins, so an empty team1 announces Team2, and the other
		        	// way round.
		        	if(ArenaManager.getManager().team1.get(t.getLeader()).contains(e.getEntity().getUniqueId())) {
		        		ArenaManager.getManager().team1.get(t.getLeader()).remove(e.getEntity().getUniqueId());
		        		if(ArenaManager.getManager().team1.get(t.getLeader()).size() == 0) {
		        			// The players are copied into a set first, so the removal loop runs
		        			// over that copy and is not affected if removePlayer changes the
		        			// arena's own list.
		        			HashSet<UUID> players = new HashSet<UUID>();
		        	        String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", "Team2").replace("%EVENT%", "Party Split").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
		        			for(UUID u : arena.getPlayers()) {
		        				players.add(u);
		        			}
		        			for(UUID u : players) {
		        	    	    ArenaManager.getManager().removePlayer(Bukkit.getPlayer(u));
		        			}
							for(UUID u : t.getMembers()) {
								Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg2);
							}
							Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg2);
							ItemStack fights = new ItemStack(Material.NETHER_STAR);
							ItemMeta fightsMeta = fights.getItemMeta();
							fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
				    		fights.setItemMeta(fightsMeta);
							ItemStack disband = new ItemStack(Material.FIREBALL);
				        	ItemMeta disbandMeta = disband.getItemMeta();
				        	disbandMeta.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
				        	disband.setItemMeta(disbandMeta);
							ItemStack parties = new ItemStack(Material.NAME_TAG);
							ItemMeta partiesMeta = parties.getItemMeta();
							partiesMeta.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
							parties.setItemMeta(partiesMeta);
							e.getDrops().clear();
				    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(0, disband);
				    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(7, fights);
				    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(8, parties);
			    	        ArenaManager.getManager().stopArena(arena.getId());
			    	        // Both halves are dropped from team1 and team2 after the arena stops,
			    	        // so no half lists stay stored under this leader.
			    	        ArenaManager.getManager().team1.remove(t.getLeader());
			    	        ArenaManager.getManager().team2.remove(t.getLeader());
		        		}
		        	}
		        	else if(ArenaManager.getManager().team2.get(t.getLeader()).contains(e.getEntity().getUniqueId())) {
		        		ArenaManager.getManager().team2.get(t.getLeader()).remove(e.getEntity().getUniqueId());
		        		// This mirrors the team1 branch: when team2 is empty, Team1 is announced
		        		// as the winner.
		        		if(ArenaManager.getManager().team2.get(t.getLeader()).size() == 0) {
		        			HashSet<UUID> players = new HashSet<UUID>();
		        	        String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", "Team1").replace("%EVENT%", "Party Split").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
		        			for(UUID u : arena.getPlayers()) {
		        				players.add(u);
		        			}
		        			for(UUID u : players) {
		        	    	    ArenaManager.getManager().removePlayer(Bukkit.getPlayer(u));
		        			}
							for(UUID u : t.getMembers()) {
								Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg2);
							}
							e.getDrops().clear();
							Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg2);
							ItemStack fights = new ItemStack(Material.NETHER_STAR);
							ItemMeta fightsMeta = fights.getItemMeta();
							fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
				    		fights.setItemMeta(fightsMeta);
							ItemStack parties = new ItemStack(Material.NAME_TAG);
							ItemMeta partiesMeta = parties.getItemMeta();
							partiesMeta.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
							parties.setItemMeta(partiesMeta);
				        	ItemStack disband = new ItemStack(Material.FIREBALL);
				        	ItemMeta disbandMeta = disband.getItemMeta();
				        	disbandMeta.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
				        	disband.setItemMeta(disbandMeta);
				    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(0, disband);
				    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(7, fights);
				    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(8, parties);
				    		Bukkit.getPlayer(t.getLeader()).updateInventory();
				    		ArenaManager.getManager().stopArena(arena.getId());
				    		ArenaManager.getManager().team1.remove(t.getLeader());
			    	        ArenaManager.getManager().team2.remove(t.getLeader());
		        		}
		        	}
		        }
		        else if(ArenaManager.getManager().inGame.get(t.getLeader()) == TeamModes.PARTYDUEL) {
		        	// teamDuels holds each duel party's leader under the other party's leader, so
		        	// this branch serves either party.
		        	if(ArenaManager.getManager().teamDuels.containsKey(t.getLeader())) {
		        		// Counts this party's members plus its leader who are still in the arena.
		        		// Zero means the whole party is out, and the party reached through
		        		// teamDuels under t's leader has won. For example, leader L with members
		        		// M1 and M2, where only M2 is left, gives 1 and the duel goes on.
		        		int inArena = 0;
		        		for(UUID u : t.getMembers()) {
		        			if(arena.getPlayers().contains(u)) {
		        				inArena++;
		        			}
		        		}
		        		// The leader is counted on top of the getMembers loop, the same way the
		        		// messages are sent to the leader separately.
		        		if(arena.getPlayers().contains(t.getLeader())) {
		        			inArena++;
		        		}
		        		if(inArena == 0) {
		        		    // msg2 names the opposing leader's party as the winner and goes to the
		        		    // losing party t. msg3 reads Your Team and goes to the winners.
		        		    String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", Bukkit.getPlayer(TeamManager.getManager().getGeneral(Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader()))).getLeader()).getName() + "'s Party").replace("%EVENT%", "Party Duel").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
		        		    String msg3 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", "Your Team").replace("%EVENT%", "Party Duel").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
		        		    HashSet<UUID> players = new HashSet<UUID>();
		        			for(UUID u : arena.getPlayers()) {
		        				players.add(u);
		        			}
		        			for(UUID u : players) {
		        	    	    ArenaManager.getManager().removePlayer(Bukkit.getPlayer(u));
		        			}
							for(UUID u : t.getMembers()) {
								Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg2);
							}
							Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg2);
							// The opponent party is found by looking up the player stored under
							// t's leader in teamDuels and taking their Team from getGeneral.
							for(UUID u : TeamManager.getManager().getGeneral(Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader()))).getMembers()) {
								Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg3);
							}
							e.getDrops().clear();
		        		    Bukkit.getPlayer(TeamManager.getManager().getGeneral(Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader()))).getLeader()).sendMessage(PracticePvP.prefix + " " + msg3);
							ItemStack fights = new ItemStack(Material.NETHER_STAR);
							ItemMeta fightsMeta = fights.getItemMeta();
							fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
				    		fights.setItemMeta(fightsMeta);
							ItemStack parties = new ItemStack(Material.NAME_TAG);
							ItemMeta partiesMeta = parties.getItemMeta();
							partiesMeta.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
							parties.setItemMeta(partiesMeta);
				        	ItemStack disband = new ItemStack(Material.FIREBALL);
				        	ItemMeta disbandMeta = disband.getItemMeta();
				        	disbandMeta.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
				        	disband.setItemMeta(disbandMeta);
				    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(0, disband);
				    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(7, fights);
				    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(8, parties);
				    		// Both sides get the lobby items: t's leader, and the player stored in
				    		// teamDuels under t's leader.
				    		Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())).getInventory().setItem(0, disband);
				    		Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())).getInventory().setItem(7, fights);
				    		Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())).getInventory().setItem(8, parties);
				    		Bukkit.getPlayer(t.getLeader()).updateInventory();
				    		Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())).updateInventory();
				    		// The arena is stopped only after every player has been removed and
				    		// both hotbars have been refilled.
				    		ArenaManager.getManager().stopArena(arena.getId());
		        		}
		        	}
		        	else {
		        		// Here t's leader is not a key in teamDuels. The other party t2 is reached
		        		// through teamDuels.get on t's leader, and it is t2's members and leader
		        		// that are counted, with t's party declared the winner when none of t2 are
		        		// left.
		        		Team t2 = TeamManager.getManager().getGeneral(Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())));
		        		int inArena = 0;
		        		for(UUID u : t2.getMembers()) {
		        			if(arena.getPlayers().contains(u)) {
		        				inArena++;
		        			}
		        		}
		        		if(arena.getPlayers().contains(t2.getLeader())) {
		        			inArena++;
		        		}
		        		if(inArena == 0) {
		        		    String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", Bukkit.getPlayer(t.getLeader()).getName() + "'s Party").replace("%EVENT%", "Party Duel").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
		        		    String msg3 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", "Your Team").replace("%EVENT%", "Party Duel").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
		        		    HashSet<UUID> players = new HashSet<UUID>();
		        			for(UUID u : arena.getPlayers()) {
		        				players.add(u);
		        			}
		        			for(UUID u : players) {
		        	    	    ArenaManager.getManager().removePlayer(Bukkit.getPlayer(u));
		        			}
							for(UUID u : t2.getMembers()) {
								// msg2, naming t's leader's party, goes to t2's members with a
								// green colour code after the prefix; msg3 goes to t's members and
								// leader.
								Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + ChatColor.GREEN + " " + msg2);
							}
							for(UUID u : t.getMembers()) {
								Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg3);
							}
							e.getDrops().clear();
		        		    Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg3);
		        		    Bukkit.getPlayer(t2.getLeader()).sendMessage(PracticePvP.prefix + " " + msg2);
					    	ItemStack fights = new ItemStack(Material.NETHER_STAR);
							ItemMeta fightsMeta = fights.getItemMeta();
							fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
				    		fights.setItemMeta(fightsMeta);
							ItemStack parties = new ItemStack(Material.NAME_TAG);
							ItemMeta partiesMeta = parties.getItemMeta();
							partiesMeta.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
							parties.setItemMeta(partiesMeta);
					    	ItemStack disband = new ItemStack(Material.FIREBALL);
						    ItemMeta disbandMeta = disband.getItemMeta();
						    disbandMeta.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
				        	disband.setItemMeta(disbandMeta);
					    	Bukkit.getPlayer(t.getLeader()).getInventory().setItem(0, disband);
					    	Bukkit.getPlayer(t.getLeader()).getInventory().setItem(7, fights);
					    	Bukkit.getPlayer(t.getLeader()).getInventory().setItem(8, parties);
					    	Bukkit.getPlayer(t2.getLeader()).getInventory().setItem(0, disband);
					    	Bukkit.getPlayer(t2.getLeader()).getInventory().setItem(7, fights);
					    	Bukkit.getPlayer(t2.getLeader()).getInventory().setItem(8, parties);
				    		ArenaManager.getManager().stopArena(arena.getId());
					    	Bukkit.getPlayer(t.getLeader()).updateInventory();
					    	Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())).updateInventory();
				    	}
		        	}
		        }
		        else {
		        	return;
		        }
			}
		}
	}
	
    /**
     * Inside an arena, placing is cancelled unless the kit is BUILDUHC. In BUILDUHC each placed
     * block's Location is added to the arena's blocksPlaced list, which is what lets onBreak allow
     * that block to be broken later. Spectators and players in onClick.editing are then cancelled
     * anywhere.
     */
    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
		if(ArenaManager.getManager().isInArena(e.getPlayer().getUniqueId()) && ArenaManager.getManager().getArena(e.getPlayer()).getKitType() != KitType.BUILDUHC) {
			e.setCancelled(true);
		}
		else if(ArenaManager.getManager().isInArena(e.getPlayer().getUniqueId()) && ArenaManager.getManager().getArena(e.getPlayer()).getKitType() == KitType.BUILDUHC) {
			// The list is fetched, changed and put back under the same arena id; the put stores
			// the same list object again.
			ArrayList<Location> blocks = ArenaManager.getManager().blocksPlaced.get(ArenaManager.getManager().getArena(e.getPlayer()).getId());
			blocks.add(e.getBlockPlaced().getLocation());
			ArenaManager.getManager().blocksPlaced.put(ArenaManager.getManager().getArena(e.getPlayer()).getId(), blocks);
		}
		if(SpectateManager.getManager().isSpectator(e.getPlayer())) {
			e.setCancelled(true);
		}
		if(onClick.editing.contains(e.getPlayer().getUniqueId())) {
			e.setCancelled(true);
		}
	}
    
	/**
	 * Every respawn clears the player's arena entry. In solo fights onKill removes only the
	 * winner, so this is where the dead loser leaves the arena.
	 */
	@EventHandler
	public void playerRespawn(PlayerRespawnEvent e) {
		ArenaManager.getManager().removePlayer(e.getPlayer());
	}
	
	/**
	 * Ends a match when an arena player disconnects, in the same way as onKill. The leaver is
	 * treated as the loser, the same stats, rating and party win checks run, and Disconnect takes
	 * the place of a killer's name.
	 */
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
		// A failure here, such as a player or a party lookup coming back null, ends the cleanup
		// and is printed to the log.
		try {
		    if(ArenaManager.getManager().isInArena(e.getPlayer().getUniqueId())) {
		    	if(!TeamManager.getManager().isInTeam(e.getPlayer())) {
			    	if(ArenaManager.getManager().isInRanked(e.getPlayer())) {
				    	Arena a = ArenaManager.getManager().getArena(e.getPlayer());
				    	// The leaver is removed from the list that getPlayers returns, and index 0
				    	// of that list is then taken as the winner. With [A, B] and B leaving, A
				    	// wins.
				    	a.getPlayers().remove(e.getPlayer().getUniqueId());
				    	Player winner = Bukkit.getPlayer(a.getPlayers().get(0));
				    	int loserElo = ArenaManager.getManager().getElo(e.getPlayer(), a.getKitType());
				    	int winnerElo = ArenaManager.getManager().getElo(winner, a.getKitType());
				    	// A disconnect is rated like a loss, with the winner's result in newElos[0] and
				    	// the leaver's in newElos[1].
				    	int[] newElos = Ranking.getNewRankings(winnerElo, loserElo, true);
						PracticePvP.statsConfig.set("Wins." + String.valueOf(winner.getUniqueId()), PracticePvP.statsConfig.getInt("Wins." + String.valueOf(winner.getUniqueId())) + 1);
						PracticePvP.statsConfig.set("Loses." + String.valueOf(e.getPlayer().getUniqueId()), PracticePvP.statsConfig.getInt("Loses." + String.valueOf(e.getPlayer().getUniqueId())) + 1);
						try {
							PracticePvP.statsConfig.save(PracticePvP.stats);
						}
						catch(Exception e2) {
							System.out.println("Was not able to save stats config!");
						}
				    	if(PracticePvP.isMySql) {
				    		if(PracticePvP.containsUser(winner)) {
				                PracticePvP.setNewElo(winner, PracticePvP.statsConfig.getInt("Wins." + String.valueOf(winner.getUniqueId())), PracticePvP.statsConfig.getInt("Loses." + String.valueOf(winner.getUniqueId())), newElos[0], a.getKitType());
				            }
						    if(PracticePvP.containsUser(e.getPlayer())) {
				                PracticePvP.setNewElo(e.getPlayer(), PracticePvP.statsConfig.getInt("Wins." + String.valueOf(e.getPlayer().getUniqueId())), PracticePvP.statsConfig.getInt("Loses." + String.valueOf(e.getPlayer().getUniqueId())), newElos[1], a.getKitType());
						    }
				    	}
				        String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("RankedKill")).replace("%ELO%", String.valueOf(newElos[0])).replace("%PLAYER%", e.getPlayer().getName()).replace("%ELO2%", String.valueOf(newElos[1]));
				        winner.sendMessage(PracticePvP.prefix + " " + msg);
				        String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("RankedDeath")).replace("%ELO%", String.valueOf(newElos[1])).replace("%PLAYER%", winner.getName()).replace("%ELO2%", String.valueOf(newElos[0]));
				        e.getPlayer().sendMessage(PracticePvP.prefix + " " + msg2);
				        // As in onKill, ratings are stored through ArenaManager after both
				        // messages are built.
				        ArenaManager.getManager().setNewElo(winner, newElos[0], a.getKitType());
					    ArenaManager.getManager().setNewElo(e.getPlayer(), newElos[1], a.getKitType());
					    ArenaManager.getManager().removePlayer(winner);
					    ArenaManager.getManager().stopArena(a.getId());
			        	RequestManager.getManager().removeRequest(winner.getUniqueId());
			    	}
			    	else {
				    	// The unranked quit path uses the same winner lookup and the UnRankedWins
				    	// and UnRankedLoses counters, with no rating change.
				    	Arena a = ArenaManager.getManager().getArena(e.getPlayer());
				    	a.getPlayers().remove(e.getPlayer().getUniqueId());
				    	Player winner = Bukkit.getPlayer(a.getPlayers().get(0));
						PracticePvP.statsConfig.set("UnRankedWins." + String.valueOf(winner.getUniqueId()), PracticePvP.statsConfig.getInt("UnRankedWins." + String.valueOf(winner.getUniqueId())) + 1);
						PracticePvP.statsConfig.set("UnRankedLoses." + String.valueOf(e.getPlayer().getUniqueId()), PracticePvP.statsConfig.getInt("UnRankedLoses." + String.valueOf(e.getPlayer().getUniqueId())) + 1);
						try {
							PracticePvP.statsConfig.save(PracticePvP.stats);
						}
						catch(Exception e2) {
							System.out.println("Was not able to save stats config!");
						}
				        String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("UnRankedKill")).replace("%PLAYER%", e.getPlayer().getName());
				        winner.sendMessage(PracticePvP.prefix + " " + msg);
				        String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("UnRankedDeath")).replace("%PLAYER%", winner.getName()).replace("%HEALTH%", String.valueOf((int) winner.getHealth()));
				        e.getPlayer().sendMessage(PracticePvP.prefix + " " + msg2);
					    ArenaManager.getManager().removePlayer(winner);
					    ArenaManager.getManager().stopArena(a.getId());
			        	RequestManager.getManager().removeRequest(winner.getUniqueId());
			    	}
		    	}
		    	else {
		    	    Team t = TeamManager.getManager().getGeneral(e.getPlayer());
	                // A party member who disconnects is reported to the party like a death, with
	                // Disconnect in the killer slot.
	                String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyDeath")).replace("%PLAYER%", e.getPlayer().getName()).replace("%KILLER%", "Disconnect");
	                for(UUID u : t.getMembers()) {
	                       Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg);
	                }
	                Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg);
	                Arena arena = ArenaManager.getManager().getArena(e.getPlayer());
	                // From here on, the party checks match onKill's except for drops, which are
	                // not cleared here because quitting involves no death.
	                ArenaManager.getManager().removePlayer(e.getPlayer());
	                // As in onKill, FFA finishes only when one player is left after the leaver has
	                // been removed.
	                if(ArenaManager.getManager().inGame.get(t.getLeader()) == TeamModes.FFA) {
	                	if(arena.getPlayers().size() == 1) {
	                		String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", Bukkit.getPlayer(arena.getPlayers().get(0)).getName()).replace("%EVENT%", "FFA").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
	                	    for(UUID u : t.getMembers()) {
	            				Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg2);
	            			}
	            			Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg2);
		            		ItemStack fights = new ItemStack(Material.NETHER_STAR);
		            		ItemMeta fightsMeta = fights.getItemMeta();
		            		fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
		    		    	fights.setItemMeta(fightsMeta);
		            		ItemStack parties = new ItemStack(Material.NAME_TAG);
		            		ItemMeta partiesMeta = parties.getItemMeta();
		            		partiesMeta.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
		            		parties.setItemMeta(partiesMeta);
		            		ArenaManager.getManager().removePlayer(Bukkit.getPlayer(arena.getPlayers().get(0)));
		            		ItemStack disband = new ItemStack(Material.FIREBALL);
		                	ItemMeta disbandMeta = disband.getItemMeta();
		                	disbandMeta.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
		                	disband.setItemMeta(disbandMeta);
		            		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(0, disband);
		            		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(7, fights);
		            		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(8, parties);
		            		Bukkit.getPlayer(t.getLeader()).updateInventory();
		            		ArenaManager.getManager().stopArena(arena.getId());
	                	}
	                }
	                else if(ArenaManager.getManager().inGame.get(t.getLeader()) == TeamModes.SPLITPARTY) {
	                	// The leaver is removed from their half, and an empty half hands the win
	                	// to the other half, as in onKill.
	                	if(ArenaManager.getManager().team1.get(t.getLeader()).contains(e.getPlayer().getUniqueId())) {
	                		ArenaManager.getManager().team1.get(t.getLeader()).remove(e.getPlayer().getUniqueId());
	                		if(ArenaManager.getManager().team1.get(t.getLeader()).size() == 0) {
	                			HashSet<UUID> players = new HashSet<UUID>();
	                	        String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", "Team2").replace("%EVENT%", "Party Split").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
	                			for(UUID u : arena.getPlayers()) {
	                				players.add(u);
	                			}
	                			for(UUID u : players) {
	                	    	    ArenaManager.getManager().removePlayer(Bukkit.getPlayer(u));
	                			}
	        					for(UUID u : t.getMembers()) {
	        						Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg2);
	        					}
	        					Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg2);
	        					ItemStack fights = new ItemStack(Material.NETHER_STAR);
	        					ItemMeta fightsMeta = fights.getItemMeta();
	        					fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
	                    		fights.setItemMeta(fightsMeta);
	        					ItemStack disband = new ItemStack(Material.FIREBALL);
	                        	ItemMeta disbandMeta = disband.getItemMeta();
	                        	disbandMeta.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
	                        	disband.setItemMeta(disbandMeta);
	        					ItemStack parties = new ItemStack(Material.NAME_TAG);
	        					ItemMeta partiesMeta = parties.getItemMeta();
	        					partiesMeta.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
	        					parties.setItemMeta(partiesMeta);
	                    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(0, disband);
	                    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(7, fights);
	                    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(8, parties);
		            		    ArenaManager.getManager().stopArena(arena.getId());
		            		    ArenaManager.getManager().team1.remove(t.getLeader());
		            		    ArenaManager.getManager().team2.remove(t.getLeader());
	                		}
	                	}
	                	else if(ArenaManager.getManager().team2.get(t.getLeader()).contains(e.getPlayer().getUniqueId())) {
	                		ArenaManager.getManager().team2.get(t.getLeader()).remove(e.getPlayer().getUniqueId());
	                		if(ArenaManager.getManager().team2.get(t.getLeader()).size() == 0) {
			        			HashSet<UUID> players = new HashSet<UUID>();
			        	        String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", "Team1").replace("%EVENT%", "Party Split").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
			        			for(UUID u : arena.getPlayers()) {
			        				players.add(u);
			        			}
			        			for(UUID u : players) {
			        	    	    ArenaManager.getManager().removePlayer(Bukkit.getPlayer(u));
			        			}
								for(UUID u : t.getMembers()) {
									Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg2);
								}
								Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg2);
								ItemStack fights = new ItemStack(Material.NETHER_STAR);
								ItemMeta fightsMeta = fights.getItemMeta();
								fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
					    		fights.setItemMeta(fightsMeta);
								ItemStack parties = new ItemStack(Material.NAME_TAG);
								ItemMeta partiesMeta = parties.getItemMeta();
								partiesMeta.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
								parties.setItemMeta(partiesMeta);
					        	ItemStack disband = new ItemStack(Material.FIREBALL);
					        	ItemMeta disbandMeta = disband.getItemMeta();
					        	disbandMeta.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
					        	disband.setItemMeta(disbandMeta);
					    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(0, disband);
		            		    Bukkit.getPlayer(t.getLeader()).getInventory().setItem(7, fights);
		            		    Bukkit.getPlayer(t.getLeader()).getInventory().setItem(8, parties);
		            		    Bukkit.getPlayer(t.getLeader()).updateInventory();
					    		ArenaManager.getManager().stopArena(arena.getId());
					    		ArenaManager.getManager().team1.remove(t.getLeader());
			        	        ArenaManager.getManager().team2.remove(t.getLeader());
	                		}
	                	}
	                }
	                else if(ArenaManager.getManager().inGame.get(t.getLeader()) == TeamModes.PARTYDUEL) {
	                	// This branch repeats onKill's party duel count, so a party ends up out
	                	// when its last player disconnects rather than dies.
	                	if(ArenaManager.getManager().teamDuels.containsKey(t.getLeader())) {
	                		int inArena = 0;
	                		for(UUID u : t.getMembers()) {
	                			if(arena.getPlayers().contains(u)) {
	                				inArena++;
	                			}
	                		}
	                		if(arena.getPlayers().contains(t.getLeader())) {
	                			inArena++;
	                		}
	                		if(inArena == 0) {
	                		    String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", Bukkit.getPlayer(TeamManager.getManager().getGeneral(Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader()))).getLeader()).getName() + "'s Party").replace("%EVENT%", "Party Duel").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
	                		    String msg3 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", "Your Team").replace("%EVENT%", "Party Duel").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
	                		    HashSet<UUID> players = new HashSet<UUID>();
	                			for(UUID u : arena.getPlayers()) {
	                				players.add(u);
	                			}
	                			for(UUID u : players) {
	                	    	    ArenaManager.getManager().removePlayer(Bukkit.getPlayer(u));
	                			}
	    						for(UUID u : t.getMembers()) {
	    							Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg2);
	    						}
	    						Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg2);
	    						for(UUID u : TeamManager.getManager().getGeneral(Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader()))).getMembers()) {
	    							Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg3);
	    						}
		            		    Bukkit.getPlayer(TeamManager.getManager().getGeneral(Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader()))).getLeader()).sendMessage(PracticePvP.prefix + " " + msg3);
	    						ItemStack fights = new ItemStack(Material.NETHER_STAR);
	    						ItemMeta fightsMeta = fights.getItemMeta();
	    						fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
	    			    		fights.setItemMeta(fightsMeta);
	    						ItemStack parties = new ItemStack(Material.NAME_TAG);
	    						ItemMeta partiesMeta = parties.getItemMeta();
	    						partiesMeta.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
	    						parties.setItemMeta(partiesMeta);
	    			        	ItemStack disband = new ItemStack(Material.FIREBALL);
	    			        	ItemMeta disbandMeta = disband.getItemMeta();
	    			        	disbandMeta.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
	    			        	disband.setItemMeta(disbandMeta);
	    			    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(0, disband);
	    			    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(7, fights);
	    			    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(8, parties);
	    			    		Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())).getInventory().setItem(0, disband);
	    			    		Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())).getInventory().setItem(7, fights);
	    			    		Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())).getInventory().setItem(8, parties);
	    			    		Bukkit.getPlayer(t.getLeader()).updateInventory();
	    			    		Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())).updateInventory();
	    			    		ArenaManager.getManager().stopArena(arena.getId());
	                		}
	                	}
	                	else {
	                		// As in onKill, this branch counts t2's players still in the arena and
	                		// declares t's party the winner when none are left.
	                		Team t2 = TeamManager.getManager().getGeneral(Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())));
	                		int inArena = 0;
	                		for(UUID u : t2.getMembers()) {
	                			if(arena.getPlayers().contains(u)) {
	                				inArena++;
	                			}
	                		}
	                		if(arena.getPlayers().contains(t2.getLeader())) {
	                			inArena++;
	                		}
	                		if(inArena == 0) {
	                		    String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", Bukkit.getPlayer(t.getLeader()).getName() + "'s Party").replace("%EVENT%", "Party Duel").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
	                		    String msg3 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyEventWin")).replace("%PLAYER%", "Your Team").replace("%EVENT%", "Party Duel").replace("%TYPE%", arena.getKitType().toString().toUpperCase());
	                		    HashSet<UUID> players = new HashSet<UUID>();
	                			for(UUID u : arena.getPlayers()) {
	                				players.add(u);
	                			}
	                			for(UUID u : players) {
	                	    	    ArenaManager.getManager().removePlayer(Bukkit.getPlayer(u));
	                			}
	    						for(UUID u : t2.getMembers()) {
	    							Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + ChatColor.GREEN + " " + msg2);
	    						}
	    						for(UUID u : t.getMembers()) {
	    							Bukkit.getPlayer(u).sendMessage(PracticePvP.prefix + " " + msg3);
	    						}
	    						Bukkit.getPlayer(t.getLeader()).sendMessage(PracticePvP.prefix + " " + msg3);
	    						Bukkit.getPlayer(t2.getLeader()).sendMessage(PracticePvP.prefix + " " + msg2);
	    				    	ItemStack fights = new ItemStack(Material.NETHER_STAR);
	    						ItemMeta fightsMeta = fights.getItemMeta();
	    						fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
	    			    		fights.setItemMeta(fightsMeta);
	    						ItemStack parties = new ItemStack(Material.NAME_TAG);
	    						ItemMeta partiesMeta = parties.getItemMeta();
	    						partiesMeta.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
	    						parties.setItemMeta(partiesMeta);
	    			        	ItemStack disband = new ItemStack(Material.FIREBALL);
	    			        	ItemMeta disbandMeta = disband.getItemMeta();
	    			        	disbandMeta.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
	    			        	disband.setItemMeta(disbandMeta);
	    			    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(0, disband);
	    			    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(7, fights);
	    			    		Bukkit.getPlayer(t.getLeader()).getInventory().setItem(8, parties);
	    			    		// In this quit path the second leader is reached through
	    			    		// getGeneral on the player stored in teamDuels, not through that
	    			    		// stored player directly.
	    			    		Bukkit.getPlayer(TeamManager.getManager().getGeneral(Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader()))).getLeader()).getInventory().setItem(0, disband);
	    			    		Bukkit.getPlayer(TeamManager.getManager().getGeneral(Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader()))).getLeader()).getInventory().setItem(7, fights);
	    			    		Bukkit.getPlayer(TeamManager.getManager().getGeneral(Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader()))).getLeader()).getInventory().setItem(8, parties);
	    			    		ArenaManager.getManager().stopArena(arena.getId());
		    			    	Bukkit.getPlayer(t.getLeader()).updateInventory();
		    			    	Bukkit.getPlayer(ArenaManager.getManager().teamDuels.get(t.getLeader())).updateInventory();
	                    	}
	                	}
	                }
		    	}
		    }
		    else {
		    	// A player who was not in an arena is only taken off the spectator list.
		    	SpectateManager.getManager().removePlayer(e.getPlayer());
		    	return;
		    }
		}
		catch(Exception e2) {
			e2.printStackTrace();
			return;
		}
	}
	
    /**
     * On join, state left over from an earlier session is cleared: the arena and spectator
     * entries, and the waiting entry that onMoveInWait uses to freeze players.
     */
    @EventHandler
    public void onJoinAfterLeave(PlayerJoinEvent e) {
        ArenaManager.getManager().removePlayer(e.getPlayer());
        SpectateManager.getManager().removePlayer(e.getPlayer());
        // waiting is read through the class and changed through the singleton instance; both refer
        // to the same static set.
        if(ArenaManager.waiting.contains(e.getPlayer().getUniqueId())) {
        	ArenaManager.getManager().waiting.remove(e.getPlayer().getUniqueId());
        }
    }
    
    /**
     * Keeps every player's food at 20, in and out of arenas. Both the event's new value and the
     * player's current level are set.
     */
    @EventHandler
    public void onHunger(FoodLevelChangeEvent e) {
      if (e.getEntity().getType() == EntityType.PLAYER) {
        Player player = (Player) e.getEntity();
        e.setFoodLevel(20);
        player.setFoodLevel(20);
      }
    }
	
	/**
	 * Freezes players in ArenaManager's waiting set: any change of x, y or z sends them back to
	 * where the move started. Turning the head changes only yaw and pitch, passes the check, and
	 * is allowed.
	 */
	@EventHandler
	public void onMoveInWait(PlayerMoveEvent e) {
		if(ArenaManager.getManager().waiting.contains(e.getPlayer().getUniqueId())) {
			Location from = e.getFrom();
			double fromx = e.getFrom().getX();
			double fromy = e.getFrom().getY();
			double fromz = e.getFrom().getZ();
			double tox = e.getTo().getX();
			double toy = e.getTo().getY();
			double toz = e.getTo().getZ();
			// The coordinates are compared as exact doubles, so even a tiny slide counts as
			// movement.
			if(fromx != tox || fromy != toy || fromz != toz) {
				// Teleporting to the from Location also resets the yaw and pitch to their values
				// at the start of the move.
				e.getPlayer().teleport(from);
			}
		}
	}
	
	/**
	 * Soup healing, on any right click and in or out of arenas. Holding mushroom soup restores 4.0
	 * health and turns the held item into a bowl, but only when at least 4.0 is missing. With a
	 * maximum of 20, health 15 becomes 19, while health 17 does nothing and keeps the soup.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			if(e.getPlayer().getItemInHand().getType() == Material.MUSHROOM_SOUP) {
				if(e.getPlayer().getHealth() <= (e.getPlayer().getMaxHealth() - 4.0D)) {
					e.getPlayer().setHealth(e.getPlayer().getHealth() + 4.0D);
					// The held item's type is changed in place, and updateInventory sends the
					// change to the client.
					e.getPlayer().getItemInHand().setType(Material.BOWL);
					e.getPlayer().updateInventory();
				}
			}
		}
	}
	
    /**
     * Applies the pearl cooldown to arena players only. The first throw is allowed and seeds the
     * map with EnderPearlCooldown from config; any throw while an entry exists is cancelled, and
     * the player is told the time left.
     */
    @EventHandler
    public void onEPearl(ProjectileLaunchEvent e) {
      if ((e.getEntity() instanceof EnderPearl)) {
        Entity shooter = (Entity) e.getEntity().getShooter();
        if((shooter instanceof Player)) {
          if (ArenaManager.getManager().isInArena((shooter).getUniqueId())) {
            final Player p = (Player) e.getEntity().getShooter();
            if(!cooldown.containsKey(p.getUniqueId())) {
              // A missing EnderPearlCooldown key reads as 0, and then the entry is removed on the
              // task's first run, about one tick later.
              cooldown.put(p.getUniqueId(), PracticePvP.configYml.getInt("EnderPearlCooldown"));
              // Counts the cooldown down once per second, every 20 ticks. The first run comes on
              // the next tick and takes one off at once, so a configured 15 leaves 14 after it and
              // the entry disappears after about 15 seconds.
              new BukkitRunnable() {
                public void run() {
                  // The task runs on the server thread, as the handlers that read the map do; it
                  // stops itself once the count reaches 0 and the entry is removed, which lets the
                  // next pearl start a fresh countdown.
                  if (onArenaEvents.this.cooldown.get(p.getUniqueId()) == 0) {
                    onArenaEvents.this.cooldown.remove(p.getUniqueId());
                    cancel();
                  } else {
                    onArenaEvents.this.cooldown.put(p.getUniqueId(), onArenaEvents.this.cooldown.get(p.getUniqueId()) - 1);
                  }
                }
              }.runTaskTimer(PracticePvP.getPlugin(PracticePvP.class), 0L, 20L);
              // Setting cancelled to false lets the pearl fly even if a listener that ran earlier
              // had cancelled the launch.
              e.setCancelled(false);
            }else{
              e.setCancelled(true);
              // %TIME% is the current count in the map, in whole seconds, as the countdown task
              // lowers it.
              String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("EpearlCooldown")).replace("%TIME%",String.valueOf(cooldown.get(p.getUniqueId())));
              p.sendMessage(PracticePvP.prefix + " " + msg);
            } 
          } 
        }
      }
    }
	
    /**
     * Lets arrows pass through spectators and tells an arena shooter how much health the victim
     * has. An arrow that hits a spectator is cancelled and removed, and a new one is spawned
     * further along its path with the old velocity as direction, speed 0.6 and spread 12.
     */
    @EventHandler
    public void onProjectileHit(EntityDamageByEntityEvent e){
      if((e.getDamager() instanceof Projectile)){
        Projectile projectile = (Projectile)e.getDamager();     
        if((e.getEntity() instanceof Player)){   
          Player hitted = (Player) e.getEntity();      
          if((projectile instanceof Arrow)){
            if(SpectateManager.getManager().isSpectator(hitted)) {
            	Arrow arrow = (Arrow) projectile;
            	e.setCancelled(true);
                arrow.remove();
                // normalize() gives a unit vector, so multiply(2) puts the new arrow two blocks
                // ahead of the hit point. For example, velocity (0, 0, 3) becomes (0, 0, 1) and
                // then (0, 0, 2).
                e.getEntity().getWorld().spawnArrow(arrow.getLocation().add(arrow.getVelocity().normalize().multiply(2)), arrow.getVelocity(), 0.6F, 12.0F);
            }
            if((projectile instanceof EnderPearl)){
                EnderPearl pearl = (EnderPearl)projectile;
                e.setCancelled(true);
                pearl.remove();
                e.getEntity().getWorld().spawnArrow(pearl.getLocation().add(pearl.getVelocity().normalize().multiply(2)), pearl.getVelocity(), 0.6F, 12.0F);
            }
            // The health is read before this hit's damage is applied and cast to int, so 17.5 is
            // reported as 17. The line is sent without the plugin prefix.
            if(((Arrow)projectile).getShooter() instanceof Player){
              Player shooter = (Player)((Arrow)projectile).getShooter();  
              if(ArenaManager.getManager().isInArena(shooter.getUniqueId())){
                shooter.sendMessage(ChatColor.translateAlternateColorCodes('&',PracticePvP.msg.getString("BowHitHealth")).replace("%PLAYER%",hitted.getName()).replace("%HEALTH%",String.valueOf((int)(hitted.getHealth()))));
              }
            }   
          }
        }
      }
    }
    
    /**
     * In UHC and ADVUHC arenas, health does not come back from a full food bar (SATIATED) or from
     * natural regeneration (REGEN). Other reasons, such as potion effects, still heal.
     */
    @EventHandler
    public void regen(EntityRegainHealthEvent e) {
        if (e.getEntity() instanceof Player) {
            Player player = (Player) e.getEntity();
            if (ArenaManager.getManager().isInArena(player.getUniqueId())) {
                Arena arena = ArenaManager.getManager().getArena(player);
                if (arena.getKitType().equals(KitType.ADVUHC) || arena.getKitType().equals(KitType.UHC)) {
                    if (e.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED || e.getRegainReason() == EntityRegainHealthEvent.RegainReason.REGEN)
                        e.setCancelled(true);
                }
            }
        }
    }
    
    /**
     * Records where a BUILDUHC bucket pours, adding the target to the arena's bucketsPlaced list
     * under its id. The target is the clicked block moved one step toward the clicked face: UP
     * adds 1 to y, DOWN takes 1 off y, EAST and WEST change x by 1 and -1, and NORTH and SOUTH
     * change z by -1 and 1.
     */
    @EventHandler
    public void empty(PlayerBucketEmptyEvent e) {
    	if(ArenaManager.getManager().isInArena(e.getPlayer().getUniqueId())) {
    		if(ArenaManager.getManager().getArena(e.getPlayer()).getKitType() == KitType.BUILDUHC) {
    			if(e.getBlockFace() == BlockFace.UP) {
    				ArrayList<Location> bl = ArenaManager.getManager().bucketsPlaced.get(ArenaManager.getManager().getArena(e.getPlayer()).getId());
    				// For example, clicking the top of a block at (10, 64, 5) records (10, 65, 5).
    				// The new Location keeps the clicked block's world and has yaw and pitch 0.
    				bl.add(new Location(e.getBlockClicked().getLocation().getWorld(), e.getBlockClicked().getLocation().getX(), e.getBlockClicked().getLocation().getY() + 1, e.getBlockClicked().getLocation().getZ()));
    				ArenaManager.getManager().bucketsPlaced.put(ArenaManager.getManager().getArena(e.getPlayer()).getId(), bl);
    			}
    			if(e.getBlockFace() == BlockFace.DOWN) {
    				ArrayList<Location> bl = ArenaManager.getManager().bucketsPlaced.get(ArenaManager.getManager().getArena(e.getPlayer()).getId());
    				bl.add(new Location(e.getBlockClicked().getLocation().getWorld(), e.getBlockClicked().getLocation().getX(), e.getBlockClicked().getLocation().getY() - 1, e.getBlockClicked().getLocation().getZ()));
    				ArenaManager.getManager().bucketsPlaced.put(ArenaManager.getManager().getArena(e.getPlayer()).getId(), bl);
    			}
    			// EAST_NORTH_EAST and EAST_SOUTH_EAST count as east here, so they move only x.
    			if(e.getBlockFace() == BlockFace.EAST || e.getBlockFace() == BlockFace.EAST_NORTH_EAST || e.getBlockFace() == BlockFace.EAST_SOUTH_EAST) {
    				ArrayList<Location> bl = ArenaManager.getManager().bucketsPlaced.get(ArenaManager.getManager().getArena(e.getPlayer()).getId());
    				bl.add(new Location(e.getBlockClicked().getLocation().getWorld(), e.getBlockClicked().getLocation().getX() + 1, e.getBlockClicked().getLocation().getY(), e.getBlockClicked().getLocation().getZ()));
    				ArenaManager.getManager().bucketsPlaced.put(ArenaManager.getManager().getArena(e.getPlayer()).getId(), bl);
    			}
    			if(e.getBlockFace() == BlockFace.WEST || e.getBlockFace() == BlockFace.WEST_NORTH_WEST || e.getBlockFace() == BlockFace.WEST_SOUTH_WEST) {
    				ArrayList<Location> bl = ArenaManager.getManager().bucketsPlaced.get(ArenaManager.getManager().getArena(e.getPlayer()).getId());
    				bl.add(new Location(e.getBlockClicked().getLocation().getWorld(), e.getBlockClicked().getLocation().getX() - 1, e.getBlockClicked().getLocation().getY(), e.getBlockClicked().getLocation().getZ()));
    				ArenaManager.getManager().bucketsPlaced.put(ArenaManager.getManager().getArena(e.getPlayer()).getId(), bl);
    			}
    			// Diagonal faces are folded onto one axis: NORTH_EAST and NORTH_WEST both count as
    			// north and move z by -1 only. A face matches at most one branch, and faces not
    			// listed, such as SELF, record nothing.
    			if(e.getBlockFace() == BlockFace.NORTH || e.getBlockFace() == BlockFace.NORTH_EAST || e.getBlockFace() == BlockFace.NORTH_WEST || e.getBlockFace() == BlockFace.NORTH_NORTH_EAST || e.getBlockFace() == BlockFace.NORTH_NORTH_WEST) {
    				ArrayList<Location> bl = ArenaManager.getManager().bucketsPlaced.get(ArenaManager.getManager().getArena(e.getPlayer()).getId());
    				bl.add(new Location(e.getBlockClicked().getLocation().getWorld(), e.getBlockClicked().getLocation().getX(), e.getBlockClicked().getLocation().getY(), e.getBlockClicked().getLocation().getZ() - 1));
    				ArenaManager.getManager().bucketsPlaced.put(ArenaManager.getManager().getArena(e.getPlayer()).getId(), bl);
    			}
    			if(e.getBlockFace() == BlockFace.SOUTH || e.getBlockFace() == BlockFace.SOUTH_EAST || e.getBlockFace() == BlockFace.SOUTH_WEST || e.getBlockFace() == BlockFace.SOUTH_SOUTH_EAST || e.getBlockFace() == BlockFace.SOUTH_SOUTH_WEST) {
    				ArrayList<Location> bl = ArenaManager.getManager().bucketsPlaced.get(ArenaManager.getManager().getArena(e.getPlayer()).getId());
    				bl.add(new Location(e.getBlockClicked().getLocation().getWorld(), e.getBlockClicked().getLocation().getX(), e.getBlockClicked().getLocation().getY(), e.getBlockClicked().getLocation().getZ() + 1));
    				ArenaManager.getManager().bucketsPlaced.put(ArenaManager.getManager().getArena(e.getPlayer()).getId(), bl);
    			}
    		}
    	}
    }
    
    /**
     * Filling a bucket is cancelled in arenas whose kit is not BUILDUHC; it is allowed outside
     * arenas and in BUILDUHC. Unlike empty, nothing is recorded.
     */
    @EventHandler
    public void fill(PlayerBucketFillEvent e) {
    	if(ArenaManager.getManager().isInArena(e.getPlayer().getUniqueId()) && ArenaManager.getManager().getArena(e.getPlayer()).getKitType() != KitType.BUILDUHC) {
    		e.setCancelled(true);
    	}
    }
    
    // Runs after onPlayerLeave, which needs the quitting player still in the arena to name the
    // winner.
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onQuit(PlayerQuitEvent e) {
    	// Runs for every quitter, including those for whom onPlayerLeave returned early or stopped
    	// on an exception.
    	ArenaManager.getManager().removePlayer(e.getPlayer());
    }
    
    /**
     * When a golden head is eaten, every active potion effect is removed first, so its own effects
     * replace any that were running instead of mixing with them.
     */
    @EventHandler
    public void onConsume(PlayerItemConsumeEvent e) {
		// A golden head is recognised when it matches this item in all but the stack size, name
		// and both lore lines included; a plain golden apple with the same name does not count.
		ItemStack gh = new ItemStack(Material.GOLDEN_APPLE);
		ItemMeta meta = gh.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Golden Head");
		List<String> lore = new ArrayList<String>();
		lore.add(0,ChatColor.DARK_PURPLE + "Some say consuming the head of a");
		lore.add(1,ChatColor.DARK_PURPLE + "fallen foe strengthens the blood");
		meta.setLore(lore);
		gh.setItemMeta(meta);
		if (e.getItem().isSimilar(gh)) {
			for(PotionEffect effect : e.getPlayer().getActivePotionEffects()) {
				e.getPlayer().removePotionEffect(effect.getType());
			}
			// Durations are in ticks, at 20 per second: Regeneration I (amplifier 0) lasts 200
			// ticks, or 10 seconds, and Absorption II (amplifier 1) lasts 2400 ticks, or 120
			// seconds.
			e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 0));
			e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 2400, 1));
		}
    }
	
}
