/*
 * Builds the ranked queue chest menu and opens it for the player who ran the command. Each kit
 * whose Ranked flag is true in the config gets one icon. Its lore shows the current queue and
 * in-game counts from the ArenaManager singleton, with the second argument set to true for every
 * kit. The menu is stored in the shared static field onClick.elo before it is opened, and each run
 * replaces the menu that field held before. Players who are not yet allowed get a templated
 * message that shows their win count against the required one.
 */
package me.SysaRia.Commands;

import java.util.ArrayList;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Listeners.onClick;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles the ranked queue command. It builds a fresh chest menu with one icon per kit that has
 * ranked enabled in the config, and opens it for the player. The menu is only shown once the
 * player has enough unranked wins or the RankedBypass permission.
 */
public class openRanked implements CommandExecutor {
    /**
     * Every path returns true, so Bukkit never falls back to printing the command's usage text,
     * even for an unknown command name or a sender that is not a player.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] strings) {
        // Only the OpenRanked name does anything. Any other name this executor gets skips straight
        // to the final return.
        if (command.getName().equalsIgnoreCase("OpenRanked")) {
            // Permission is checked before the sender type, so a sender without the node gets the
            // NoPermission message whether or not it is a player.
            if (sender.hasPermission("PracticePvP.OpenRanked")) {
                // A sender that has the permission but is not a player, such as the console, gets
                // no reply, because the menu can only be opened for a player.
                if (sender instanceof Player) {
                    // The stats lookup is keyed by the player's UUID. getInt returns 0 when the
                    // key is missing, so a player with no record must have a threshold of 0 to
                    // pass. For example, with MinUnRankedWins 5, a player with 4 wins is refused
                    // unless they hold the bypass node.
                    Player player = (Player) sender;
                    // Ranked queues unlock after enough unranked wins, or with the RankedBypass permission
                    if (PracticePvP.statsConfig.getInt("UnRankedWins." + player.getUniqueId()) >= PracticePvP.configYml.getInt("MinUnRankedWins") || player.hasPermission("PracticePvP.RankedBypass")) {
                        // A new inventory of 18 slots (two rows of nine) is made on every call and
                        // written to the static field, so whatever reads onClick.elo later sees
                        // the menu built last. Fourteen kits are checked below, so every enabled
                        // icon fits.
                        onClick.elo = Bukkit.createInventory(null, 18, ChatColor.BLUE + "Select a Ranked Queue");
                        // getBoolean returns false for a missing key, so a kit with no Ranked
                        // entry is left out. Icons go into the first free slot in the order of
                        // these checks, and disabled kits leave no gap.
                        if (PracticePvP.configYml.getBoolean("Kits.NODEBUFF.Ranked")) {
                            // The third constructor argument is the item's data value, which picks
                            // the potion variant shown. It is kept exactly as written.
                            ItemStack nodebuff = new ItemStack(Material.POTION, 1, (short) 16421);
                            ItemMeta nodebuffMeta = nodebuff.getItemMeta();
                            nodebuffMeta.setDisplayName(ChatColor.BLUE + "No Debuff");
                            ArrayList<String> nodebuffList = new ArrayList<>();
                            nodebuffList.add(ChatColor.GRAY + "Sharpness II");
                            nodebuffList.add(ChatColor.GRAY + "Protection II");
                            // The counts are read once, when the menu is built. The lore is a
                            // snapshot and does not change while the menu stays open.
                            nodebuffList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.NODEBUFF, true));
                            nodebuffList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.NODEBUFF, true));
                            // getItemMeta hands back a copy, so the name and lore only reach the
                            // item once setItemMeta writes the meta back.
                            nodebuffMeta.setLore(nodebuffList);
                            nodebuff.setItemMeta(nodebuffMeta);
                            // addItem puts the stack in the first empty slot, which is why the
                            // icon order follows the order of these checks.
                            onClick.elo.addItem(nodebuff);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.DEBUFF.Ranked")) {
                            // Same pattern as the No Debuff icon. Only the potion data value and
                            // the display name differ.
                            ItemStack debuff = new ItemStack(Material.POTION, 1, (short) 16388);
                            ItemMeta debuffMeta = debuff.getItemMeta();
                            debuffMeta.setDisplayName(ChatColor.BLUE + "Debuff");
                            ArrayList<String> debuffList = new ArrayList<>();
                            debuffList.add(ChatColor.GRAY + "Sharpness II");
                            debuffList.add(ChatColor.GRAY + "Protection II");
                            // Each kit asks the manager twice: once for players queued and once
                            // for players in a game of that kit.
                            debuffList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.DEBUFF, true));
                            debuffList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.DEBUFF, true));
                            debuffMeta.setLore(debuffList);
                            debuff.setItemMeta(debuffMeta);
                            onClick.elo.addItem(debuff);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.IRONAXE.Ranked")) {
                            // A plain iron axe with default data. Its lore also names the
                            // enchantment level, so the text matches the glint.
                            ItemStack ironaxe = new ItemStack(Material.IRON_AXE);
                            ItemMeta ironaxeMeta = ironaxe.getItemMeta();
                            ironaxeMeta.setDisplayName(ChatColor.BLUE + "Axe PVP");
                            ironaxe.addEnchantment(Enchantment.DAMAGE_ALL, 1);
                            ArrayList<String> ironaxeList = new ArrayList<>();
                            ironaxeList.add(ChatColor.GRAY + "Sharpness I");
                            ironaxeList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.IRONAXE, true));
                            ironaxeList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.IRONAXE, true));
                            ironaxeMeta.setLore(ironaxeList);
                            ironaxe.setItemMeta(ironaxeMeta);
                            onClick.elo.addItem(ironaxe);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.ARCHER.Ranked")) {
                            // The bow icon has no enchantment and no kit lines, only the two count
                            // lines.
                            ItemStack archer = new ItemStack(Material.BOW);
                            ItemMeta archerMeta = archer.getItemMeta();
                            archerMeta.setDisplayName(ChatColor.BLUE + "Archer");
                            ArrayList<String> ArcherList = new ArrayList<>();
                            ArcherList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.ARCHER, true));
                            ArcherList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.ARCHER, true));
                            archerMeta.setLore(ArcherList);
                            archer.setItemMeta(archerMeta);
                            onClick.elo.addItem(archer);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.VANILLA.Ranked")) {
                            // This kit and the ones after it only show the queue and in-game
                            // counts in their lore.
                            ItemStack vanilla = new ItemStack(Material.DIAMOND_SWORD);
                            ItemMeta vanillaMeta = vanilla.getItemMeta();
                            vanillaMeta.setDisplayName(ChatColor.BLUE + "Vanilla");
                            ArrayList<String> vanillaList = new ArrayList<>();
                            vanillaList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.VANILLA, true));
                            vanillaList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.VANILLA, true));
                            vanillaMeta.setLore(vanillaList);
                            vanilla.setItemMeta(vanillaMeta);
                            onClick.elo.addItem(vanilla);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.GAPPLE.Ranked")) {
                            // The data value 1 sets this golden apple apart from the UHC icon
                            // further down, which uses the default data value, so the two icons
                            // can be told apart.
                            ItemStack gapple = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1);
                            ItemMeta gappleMeta = gapple.getItemMeta();
                            gappleMeta.setDisplayName(ChatColor.BLUE + "Gapple");
                            ArrayList<String> gappleList = new ArrayList<>();
                            gappleList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.GAPPLE, true));
                            gappleList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.GAPPLE, true));
                            gappleMeta.setLore(gappleList);
                            gapple.setItemMeta(gappleMeta);
                            onClick.elo.addItem(gapple);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.NOENCHANTS.Ranked")) {
                            // ENCHANTMENT_TABLE is the material name in the Bukkit API this code
                            // builds against.
                            ItemStack noenchant = new ItemStack(Material.ENCHANTMENT_TABLE);
                            ItemMeta noenchantMeta = noenchant.getItemMeta();
                            noenchantMeta.setDisplayName(ChatColor.BLUE + "NoEnchants");
                            ArrayList<String> noenchantList = new ArrayList<>();
                            noenchantList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.NOENCHANTS, true));
                            noenchantList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.NOENCHANTS, true));
                            noenchantMeta.setLore(noenchantList);
                            noenchant.setItemMeta(noenchantMeta);
                            onClick.elo.addItem(noenchant);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.IRON.Ranked")) {
                            // Display name and material are the only things that tell this icon
                            // apart from the other count-only kits.
                            ItemStack iron = new ItemStack(Material.IRON_CHESTPLATE);
                            ItemMeta ironMeta = iron.getItemMeta();
                            ironMeta.setDisplayName(ChatColor.BLUE + "Iron PVP");
                            ArrayList<String> ironList = new ArrayList<>();
                            ironList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.IRON, true));
                            ironList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.IRON, true));
                            ironMeta.setLore(ironList);
                            iron.setItemMeta(ironMeta);
                            onClick.elo.addItem(iron);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.SOUPHARDCORE.Ranked")) {
                            // Same layout as the kits above, with a stone sword as the icon.
                            ItemStack souphardcore = new ItemStack(Material.STONE_SWORD);
                            ItemMeta souphardcoreMeta = souphardcore.getItemMeta();
                            souphardcoreMeta.setDisplayName(ChatColor.BLUE + "Soup Hardcore");
                            ArrayList<String> souphardcoreList = new ArrayList<>();
                            souphardcoreList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.SOUPHARDCORE, true));
                            souphardcoreList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.SOUPHARDCORE, true));
                            souphardcoreMeta.setLore(souphardcoreList);
                            souphardcore.setItemMeta(souphardcoreMeta);
                            onClick.elo.addItem(souphardcore);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.SOUPREFILL.Ranked")) {
                            ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP);
                            ItemMeta soupMeta = soup.getItemMeta();
                            soupMeta.setDisplayName(ChatColor.BLUE + "Soup Refill");
                            // addUnsafeEnchantment skips the item-type and level checks.
                            // addEnchantment would throw here, because Unbreaking does not apply
                            // to mushroom soup.
                            soup.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
                            ArrayList<String> soupList = new ArrayList<>();
                            // The lore restates the enchantment by hand, since the icon only shows
                            // a glint.
                            soupList.add(ChatColor.GRAY + "Unbreaking III");
                            soupList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.SOUPREFILL, true));
                            soupList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.SOUPREFILL, true));
                            soupMeta.setLore(soupList);
                            soup.setItemMeta(soupMeta);
                            onClick.elo.addItem(soup);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.MCSG.Ranked")) {
                            // A fishing rod stands in as the icon for this kit, with the usual
                            // count lines.
                            ItemStack mcsg = new ItemStack(Material.FISHING_ROD);
                            ItemMeta mcsgMeta = mcsg.getItemMeta();
                            mcsgMeta.setDisplayName(ChatColor.BLUE + "MCSG");
                            ArrayList<String> mcsgList = new ArrayList<>();
                            mcsgList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.MCSG, true));
                            mcsgList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.MCSG, true));
                            mcsgMeta.setLore(mcsgList);
                            mcsg.setItemMeta(mcsgMeta);
                            onClick.elo.addItem(mcsg);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.UHC.Ranked")) {
                            // Default data value, unlike the Gapple icon above, which sets data 1.
                            ItemStack uhc = new ItemStack(Material.GOLDEN_APPLE);
                            ItemMeta uhcMeta = uhc.getItemMeta();
                            uhcMeta.setDisplayName(ChatColor.BLUE + "UHC");
                            ArrayList<String> uhcList = new ArrayList<>();
                            uhcList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.UHC, true));
                            uhcList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.UHC, true));
                            uhcMeta.setLore(uhcList);
                            uhc.setItemMeta(uhcMeta);
                            onClick.elo.addItem(uhc);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.ADVUHC.Ranked")) {
                            ItemStack advuhc = new ItemStack(Material.DIAMOND_HELMET);
                            // addEnchantment checks the type and the level. Protection II on a
                            // helmet is within both limits, so no exception is thrown.
                            advuhc.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
                            ItemMeta advuhcMeta = advuhc.getItemMeta();
                            advuhcMeta.setDisplayName(ChatColor.BLUE + "AdvUHC");
                            ArrayList<String> advuhcList = new ArrayList<>();
                            advuhcList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.ADVUHC, true));
                            advuhcList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.ADVUHC, true));
                            advuhcMeta.setLore(advuhcList);
                            advuhc.setItemMeta(advuhcMeta);
                            onClick.elo.addItem(advuhc);
                        }
                        if (PracticePvP.configYml.getBoolean("Kits.BUILDUHC.Ranked")) {
                            // The last kit checked, so when every flag is on its icon sits in the
                            // fourteenth slot.
                            ItemStack buhc = new ItemStack(Material.LAVA_BUCKET);
                            ItemMeta buhcMeta = buhc.getItemMeta();
                            buhcMeta.setDisplayName(ChatColor.BLUE + "BuildUHC");
                            ArrayList<String> buhcList = new ArrayList<>();
                            buhcList.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.BUILDUHC, true));
                            buhcList.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.BUILDUHC, true));
                            buhcMeta.setLore(buhcList);
                            buhc.setItemMeta(buhcMeta);
                            onClick.elo.addItem(buhc);
                        }
                        // The menu opens even when no kit has Ranked enabled, and the player then
                        // sees an empty chest titled for ranked queues.
                        player.openInventory(onClick.elo);
                    }
                    else {
                        // Color codes are translated first and the placeholders replaced after, so
                        // the numbers themselves are never read as color codes. With
                        // MinUnRankedWins 10 and 3 stored wins, %REQ% becomes 10 and %WINS%
                        // becomes 3.
                        String reqMessage = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NotEnoughRanked")).replace("%REQ%", String.valueOf(PracticePvP.configYml.getInt("MinUnRankedWins"))).replace("%WINS%", String.valueOf(PracticePvP.statsConfig.getInt("UnRankedWins." + player.getUniqueId())));
                        // The plugin prefix is joined to the message with a single space.
                        player.sendMessage(PracticePvP.prefix + " " + reqMessage);
                    }
                }
            }
            else {
                // The permission message is sent without the plugin prefix, and its & codes are
                // turned into color codes before sending.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoPermission")));
            }
            // Reached for every OpenRanked call, whether the menu opened, the player was refused,
            // or the sender had no permission.
            return true;
        }

        // Any other command name also reports success, so Bukkit shows no usage text for it.
        return true;
    }
}
