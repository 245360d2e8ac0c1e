/*
 * Shows the caller's party by passing their team, found with getGeneral, and the caller to the
 * team manager's list method. A player in no team gets the NoTeam message.
 */
package me.SysaRia.Subcommands;

import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class list extends Subcommand {

    @Override
    public void onCommand(Player p, String args[]) {
        if (TeamManager.getManager().isInTeam(p)) {
            TeamManager.getManager().list(TeamManager.getManager().getGeneral(p), p);
        } else {
            String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoTeam"));
            p.sendMessage(PracticePvP.prefix + " " + msg);
        }
    }

    @Override
    public String getName() {
        return "list";
    }

    @Override
    public String getInfo() {
        return "PracticePvP - Party List Command";
    }

    @Override
    public String[] getAliases() {
        return new String[]{"info"};
    }
}
