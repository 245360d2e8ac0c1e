package me.SysaRia.Subcommands;

import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class kick extends Subcommand {

    @Override
    public void onCommand(Player p, String args[]) {
        if (TeamManager.getManager().isInTeam(p)) {
            if (TeamManager.getManager().isLeader(p)) {
                if (args.length > 1 && args[1] != null) {
                    // getPlayer returns null for an unknown or offline name.
                    Player kicked = Bukkit.getPlayer(args[1]);
                    // Kicking is only allowed when the target's team is led by this player; an
                    // unknown or offline name, or a player in no team, is not found.
                    if (kicked != null && TeamManager.getManager().isInTeam(kicked) && p.getUniqueId().equals(TeamManager.getManager().getGeneral(kicked).getLeader())) {
                        TeamManager.getManager().kick(kicked);
                    } else {
                        String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NotFound"));
                        p.sendMessage(PracticePvP.prefix + " " + msg);
                    }
                } else {
                    String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SpecifyToKick"));
                    p.sendMessage(PracticePvP.prefix + " " + msg);
                }
            } else {
                String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyNoPerm"));
                p.sendMessage(PracticePvP.prefix + " " + msg);
            }
        }
    }

    @Override
    public String getName() {
        return "kick";
    }

    @Override
    public String getInfo() {
        return "PracticePvP - Party Kick Command";
    }

    @Override
    public String[] getAliases() {
        return new String[]{"remove"};
    }
}
