/*
 * Builds and opens a two-row chest menu from which a player picks an unranked kit queue. Each run
 * creates a new inventory and stores it in the static field onClick.noElo, replacing the one from
 * the previous run. It then adds one display item for each kit whose Kits.<KIT>.UnRanked config
 * flag is true. Each item's lore shows the queue and in-game counts that ArenaManager reports for
 * that kit, with false as the second argument. The permission is checked before the Player check,
 * and the menu opens for the sender only after all items are added.
 */
package me.SysaRia.Commands;

import java.util.ArrayList;
import java.util.List;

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

public class openUnRanked implements CommandExecutor {


	/**
	 * Returns true on every path, so Bukkit never falls back to the usage text from the plugin
	 * description. A command name other than OpenUnRanked does nothing.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("OpenUnRanked")) {
			if (sender.hasPermission("PracticePvP.OpenRanked")) {
				// A console or command-block sender that has the permission gets no menu and no
				// reply.
				if (!(sender instanceof Player)) {
					return true;
				}
				Player player = (Player) sender;
				// meta and lore are shared by every kit block below. Each block reassigns both
				// before using them, so no lore carries over from one kit to the next.
				ItemMeta meta;
				List<String> lore;
				// Eighteen slots make two rows of nine, and the fourteen kit blocks below fit with
				// four slots to spare. The field is static and shared by all players, so it holds
				// whichever inventory the latest call built.
				onClick.noElo = Bukkit.createInventory(null, 18, ChatColor.BLUE + "Select a Un-Ranked Queue");
				// When the flag reads false the block is skipped. addItem fills the first empty
				// slot, so enabled kits pack in block order with no gaps. For example, with DEBUFF
				// off, No Debuff takes slot 0 and Axe PVP takes slot 1.
				if (PracticePvP.configYml.getBoolean("Kits.NODEBUFF.UnRanked")) {
				ItemStack no_debuff = new ItemStack(Material.POTION, 1, (short) 16421);
				meta = no_debuff.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "No Debuff");
				lore = new ArrayList<String>();
				lore.add(ChatColor.GRAY + "Sharpness II");
				lore.add(ChatColor.GRAY + "Protection II");
				// The counts are read once, while the menu is built, so the lore shows the numbers
				// from the moment the command ran. Nothing in this method updates them afterwards.
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.NODEBUFF, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.NODEBUFF, false));
				// getItemMeta hands out a copy, so the lore only reaches the stack once
				// setItemMeta writes the meta back on the next line.
				meta.setLore(lore);
				no_debuff.setItemMeta(meta);
				onClick.noElo.addItem(no_debuff);
			}
			if (PracticePvP.configYml.getBoolean("Kits.DEBUFF.UnRanked")) {
				ItemStack debuff = new ItemStack(Material.POTION, 1, (short) 16388);
				meta = debuff.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "Debuff");
				lore = new ArrayList<String>();
				lore.add(ChatColor.GRAY + "Sharpness II");
				lore.add(ChatColor.GRAY + "Protection II");
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.DEBUFF, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.DEBUFF, false));
				meta.setLore(lore);
				debuff.setItemMeta(meta);
				onClick.noElo.addItem(debuff);
			}
			if (PracticePvP.configYml.getBoolean("Kits.IRONAXE.UnRanked")) {
				ItemStack ironaxe = new ItemStack(Material.IRON_AXE);
				meta = ironaxe.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "Axe PVP");
				ironaxe.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				lore = new ArrayList<String>();
				lore.add(ChatColor.GRAY + "Sharpness I");
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.IRONAXE, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.IRONAXE, false));
				meta.setLore(lore);
				ironaxe.setItemMeta(meta);
				onClick.noElo.addItem(ironaxe);
			}
			if (PracticePvP.configYml.getBoolean("Kits.ARCHER.UnRanked")) {
				ItemStack archer = new ItemStack(Material.BOW);
				meta = archer.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "Archer");
				lore = new ArrayList<String>();
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.ARCHER, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.ARCHER, false));
				meta.setLore(lore);
				archer.setItemMeta(meta);
				onClick.noElo.addItem(archer);
			}
			if (PracticePvP.configYml.getBoolean("Kits.VANILLA.UnRanked")) {
				ItemStack vanilla = new ItemStack(Material.DIAMOND_SWORD);
				meta = vanilla.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "Vanilla");
				lore = new ArrayList<String>();
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.VANILLA, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.VANILLA, false));
				meta.setLore(lore);
				vanilla.setItemMeta(meta);
				onClick.noElo.addItem(vanilla);
			}
			if (PracticePvP.configYml.getBoolean("Kits.GAPPLE.UnRanked")) {
				// Data value 1 keeps this icon apart from the plain golden apple used for UHC
				// further down.
				ItemStack gapple = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1);
				meta = gapple.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "Gapple");
				lore = new ArrayList<String>();
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.GAPPLE, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.GAPPLE, false));
				meta.setLore(lore);
				gapple.setItemMeta(meta);
				onClick.noElo.addItem(gapple);
			}
			if (PracticePvP.configYml.getBoolean("Kits.NOENCHANTS.UnRanked")) {
				ItemStack noenchants = new ItemStack(Material.ENCHANTMENT_TABLE);
				meta = noenchants.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "NoEnchants");
				lore = new ArrayList<String>();
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.NOENCHANTS, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.NOENCHANTS, false));
				meta.setLore(lore);
				noenchants.setItemMeta(meta);
				onClick.noElo.addItem(noenchants);
			}
			if (PracticePvP.configYml.getBoolean("Kits.IRON.UnRanked")) {
				ItemStack iron = new ItemStack(Material.IRON_CHESTPLATE);
				meta = iron.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "Iron PVP");
				lore = new ArrayList<String>();
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.IRON, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.IRON, false));
				meta.setLore(lore);
				iron.setItemMeta(meta);
				onClick.noElo.addItem(iron);
			}
			if (PracticePvP.configYml.getBoolean("Kits.SOUPHARDCORE.UnRanked")) {
				ItemStack souphardcore = new ItemStack(Material.STONE_SWORD);
				meta = souphardcore.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "Soup Hardcore");
				lore = new ArrayList<String>();
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.SOUPHARDCORE, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.SOUPHARDCORE, false));
				meta.setLore(lore);
				souphardcore.setItemMeta(meta);
				onClick.noElo.addItem(souphardcore);
			}
			if (PracticePvP.configYml.getBoolean("Kits.SOUPREFILL.UnRanked")) {
				ItemStack souprefill = new ItemStack(Material.MUSHROOM_SOUP);
				meta = souprefill.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "Soup Refill");
				// addUnsafeEnchantment is needed because soup cannot normally hold this
				// enchantment. addEnchantment would reject an enchantment that does not fit the
				// item with an IllegalArgumentException.
				souprefill.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
				lore = new ArrayList<String>();
				lore.add(ChatColor.GRAY + "Unbreaking III");
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.SOUPREFILL, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.SOUPREFILL, false));
				meta.setLore(lore);
				souprefill.setItemMeta(meta);
				onClick.noElo.addItem(souprefill);
			}
			if (PracticePvP.configYml.getBoolean("Kits.MCSG.UnRanked")) {
				ItemStack mcsg = new ItemStack(Material.FISHING_ROD);
				meta = mcsg.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "MCSG");
				lore = new ArrayList<String>();
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.MCSG, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.MCSG, false));
				meta.setLore(lore);
				mcsg.setItemMeta(meta);
				onClick.noElo.addItem(mcsg);
			}
			if (PracticePvP.configYml.getBoolean("Kits.UHC.UnRanked")) {
				ItemStack uhc = new ItemStack(Material.GOLDEN_APPLE);
				meta = uhc.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "UHC");
				lore = new ArrayList<String>();
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.UHC, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.UHC, false));
				meta.setLore(lore);
				uhc.setItemMeta(meta);
				onClick.noElo.addItem(uhc);
			}
			if (PracticePvP.configYml.getBoolean("Kits.ADVUHC.UnRanked")) {
				ItemStack advuhc = new ItemStack(Material.DIAMOND_HELMET);
				// The enchantment is added before getItemMeta, so the meta read on the next line
				// already holds it and setItemMeta below keeps it.
				advuhc.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				meta = advuhc.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "AdvUHC");
				lore = new ArrayList<String>();				
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.ADVUHC, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.ADVUHC, false));
				meta.setLore(lore);
				advuhc.setItemMeta(meta);
				onClick.noElo.addItem(advuhc);
			}
			if (PracticePvP.configYml.getBoolean("Kits.BUILDUHC.UnRanked")) {
				ItemStack builduhc = new ItemStack(Material.LAVA_BUCKET);
				meta = builduhc.getItemMeta();
				meta.setDisplayName(ChatColor.BLUE + "BuildUHC");
				lore = new ArrayList<String>();
				lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + ArenaManager.getManager().getInQueue(KitType.BUILDUHC, false));
				lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + ArenaManager.getManager().getPlayersInGame(KitType.BUILDUHC, false));
				meta.setLore(lore);
				builduhc.setItemMeta(meta);
				onClick.noElo.addItem(builduhc);
			}
			// The menu opens only after every enabled kit has been added, so the player sees the
			// complete list. If every flag is false, the menu opens empty.
			player.openInventory(onClick.noElo);
			} else {
				// The & colour codes in the NoPermission text are converted first. The reply is
				// sent without the plugin prefix.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoPermission")));
				return true;
			}
		}
		return true;
	}

}
