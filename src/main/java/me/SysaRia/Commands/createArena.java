/*
 * Creates an arena from two positions: the admin sender's own location and the location of the
 * player named in the first argument. The second argument is the type string handed to
 * ArenaManager.createArena. Any exception on that path ends in a listing of every KitType name as
 * the valid types.
 */
package me.SysaRia.Commands;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class createArena implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("createArena")) {
            if (s.hasPermission("PracticePvP.Admin")) {
                try {
                    // A missing argument, a name with no matching player (null) or a non-player
                    // sender each throw here or at the getLocation calls, and every such case
                    // lands in the catch block.
                    Player p2 = Bukkit.getPlayer(args[0]);
                    String type = args[1];
                    Player p1 = (Player) s;
                    // The type string is passed unchanged; createArena's boolean result picks the
                    // success or failure message.
                    if (ArenaManager.getManager().createArena(p1.getLocation(), p2.getLocation(), type))
                        s.sendMessage(ChatColor.GREEN + "Successfully created Arena!");
                    else
                        s.sendMessage(ChatColor.RED + "Could not create Arena!");
                } catch (Exception exp) {
                    s.sendMessage(PracticePvP.prefix + ChatColor.RED + "Please specify a valid Arena Type");
                    s.sendMessage(PracticePvP.prefix + ChatColor.GREEN + "Valid Arena Types");
                    // Every KitType constant is listed in upper case, in declaration order.
                    for (KitType type : KitType.values()) {
                        s.sendMessage(PracticePvP.prefix + ChatColor.YELLOW + type.toString().toUpperCase());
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
