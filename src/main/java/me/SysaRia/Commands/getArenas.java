/*
 * Lets holders of PracticePvP.Admin list arenas: a header line is sent, then
 * ArenaManager.printArenas writes the entries to the sender. Others get the NoPermission message.
 */
package me.SysaRia.Commands;

import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class getArenas implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("getArenas")) {
            if (s.hasPermission("PracticePvP.Admin")) {
                s.sendMessage(ChatColor.GREEN + "Available Arenas: ");
                // The sender is cast to Player here, so this path expects a player sender.
                ArenaManager.getManager().printArenas((Player) s);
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
