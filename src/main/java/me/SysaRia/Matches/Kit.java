/*
 * Fills a player's inventory with the armor and items of a match kit, drawing on one of three
 * sources. The give methods for each kit first look for a per-player layout in
 * PracticePvP.editsYml, keyed by the player's UUID, a dot and the kit name. They then look for a
 * server-wide layout in PracticePvP.defaults, keyed by the upper-cased kit name plus ".Default".
 * Only when neither applies do they build the kit in code. A stored layout is read back through
 * onClick.getArmorContents, whose four entries go to helmet, chestplate, leggings and boots, and
 * onClick.getInventory, whose contents replace the main inventory. The give…Default methods skip
 * the per-player lookup. No method clears the inventory first, so any slot a path does not write
 * keeps its earlier item.
 */
package me.SysaRia.Matches;

import java.util.ArrayList;
import java.util.List;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Listeners.onClick;
import me.SysaRia.PracticePvP;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Has no fields and keeps no state between calls, so one instance can serve every player; all it
 * reads comes from the static PracticePvP configurations and the static onClick helpers.
 */
public class Kit {
	
	/**
	 * The same three-way choice as the other give methods, but the per-player test is written the
	 * other way round, with the no-edit case first. Without an edit, the stored NODEBUFF default
	 * is used if present, else the built-in kit. With an edit, armor comes from the stored default
	 * (or built-in armor) and the items come from the edit.
	 */
	public void giveNoDebuff(Player player) {
		// The per-player key is the UUID, a dot, and KitType.NODEBUFF.toString() as it stands. Any
		// non-null value found there counts as a saved edit; its shape is not checked here.
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.NODEBUFF.toString()) == null) {
			// Only the presence of the default key is tested; the layout itself is read later
			// through onClick, so a key that exists but holds something onClick cannot read is not
			// caught here.
			if (PracticePvP.defaults.get(KitType.NODEBUFF.toString().toUpperCase() + ".Default") == null) {
				// Built-in armor: four diamond pieces, each with Protection level 2.
				// addEnchantment checks the level and item type, so a level above the
				// enchantment's maximum would throw IllegalArgumentException instead of applying.
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				// The built-in sword carries Sharpness 2, the same as in giveNoDebuffDefault; the
				// two copies of this kit must be edited together to stay alike.
				ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
				// Stack sizes come from the constructor: 16 pearls and 64 cooked beef. The potions
				// are single items told apart only by the data value in the third argument.
				ItemStack pearls = new ItemStack(Material.ENDER_PEARL, 16);
				ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
				// The potion stack goes into four fixed slots. The filler stack, with its own data
				// value, is used only to plug empty slots afterwards, so changing one never
				// changes the other.
				ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
				ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
				// These setters write the four armor slots, which are separate from the numbered
				// slots that setItem fills below; the order between the two groups does not change
				// the result.
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				// Slots 0 to 8 are the hotbar and 9 upward the storage rows. So the sword, pearls,
				// beef and two potions take hotbar slots 0 to 4, and two more potions take storage
				// slots 11 and 12.
				player.getInventory().setItem(0, sword);
				player.getInventory().setItem(1, pearls);
				player.getInventory().setItem(2, beef);
				player.getInventory().setItem(3, potion);
				player.getInventory().setItem(4, potion);
				player.getInventory().setItem(11, potion);
				player.getInventory().setItem(12, potion);
				// Runs after every fixed slot is set, so it only fills what is still null. With 0
				// to 4, 11 and 12 taken, each other index below getSize() gets a filler potion. A
				// slot still holding an item from before the call is not null, so it keeps that
				// item and gets no filler.
				for (int i = 0; i < player.getInventory().getSize(); i++) {
					if (player.getInventory().getItem(i) == null) {
						player.getInventory().setItem(i, filler);
					}
				}
			} else {
				// Stored-default path. Each armor setter calls onClick.getArmorContents again and
				// takes one index: 0 helmet, 1 chestplate, 2 leggings, 3 boots. Swapping indexes
				// would put pieces in the wrong slots.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[3]);
				// The stored default's contents then replace the main inventory in a single call.
				// No filler loop runs on this path, so the player gets exactly the items the
				// stored default holds.
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default").getContents());
			}
		} else {
			// Edited path: armor still comes from the server default, not from the player's edit.
			// The choice rests on index 0 alone. If the stored helmet is non-null, all four stored
			// pieces are used; otherwise the built-in armor below is used.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[3]);
			} else {
				// Fallback armor repeats the built-in kit's diamond pieces with Protection 2. A
				// change to NODEBUFF armor must also be made in the built-in branch above and in
				// giveNoDebuffDefault to keep the three paths the same.
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// Items come from the player's saved edit, whichever armor source was chosen. It runs
			// after the armor setters in both sub-branches, and no filler loop follows, so empty
			// spots in the edit stay as the edit left them.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml, player.getUniqueId() + "." + KitType.NODEBUFF.toString()).getContents());
		}
	}
	
	/**
	 * Gives the DEBUFF kit, testing for a saved edit first. With an edit, armor comes from the
	 * stored default (or the built-in diamond set) and items come from the edit. Without one, the
	 * stored default or the built-in kit is used. The built-in kit is the NODEBUFF layout plus six
	 * extra potions in storage.
	 */
	public void giveDebuff(Player player) {
		// A non-null value under the UUID-plus-DEBUFF key means the player has saved an edit; the
		// value is not otherwise checked here.
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.DEBUFF.toString()) != null) {
			// Armor source on the edited path: the stored default's four pieces when its helmet
			// entry is non-null, otherwise the built-in diamond set that follows.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[3]);
			} else {
				// Same diamond Protection 2 armor as the built-in DEBUFF kit and
				// giveDebuffDefault; keep all three the same when changing DEBUFF armor.
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// Replaces the main inventory with the contents read from the player's edit; armor set
			// just above is written through separate setters and is not among these numbered
			// slots.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml, player.getUniqueId() + "." + KitType.DEBUFF.toString()).getContents());
		} else {
			// No edit and no stored default: build the kit in code, otherwise copy the stored
			// default.
			if (PracticePvP.defaults.get(KitType.DEBUFF.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
				ItemStack pearls = new ItemStack(Material.ENDER_PEARL, 16);
				ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
				// Four potion stacks by data value. The potion goes in the hotbar and at 11 and
				// 12, potion2 at 9, 10, 27 and 28, potion3 at 18 and 19, and filler plugs whatever
				// is left.
				ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
				ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
				ItemStack potion2 = new ItemStack(Material.POTION, 1, (short) 16338);
				ItemStack potion3 = new ItemStack(Material.POTION, 1, (short) 16394);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				player.getInventory().setItem(0, sword);
				player.getInventory().setItem(1, pearls);
				player.getInventory().setItem(2, beef);
				player.getInventory().setItem(3, potion);
				player.getInventory().setItem(4, potion);
				player.getInventory().setItem(11, potion);
				player.getInventory().setItem(12, potion);
				// Storage rows start at 9, 18 and 27, so 9–10, 18–19 and 27–28 are the first two
				// slots of each storage row; slots 11 and 12 sit right after them in the first
				// row.
				player.getInventory().setItem(9, potion2);
				player.getInventory().setItem(10, potion2);
				player.getInventory().setItem(18, potion3);
				player.getInventory().setItem(19, potion3);
				player.getInventory().setItem(27, potion2);
				player.getInventory().setItem(28, potion2);
				// Thirteen slots are fixed before this loop: 0 to 4, 9 to 12, 18, 19, 27 and 28.
				// Only indexes below getSize() that are still empty get the filler potion.
				for (int i = 0; i < player.getInventory().getSize(); i++) {
					if (player.getInventory().getItem(i) == null) {
						player.getInventory().setItem(i, filler);
					}
				}
			} else {
				// Stored-default path: four armor reads by index, then one setContents with the
				// stored layout, with no filler loop afterwards.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the ARCHER kit. The built-in kit is leather armor with Protection 1, a bow with Power
	 * 1 and Infinity 1, 64 beef and one arrow. The fallback armor on the edited path is plain
	 * leather with no enchantments, so it does not match the built-in kit's armor.
	 */
	public void giveArcher(Player player) {
		// Looks for the player's saved ARCHER edit under UUID, a dot and
		// KitType.ARCHER.toString().
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.ARCHER.toString()) != null) {
			// On the edited path, the stored default's helmet entry decides whether the stored
			// armor or the plain leather set is worn.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[3]);
			} else {
				// Unenchanted leather pieces; unlike the built-in branch below, no Protection is
				// added here.
				ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
				ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
				ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// Items come from the saved edit through onClick.getInventory, replacing the main
			// inventory after the armor has been set.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml, 
					player.getUniqueId() + "." + KitType.ARCHER.toString().toUpperCase()).getContents());
		} else {
			// Without an edit, the stored ARCHER default is used when present; otherwise the kit
			// is built here.
			if (PracticePvP.defaults.get(KitType.ARCHER.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
				ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
				ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
				ItemStack bow = new ItemStack(Material.BOW);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				// The bow gets Power 1 and Infinity 1. With Infinity, the single arrow placed in
				// slot 9 is enough for the bow to keep firing, so the arrow stack is 1.
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
				ItemStack arrow = new ItemStack(Material.ARROW, 1);
				ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				// Only slots 0, 1 and 9 and the armor are written, and no fill loop runs, so all
				// other slots keep whatever the inventory held before the call.
				player.getInventory().setItem(0, bow);
				player.getInventory().setItem(1, beef);
				player.getInventory().setItem(9, arrow);
			} else {
				// Stored ARCHER default: armor by index 0 to 3, then the stored contents in one
				// call.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the IRONAXE kit: unenchanted iron armor, an iron axe with Sharpness 1, 16 golden
	 * apples, potions and filler at fixed slots. Only the built-in layout ends with
	 * player.updateInventory().
	 */
	public void giveIronAxe(Player player) {
		// Checks for the player's saved IRONAXE edit; a non-null value selects the edited path.
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.IRONAXE.toString()) != null) {
			// Stored default armor when its helmet entry is non-null, else the unenchanted iron
			// set below.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[3]);
			} else {
				// Plain iron pieces with no enchantments, matching the built-in kit and
				// giveIronAxeDefault.
				ItemStack helmet = new ItemStack(Material.IRON_HELMET);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// Main inventory items come from the player's edit, after armor is in place.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml, 
					player.getUniqueId() + "." + KitType.IRONAXE.toString().toUpperCase()).getContents());
		} else {
			// No edit: built-in kit if there is no stored default, otherwise the stored default.
			if (PracticePvP.defaults.get(KitType.IRONAXE.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.IRON_HELMET);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				ItemStack axe = new ItemStack(Material.IRON_AXE);
				// The axe takes Sharpness 1; addEnchantment accepts it on an axe, and would throw
				// if the item type could not take the enchantment.
				axe.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				ItemStack goldenApples = new ItemStack(Material.GOLDEN_APPLE, 16);
				ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
				ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				player.getInventory().setItem(0, axe);
				player.getInventory().setItem(1, goldenApples);
				// Slot layout: axe 0, apples 1, potion 2, filler 3 to 9, potion 11. Slot 10 and
				// every slot after 11 are not written, so they keep earlier contents; there is no
				// fill loop like the NODEBUFF kit's.
				player.getInventory().setItem(2, potion);
				player.getInventory().setItem(3, filler);
				player.getInventory().setItem(4, filler);
				player.getInventory().setItem(5, filler);
				player.getInventory().setItem(6, filler);
				player.getInventory().setItem(7, filler);
				player.getInventory().setItem(8, filler);
				player.getInventory().setItem(9, filler);
				player.getInventory().setItem(11, potion);
				// Asks the server to resend this player's inventory to the client. Among the
				// IRONAXE paths, only this built-in layout calls it; the edited and stored paths
				// end without it.
				player.updateInventory();
			} else {
				// Stored IRONAXE default: four armor reads by index, then the stored contents.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the VANILLA kit. Every path that builds armor in code uses diamond pieces with
	 * Protection 4 and Unbreaking 3. The built-in kit adds a Sharpness 5, Fire Aspect 2 sword,
	 * pearls, beef and six storage potions, then fills the gaps.
	 */
	public void giveVanilla(Player player) {
		// The saved-edit test for VANILLA, keyed by UUID, a dot and KitType.VANILLA.toString().
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.VANILLA.toString()) != null) {
			// The stored default's helmet entry decides whether the stored armor or the built-in
			// enchanted diamond set is worn on the edited path.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[3]);
			} else {
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				// Each piece gets two enchantments in turn. Protection 4 and Unbreaking 3 are each
				// enchantment's maximum, the highest level addEnchantment accepts.
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				helmet.addEnchantment(Enchantment.DURABILITY, 3);
				chestplate.addEnchantment(Enchantment.DURABILITY, 3);
				leggings.addEnchantment(Enchantment.DURABILITY, 3);
				boots.addEnchantment(Enchantment.DURABILITY, 3);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// Items come from the player's saved VANILLA layout and replace the main inventory.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml, 
					player.getUniqueId() + "." + KitType.VANILLA.toString().toUpperCase()).getContents());
		} else {
			// No edit: build in code when no stored default exists, otherwise copy the stored
			// default.
			if (PracticePvP.defaults.get(KitType.VANILLA.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				helmet.addEnchantment(Enchantment.DURABILITY, 3);
				chestplate.addEnchantment(Enchantment.DURABILITY, 3);
				leggings.addEnchantment(Enchantment.DURABILITY, 3);
				boots.addEnchantment(Enchantment.DURABILITY, 3);
				ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
				// Sharpness 5 and Fire Aspect 2 are both the top levels for those enchantments, so
				// addEnchantment accepts them on a diamond sword.
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 5);
				sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
				ItemStack pearls = new ItemStack(Material.ENDER_PEARL, 16);
				ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
				// Six potion stacks by data value. The potion goes at 3, 4, 11 and 12, potion2 at
				// 9 and 27, potion3 at 10 and 28, potion4 at 18, potion5 at 19, and filler goes
				// into every gap.
				ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
				ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
				ItemStack potion2 = new ItemStack(Material.POTION, 1, (short) 16338);
				ItemStack potion3 = new ItemStack(Material.POTION, 1, (short) 16394);
				ItemStack potion4 = new ItemStack(Material.POTION, 1, (short) 16392);
				ItemStack potion5 = new ItemStack(Material.POTION, 1, (short) 16396);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				// Storage potions are placed before the hotbar items here, the reverse of the
				// DEBUFF kit. All thirteen target slots differ, so the order of these calls does
				// not matter as long as the fill loop comes last.
				player.getInventory().setItem(9, potion2);
				player.getInventory().setItem(10, potion3);
				player.getInventory().setItem(18, potion4);
				player.getInventory().setItem(19, potion5);
				player.getInventory().setItem(27, potion2);
				player.getInventory().setItem(28, potion3);
				player.getInventory().setItem(0, sword);
				player.getInventory().setItem(1, pearls);
				player.getInventory().setItem(2, beef);
				player.getInventory().setItem(3, potion);
				player.getInventory().setItem(4, potion);
				player.getInventory().setItem(11, potion);
				player.getInventory().setItem(12, potion);
				// With thirteen slots fixed (0 to 4, 9 to 12, 18, 19, 27, 28), every other empty
				// index below getSize() gets the filler potion.
				for (int i = 0; i < player.getInventory().getSize(); i++) {
					if (player.getInventory().getItem(i) == null) {
						player.getInventory().setItem(i, filler);
					}
				}
			} else {
				// Stored VANILLA default: armor entries 0 to 3, then the stored contents in one
				// call.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the GAPPLE kit. Armor is diamond with Protection 4 and Unbreaking 3. The built-in kit
	 * adds a Sharpness 5, Fire Aspect 2 sword, 64 golden apples with data value 1, and the four
	 * armor stacks again in hotbar slots 2 to 5.
	 */
	public void giveGapple(Player player) {
		// Saved-edit test for GAPPLE under the player's UUID.
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.GAPPLE.toString()) != null) {
			// On the edited path, a non-null stored helmet entry selects all four stored armor
			// pieces.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[3]);
			} else {
				// Fallback diamond armor with Protection 4 and Unbreaking 3, the same pieces the
				// built-in GAPPLE kit wears.
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				helmet.addEnchantment(Enchantment.DURABILITY, 3);
				chestplate.addEnchantment(Enchantment.DURABILITY, 3);
				leggings.addEnchantment(Enchantment.DURABILITY, 3);
				boots.addEnchantment(Enchantment.DURABILITY, 3);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// Items from the player's edit replace the main inventory.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml, 
					player.getUniqueId() + "." + KitType.GAPPLE.toString().toUpperCase()).getContents());
		} else {
			// No edit: built-in GAPPLE kit when no stored default exists.
			if (PracticePvP.defaults.get(KitType.GAPPLE.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				helmet.addEnchantment(Enchantment.DURABILITY, 3);
				chestplate.addEnchantment(Enchantment.DURABILITY, 3);
				leggings.addEnchantment(Enchantment.DURABILITY, 3);
				boots.addEnchantment(Enchantment.DURABILITY, 3);
				ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 5);
				sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
				// Arguments are type, amount 64 and data value 1; golden apples stack only with
				// others of the same data value, so these do not merge with data-0 apples.
				ItemStack goldenApple = new ItemStack(Material.GOLDEN_APPLE, 64, (short) 1);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				player.getInventory().setItem(0, sword);
				player.getInventory().setItem(1, goldenApple);
				// The same stack objects worn above are also placed in hotbar slots 2 to 5. They
				// were enchanted before either placement, so the hotbar entries and the worn
				// pieces both carry Protection 4 and Unbreaking 3.
				player.getInventory().setItem(2, helmet);
				player.getInventory().setItem(3, chestplate);
				player.getInventory().setItem(4, leggings);
				player.getInventory().setItem(5, boots);
			} else {
				// Stored GAPPLE default: armor entries 0 to 3, then the stored contents.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the NOENCHANTS kit. Its built-in layout uses the same slots as the NODEBUFF kit:
	 * sword, 16 pearls, 64 beef, potions at 3, 4, 11 and 12, and filler in the gaps. No item on
	 * any code-built path gets an enchantment.
	 */
	public void giveNoEnchants(Player player) {
		// Saved-edit test for NOENCHANTS under the player's UUID.
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.NOENCHANTS.toString()) != null) {
			// Stored default armor when its helmet entry is non-null; otherwise plain diamond.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[3]);
			} else {
				// Plain diamond pieces, the same as the built-in kit's armor below.
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// The player's saved items replace the main inventory after the armor setters.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml,
					player.getUniqueId() + "." + KitType.NOENCHANTS.toString().toUpperCase()).getContents());
		} else {
			// No edit: built-in kit unless a stored default exists.
			if (PracticePvP.defaults.get(KitType.NOENCHANTS.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				// The diamond sword is left without enchantments, unlike the Sharpness 2 sword in
				// the NODEBUFF kit it otherwise mirrors.
				ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
				ItemStack pearls = new ItemStack(Material.ENDER_PEARL, 16);
				ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
				ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
				ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				player.getInventory().setItem(0, sword);
				player.getInventory().setItem(1, pearls);
				player.getInventory().setItem(2, beef);
				// Potions go at hotbar slots 3 and 4 and storage slots 11 and 12; the filler stack
				// is held back for the loop.
				player.getInventory().setItem(3, potion);
				player.getInventory().setItem(4, potion);
				player.getInventory().setItem(11, potion);
				player.getInventory().setItem(12, potion);
				// Fills each still-empty index below getSize() with filler once the seven fixed
				// slots are set; slots with leftover items are skipped.
				for (int i = 0; i < player.getInventory().getSize(); i++) {
					if (player.getInventory().getItem(i) == null) {
						player.getInventory().setItem(i, filler);
					}
				}
			} else {
				// Stored NOENCHANTS default: armor entries 0 to 3, then the stored contents.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the IRON kit. Armor built in code is iron with Protection 1 on each piece. The
	 * built-in kit adds a Sharpness 1 diamond sword, 64 golden carrots, a potion at 2 and filler
	 * at 3 to 8.
	 */
	public void giveIron(Player player) {
		// Saved-edit test for IRON under the player's UUID.
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.IRON.toString()) != null) {
			// The stored default's helmet entry decides between stored armor and the Protection 1
			// iron set.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[3]);
			} else {
				ItemStack helmet = new ItemStack(Material.IRON_HELMET);
				// Each piece is enchanted right after it is created; since each enchantment
				// targets its own stack, this interleaving has the same result as enchanting them
				// all afterwards.
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// Items from the saved IRON edit replace the main inventory.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml,
					player.getUniqueId() + "." + KitType.IRON.toString().toUpperCase()).getContents());
		} else {
			// No edit: built-in IRON kit unless a stored default exists.
			if (PracticePvP.defaults.get(KitType.IRON.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.IRON_HELMET);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				ItemStack goldenCarrots = new ItemStack(Material.GOLDEN_CARROT, 64);
				ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
				ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				player.getInventory().setItem(0, sword);
				player.getInventory().setItem(1, goldenCarrots);
				// Hotbar only: potion at 2 and filler at 3 to 8. No storage slot is written and
				// there is no fill loop, so storage keeps its previous contents.
				player.getInventory().setItem(2, potion);
				player.getInventory().setItem(3, filler);
				player.getInventory().setItem(4, filler);
				player.getInventory().setItem(5, filler);
				player.getInventory().setItem(6, filler);
				player.getInventory().setItem(7, filler);
				player.getInventory().setItem(8, filler);
			} else {
				// Stored IRON default: armor entries 0 to 3, then the stored contents.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the SOUPHARDCORE kit. On the edited path, armor is set only when the stored default
	 * has a helmet entry; there is no fallback set, so the armor slots otherwise keep what they
	 * held. The built-in kit sets no armor at all: a stone sword in slot 0 and soup everywhere
	 * else.
	 */
	public void giveSoupHardcore(Player player) {
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.SOUPHARDCORE.toString()) != null) {
			// No else branch: when index 0 is null, all four armor slots are left untouched, and
			// only the edited items below are applied.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[3]);
			}
			// The player's saved items replace the main inventory whether or not armor was set
			// above.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml,
					player.getUniqueId() + "." + KitType.SOUPHARDCORE.toString().toUpperCase()).getContents());
		} else {
			// No edit: build the soup kit unless a stored default exists.
			if (PracticePvP.defaults.get(KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default") == null) {
				ItemStack sword = new ItemStack(Material.STONE_SWORD);
				player.getInventory().setItem(0, sword);
				// Starts at 1 so slot 0 keeps the sword. Every later index below getSize() is
				// overwritten whether empty or not, each with its own new single soup; if
				// getSize() returned 36, indexes 1 to 35 would get 35 soups.
				for (int i = 1; i < player.getInventory().getSize(); i++) {
					player.getInventory().setItem(i, new ItemStack(Material.MUSHROOM_SOUP));
				}
			} else {
				// Stored SOUPHARDCORE default: armor entries 0 to 3, then the stored contents.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the SOUPREFILL kit. Armor built in code is iron with Protection 1. The built-in kit
	 * has a Sharpness 1 diamond sword, three potions in one column, and soup in every slot still
	 * empty.
	 */
	public void giveSoupRefill(Player player) {
		// Saved-edit test for SOUPREFILL under the player's UUID.
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.SOUPREFILL.toString()) != null) {
			// A non-null stored helmet entry selects the stored armor; otherwise the Protection 1
			// iron set below.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[3]);
			} else {
				// Same iron Protection 1 pieces as the built-in SOUPREFILL kit and
				// giveSoupRefillDefault.
				ItemStack helmet = new ItemStack(Material.IRON_HELMET);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// Items from the player's SOUPREFILL edit replace the main inventory.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml, 
					player.getUniqueId() + "." + KitType.SOUPREFILL.toString().toUpperCase()).getContents());
		} else {
			// No edit: built-in kit unless a stored default exists.
			if (PracticePvP.defaults.get(KitType.SOUPREFILL.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.IRON_HELMET);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
				ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				player.getInventory().setItem(0, sword);
				// Slots 1, 10 and 19 are nine apart, so the potions sit in the same column: hotbar
				// slot 1, then that column in the first two storage rows.
				player.getInventory().setItem(1, potion);
				player.getInventory().setItem(10, potion);
				player.getInventory().setItem(19, potion);
				// Fills every still-empty index below getSize() with the one soup stack, including
				// hotbar slots 2 to 8. Unlike the hardcore kit's loop, it skips non-empty slots,
				// so leftovers from before the call survive.
				for (int i = 0; i < player.getInventory().getSize(); i++) {
					if (player.getInventory().getItem(i) == null) {
						player.getInventory().setItem(i, soup);
					}
				}
			} else {
				// Stored SOUPREFILL default: armor entries 0 to 3, then the stored contents.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the MCSG kit. Armor built in code is a gold helmet, iron chestplate, chainmail
	 * leggings and iron boots, none enchanted. The built-in kit fills the hotbar with nine single
	 * items or small stacks and puts 8 arrows in storage.
	 */
	public void giveMCSG(Player player) {
		// Saved-edit test for MCSG under the player's UUID.
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.MCSG.toString()) != null) {
			// The stored helmet entry decides between stored armor and the mixed unenchanted set
			// below.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[3]);
			} else {
				// Mixed-material armor identical to the built-in MCSG kit's.
				ItemStack helmet = new ItemStack(Material.GOLD_HELMET);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.CHAINMAIL_LEGGINGS);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// Items from the player's edit replace the main inventory.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml, 
					player.getUniqueId() + "." + KitType.MCSG.toString().toUpperCase()).getContents());
		} else {
			// No edit: built-in MCSG kit unless a stored default exists.
			if (PracticePvP.defaults.get(KitType.MCSG.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.GOLD_HELMET);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				ItemStack leggings = new ItemStack(Material.CHAINMAIL_LEGGINGS);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				ItemStack sword = new ItemStack(Material.STONE_SWORD);
				ItemStack fishingRod = new ItemStack(Material.FISHING_ROD);
				ItemStack bow = new ItemStack(Material.BOW);
				ItemStack goldenApple = new ItemStack(Material.GOLDEN_APPLE);
				ItemStack goldenCarrot = new ItemStack(Material.GOLDEN_CARROT);
				// Most stacks hold one item; pumpkin pie and melon are stacks of 2, and arrows a
				// stack of 8.
				ItemStack pumpkinPie = new ItemStack(Material.PUMPKIN_PIE, 2);
				ItemStack melon = new ItemStack(Material.MELON, 2);
				ItemStack bread = new ItemStack(Material.BREAD);
				ItemStack flintAndSteel = new ItemStack(Material.FLINT_AND_STEEL);
				ItemStack arrows = new ItemStack(Material.ARROW, 8);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				// Hotbar slots 0 to 8 each get one item, so the hotbar is full. The arrows go to
				// slot 27, the first slot of the storage row that starts there, and no fill loop
				// runs.
				player.getInventory().setItem(0, sword);
				player.getInventory().setItem(1, fishingRod);
				player.getInventory().setItem(2, bow);
				player.getInventory().setItem(3, goldenApple);
				player.getInventory().setItem(4, goldenCarrot);
				player.getInventory().setItem(5, pumpkinPie);
				player.getInventory().setItem(6, melon);
				player.getInventory().setItem(7, bread);
				player.getInventory().setItem(8, flintAndSteel);
				player.getInventory().setItem(27, arrows);
			} else {
				// Stored MCSG default: armor entries 0 to 3, then the stored contents.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the UHC kit. Iron armor alternates enchantments: helmet and leggings get Protection 2,
	 * chestplate and boots Projectile Protection 2. The built-in kit adds a Sharpness 1 iron
	 * sword, a Power 1 bow, two named golden apples and 64 arrows.
	 */
	public void giveUHC(Player player) {
		// Saved-edit test for UHC under the player's UUID.
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.UHC.toString()) != null) {
			// Stored armor when the default's helmet entry is non-null; otherwise the alternating
			// iron set.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[3]);
			} else {
				// Same mixed Protection and Projectile Protection iron set as the built-in UHC
				// kit.
				ItemStack helmet = new ItemStack(Material.IRON_HELMET);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				chestplate.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
				ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				boots.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// The player's saved UHC items replace the main inventory.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml, 
					player.getUniqueId() + "." + KitType.UHC.toString().toUpperCase()).getContents());
		} else {
			// No edit: built-in UHC kit unless a stored default exists.
			if (PracticePvP.defaults.get(KitType.UHC.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.IRON_HELMET);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				chestplate.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
				ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				boots.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
				ItemStack ironSword = new ItemStack(Material.IRON_SWORD);
				ironSword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				ItemStack bow = new ItemStack(Material.BOW);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				ItemStack goldenApple = new ItemStack(Material.GOLDEN_APPLE);
				// getItemMeta returns a meta object that takes effect only once written back with
				// setItemMeta. The blue display name reaches the apple stack through the
				// setItemMeta call that follows.
				ItemMeta goldenAppleMeta = goldenApple.getItemMeta();
				goldenAppleMeta.setDisplayName(ChatColor.BLUE + "Golden Apple");
				goldenApple.setItemMeta(goldenAppleMeta);
				ItemStack arrows = new ItemStack(Material.ARROW, 64);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				player.getInventory().setItem(0, ironSword);
				player.getInventory().setItem(1, bow);
				// The one-apple stack is placed in both slots 2 and 3, so the player has two
				// single named golden apples rather than one stack of two.
				player.getInventory().setItem(2, goldenApple);
				player.getInventory().setItem(3, goldenApple);
				// 64 arrows go in storage slot 27; slots 4 to 8 and the rest of storage are not
				// written.
				player.getInventory().setItem(27, arrows);
			} else {
				// Stored UHC default: armor entries 0 to 3, then the stored contents.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the ADVUHC kit. Armor built in code is a diamond helmet with Projectile Protection 3,
	 * an iron chestplate and boots with Protection 2, and iron leggings with Projectile Protection
	 * 2. The built-in kit raises the sword to Sharpness 2 and the bow to Power 3, with the same
	 * slots as UHC.
	 */
	public void giveADVUHC(Player player) {
		// Saved-edit test for ADVUHC under the player's UUID.
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.ADVUHC.toString()) != null) {
			// The stored helmet entry decides between stored armor and the mixed set below.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[3]);
			} else {
				// Same diamond-and-iron pieces and enchantments as the built-in ADVUHC kit and
				// giveADVUHCDefault.
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				helmet.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 3);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
				leggings.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// Items from the player's ADVUHC edit replace the main inventory.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml, 
					player.getUniqueId() + "." + KitType.ADVUHC.toString().toUpperCase()).getContents());
		} else {
			// No edit: built-in ADVUHC kit unless a stored default exists.
			if (PracticePvP.defaults.get(KitType.ADVUHC.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				helmet.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 3);
				ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
				leggings.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
				ItemStack boots = new ItemStack(Material.IRON_BOOTS);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack ironSword = new ItemStack(Material.IRON_SWORD);
				// Sharpness 2 on the sword and Power 3 on the bow are the only item differences
				// from the UHC kit's built-in layout.
				ironSword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
				ItemStack bow = new ItemStack(Material.BOW);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 3);
				ItemStack goldenApple = new ItemStack(Material.GOLDEN_APPLE);
				// The display name is set on the fetched meta and applied with setItemMeta, the
				// same as in the UHC kit.
				ItemMeta goldenAppleMeta = goldenApple.getItemMeta();
				goldenAppleMeta.setDisplayName(ChatColor.BLUE + "Golden Apple");
				goldenApple.setItemMeta(goldenAppleMeta);
				ItemStack arrows = new ItemStack(Material.ARROW, 64);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
				// Slot layout: sword 0, bow 1, one apple each at 2 and 3, arrows at 27.
				player.getInventory().setItem(0, ironSword);
				player.getInventory().setItem(1, bow);
				player.getInventory().setItem(2, goldenApple);
				player.getInventory().setItem(3, goldenApple);
				player.getInventory().setItem(27, arrows);
			} else {
				// Stored ADVUHC default: armor entries 0 to 3, then the stored contents.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Gives the BUILDUHC kit. Diamond armor alternates Protection 2 (helmet, leggings) with
	 * Projectile Protection 2 (chestplate, boots). The built-in kit is the largest here: weapons,
	 * food, two kinds of named golden apple, tools, blocks and buckets.
	 */
	public void giveBuild(Player player) {
		// Saved-edit test for BUILDUHC under the player's UUID.
		if (PracticePvP.editsYml.get(player.getUniqueId() + "." + KitType.BUILDUHC.toString()) != null) {
			// Stored armor when the default's helmet entry is non-null, otherwise the alternating
			// diamond set.
			if (onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[0] != null) {
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[3]);
			} else {
				// Same alternating diamond set as the built-in BUILDUHC kit.
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				chestplate.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				boots.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			}
			// The player's saved BUILDUHC items replace the main inventory.
			player.getInventory().setContents(onClick.getInventory(PracticePvP.editsYml, 
					player.getUniqueId() + "." + KitType.BUILDUHC.toString().toUpperCase()).getContents());
		} else {
			// No edit: built-in kit unless a stored default exists.
			if (PracticePvP.defaults.get(KitType.BUILDUHC.toString().toUpperCase() + ".Default") == null) {
				ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
				chestplate.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
				ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
				boots.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
				ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 3);
				ItemStack fishingRod = new ItemStack(Material.FISHING_ROD);
				ItemStack bow = new ItemStack(Material.BOW);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 3);
				ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
				// Two golden-apple stacks with different meta: six named "Golden Apple" in blue,
				// and three named "Golden Head" in gold with two lore lines. Items with differing
				// names or lore do not stack, so the two stay separate.
				ItemStack goldenApples = new ItemStack(Material.GOLDEN_APPLE, 6);
				ItemMeta goldenAppleMeta = goldenApples.getItemMeta();
				goldenAppleMeta.setDisplayName(ChatColor.BLUE + "Golden Apple");
				goldenApples.setItemMeta(goldenAppleMeta);
				ItemStack goldenHead = new ItemStack(Material.GOLDEN_APPLE, 3);
				ItemMeta goldenHeadMeta = goldenHead.getItemMeta();
				goldenHeadMeta.setDisplayName(ChatColor.GOLD + "Golden Head");
				// The two lore lines are added at fixed indexes 0 and 1, in order.
				List<String> lore = new ArrayList<String>();
				lore.add(0, ChatColor.DARK_PURPLE + "Some say consuming the head of a");
				lore.add(1, ChatColor.DARK_PURPLE + "fallen foe strengthens the blood");
				// setLore stores the two lines on the meta, and the next setItemMeta applies name
				// and lore together to the three-item stack.
				goldenHeadMeta.setLore(lore);
				goldenHead.setItemMeta(goldenHeadMeta);
				ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
				ItemStack axe = new ItemStack(Material.DIAMOND_AXE);
				ItemStack wood = new ItemStack(Material.WOOD, 64);
				ItemStack arrows = new ItemStack(Material.ARROW, 64);
				ItemStack cobblestone = new ItemStack(Material.COBBLESTONE, 64);
				ItemStack waterBucket = new ItemStack(Material.WATER_BUCKET);
				ItemStack lavaBucket = new ItemStack(Material.LAVA_BUCKET);
				// Hotbar slots 0 to 8 are all filled: sword, rod, bow, beef, both apple stacks,
				// pickaxe, axe, wood.
				player.getInventory().setItem(0, sword);
				player.getInventory().setItem(1, fishingRod);
				player.getInventory().setItem(2, bow);
				player.getInventory().setItem(3, beef);
				player.getInventory().setItem(4, goldenApples);
				player.getInventory().setItem(5, goldenHead);
				player.getInventory().setItem(6, pickaxe);
				player.getInventory().setItem(7, axe);
				player.getInventory().setItem(8, wood);
				// Storage slots 27 to 32 hold arrows, cobblestone, and each bucket stack twice:
				// water at 29 and 30, lava at 31 and 32.
				player.getInventory().setItem(27, arrows);
				player.getInventory().setItem(28, cobblestone);
				player.getInventory().setItem(29, waterBucket);
				player.getInventory().setItem(30, waterBucket);
				player.getInventory().setItem(31, lavaBucket);
				player.getInventory().setItem(32, lavaBucket);
				// Armor is set last in this kit, after the items. The armor setters and setItem
				// write different slots, so the order does not change the result.
				player.getInventory().setHelmet(helmet);
				player.getInventory().setChestplate(chestplate);
				player.getInventory().setLeggings(leggings);
				player.getInventory().setBoots(boots);
			} else {
				// Stored BUILDUHC default: armor entries 0 to 3, then the stored contents.
				player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[0]);
				player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[1]);
				player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[2]);
				player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[3]);
				player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default").getContents());
			}
		}
	}
	
	/**
	 * Server-default variant with no per-player lookup. Gives the stored NODEBUFF default when
	 * present, otherwise the same built-in kit that giveNoDebuff builds.
	 */
	public void giveNoDebuffDefault(Player player) {
		// Only the stored default's presence decides the path; any saved player edit is ignored
		// here.
		if (PracticePvP.defaults.get(KitType.NODEBUFF.toString().toUpperCase() + ".Default") == null) {
			// Diamond armor with Protection 2, kept the same as giveNoDebuff's built-in and
			// fallback armor.
			ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
			ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
			ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
			ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
			helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
			sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
			ItemStack pearls = new ItemStack(Material.ENDER_PEARL, 16);
			ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
			// The potion goes at 3, 4, 11 and 12, and filler only into gaps, as in giveNoDebuff.
			ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
			ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			player.getInventory().setItem(0, sword);
			player.getInventory().setItem(1, pearls);
			player.getInventory().setItem(2, beef);
			player.getInventory().setItem(3, potion);
			player.getInventory().setItem(4, potion);
			player.getInventory().setItem(11, potion);
			player.getInventory().setItem(12, potion);
			// Fills each still-empty index below getSize() with filler after the seven fixed
			// slots, leaving non-empty slots alone.
			for (int i = 0; i < player.getInventory().getSize(); i++) {
				if (player.getInventory().getItem(i) == null) {
					player.getInventory().setItem(i, filler);
				}
			}
		} else {
			// Stored NODEBUFF default: armor entries 0 to 3 read one call each, then the stored
			// contents in one call.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.NODEBUFF.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveDebuff: the stored DEBUFF default, or the built-in kit with
	 * thirteen fixed slots and filler in the rest.
	 */
	public void giveDebuffDefault(Player player) {
		// The per-player edit is not consulted; only the stored default's presence matters.
		if (PracticePvP.defaults.get(KitType.DEBUFF.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
			ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
			ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
			ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
			helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
			sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
			ItemStack pearls = new ItemStack(Material.ENDER_PEARL, 16);
			ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
			ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
			ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
			// potion2 fills 9, 10, 27 and 28, and potion3 fills 18 and 19, the same slots as in
			// giveDebuff.
			ItemStack potion2 = new ItemStack(Material.POTION, 1, (short) 16338);
			ItemStack potion3 = new ItemStack(Material.POTION, 1, (short) 16394);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			player.getInventory().setItem(0, sword);
			player.getInventory().setItem(1, pearls);
			player.getInventory().setItem(2, beef);
			player.getInventory().setItem(3, potion);
			player.getInventory().setItem(4, potion);
			player.getInventory().setItem(11, potion);
			player.getInventory().setItem(12, potion);
			player.getInventory().setItem(9, potion2);
			player.getInventory().setItem(10, potion2);
			player.getInventory().setItem(18, potion3);
			player.getInventory().setItem(19, potion3);
			player.getInventory().setItem(27, potion2);
			player.getInventory().setItem(28, potion2);
			// After the thirteen fixed slots are set, every remaining empty index below getSize()
			// gets filler.
			for (int i = 0; i < player.getInventory().getSize(); i++) {
				if (player.getInventory().getItem(i) == null) {
					player.getInventory().setItem(i, filler);
				}
			}
		} else {
			// Stored DEBUFF default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.DEBUFF.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveArcher: the stored ARCHER default, or the built-in Protection
	 * 1 leather armor, Power and Infinity bow, beef and single arrow.
	 */
	public void giveArcherDefault(Player player) {
		// Ignores player edits and checks only for the stored ARCHER default.
		if (PracticePvP.defaults.get(KitType.ARCHER.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
			ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
			ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
			ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
			ItemStack bow = new ItemStack(Material.BOW);
			helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			// Power 1 and Infinity 1, so the single arrow in slot 9 keeps the bow usable, matching
			// giveArcher.
			bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
			bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
			ItemStack arrow = new ItemStack(Material.ARROW, 1);
			ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			// Only slots 0, 1 and 9 are written and no fill loop runs, so other slots keep earlier
			// contents.
			player.getInventory().setItem(0, bow);
			player.getInventory().setItem(1, beef);
			player.getInventory().setItem(9, arrow);
		} else {
			// Stored ARCHER default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.ARCHER.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveIronAxe: the stored IRONAXE default, or the built-in layout,
	 * which ends by resending the inventory to the client.
	 */
	public void giveIronAxeDefault(Player player) {
		// Checks only the stored IRONAXE default; player edits are not read.
		if (PracticePvP.defaults.get(KitType.IRONAXE.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.IRON_HELMET);
			ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
			ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
			ItemStack boots = new ItemStack(Material.IRON_BOOTS);
			ItemStack axe = new ItemStack(Material.IRON_AXE);
			axe.addEnchantment(Enchantment.DAMAGE_ALL, 1);
			ItemStack goldenApples = new ItemStack(Material.GOLDEN_APPLE, 16);
			ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
			ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			// Axe 0, apples 1, potion 2, filler 3 to 9, potion 11; slot 10 and every slot after 11
			// are left untouched.
			player.getInventory().setItem(0, axe);
			player.getInventory().setItem(1, goldenApples);
			player.getInventory().setItem(2, potion);
			player.getInventory().setItem(3, filler);
			player.getInventory().setItem(4, filler);
			player.getInventory().setItem(5, filler);
			player.getInventory().setItem(6, filler);
			player.getInventory().setItem(7, filler);
			player.getInventory().setItem(8, filler);
			player.getInventory().setItem(9, filler);
			player.getInventory().setItem(11, potion);
			// Resends the inventory to the client, on this built-in path only, as in giveIronAxe.
			player.updateInventory();
		} else {
			// Stored IRONAXE default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.IRONAXE.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveVanilla: the stored VANILLA default, or the built-in kit with
	 * Protection 4, Unbreaking 3 armor, a Sharpness 5, Fire Aspect 2 sword and six storage
	 * potions.
	 */
	public void giveVanillaDefault(Player player) {
		// Only the stored default's presence is tested; player edits are ignored.
		if (PracticePvP.defaults.get(KitType.VANILLA.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
			ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
			ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
			ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
			// Protection 4 and Unbreaking 3 are both maximum levels, so addEnchantment accepts
			// them on every piece.
			helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			helmet.addEnchantment(Enchantment.DURABILITY, 3);
			chestplate.addEnchantment(Enchantment.DURABILITY, 3);
			leggings.addEnchantment(Enchantment.DURABILITY, 3);
			boots.addEnchantment(Enchantment.DURABILITY, 3);
			ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
			sword.addEnchantment(Enchantment.DAMAGE_ALL, 5);
			sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
			ItemStack pearls = new ItemStack(Material.ENDER_PEARL, 16);
			ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
			ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
			ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
			// Storage potions: potion2 at 9 and 27, potion3 at 10 and 28, potion4 at 18, potion5
			// at 19, the same as giveVanilla.
			ItemStack potion2 = new ItemStack(Material.POTION, 1, (short) 16338);
			ItemStack potion3 = new ItemStack(Material.POTION, 1, (short) 16394);
			ItemStack potion4 = new ItemStack(Material.POTION, 1, (short) 16392);
			ItemStack potion5 = new ItemStack(Material.POTION, 1, (short) 16396);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			player.getInventory().setItem(9, potion2);
			player.getInventory().setItem(10, potion3);
			player.getInventory().setItem(18, potion4);
			player.getInventory().setItem(19, potion5);
			player.getInventory().setItem(27, potion2);
			player.getInventory().setItem(28, potion3);
			player.getInventory().setItem(0, sword);
			player.getInventory().setItem(1, pearls);
			player.getInventory().setItem(2, beef);
			player.getInventory().setItem(3, potion);
			player.getInventory().setItem(4, potion);
			player.getInventory().setItem(11, potion);
			player.getInventory().setItem(12, potion);
			// Fills every empty index below getSize() with filler once all thirteen fixed slots
			// are set.
			for (int i = 0; i < player.getInventory().getSize(); i++) {
				if (player.getInventory().getItem(i) == null) {
					player.getInventory().setItem(i, filler);
				}
			}
		} else {
			// Stored VANILLA default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.VANILLA.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveGapple: the stored GAPPLE default, or the built-in kit with a
	 * spare armor set in hotbar slots 2 to 5.
	 */
	public void giveGappleDefault(Player player) {
		// Ignores player edits; only the stored GAPPLE default is checked.
		if (PracticePvP.defaults.get(KitType.GAPPLE.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
			ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
			ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
			ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
			helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
			helmet.addEnchantment(Enchantment.DURABILITY, 3);
			chestplate.addEnchantment(Enchantment.DURABILITY, 3);
			leggings.addEnchantment(Enchantment.DURABILITY, 3);
			boots.addEnchantment(Enchantment.DURABILITY, 3);
			ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
			sword.addEnchantment(Enchantment.DAMAGE_ALL, 5);
			sword.addEnchantment(Enchantment.FIRE_ASPECT, 2);
			// 64 golden apples with data value 1, which stack only with golden apples of that same
			// data value.
			ItemStack goldenApple = new ItemStack(Material.GOLDEN_APPLE, 64, (short) 1);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			player.getInventory().setItem(0, sword);
			player.getInventory().setItem(1, goldenApple);
			// The worn armor stack objects are placed again in slots 2 to 5, already enchanted, as
			// in giveGapple.
			player.getInventory().setItem(2, helmet);
			player.getInventory().setItem(3, chestplate);
			player.getInventory().setItem(4, leggings);
			player.getInventory().setItem(5, boots);
		} else {
			// Stored GAPPLE default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.GAPPLE.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveNoEnchants: the stored NOENCHANTS default, or the unenchanted
	 * built-in kit laid out like NODEBUFF.
	 */
	public void giveNoEnchantsDefault(Player player) {
		// Only the stored NOENCHANTS default is consulted.
		if (PracticePvP.defaults.get(KitType.NOENCHANTS.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
			ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
			ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
			ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
			// No addEnchantment calls follow for the sword or armor; this is the one difference
			// from giveNoDebuffDefault's built-in kit.
			ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
			ItemStack pearls = new ItemStack(Material.ENDER_PEARL, 16);
			ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
			ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
			ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			player.getInventory().setItem(0, sword);
			player.getInventory().setItem(1, pearls);
			player.getInventory().setItem(2, beef);
			player.getInventory().setItem(3, potion);
			player.getInventory().setItem(4, potion);
			player.getInventory().setItem(11, potion);
			player.getInventory().setItem(12, potion);
			// Fills each still-empty index below getSize() with filler after the seven fixed
			// slots.
			for (int i = 0; i < player.getInventory().getSize(); i++) {
				if (player.getInventory().getItem(i) == null) {
					player.getInventory().setItem(i, filler);
				}
			}
		} else {
			// Stored NOENCHANTS default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.NOENCHANTS.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveIron: the stored IRON default, or the built-in Protection 1
	 * iron armor, Sharpness 1 sword, carrots, potion and hotbar filler.
	 */
	public void giveIronDefault(Player player) {
		// Player edits are not read; only the stored IRON default's presence matters.
		if (PracticePvP.defaults.get(KitType.IRON.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.IRON_HELMET);
			helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
			chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
			leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			ItemStack boots = new ItemStack(Material.IRON_BOOTS);
			boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
			sword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
			ItemStack goldenCarrots = new ItemStack(Material.GOLDEN_CARROT, 64);
			ItemStack filler = new ItemStack(Material.POTION, 1, (short) 16421);
			ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			player.getInventory().setItem(0, sword);
			player.getInventory().setItem(1, goldenCarrots);
			// Potion at 2 and filler at 3 to 8 fill the rest of the hotbar; storage is not written
			// and no fill loop runs.
			player.getInventory().setItem(2, potion);
			player.getInventory().setItem(3, filler);
			player.getInventory().setItem(4, filler);
			player.getInventory().setItem(5, filler);
			player.getInventory().setItem(6, filler);
			player.getInventory().setItem(7, filler);
			player.getInventory().setItem(8, filler);
		} else {
			// Stored IRON default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.IRON.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveSoupHardcore: the stored default, or a stone sword with soup
	 * in every other slot and no armor set.
	 */
	public void giveSoupHardcoreDefault(Player player) {
		// Only the stored SOUPHARDCORE default is checked; player edits are ignored.
		if (PracticePvP.defaults.get(KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default") == null) {
			ItemStack sword = new ItemStack(Material.STONE_SWORD);
			player.getInventory().setItem(0, sword);
			// Starts at 1 to keep the sword in slot 0, and overwrites every later index below
			// getSize() with a new single soup, whether it was empty or not.
			for (int i = 1; i < player.getInventory().getSize(); i++) {
				player.getInventory().setItem(i, new ItemStack(Material.MUSHROOM_SOUP));
			}
		} else {
			// Stored SOUPHARDCORE default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.SOUPHARDCORE.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveSoupRefill: the stored default, or the built-in Protection 1
	 * iron armor, Sharpness 1 sword, potions at 1, 10 and 19, and soup in the gaps.
	 */
	public void giveSoupRefillDefault(Player player) {
		// Only the stored SOUPREFILL default is consulted.
		if (PracticePvP.defaults.get(KitType.SOUPREFILL.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.IRON_HELMET);
			helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
			chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
			leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			ItemStack boots = new ItemStack(Material.IRON_BOOTS);
			boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
			sword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
			ItemStack potion = new ItemStack(Material.POTION, 1, (short) 8226);
			ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			player.getInventory().setItem(0, sword);
			// The three potions share one column: hotbar slot 1 and the same column in the first
			// two storage rows.
			player.getInventory().setItem(1, potion);
			player.getInventory().setItem(10, potion);
			player.getInventory().setItem(19, potion);
			// Every still-empty index below getSize() gets soup, while non-empty slots, including
			// leftovers from before the call, are kept.
			for (int i = 0; i < player.getInventory().getSize(); i++) {
				if (player.getInventory().getItem(i) == null) {
					player.getInventory().setItem(i, soup);
				}
			}
		} else {
			// Stored SOUPREFILL default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.SOUPREFILL.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveMCSG: the stored default, or the built-in mixed armor, a full
	 * hotbar and 8 arrows at slot 27.
	 */
	public void giveMCSGDefault(Player player) {
		// Ignores player edits; only the stored MCSG default is checked.
		if (PracticePvP.defaults.get(KitType.MCSG.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.GOLD_HELMET);
			ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
			ItemStack leggings = new ItemStack(Material.CHAINMAIL_LEGGINGS);
			ItemStack boots = new ItemStack(Material.IRON_BOOTS);
			ItemStack sword = new ItemStack(Material.STONE_SWORD);
			ItemStack fishingRod = new ItemStack(Material.FISHING_ROD);
			ItemStack bow = new ItemStack(Material.BOW);
			ItemStack goldenApple = new ItemStack(Material.GOLDEN_APPLE);
			ItemStack goldenCarrot = new ItemStack(Material.GOLDEN_CARROT);
			ItemStack pumpkinPie = new ItemStack(Material.PUMPKIN_PIE, 2);
			ItemStack melon = new ItemStack(Material.MELON, 2);
			ItemStack bread = new ItemStack(Material.BREAD);
			ItemStack flintAndSteel = new ItemStack(Material.FLINT_AND_STEEL);
			ItemStack arrows = new ItemStack(Material.ARROW, 8);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			// Hotbar 0 to 8 each get one entry and arrows go to 27; no other slot is written.
			player.getInventory().setItem(0, sword);
			player.getInventory().setItem(1, fishingRod);
			player.getInventory().setItem(2, bow);
			player.getInventory().setItem(3, goldenApple);
			player.getInventory().setItem(4, goldenCarrot);
			player.getInventory().setItem(5, pumpkinPie);
			player.getInventory().setItem(6, melon);
			player.getInventory().setItem(7, bread);
			player.getInventory().setItem(8, flintAndSteel);
			player.getInventory().setItem(27, arrows);
		} else {
			// Stored MCSG default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.MCSG.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveUHC: the stored default, or the built-in alternating iron
	 * armor, Sharpness 1 sword, Power 1 bow, two named apples and 64 arrows.
	 */
	public void giveUHCDefault(Player player) {
		// Only the stored UHC default decides the path.
		if (PracticePvP.defaults.get(KitType.UHC.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.IRON_HELMET);
			helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
			chestplate.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
			ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
			leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			ItemStack boots = new ItemStack(Material.IRON_BOOTS);
			boots.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
			ItemStack ironSword = new ItemStack(Material.IRON_SWORD);
			ironSword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
			ItemStack bow = new ItemStack(Material.BOW);
			bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
			ItemStack goldenApple = new ItemStack(Material.GOLDEN_APPLE);
			// The blue name is set on the fetched meta and reaches the apple only through the
			// setItemMeta call that follows.
			ItemMeta goldenAppleMeta = goldenApple.getItemMeta();
			goldenAppleMeta.setDisplayName(ChatColor.BLUE + "Golden Apple");
			goldenApple.setItemMeta(goldenAppleMeta);
			ItemStack arrows = new ItemStack(Material.ARROW, 64);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			player.getInventory().setItem(0, ironSword);
			player.getInventory().setItem(1, bow);
			// One-apple stack placed in both slots 2 and 3, giving two single named apples.
			player.getInventory().setItem(2, goldenApple);
			player.getInventory().setItem(3, goldenApple);
			player.getInventory().setItem(27, arrows);
		} else {
			// Stored UHC default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.UHC.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveADVUHC: the stored default, or the built-in diamond-and-iron
	 * armor with a Sharpness 2 sword and Power 3 bow.
	 */
	public void giveADVUHCDefault(Player player) {
		// Only the stored ADVUHC default is checked; player edits are not read.
		if (PracticePvP.defaults.get(KitType.ADVUHC.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
			helmet.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 3);
			ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
			chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
			leggings.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
			ItemStack boots = new ItemStack(Material.IRON_BOOTS);
			boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			ItemStack ironSword = new ItemStack(Material.IRON_SWORD);
			ironSword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
			ItemStack bow = new ItemStack(Material.BOW);
			bow.addEnchantment(Enchantment.ARROW_DAMAGE, 3);
			ItemStack goldenApple = new ItemStack(Material.GOLDEN_APPLE);
			// Display name applied through a fetched meta and setItemMeta, as in the other UHC
			// kits.
			ItemMeta goldenAppleMeta = goldenApple.getItemMeta();
			goldenAppleMeta.setDisplayName(ChatColor.BLUE + "Golden Apple");
			goldenApple.setItemMeta(goldenAppleMeta);
			ItemStack arrows = new ItemStack(Material.ARROW, 64);
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
			// Sword 0, bow 1, single apples at 2 and 3, arrows at 27.
			player.getInventory().setItem(0, ironSword);
			player.getInventory().setItem(1, bow);
			player.getInventory().setItem(2, goldenApple);
			player.getInventory().setItem(3, goldenApple);
			player.getInventory().setItem(27, arrows);
		} else {
			// Stored ADVUHC default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.ADVUHC.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
	/**
	 * Server-default variant of giveBuild: the stored BUILDUHC default, or the full built-in kit
	 * of weapons, food, named apples, tools, blocks and buckets.
	 */
	public void giveBuildDefault(Player player) {
		// Only the stored BUILDUHC default's presence decides between stored and built-in.
		if (PracticePvP.defaults.get(KitType.BUILDUHC.toString().toUpperCase() + ".Default") == null) {
			ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
			helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
			chestplate.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
			ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
			leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
			boots.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 2);
			ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
			sword.addEnchantment(Enchantment.DAMAGE_ALL, 3);
			ItemStack fishingRod = new ItemStack(Material.FISHING_ROD);
			ItemStack bow = new ItemStack(Material.BOW);
			bow.addEnchantment(Enchantment.ARROW_DAMAGE, 3);
			ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
			// Six blue "Golden Apple" items and three gold "Golden Head" items with lore; their
			// differing meta keeps the two stacks apart.
			ItemStack goldenApples = new ItemStack(Material.GOLDEN_APPLE, 6);
			ItemMeta goldenAppleMeta = goldenApples.getItemMeta();
			goldenAppleMeta.setDisplayName(ChatColor.BLUE + "Golden Apple");
			goldenApples.setItemMeta(goldenAppleMeta);
			ItemStack goldenHead = new ItemStack(Material.GOLDEN_APPLE, 3);
			ItemMeta goldenHeadMeta = goldenHead.getItemMeta();
			goldenHeadMeta.setDisplayName(ChatColor.GOLD + "Golden Head");
			List<String> lore = new ArrayList<String>();
			lore.add(0, ChatColor.DARK_PURPLE + "Some say consuming the head of a");
			lore.add(1, ChatColor.DARK_PURPLE + "fallen foe strengthens the blood");
			// Lore and name are both on the meta, applied to the three-item stack by the next
			// setItemMeta.
			goldenHeadMeta.setLore(lore);
			goldenHead.setItemMeta(goldenHeadMeta);
			ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
			ItemStack axe = new ItemStack(Material.DIAMOND_AXE);
			ItemStack wood = new ItemStack(Material.WOOD, 64);
			ItemStack arrows = new ItemStack(Material.ARROW, 64);
			ItemStack cobblestone = new ItemStack(Material.COBBLESTONE, 64);
			ItemStack waterBucket = new ItemStack(Material.WATER_BUCKET);
			ItemStack lavaBucket = new ItemStack(Material.LAVA_BUCKET);
			// The hotbar is filled 0 to 8, then storage 27 to 32 with arrows, cobblestone, two
			// water buckets and two lava buckets.
			player.getInventory().setItem(0, sword);
			player.getInventory().setItem(1, fishingRod);
			player.getInventory().setItem(2, bow);
			player.getInventory().setItem(3, beef);
			player.getInventory().setItem(4, goldenApples);
			player.getInventory().setItem(5, goldenHead);
			player.getInventory().setItem(6, pickaxe);
			player.getInventory().setItem(7, axe);
			player.getInventory().setItem(8, wood);
			player.getInventory().setItem(27, arrows);
			player.getInventory().setItem(28, cobblestone);
			player.getInventory().setItem(29, waterBucket);
			player.getInventory().setItem(30, waterBucket);
			player.getInventory().setItem(31, lavaBucket);
			player.getInventory().setItem(32, lavaBucket);
			// Armor comes after the items, as in giveBuild; the slots differ, so the order does
			// not affect the result.
			player.getInventory().setHelmet(helmet);
			player.getInventory().setChestplate(chestplate);
			player.getInventory().setLeggings(leggings);
			player.getInventory().setBoots(boots);
		} else {
			// Stored BUILDUHC default: armor entries 0 to 3, then the stored contents.
			player.getInventory().setHelmet(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[0]);
			player.getInventory().setChestplate(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[1]);
			player.getInventory().setLeggings(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[2]);
			player.getInventory().setBoots(onClick.getArmorContents(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default")[3]);
			player.getInventory().setContents(onClick.getInventory(PracticePvP.defaults, KitType.BUILDUHC.toString().toUpperCase() + ".Default").getContents());
		}
	}
	
}
