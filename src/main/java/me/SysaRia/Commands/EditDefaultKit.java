/*
 * Handles EditDefaultKit, which lets a player holding PracticePvP.Admin start editing the default
 * loadout of one KitType. The player must not be in an arena, spectating or in onClick.editing.
 * The first argument is matched to a KitType, the inventory is wiped, the matching default kit
 * from Kit is given, and the player's UUID is added to PracticePvP.defaultEditing. The replies
 * point the player to /saveDefaultKit with the same kit name to finish.
 */
package me.SysaRia.Commands;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Listeners.onClick;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Matches.Kit;
import me.SysaRia.Matches.SpectateManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EditDefaultKit implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("EditDefaultKit")) {
			if (sender.hasPermission("PracticePvP.Admin")) {
				// Console senders get no reply, because the edit works on a player inventory.
				if(!(sender instanceof Player)){
	                return true;
	            }
	            Player player = (Player) sender;
	            // Editing is refused while the player is in a match arena, spectating, or already
	            // listed in onClick.editing.
	            if(!ArenaManager.getManager().isInArena(player.getUniqueId()) && !SpectateManager.getManager().isSpectator(player) && !onClick.editing.contains(player.getUniqueId())) {
	            	if(args.length == 0) {
	            		sender.sendMessage(PracticePvP.prefix + "" + ChatColor.RED + "" + ChatColor.BOLD + " Invalid Arguments please specify a KitType to Edit!");
	            		return true;
	            	} 
	            	// Only args[0] is read and extra arguments are ignored.
	            	String type = args[0];
	            	KitType kitType = null;
	            	// Matching compares upper-cased strings, so case does not matter: "nodebuff"
	            	// selects NODEBUFF. If no constant matches, kitType stays null and the KitType
	            	// not found branch runs.
	            	for(KitType k : KitType.values()) {
	            		if(type.toUpperCase().equals(k.toString().toUpperCase())) {
	            			kitType = k;
	            			break;
	            		}
	            	}
	            	if(kitType != null) {
	            		// A second edit is refused while the UUID is still in defaultEditing.
	            		// Within this method the set is only added to, and only after a kit has
	            		// been handed out.
	            		if(PracticePvP.defaultEditing.contains(player.getUniqueId())) {
	            			player.sendMessage(PracticePvP.prefix + "" + ChatColor.RED + " " + ChatColor.BOLD + "You are already editing a kit!");
	            			return true;
	            		}
	            		// The inventory and armor are wiped first, so the kit being edited holds
	            		// only what the matching give method adds.
	            		player.getInventory().clear();
	            		player.getInventory().setArmorContents(null);
	            		Kit kit = new Kit();
	            		// Each check is a separate if, but kitType holds a single value, so at
	            		// most one give method runs.
	            		if(kitType.equals(KitType.BUILDUHC)) {
	                		kit.giveBuildDefault(player);
	                	}
	                	if(kitType.equals(KitType.NODEBUFF)) {
	                		kit.giveNoDebuffDefault(player);
	                	}
	                	if(kitType.equals(KitType.DEBUFF)) {
	                		kit.giveDebuffDefault(player);
	                	}
	                	if(kitType.equals(KitType.VANILLA)) {
	                		kit.giveVanillaDefault(player);
	                	}
	                	if(kitType.equals(KitType.IRON)) {
	                		kit.giveIronDefault(player);
	                	}
	                	if(kitType.equals(KitType.ARCHER)) {
	                		kit.giveArcherDefault(player);
	                	}
	                	if(kitType.equals(KitType.IRONAXE)) {
	                		kit.giveIronAxeDefault(player);
	                	}
	                	if(kitType.equals(KitType.NOENCHANTS)) {
	                		kit.giveNoEnchantsDefault(player);
	                	}
	                	if(kitType.equals(KitType.GAPPLE)) {
	                		kit.giveGappleDefault(player);
	                	}
	                	if(kitType.equals(KitType.SOUPHARDCORE)) {
	                		kit.giveSoupHardcoreDefault(player);
	                	}
	                	if(kitType.equals(KitType.SOUPREFILL)) {
	                		kit.giveSoupRefillDefault(player);
	                	}
	                	if(kitType.equals(KitType.ADVUHC)) {
	                		kit.giveADVUHCDefault(player);
	                	}
	                	if(kitType.equals(KitType.MCSG)) {
	                		kit.giveMCSGDefault(player);
	                	}
	                	if(kitType.equals(KitType.UHC)) {
	                		kit.giveUHCDefault(player);
	                	}
	                	player.sendMessage(PracticePvP.prefix + "" + ChatColor.GREEN + " " + ChatColor.BOLD + "Successfully editing " + kitType.toString().toUpperCase() + "!");
	                	player.sendMessage(PracticePvP.prefix + "" + ChatColor.GREEN + " " + ChatColor.BOLD + "Type '/saveDefaultKit " + kitType.toString().toUpperCase() + "' when you are finished!");
	                	// The UUID is recorded only after the kit has been given and both messages
	                	// sent.
	                	PracticePvP.defaultEditing.add(player.getUniqueId());
	            	} else {
	            		sender.sendMessage(PracticePvP.prefix + "" + ChatColor.BOLD + "" + ChatColor.RED + " KitType not found!");
	            		return true;
	            	}
	            } else {
	            	player.sendMessage(PracticePvP.prefix + "" + ChatColor.RED + "" + ChatColor.BOLD + " You cannot perform this command while in a PracticePvP event!");
	            }
			}else {
				// Unlike the other replies in this command, the permission message is sent without
				// the prefix.
				sender.sendMessage((ChatColor.translateAlternateColorCodes('&',PracticePvP.msg.getString("NoPermission"))));
			}
		}
		return true;
	
	}

}
