package me.SysaRia;

import java.util.ArrayList;

import me.SysaRia.Subcommands.Subcommand;
import me.SysaRia.Subcommands.accept;
import me.SysaRia.Subcommands.chat;
import me.SysaRia.Subcommands.create;
import me.SysaRia.Subcommands.disband;
import me.SysaRia.Subcommands.invite;
import me.SysaRia.Subcommands.kick;
import me.SysaRia.Subcommands.leave;
import me.SysaRia.Subcommands.list;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Serves /party: hands /party <word> ... to the subcommand whose name or alias is the word, with
 * the whole argument array, and lists the subcommands for no word or an unknown one.
 */
public class CommandManager implements CommandExecutor {

	/**
	 * The order of adding sets the order of the help list, and it decides which subcommand wins
	 * when two share a name or alias, since the first match handles the word.
	 */
	private ArrayList<Subcommand> commands = new ArrayList<Subcommand>();

	public CommandManager(PracticePvP plugin) {
		commands.add(new create());
		commands.add(new invite());
		commands.add(new accept());
		commands.add(new kick());
		commands.add(new leave());
		commands.add(new disband());
		commands.add(new list());
		commands.add(new chat());
		// Registers this executor for /party; getCommand returns null when plugin.yml declares no
		// "party" command, and then this line throws.
		plugin.getCommand("party").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players get a reply; the console has no party.
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission("PracticePvP.Party")) {
			String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoPermission"));
			p.sendMessage(PracticePvP.prefix + " " + msg);
			return true;
		}
		if (args.length > 0) {
			for (Subcommand s : commands) {
				// The name and aliases are compared ignoring case, so /party CREATE also matches.
				boolean match = s.getName().equalsIgnoreCase(args[0]);
				for (String alias : s.getAliases()) {
					match = match || alias.equalsIgnoreCase(args[0]);
				}
				if (match) {
					// The subcommand word is still at index 0 of args.
					s.onCommand(p, args);
					return true;
				}
			}
		}
		// Reached both for a missing word and for an unknown one.
		for (Subcommand s : commands) {
			p.sendMessage(ChatColor.YELLOW + "/party " + s.getName() + ChatColor.GRAY + " - " + s.getInfo());
		}
		return true;
	}
}
