/*
 * Lets holders of PracticePvP.Admin stop all running practice matches through ArenaManager's
 * shutdown and confirms with a fixed message. Everyone else gets the configured NoPermission text
 * after the plugin prefix.
 */
package me.SysaRia.Commands;

import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Shutdown implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("Shutdown")) {
            if (sender.hasPermission("PracticePvP.Admin")) {
                // The confirmation is sent only after shutdown() returns.
                ArenaManager.getManager().shutdown();
                sender.sendMessage(PracticePvP.prefix + ChatColor.GREEN + "Successfully shutdown all Pracitce PvP Events!");
            } else {
                String message =
                        ChatColor.translateAlternateColorCodes('&'
                                , PracticePvP.msg.getString("NoPermission"));
                sender.sendMessage(PracticePvP.prefix + " " + message);
            }
        }
        // True is returned for every path, so no usage text is shown.
        return true;
    }
}
