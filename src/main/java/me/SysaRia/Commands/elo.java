/*
 * Shows Elo information by passing a target player and the sender to ArenaManager.giveElos. With
 * one argument and PracticePvP.EloOthers, the named player is the target. Otherwise, with
 * PracticePvP.Elo, the sender is both target and recipient.
 */
package me.SysaRia.Commands;

import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class elo implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("Elo")) {
            Player p = (Player) s;
            if (args.length == 1) {
                if (s.hasPermission("PracticePvP.EloOthers")) {
                    Player t = Bukkit.getPlayer(args[0]);
                    // A name that matches no player (null) or a player who has never joined
                    // produces no message at all.
                    if (t != null && t.hasPlayedBefore()) {
                        ArenaManager.getManager().giveElos(t ,p);
                        return true;
                    }
                } else {
                    String message =
                            ChatColor.translateAlternateColorCodes('&'
                                    , PracticePvP.msg.getString("NoPermission"));
                    s.sendMessage(PracticePvP.prefix + " " + message);
                    return true;
                }
            } else {
                if (s.hasPermission("PracticePvP.Elo")) {
                    ArenaManager.getManager().giveElos(p ,p);
                } else {
                    String message =
                            ChatColor.translateAlternateColorCodes('&'
                                    , PracticePvP.msg.getString("NoPermission"));
                    s.sendMessage(PracticePvP.prefix + " " + message);
                }
            }
        }
        return true;
    }
}
