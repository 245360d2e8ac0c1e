/*
 * Removes an arena by numeric id for holders of PracticePvP.Admin. The success or failure message
 * follows ArenaManager.deleteArena's boolean result.
 */
package me.SysaRia.Commands;

import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class deleteArena implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("DeleteArena")) {
            if (s.hasPermission("PracticePvP.Admin")) {
                // With no arguments the command returns without sending anything.
                if (args.length > 0) {
                    // The id must be a decimal integer such as "3"; other text makes parseInt
                    // throw NumberFormatException, which this method does not catch.
                    int id = Integer.parseInt(args[0]);
                    if (ArenaManager.getManager().deleteArena(id)) {
                        s.sendMessage(PracticePvP.prefix + ChatColor.GREEN + " Successfully deleted Arena, "
                        + String.valueOf(id) + ", from the the System!");
                    } else {
                        s.sendMessage(PracticePvP.prefix + ChatColor.RED + " Could not delete Arena, "
                                + String.valueOf(id) + "! It may not exist!");
                    }
                }
            } else {
                String message =
                        ChatColor.translateAlternateColorCodes('&'
                                , PracticePvP.msg.getString("NoPermission"));
                s.sendMessage(PracticePvP.prefix + " " + message);
            }
        }
        return true;
    }
}
