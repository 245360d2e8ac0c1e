/*
 * Lets a party leader invite an online player who is in no team. The checks run in order: the
 * caller is in a team (otherwise nothing is sent), the caller is the leader (PartyNoPerm), a name
 * was given (SpecifyToInvite), that player is online (NotFound), and the target has no team
 * (AlreadyInParty).
 */
package me.SysaRia.Subcommands;

import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class invite extends Subcommand {

    @Override
    public void onCommand(Player p, String args[]) {
        if (TeamManager.getManager().isInTeam(p)) {
            if (TeamManager.getManager().isLeader(p)) {
                // args[1] holds the target name; "/party invite" with no name has length 1 and
                // gets SpecifyToInvite.
                if (args.length > 1 && args[1] != null) {
                    Player invited = Bukkit.getPlayer(args[1]);
                    // Bukkit.getPlayer returns null when no online player matches the name; the
                    // isOnline test also rejects a player object that has gone offline.
                    if (!(invited == null || !invited.isOnline())) {
                        if (!TeamManager.getManager().isInTeam(invited)) {
                            // The attempt message goes out before the manager call, so the inviter
                            // sees it even when invite then throws.
                            String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyInviteAttempt")).replace("%PLAYER%", invited.getName());
                            p.sendMessage(PracticePvP.prefix + " " + msg);
                            try {
                                TeamManager.getManager().invite(p, invited);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("AlreadyInParty"));
                            p.sendMessage(PracticePvP.prefix + " " + msg);
                        }
                    } else {
                        String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NotFound"));
                        p.sendMessage(PracticePvP.prefix + " " + msg);
                    }
                } else {
                    String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SpecifyToInvite"));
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
        return "invite";
    }

    @Override
    public String getInfo() {
        return "PracticePvP - Party Invite Command";
    }

    @Override
    public String[] getAliases() {
        return new String[]{"add"};
    }
}
