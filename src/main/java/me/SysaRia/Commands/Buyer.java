/*
 * Command handler for PracticePVPBuyer. Operators receive a green message built from
 * PracticePvP.prefix and PracticePvP.uid, and non-operators get no reply. Every path returns true,
 * so Bukkit never shows usage text.
 */
package me.SysaRia.Commands;

import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Buyer implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("PracticePVPBuyer")) {
			if(sender.isOp()) {
				sender.sendMessage(PracticePvP.prefix + ChatColor.GREEN + " This plugin was bought with Spigot ID: " + PracticePvP.uid);
			}
		}
		return true;
	}

}
