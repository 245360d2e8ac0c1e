/*
 * Lets a player with PracticePvP.Spectate watch another player's match. The single argument is
 * resolved to an online player, and that target must be in an arena. A sender who is both in an
 * arena and in a team is refused, as is one who names themselves. Otherwise target and sender are
 * handed to SpectateManager. Each failure sends one message from the messages config
 * (NoPermission, Specify, CantSpectate or NoSpectate), while a console sender that has the
 * permission gets no reply.
 */
package me.SysaRia.Commands;

import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Matches.SpectateManager;
import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Spectate implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("Spectate")) {
            if (s.hasPermission("PracticePvP.Spectate")) {
                if (s instanceof Player) {
                    // Exactly one argument is required; zero or two or more fall through to the
                    // Specify message.
                    if (args.length == 1) {
                        // A null result for the name is answered with the same CantSpectate
                        // message as a target that is not in an arena.
                        Player t = Bukkit.getPlayer(args[0]);
                        if (t != null && t.isOnline()) {
                            Player p = (Player) s;
                            if (ArenaManager.getManager().isInArena(t.getUniqueId())) {
                                // Both conditions must hold: a sender who is in an arena but not
                                // in a team can still spectate.
                                if (ArenaManager.getManager().isInArena(p.getUniqueId()) && TeamManager.getManager().isInTeam(p)) {
                                    String message =
                                            ChatColor.translateAlternateColorCodes('&'
                                                    , PracticePvP.msg.getString("NoSpectate"));
                                    s.sendMessage(PracticePvP.prefix + " " + message);
                                    return true;
                                }
                                if (p.getUniqueId() == t.getUniqueId()) {
                                    String message =
                                            ChatColor.translateAlternateColorCodes('&'
                                                    , PracticePvP.msg.getString("CantSpectate"));
                                    s.sendMessage(PracticePvP.prefix + " " + message);
                                    return true;
                                }

                                // The target is passed first and the spectating sender second.
                                SpectateManager.getManager().addSpectator(t, p);
                            } else {
                                String message =
                                        ChatColor.translateAlternateColorCodes('&'
                                                , PracticePvP.msg.getString("CantSpectate"));
                                s.sendMessage(PracticePvP.prefix + " " + message);
                            }
                        } else {
                            String message =
                                    ChatColor.translateAlternateColorCodes('&'
                                            , PracticePvP.msg.getString("CantSpectate"));
                            s.sendMessage(PracticePvP.prefix + " " + message);
                        }
                    } else {
                        String message =
                                ChatColor.translateAlternateColorCodes('&'
                                        , PracticePvP.msg.getString("Specify"));
                        s.sendMessage(PracticePvP.prefix + " " + message);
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
