/*
 * Creates a party led by the calling player when they are not already in one. It registers the new
 * team with the manager, then clears the player's inventory and armour. It puts three party items
 * on the hotbar: a disband fireball, a party-fights nether star and an other-parties name tag. A
 * player already in a team only gets the InTeam message.
 */
package me.SysaRia.Subcommands;

import me.SysaRia.Party.Team;
import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class create extends Subcommand {

    @Override
    public void onCommand(Player p, String args[]) {
        if (!TeamManager.getManager().isInTeam(p)) {
            // The team is built from the creator's UUID and registered before the inventory is
            // touched.
            Team team = new Team(p.getUniqueId());
            TeamManager.getManager().addTeam(team);
            // Inventory and armour are wiped so that only the party items remain; anything the
            // player was carrying is lost.
            p.getInventory().clear();
            p.getInventory().setArmorContents(null);

            ItemStack star = new ItemStack(Material.NETHER_STAR);
            ItemMeta s = star.getItemMeta();
            s.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
            star.setItemMeta(s);

            ItemStack nameTag = new ItemStack(Material.NAME_TAG);
            ItemMeta n = nameTag.getItemMeta();
            n.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
            nameTag.setItemMeta(n);

            ItemStack disband = new ItemStack(Material.FIREBALL);
            ItemMeta d = disband.getItemMeta();
            d.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
            disband.setItemMeta(d);

            // Hotbar slots run from 0 to 8, so the disband item goes in the leftmost slot and the
            // star and name tag go in the two rightmost.
            p.getInventory().setItem(0, disband);
            p.getInventory().setItem(7, star);
            p.getInventory().setItem(8, nameTag);

            String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyCreated"));
            p.sendMessage(PracticePvP.prefix + " " + msg);
        } else {
            String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("InTeam"));
            p.sendMessage(PracticePvP.prefix + " " + msg);
        }
    }

    @Override
    public String getName() {
        return "create";
    }

    @Override
    public String getInfo() {
        return "PracticePvP - Party Create Command";
    }

    @Override
    public String[] getAliases() {
        return new String[]{"make"};
    }
}
