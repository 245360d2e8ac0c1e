/*
 * For an admin player, editDefaultKit with one argument prepares a kit for editing. It clears
 * inventory and armor, records the player's UUID in kitEdit and fills the inventory from the Kit
 * method matching the named KitType. The argument goes through KitType.valueOf, so it must equal
 * an enum constant name exactly, including case.
 */
package me.SysaRia.Commands;

import java.util.ArrayList;
import java.util.UUID;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Matches.Kit;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class editKit implements CommandExecutor {

    /**
     * The list is owned by this executor instance and is never cleared here; ArrayList keeps
     * duplicates, so running the command twice stores the UUID twice.
     */
    private ArrayList<UUID> kitEdit = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("editDefaultKit") && s instanceof Player) {
            if(s.hasPermission("PracticePvP.Admin")) {
                if(args.length == 1 && args[0] != null){
                    String kit = args[0];
                   if(KitType.valueOf(kit) != null){
                        Player p = (Player) s;
                        // valueOf is case-sensitive: "NODEBUFF" resolves, but "nodebuff" throws
                        // IllegalArgumentException.
                        KitType kittype = KitType.valueOf(kit);
                        Kit k = new Kit();
                        kitEdit.add(p.getUniqueId());
                        // Inventory and armor are emptied and synced to the client first, so the
                        // Kit method fills an empty inventory.
                        p.getInventory().clear();
                        p.getInventory().setArmorContents(null);
                        p.updateInventory();
                        // Independent checks; since kittype equals one constant, at most one give
                        // method runs, and a constant not listed here leaves the inventory empty
                        // but still sends the editing message.
                        if(kittype.equals(KitType.NODEBUFF)){
                            k.giveNoDebuff(p);
                        }
                        if(kittype.equals(KitType.DEBUFF)){
                            k.giveDebuff(p);
                        }
                        if(kittype.equals(KitType.VANILLA)){
                            k.giveVanilla(p);
                        }
                        if(kittype.equals(KitType.IRON)){
                            k.giveIron(p);
                        }
                        if(kittype.equals(KitType.ARCHER)){
                            k.giveArcher(p);
                        }
                        if(kittype.equals(KitType.IRONAXE)){
                            k.giveIronAxe(p);
                        }
                        if(kittype.equals(KitType.NOENCHANTS)){
                            k.giveNoEnchants(p);
                        }
                        if(kittype.equals(KitType.GAPPLE)){
                            k.giveGapple(p);
                        }
                        if(kittype.equals(KitType.SOUPHARDCORE)){
                            k.giveSoupHardcore(p);
                        }
                        if(kittype.equals(KitType.SOUPREFILL)){
                            k.giveSoupRefill(p);
                        }
                        p.updateInventory();
                        // The message echoes the argument exactly as typed.
                        p.sendMessage(PracticePvP.prefix + ChatColor.GREEN + " Editing Contents of " + kit + " Kit!");
                    }
                }
            }else{
                s.sendMessage(PracticePvP.prefix + ChatColor.RED + "You do not have permission to perform this command!");
            }
        }
         if(cmd.getName().equalsIgnoreCase("saveKit") && s instanceof Player){
            if(s.hasPermission("PracticePVP.Admin")){
            }
         }
        return true;
    }
}
