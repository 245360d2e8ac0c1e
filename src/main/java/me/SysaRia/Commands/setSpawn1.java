/*
 * Sets spawn point 1 of an arena, chosen by the numeric id in the first argument, to the admin's
 * position through ArenaManager.
 */
package me.SysaRia.Commands;

import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setSpawn1 implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// There is no command-name check, so every command routed to this executor runs it.
		// Non-player senders get no reply at all.
		if (sender instanceof Player) {
			if (sender.hasPermission("PracticePvP.Admin")) {
				try {
					int id = Integer.parseInt(args[0]);
					Player player = (Player) sender;
					ArenaManager.getManager().editLocation(player, ArenaManager.getManager().getArena(id), 1);
					sender.sendMessage(PracticePvP.prefix + ChatColor.GREEN + " Successfully set Spawn1!");
				} catch (Exception e) {
					e.printStackTrace();
					sender.sendMessage(PracticePvP.prefix + ChatColor.RED + "Please enter a valid arena id - /setSpawn1 <ArenaId>");
				}
			} else {
				String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoPermission"));
				sender.sendMessage(PracticePvP.prefix + " " + msg);
			}
		}
		return true;
	}

}
