/*
 * Saves the admin's full position, including yaw and pitch, under the GlobalSpawn keys of
 * config.yml, then writes the file to disk.
 */
package me.SysaRia.Commands;

import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setGlobalSpawn implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("setGlobalSpawn")) {
			if (sender.hasPermission("PracticePvP.Admin")) {
				// A non-player sender that has the permission gets no reply.
				if (sender instanceof Player) {
					Player player = (Player) sender;
					PracticePvP.configYml.set("GlobalSpawnWorld", player.getLocation().getWorld().getName());
					PracticePvP.configYml.set("GlobalSpawnX", player.getLocation().getX());
					PracticePvP.configYml.set("GlobalSpawnY", player.getLocation().getY());
					PracticePvP.configYml.set("GlobalSpawnZ", player.getLocation().getZ());
					PracticePvP.configYml.set("GlobalSpawnYaw", player.getLocation().getYaw());
					PracticePvP.configYml.set("GlobalSpawnPitch", player.getLocation().getPitch());
					// This is sent before the save is attempted, so the player sees it even when
					// saving fails. A failure only prints a stack trace to the console.
					player.sendMessage(ChatColor.GREEN + "Global Spawn Set!");
					try {
						PracticePvP.configYml.save(PracticePvP.config);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// The & colour codes in the NoPermission text are converted before the prefix is
				// put in front.
				String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoPermission"));
				sender.sendMessage(PracticePvP.prefix + " " + msg);
			}
		}
		return true;
	}

}
