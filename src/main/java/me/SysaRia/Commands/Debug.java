/*
 * Handles the Debug command, which puts a player back into a lobby state. It wipes the inventory
 * and armor, places four named hotbar items (kit book, party star, ranked and unranked swords) and
 * teleports the player to the global spawn read from configYml. With no arguments the sender
 * resets itself. With one or more, the first argument names the target, who must be online and not
 * in an arena, spectating or in a team. Senders without PracticePvP.Debug get the NoPermission
 * message.
 */
package me.SysaRia.Commands;

import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Matches.SpectateManager;
import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Debug implements CommandExecutor {

	/**
	 * Bukkit.getPlayer(String), used below, is deprecated, and this annotation silences that
	 * warning.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("Debug")) {
			if(sender.hasPermission("PracticePvP.Debug")) {
				// The no-argument form acts on the sender itself, so console senders are turned
				// away before the cast.
				if(args.length == 0) {
					if(!(sender instanceof Player)) {
						sender.sendMessage(PracticePvP.prefix + " " + ChatColor.RED + "This command can only be used by players!");
						return true;
					}
					Player p = (Player) sender;
					p.getInventory().clear();
					// Passing null to setArmorContents empties all armor slots, so after the clear
					// only the four items set below remain.
					p.getInventory().setArmorContents(null);
					ItemStack rank = new ItemStack(Material.DIAMOND_SWORD);
					ItemMeta r = rank.getItemMeta();
					r.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Ranked Queue" + ChatColor.GRAY + " (Right Click)");
					rank.setItemMeta(r);

					ItemStack unrank = new ItemStack(Material.IRON_SWORD);
					ItemMeta ur = unrank.getItemMeta();
					ur.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Unranked Queue" + ChatColor.GRAY + " (Right Click)");
					unrank.setItemMeta(ur);

					ItemStack kit = new ItemStack(Material.BOOK);
					ItemMeta k = kit.getItemMeta();
					k.setDisplayName(ChatColor.YELLOW + "Edit Default Kits");
					kit.setItemMeta(k);

					ItemStack pty = new ItemStack(Material.NETHER_STAR);
					ItemMeta pe = pty.getItemMeta();
					pe.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "CREATE Party" + ChatColor.GRAY + " (Right Click)");
					pty.setItemMeta(pe);

					// Slots 0 and 1 are the left end of the hotbar and slots 7 and 8 the right
					// end; every other slot stays empty.
					p.getInventory().setItem(0, kit);
					p.getInventory().setItem(1, pty);
					p.getInventory().setItem(7, rank);
					p.getInventory().setItem(8, unrank);

					// The world name falls back to "World" when GlobalSpawnWorld is absent, while
					// missing coordinate keys read as 0.
					World world = Bukkit.getWorld(PracticePvP.configYml.getString("GlobalSpawnWorld", "World"));
					double x = PracticePvP.configYml.getDouble("GlobalSpawnX");
					double y = PracticePvP.configYml.getDouble("GlobalSpawnY");
					double z = PracticePvP.configYml.getDouble("GlobalSpawnZ");
					// Yaw and pitch are read with getInt and widened to float, so only whole
					// degrees reach the Location.
					float yaw = PracticePvP.configYml.getInt("GlobalSpawnYaw");
					float pitch= PracticePvP.configYml.getInt("GlobalSpawnPitch");

					Location loc = new Location(world, x, y, z, yaw, pitch);
					p.teleport(loc);
				}
				// This check is separate from the one above, but both cannot hold at once. Only
				// args[0] is used and any further arguments are ignored.
				if(args.length >= 1) {
					Player target = Bukkit.getPlayer(args[0]);
					// An unknown or offline name ends the command with no message to the sender.
					if(target == null || !target.isOnline()) {
						return true;
					} else {
						// A target who is in an arena, spectating or in a team is left unchanged,
						// and the sender is told why.
						if(ArenaManager.getManager().isInArena(target.getUniqueId()) || SpectateManager.getManager().isSpectator(target) || TeamManager.getManager().isInTeam(target)) {
							sender.sendMessage(PracticePvP.prefix + " " + ChatColor.RED + "You cannot Debug this player at this time!");
							return true;
						} else {
							// The reset below repeats the no-argument branch step for step on the
							// target instead of the sender, so the lobby items and spawn lookup
							// appear twice in this method.
							Player p = target;
							p.getInventory().clear();
							p.getInventory().setArmorContents(null);
							ItemStack rank = new ItemStack(Material.DIAMOND_SWORD);
							ItemMeta r = rank.getItemMeta();
							r.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Ranked Queue" + ChatColor.GRAY + " (Right Click)");
							rank.setItemMeta(r);

							ItemStack unrank = new ItemStack(Material.IRON_SWORD);
							ItemMeta ur = unrank.getItemMeta();
							ur.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Unranked Queue" + ChatColor.GRAY + " (Right Click)");
							unrank.setItemMeta(ur);

							ItemStack kit = new ItemStack(Material.BOOK);
							ItemMeta k = kit.getItemMeta();
							k.setDisplayName(ChatColor.YELLOW + "Edit Default Kits");
							kit.setItemMeta(k);

							ItemStack pty = new ItemStack(Material.NETHER_STAR);
							ItemMeta pe = pty.getItemMeta();
							pe.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "CREATE Party" + ChatColor.GRAY + " (Right Click)");
							pty.setItemMeta(pe);

							p.getInventory().setItem(0, kit);
							p.getInventory().setItem(1, pty);
							p.getInventory().setItem(7, rank);
							p.getInventory().setItem(8, unrank);

							World world = Bukkit.getWorld(PracticePvP.configYml.getString("GlobalSpawnWorld", "World"));
							double x = PracticePvP.configYml.getDouble("GlobalSpawnX");
							double y = PracticePvP.configYml.getDouble("GlobalSpawnY");
							double z = PracticePvP.configYml.getDouble("GlobalSpawnZ");
							float yaw = PracticePvP.configYml.getInt("GlobalSpawnYaw");
							float pitch= PracticePvP.configYml.getInt("GlobalSpawnPitch");

							Location loc = new Location(world, x, y, z, yaw, pitch);
							p.teleport(loc);
						}	
					}
				}
			}else {
				// The NoPermission text from msg has its '&' colour codes translated and is sent
				// after the prefix.
				String noPermission = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoPermission"));
				sender.sendMessage(PracticePvP.prefix + " " + noPermission);
				return true;
			}
		}
		return true;
	}

}
