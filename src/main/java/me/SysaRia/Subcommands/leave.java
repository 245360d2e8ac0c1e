/*
 * Lets a party member who is not the leader leave through the team manager. A leader gets
 * NoDisbandOnlyLeave instead, and a player in no team gets no reply.
 */
package me.SysaRia.Subcommands;

import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class leave extends Subcommand {

    @Override
    public void onCommand(Player p, String args[]) {
        if (TeamManager.getManager().isInTeam(p)) {
            // The leader cannot use this path; the disband subcommand is the one that accepts the
            // leader.
            if (!TeamManager.getManager().isLeader(p)) {
                TeamManager.getManager().leave(p);
            } else {
                String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoDisbandOnlyLeave"));
                p.sendMessage(PracticePvP.prefix + " " + msg);
            }
        }

    }

    @Override
    public String getName() {
        return "leave";
    }

    @Override
    public String getInfo() {
        return "PracticePvP+ - Party Leave Command";
    }

    @Override
    public String[] getAliases() {
        return new String[]{"exit"};
    }
}
