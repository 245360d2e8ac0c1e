/*
 * Sends a party chat line from a team member to the whole team. The words after the subcommand are
 * joined and put into the PartyChat template in place of %MESSAGE%, then the result is sent to
 * every member and to the leader.
 */
package me.SysaRia.Subcommands;

import java.util.UUID;

import me.SysaRia.Party.Team;
import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class chat extends Subcommand {

    @Override
    public void onCommand(Player p, String[] args) {
        // A player in no team gets no reply at all.
        if (TeamManager.getManager().isInTeam(p)) {
            Team team = TeamManager.getManager().getGeneral(p);
            StringBuilder message = new StringBuilder();
            // Index 0 is skipped; the other subcommands also read their operand from args[1].
            // Every word gets a trailing space, so args {"chat","hi","all"} gives "hi all ".
            for (int i = 1; i < args.length; i++) {
                message.append(args[i]).append(" ");
            }
            String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyChat")).replace("%MESSAGE%", message.toString());
            for (UUID id : team.getMembers()) {
                Bukkit.getPlayer(id).sendMessage(PracticePvP.prefix + " " + msg);
            }
            // The leader is messaged in a separate step, after the loop over the members.
            Bukkit.getPlayer(team.getLeader()).sendMessage(PracticePvP.prefix + " " + msg);
        }
    }

    @Override
    public String getName() {
        return "chat";
    }

    @Override
    public String getInfo() {
        return "PracticePvP - Party Chat Command";
    }

    @Override
    public String[] getAliases() {
        return new String[0];
    }
}
