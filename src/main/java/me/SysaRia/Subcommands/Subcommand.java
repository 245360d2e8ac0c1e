/*
 * Base type for party subcommands; each one supplies a name, aliases and info text, and handles a
 * player plus the raw argument array.
 */
package me.SysaRia.Subcommands;

import org.bukkit.entity.Player;

public abstract class Subcommand {
    public abstract void onCommand(Player p, String args[]);

    public abstract String getName();

    public abstract String getInfo();

    public abstract String[] getAliases();
}
