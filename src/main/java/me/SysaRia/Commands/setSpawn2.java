/*
 * Sets spawn point 2 of the arena whose id is given as the first argument to the admin's position,
 * through ArenaManager.
 */
package me.SysaRia.Commands;

import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setSpawn2 implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Nothing is sent to non-player senders, and the command name is never checked.
		if(sender instanceof Player){
			if(sender.hasPermission("PracticePvP.Admin")){
				try {
				int id = Integer.parseInt(args[0]);
				Player player = (Player)sender;
				ArenaManager.getManager().editLocation(player, ArenaManager.getManager().getArena(id), 2);
				sender.sendMessage(PracticePvP.prefix + ChatColor.GREEN + " Successfully set Spawn2!");
				} catch (Exception e) {
					e.printStackTrace();
					sender.sendMessage(PracticePvP.prefix + ChatColor.RED + "Please enter a valid arena id - /setSpawn2 <ArenaId>");
				}
			} else {
				String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoPermission"));
				sender.sendMessage(PracticePvP.prefix + " " + msg);
			}
		}
		
		return true;
	}

}
