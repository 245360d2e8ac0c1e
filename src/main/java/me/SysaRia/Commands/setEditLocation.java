/*
 * Stores the admin's current world name and x, y, z coordinates in config.yml as the kit editor
 * location, then saves the file to disk. Yaw and pitch are not stored, so only the position is
 * kept.
 */
package me.SysaRia.Commands;

import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setEditLocation implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){

		if(cmd.getName().equalsIgnoreCase("setEditLocation")){
			String prefix = PracticePvP.prefix;
			if (sender.hasPermission("PracticePvP.Admin")) {
				// A non-player sender that has the permission gets no reply.
				if (sender instanceof Player) {
					Player player = (Player) sender;
					String world = player.getLocation().getWorld().getName();
					Location loc = player.getLocation();
					
					PracticePvP.configYml.set("KitEditorWorld", world);
					PracticePvP.configYml.set("KitEditorX", loc.getX());
					PracticePvP.configYml.set("KitEditorY", loc.getY());
					PracticePvP.configYml.set("KitEditorZ", loc.getZ());
					
					try {
						PracticePvP.configYml.save(PracticePvP.config);
					} catch (Exception e) {
						e.printStackTrace();
						System.out.println("Could Not Save Config.yml file!");
					} finally {
						// This runs in finally, so the confirmation is sent even when the save
						// threw. The values set above stay in memory either way.
						player.sendMessage(prefix + ChatColor.GREEN + " Edit Location Successfully Set and Saved!!");
					}
				}
			} else {
				String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoPermission"));
				sender.sendMessage(prefix + " " + msg);
			}
		}

		return true;
	}

}
