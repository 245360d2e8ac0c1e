/*
 * Flips a player's duel-toggle flag, stored under ToggledDuels.<uuid> in the stats config, and
 * saves that file. The current state comes from ArenaManager.hasDuelsToggled, and the value
 * written is always its opposite.
 */
package me.SysaRia.Commands;

import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class toggleduels implements CommandExecutor {
	

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ToggleDuels")) {
			if (sender.hasPermission("PracticePvP.ToggleDuels")) {
				if (sender instanceof Player) {
					Player player = (Player) sender;
					// If duels are not yet toggled, the flag becomes true and the player gets the
					// ToggleDuelsOff message.
					if (!ArenaManager.getManager().hasDuelsToggled(player)) {
						String msg = ChatColor.translateAlternateColorCodes('&', 
								PracticePvP.msg.getString("ToggleDuelsOff"));
						PracticePvP.statsConfig.set("ToggledDuels." + player.getUniqueId(), true);
						try {
							PracticePvP.statsConfig.save(PracticePvP.stats);
						} catch (Exception e) {
							// A failed save is only logged to the console. The new value stays in
							// memory and the message is still sent.
							System.out.println("Could not save Stats Config File!");
						}
						player.sendMessage(PracticePvP.prefix + " " + msg);
					} else {
						String msg = ChatColor.translateAlternateColorCodes('&', 
								PracticePvP.msg.getString("ToggleDuelsOn"));
						PracticePvP.statsConfig.set("ToggledDuels." + player.getUniqueId(), false);
						try {
							PracticePvP.statsConfig.save(PracticePvP.stats);
						} catch (Exception e) {
							System.out.println("Could not save Stats Config File!");
						}
						player.sendMessage(PracticePvP.prefix + " " + msg);
					}
				}
			} else {
				String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoPermission"));
				// Unlike the toggle messages, this reply is sent without the prefix.
				sender.sendMessage(msg);
			}
		}
		return true;
	}

}
