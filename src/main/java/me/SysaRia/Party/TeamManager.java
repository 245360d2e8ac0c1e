/*
 * Keeps every party on the server and handles inviting, joining, leaving, kicking and disbanding
 * them. A single lazily created manager holds the list of teams and a map from each invited
 * player's UUID to the UUID of the player who invited them; invite fills that map and accept
 * drains it. Every lookup scans the teams list in order, with getTeam and isLeader matching
 * leaders only and the others matching leaders or members. Player-facing text comes from
 * PracticePvP.msg with & colour codes translated and the plugin prefix in front, and players who
 * leave or are kicked get the lobby hotbar back.
 */
package me.SysaRia.Party;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import me.SysaRia.Listeners.onClick;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class TeamManager {

	/**
	 * Created on the first getManager call and reused afterwards.
	 */
	public static TeamManager manager;

	/**
	 * Key is the invitee, value the inviter; a new invite to the same player overwrites the old
	 * one, so each player holds at most one pending invite.
	 */
	public Map<UUID, UUID> invites = new HashMap<>();

	// This hold all the teams in the server
	public ArrayList<Team> teams = new ArrayList<>();

	public static TeamManager getManager() {
		if (manager == null) {
			manager = new TeamManager();
		}
		return manager;
	}
	// Invites a player to the inviter's team; the invite expires after a minute
	public void invite(final Player player, final Player toInvite) {
		// Any team player, leader or member, may send invites; the invitee is refused if in an
		// arena or in onClick.editing.
		if (this.isInTeam(player)) {
			if (!ArenaManager.getManager().isInArena(toInvite.getUniqueId())) {
				if (!onClick.editing.contains(toInvite.getUniqueId()) ) {
					String inviteMessage = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyInvite")).replace("%PLAYER%", player.getName());
					String inviteMessage2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyInvite2"));
					inviteMessage2 = inviteMessage2.replace("%PLAYER%", player.getName());
					toInvite.sendMessage(PracticePvP.prefix + ' ' + inviteMessage);
					// The second invite line is optional; an empty PartyInvite2 text sends
					// nothing.
					if (inviteMessage2 != null && !inviteMessage2.isEmpty()){
						toInvite.sendMessage(PracticePvP.prefix + ' ' + inviteMessage2);
					}
					invites.put(toInvite.getUniqueId(), player.getUniqueId());
					// 1200 ticks is sixty seconds at the normal 20 ticks per second. The task
					// drops whatever invite the invitee holds when it fires, so a newer invite
					// from someone else made in the meantime also ends at this earlier time.
					Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
						@Override
						public void run() {
							if (invites.containsKey(toInvite.getUniqueId())) invites.remove(toInvite.getUniqueId());
						}
					}, 1200L);
				} else {
					String inviteFail = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoInvite")).replace("%PLAYER%", toInvite.getName());
					player.sendMessage(PracticePvP.prefix + ' ' + inviteFail);
				}
			} else {
				String inviteFail = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoInvite")).replace("%PLAYER%", toInvite.getName());
				player.sendMessage(PracticePvP.prefix + ' ' + inviteFail);
			}
		} else {
			String inTeam = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoTeam"));
			player.sendMessage(PracticePvP.prefix + ' ' + inTeam);
		}
	}
	// Accepting any invite the player has
	public void accept(final Player player) {
		if (this.invites.containsKey(player.getUniqueId())) {
			// A player who is in a party already, their own or another, cannot join a second one.
			if (this.isInTeam(player)) {
				String inTeam = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("InTeam"));
				player.sendMessage(PracticePvP.prefix + ' ' + inTeam);
				return;
			}
			// The inviter must be online and still lead a team; getTeam only matches leaders, so an
			// invite from a player who has since become a member elsewhere fails here.
			if (Bukkit.getPlayer(this.invites.get(player.getUniqueId())) != null && this.isLeader(Bukkit.getPlayer(this.invites.get(player.getUniqueId())))) {
				// The joiner's inventory and armor are wiped before they are added to the leader's
				// team.
				player.getInventory().clear();
				player.getInventory().setArmorContents(null);
				this.getTeam(Bukkit.getPlayer(this.invites.get(player.getUniqueId()))).addMember(player.getUniqueId());
				String inviteJoin =  ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyJoin")).replace("%PLAYER%", player.getName());
				player.sendMessage(PracticePvP.prefix + ' ' + inviteJoin);
				// The joiner is already in the member list here, so the loop covers them as well
				// as the existing members; the leader is not in the list and is told on the next
				// line.
				for (UUID x : this.getByMember(player).getMembers()) {
					Bukkit.getPlayer(x).sendMessage(PracticePvP.prefix + ' ' + inviteJoin);
				}
				Bukkit.getPlayer(this.getByMember(player).getLeader()).sendMessage(PracticePvP.prefix + ' ' + inviteJoin);
				// A successful join consumes the invite, while one found when the player is
				// already in a team stays in place.
				this.invites.remove(player.getUniqueId());
			} else {
				// Reached when the inviter is offline or no longer leads a team; the name comes
				// from the offline player record so it is available even when the inviter is
				// offline.
				String inviteExpired = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoLongerInTeam")).replace("%PLAYER%", Bukkit.getOfflinePlayer(this.invites.get(player.getUniqueId())).getName());
				player.sendMessage(PracticePvP.prefix + ' ' + inviteExpired);
				this.invites.remove(player.getUniqueId());
			}
		}
	}

	/**
	 * True when the player's team has at least two players, counting the leader who is not in the
	 * members list: a leader with one member gives 1 + 1 = 2 and passes, a leader alone gives 0 +
	 * 1 = 1 and fails. A player in no team gets false.
	 */
	public boolean goodSize(final Player player) {
		for (Team x : this.teams) {
			if (player.getUniqueId().equals(x.getLeader()) || x.getMembers().contains(player.getUniqueId())) {
				if ((x.getMembers().size() + 1) >= 2) {
					return true;
				}
			}
		}
		return false;
	}

	// Sends the team's leader and members to the player
	public void list(final Team team, final Player player) {
		player.sendMessage(ChatColor.GREEN + "=== " + ChatColor.AQUA + Bukkit.getPlayer(team.getLeader()).getName() + "'s Team " + ChatColor.GREEN + "===");
		player.sendMessage(ChatColor.GREEN + "Leader: " + ChatColor.AQUA + Bukkit.getPlayer(team.getLeader()).getName());
		player.sendMessage(ChatColor.GREEN + "Members:");
		// Members print in the order they were added, since addMember appends.
		for (UUID p : team.getMembers()) {
			player.sendMessage(ChatColor.AQUA + Bukkit.getPlayer(p).getName());
		}
		player.sendMessage(ChatColor.GREEN + "===============");
	}

	// Removes the player from their team and gives back the lobby items
	public void leave(Player player) {
		if (this.isInTeam(player)) {
			// When the player leaves a party, it sends this message
			String leaveTeam = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyLeave")).replace("%PLAYER%", player.getName());
			// Everyone is told before the removal below, so a leaving member also receives the
			// message.
			if (this.getByMember(player).getMembers().size() > 0) {
				for (UUID x : this.getByMember(player).getMembers()) {
					Bukkit.getPlayer(x).sendMessage(PracticePvP.prefix + ' ' + leaveTeam);
				}
			}
			Bukkit.getPlayer(this.getByMember(player).getLeader()).sendMessage(PracticePvP.prefix + ' ' + leaveTeam);
			// Only members are removed; a leader who calls this keeps leading the team and only
			// has their items reset, which disband relies on before it drops the team.
			if (this.getByMember(player).getMembers().contains(player.getUniqueId())) {
				this.getByMember(player).getMembers().remove(player.getUniqueId());
			}
			player.getInventory().clear();
			player.getInventory().setArmorContents(null);
			final ItemStack ranked = new ItemStack(Material.DIAMOND_SWORD);
			final ItemMeta m = ranked.getItemMeta();
			m.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Ranked Queue" + ChatColor.GRAY + " (Right Click)");
			ranked.setItemMeta(m);
			final ItemStack editKit = new ItemStack(Material.BOOK);
			final ItemMeta meta2 = editKit.getItemMeta();
			meta2.setDisplayName(ChatColor.YELLOW + "Edit Default Kits");
			editKit.setItemMeta(meta2);
			final ItemStack party = new ItemStack(Material.NETHER_STAR);
			final ItemMeta meta = party.getItemMeta();
			meta.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "CREATE Party" + ChatColor.GRAY + " (Right Click)");
			party.setItemMeta(meta);
			final ItemStack unranked = new ItemStack(Material.IRON_SWORD);
			final ItemMeta meta3 = unranked.getItemMeta();
			meta3.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Unranked Queue" + ChatColor.GRAY + " (Right Click)");
			unranked.setItemMeta(meta3);
			// Lobby hotbar: book in slot 0, party star in slot 1, ranked sword in slot 7, unranked
			// sword in slot 8; kick builds the same layout.
			player.getInventory().setItem(1, party);
			player.getInventory().setItem(0, editKit);
			player.getInventory().setItem(7, ranked);
			player.getInventory().setItem(8, unranked);
			player.updateInventory();
		}

	}

	// Returns the team the player leads or belongs to
	public Team getGeneral(Player player) {
		// Same match as getByMember with the checks in the other order; both return the first team
		// in list order that has the player as leader or member.
		for (Team x : this.teams) {
			if (player.getUniqueId().equals(x.getLeader()) || x.getMembers().contains(player.getUniqueId())) {
				return x;
			}
		}
		return null;
	}

	// This adds a team to the teams variable
	public boolean addTeam(Team t) {
		// ArrayList.add always returns true, so this does too; no check is made for a leader who
		// already has a team.
		if (this.teams.add(t)) {
			return true;
		}
		return false;
	}

	// Returns whether a player is in a party
	public boolean isInTeam(Player player) {
		for (Team x : this.teams) {
			if (player.getUniqueId().equals(x.getLeader())) {
				return true;
			}
			if (x.getMembers().contains(player.getUniqueId())) {
				return true;
			}
		}
		return false;
	}

	// Returns whether or not the player is a leader
	public boolean isLeader(Player player) {
		for (Team x : this.teams) {
			if (player.getUniqueId().equals(x.getLeader())) {
				return true;
			}
		}
		return false;
	}

	// Removes the player from their team, resets their items and sends them to the global spawn
	public void kick(Player player) {
		// Only members are matched, so kicking a leader or a player in no team does nothing.
		for (Team x : this.teams) {
			if (x.getMembers().contains(player.getUniqueId())) {
				String kickMsg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyKick")).replace("%PLAYER%", player.getName());
				for (UUID t : x.getMembers()) {
					Bukkit.getPlayer(t).sendMessage(PracticePvP.prefix + " " + kickMsg);
				}
				// The leader is not in the members list, so they are told separately.
				Bukkit.getPlayer(this.getByMember(player).getLeader()).sendMessage(PracticePvP.prefix + " " + kickMsg);
				player.getInventory().clear();
				player.getInventory().setArmorContents(null);
				final ItemStack ranked = new ItemStack(Material.DIAMOND_SWORD);
				final ItemMeta m = ranked.getItemMeta();
				m.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Ranked Queue" + ChatColor.GRAY + " (Right Click)");
				ranked.setItemMeta(m);
				final ItemStack book = new ItemStack(Material.BOOK);
				final ItemMeta meta = book.getItemMeta();
				meta.setDisplayName(ChatColor.YELLOW + "Edit Default Kits");
				book.setItemMeta(meta);
				final ItemStack unranked = new ItemStack(Material.IRON_SWORD);
				final ItemMeta meta4 = unranked.getItemMeta();
				meta4.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Unranked Queue" + ChatColor.GRAY + " (Right Click)");
				unranked.setItemMeta(meta4);
				final ItemStack party = new ItemStack(Material.NETHER_STAR);
				final ItemMeta meta3 = party.getItemMeta();
				meta3.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "CREATE Party" + ChatColor.GRAY + " (Right Click)");
				party.setItemMeta(meta3);
				player.getInventory().setItem(1, party);
				player.getInventory().setItem(0, book);
				player.getInventory().setItem(7, ranked);
				player.getInventory().setItem(8, unranked);
				player.updateInventory();
				// Removal happens on the member list, not on the teams list being iterated, so the
				// outer loop can continue.
				x.removeMember(player.getUniqueId());
				player.sendMessage(PracticePvP.prefix + ChatColor.GREEN + kickMsg);
				// GlobalSpawnWorld falls back to "World", the coordinates fall back to 0 when
				// missing, and yaw and pitch are read as whole numbers.
				World spawn = Bukkit.getWorld(PracticePvP.configYml.getString("GlobalSpawnWorld", "World"));
				player.teleport(new Location(spawn, PracticePvP.configYml.getDouble("GlobalSpawnX"), PracticePvP.configYml.getDouble("GlobalSpawnY"), PracticePvP.configYml.getDouble("GlobalSpawnZ"), PracticePvP.configYml.getInt("GlobalSpawnYaw"),
						PracticePvP.configYml.getInt("GlobalSpawnPitch")));
			}
		}

	}

	// Returns team instance from a leader
	public Team getTeam(Player player) {
		// Matches leaders only; a plain member gets null, unlike getByMember.
		for (Team x : this.teams) {
			if (player.getUniqueId().equals(x.getLeader())) {
				return x;
			}
		}
		return null;
	}

	// Returns the teams list
	public ArrayList<Team> getTeams() {
		return this.teams;
	}

	// Get the team instance from a player within the team...
	public Team getByMember(Player player) {
		for (Team x : this.teams) {
			if (x.getMembers().contains(player.getUniqueId())) {
				return x;
			} else if (player.getUniqueId().equals(x.getLeader())) {
				return x;
			}
		}
		return null;
	}

	// Disbands a team
	public void disband(final Team team) {
		for (Team x : this.teams) {
			// Compared by identity, so only this exact Team object is disbanded.
			if (x == team) {
				if (x.getMembers().size() >= 1) {
					// Members are copied first because leave removes each one from the list being
					// walked, which would break a direct loop over it.
					HashSet<UUID> toCheck = new HashSet<>();
					for (UUID uuid : x.getMembers()) {
						toCheck.add(uuid);
					}
					for (UUID uuid : toCheck) {
						Bukkit.getPlayer(uuid).sendMessage(PracticePvP.prefix + ChatColor.RED + "The party has been disbanded!");
						this.leave(Bukkit.getPlayer(uuid));
					}
				}
				// The leader only gets the lobby items back here, since leave never removes a
				// leader from a team.
				this.leave(Bukkit.getPlayer(x.getLeader()));
			}
		}
		// Removed after the loop so the teams list is not changed while it is iterated; a null or
		// unknown team leaves the list as is.
		if (team != null && this.teams.contains(team)) {
			this.teams.remove(team);
		}
	}
}
