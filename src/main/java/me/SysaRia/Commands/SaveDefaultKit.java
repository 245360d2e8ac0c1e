/*
 * Handles the admin command that ends a default-kit editing session and stores the player's
 * current inventory as that kit's default. It first requires the player to be in
 * PracticePvP.defaultEditing, then matches the argument against the KitType names without regard
 * to case. It saves the inventory into PracticePvP.defaults under "<KIT>.Default", rewrites the
 * kit edits file and saves the defaults file. It then returns the player to the lobby by
 * rebuilding four hotbar items and teleporting to the configured global spawn. Players not in edit
 * mode get only an error message.
 */
package me.SysaRia.Commands;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Listeners.onClick;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class SaveDefaultKit implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("SaveDefaultKit")) {
            // The permission is checked before the Player check, so a console without the admin
            // permission still gets NoPermission, while one with it returns silently at the next
            // step.
            if (!s.hasPermission("PracticePvP.Admin")) {
                s.sendMessage(ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoPermission")));
                return true;
            }
            if (!(s instanceof Player))
                return true;
            Player player = (Player) s;

            // Only a player already in defaultEditing can save; anyone else gets the "not editing"
            // message at the outer else.
            if (PracticePvP.defaultEditing.contains(player.getUniqueId())) {
                if (args.length == 0) {
                    s.sendMessage(PracticePvP.prefix + "" + ChatColor.RED + "" + ChatColor.BOLD + " Please specify a KitType!");
                    return true;
                }
                String kit = args[0];
                KitType kitType = null;
                // Linear scan comparing upper-cased enum names with the upper-cased argument, so
                // "nodebuff" and "NoDebuff" both match NODEBUFF; no match leaves kitType null for
                // the else branch below.
                for (KitType type : KitType.values()) {
                    if (type.toString().toUpperCase().equals(kit.toUpperCase())) {
                        kitType = type;
                        break;
                    }
                }
                if (kitType != null) {
                    // The player leaves edit mode before anything is written, so the session ends
                    // even if the file writes below fail.
                    PracticePvP.defaultEditing.remove(player.getUniqueId());
                    // The key is the upper-cased kit name plus ".Default", e.g. the argument
                    // "iron" gives the key "IRON.Default".
                    onClick.saveInventory(player.getInventory(), PracticePvP.defaults, kitType.toString().toUpperCase() + ".Default");
                    try {
                        // The edits file is deleted and recreated empty, then written from
                        // editsYml; the defaults config is saved last.
                        PracticePvP.kitEdits.delete();
                        PracticePvP.kitEdits.createNewFile();
                        PracticePvP.editsYml.save(PracticePvP.kitEdits);
                        PracticePvP.defaults.save(PracticePvP.defaultsFile);
                    } catch (Exception exp) {
                        System.out.println("Could not reload KitEdits files!");
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                player.sendMessage(PracticePvP.prefix + "" + ChatColor.GREEN + "" + ChatColor.BOLD + " Now please delete your KitEdits.yml folder to prevent any data loss and reload the server!");
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 20L);
                    }
                    s.sendMessage(PracticePvP.prefix + "" + ChatColor.GREEN + " " + ChatColor.BOLD + "Successfully saved KitType, " + kitType.toString().toUpperCase() + ", Default Kit!");
                    // Clearing inventory and armor removes the edited kit before the lobby items
                    // are laid out.
                    player.getInventory().clear();
                    player.getInventory().setArmorContents(null);

                    ItemStack ranked = new ItemStack(Material.DIAMOND_SWORD);
                    ItemMeta rr = ranked.getItemMeta();
                    rr.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Ranked Queue" + ChatColor.GRAY + " (Right Click)");
                    ranked.setItemMeta(rr);

                    ItemStack unranked = new ItemStack(Material.IRON_SWORD);
                    ItemMeta uu = unranked.getItemMeta();
                    uu.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Unranked Queue" + ChatColor.GRAY + " (Right Click)");
                    unranked.setItemMeta(uu);

                    ItemStack kit1 = new ItemStack(Material.BOOK);
                    ItemMeta k = kit1.getItemMeta();
                    k.setDisplayName(ChatColor.YELLOW + "Edit Default Kits");
                    kit1.setItemMeta(k);

                    ItemStack party = new ItemStack(Material.NETHER_STAR);
                    ItemMeta p = party.getItemMeta();
                    p.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "CREATE Party" + ChatColor.GRAY + " (Right Click)");
                    party.setItemMeta(p);

                    // Slots 0 and 1 are the two leftmost hotbar slots and 7 and 8 the two
                    // rightmost.
                    player.getInventory().setItem(0, kit1);
                    player.getInventory().setItem(1, party);
                    player.getInventory().setItem(7, ranked);
                    player.getInventory().setItem(8, unranked);
                    // The spawn world name defaults to "World" when unset, and missing coordinates
                    // read as 0; yaw and pitch are read as ints and widened to the float
                    // parameters of Location.
                    World w1 = Bukkit.getWorld(PracticePvP.configYml.getString("GlobalSpawnWorld", "World"));
                    player.teleport(new Location(w1, PracticePvP.configYml.getDouble("GlobalSpawnX"), PracticePvP.configYml.getDouble("GlobalSpawnY"), PracticePvP.configYml.getDouble("GlobalSpawnZ"), PracticePvP.configYml.getInt("GlobalSpawnYaw"), PracticePvP.configYml.getInt("GlobalSpawnPitch")));
                } else {
                    s.sendMessage(PracticePvP.prefix + "" + ChatColor.RED + "" + ChatColor.BOLD + " KitType not found!");
                    return true;
                }
            } else {
                s.sendMessage(PracticePvP.prefix + "" + ChatColor.RED + "" + ChatColor.BOLD + " You are not editing a kit!");
                return true;
            }
        }
        // Returning true on every path stops Bukkit from printing the command's usage text.
        return true;
    }
}
