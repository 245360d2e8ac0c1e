/*
 * Handles the party accept subcommand, with join as its alias, by passing the player to the team
 * manager's accept method.
 */
package me.SysaRia.Subcommands;

import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class accept extends Subcommand {

    @Override
    public void onCommand(Player p, String args[]) {
        try {
            TeamManager.getManager().accept(p);

        } catch (Exception e) {
            e.printStackTrace();
            String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoInvites"));
            p.sendMessage(PracticePvP.prefix + " " + msg);
        }

    }

    @Override
    public String getName() {
        return "accept";
    }

    @Override
    public String getInfo() {
        return "PracticePvP - Party Accept Command";
    }

    @Override
    public String[] getAliases() {
        return new String[]{"join"};
    }
}
