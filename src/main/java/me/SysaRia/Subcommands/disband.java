/*
 * Lets a party leader disband their party. The checks run in turn: the player must be in a team
 * (else NoTeam), not in an arena (else InGameDisband), and the leader (else PartyNoPerm).
 */
package me.SysaRia.Subcommands;

import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class disband extends Subcommand {

    @Override
    public void onCommand(Player p, String args[]) {
        if (TeamManager.getManager().isInTeam(p)) {
            // The arena check comes before the leader check, so a leader in a match gets
            // InGameDisband and the team stays intact.
            if (!ArenaManager.getManager().isInArena(p.getUniqueId())) {
                if (TeamManager.getManager().isLeader(p)) {
                    // The team is looked up with getTeam and handed to the manager, which does the
                    // disbanding.
                    TeamManager.getManager().disband(TeamManager.getManager().getTeam(p));
                } else {
                    String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyNoPerm"));
                    p.sendMessage(PracticePvP.prefix + " " + msg);
                }
            } else {
                String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("InGameDisband"));
                p.sendMessage(PracticePvP.prefix + " " + msg);
            }
        } else {
            String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoTeam"));
            p.sendMessage(PracticePvP.prefix + " " + msg);
        }
    }

    @Override
    public String getName() {
        return "disband";
    }

    @Override
    public String getInfo() {
        return "PracticePvP - Party Disband Command";
    }

    @Override
    public String[] getAliases() {
        return new String[]{"stop"};
    }
}
