/*
 * Covers kit editing in three ways. Players lay out their own copy of a kit in the editor and save
 * it at a [SaveKit] sign. Admins edit and save a default kit for a whole type. onClick's save and
 * load carry an inventory through YAML and back. Setup fixes the edit location at (7, 64, 7) and
 * makes one NoDebuff and one Debuff arena, so saved layouts can be checked inside real matches.
 * Player layouts land in KitEdits.yml under the UUID, the kit and contents.<slot>. Defaults land
 * in KitDefaults.yml under the kit, Default and contents.<slot>.
 */
package me.SysaRia;

import static me.SysaRia.TestHost.at;
import static me.SysaRia.TestHost.click;
import static me.SysaRia.TestHost.command;
import static me.SysaRia.TestHost.join;
import static me.SysaRia.TestHost.last;
import static me.SysaRia.TestHost.rightClick;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Listeners.onClick;
import me.SysaRia.Matches.ArenaManager;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KitTest {

	static Player admin;

	@BeforeAll
	static void start() throws Exception {
		TestHost.start();
		TestHost.wire();
		admin = join("Admin", "PracticePvP.Admin");
		admin.teleport(at(7, 64, 7));
		// The edit location is the admin's current position, and players entering the editor are
		// sent there.
		command(admin, "setEditLocation");
		ArenaManager.getManager().createArena(at(1, 64, 1), at(9, 64, 1), "NoDebuff");
		ArenaManager.getManager().createArena(at(1, 64, 30), at(9, 64, 30), "Debuff");
	}

	static void clickBlock(Player player, Block block) {
		// Simulates a right-click on the block with no item in hand.
		TestHost.server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, block));
	}

	@Test
	void aPlayerLaysOutAKitInTheEditorSavesItAtTheSignAndGetsItInAMatch() {
		Player pia = join("Pia");
		Player quinn = join("Quinn");
		pia.teleport(at(40, 64, 40));
		Block block = at(8, 64, 7).getBlock();
		block.setType(Material.SIGN_POST);
		SignChangeEvent written = TestHost.server.callEvent(new SignChangeEvent(block, new String[] {"[SaveKit]", "", "", ""}));
		((Sign) block.getState()).setLine(0, written.getLine(0));
		assertEquals("\u00a7e\u00a7l[\u00a7aSave\u00a7e\u00a7l]", ((Sign) block.getState()).getLine(0));

		// The book in slot 0 opens the kit menu; its first entry is NODEBUFF.
		rightClick(pia, pia.getInventory().getItem(0));
		assertEquals("NODEBUFF", org.bukkit.ChatColor.stripColor(pia.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getDisplayName()));
		// A click in the player's own inventory while the menu is open must not start editing or
		// change the hotbar.
		TestHost.server.callEvent(new InventoryClickEvent(pia, pia.getOpenInventory().getTopInventory(), pia.getInventory(), 7));
		assertEquals(Material.DIAMOND_SWORD, pia.getInventory().getItem(7).getType());
		assertFalse(onClick.editing.contains(pia.getUniqueId()));
		// Picking the kit teleports the player to the edit location and puts an enchanted book in
		// slot 0.
		click(pia, 0);
		assertEquals(at(7, 64, 7), pia.getLocation());
		assertEquals(Material.ENCHANTED_BOOK, pia.getInventory().getItem(0).getType());
		TestHost.server.tick(10);
		assertEquals("PracticePvP >> Joined Kit Editing....", last(pia));
		clickBlock(pia, block);
		// Saving is refused until the kit has been loaded.
		assertEquals("PracticePvP >> Please open your kit, before saving it!", last(pia));
		int failures = TestHost.failures();
		// A click on slot 0 must not raise the host's failure count.
		TestHost.server.callEvent(new InventoryClickEvent(pia, pia.getInventory(), 0));
		assertEquals(failures, TestHost.failures());

		// Right-clicking the enchanted book loads the kit into the inventory.
		rightClick(pia, pia.getInventory().getItem(0));
		assertEquals("PracticePvP >> Loaded Kit - NODEBUFF!", last(pia));
		PlayerInventory inventory = pia.getInventory();
		ItemStack sword = inventory.getItem(0);
		assertEquals(Material.DIAMOND_SWORD, sword.getType());
		inventory.setItem(0, inventory.getItem(8));
		// Swaps the sword into slot 8; this layout is what the save must keep.
		inventory.setItem(8, sword);

		// While editing, dropping, taking damage, eating and clicking armour slot 38 are all
		// cancelled.
		assertTrue(TestHost.server.callEvent(new PlayerDropItemEvent(pia, new Item(inventory.getItem(2)))).isCancelled());
		assertTrue(TestHost.server.callEvent(new EntityDamageByEntityEvent(quinn, pia)).isCancelled());
		assertTrue(TestHost.server.callEvent(new PlayerItemConsumeEvent(pia, inventory.getItem(2))).isCancelled());
		assertTrue(TestHost.server.callEvent(new InventoryClickEvent(pia, inventory, 38)).isCancelled());
		assertEquals("PracticePvP >> You can only edit your kits contents, not its armor!", last(pia));

		clickBlock(pia, block);
		assertEquals("PracticePvP >> Successfully Saved your Kit!", last(pia));
		YamlConfiguration edits = YamlConfiguration.loadConfiguration(new File("plugins/PracticePvP/Data/KitEdits.yml"));
		// The moved sword is stored under slot 8 of the player's NODEBUFF layout.
		assertEquals(Material.DIAMOND_SWORD, edits.getItemStack(pia.getUniqueId() + ".NODEBUFF.contents.8").getType());
		// Saving returns the player to where they stood before editing, with the lobby book back.
		assertEquals(at(40, 64, 40), pia.getLocation());
		assertEquals(Material.BOOK, inventory.getItem(0).getType());
		assertFalse(onClick.editing.contains(pia.getUniqueId()));
		rightClick(pia, inventory.getItem(0));
		click(pia, 0);
		clickBlock(pia, block);
		// A fresh editor session again refuses to save before the kit is loaded; removePlayer then
		// ends it.
		assertEquals("PracticePvP >> Please open your kit, before saving it!", last(pia));
		onClick.removePlayer(pia);

		ArenaManager.getManager().addToQueueUNRANKEDSOLO(pia, KitType.NODEBUFF);
		ArenaManager.getManager().addToQueueUNRANKEDSOLO(quinn, KitType.NODEBUFF);
		// In a match, Pia gets her own layout, with the sword in 8 and a potion in 0, while Quinn
		// gets the default with the sword in 0. The armour stays the kit's own.
		assertEquals(sword, inventory.getItem(8));
		assertEquals(Material.POTION, inventory.getItem(0).getType());
		assertEquals(sword, quinn.getInventory().getItem(0));
		assertEquals(Material.DIAMOND_HELMET, inventory.getHelmet().getType());
	}

	@Test
	void anAdminEditsAndSavesADefaultThatLaterKitsOfThatTypeUse() {
		command(admin, "EditDefaultKit");
		assertEquals("PracticePvP >> Invalid Arguments please specify a KitType to Edit!", last(admin));
		command(admin, "EditDefaultKit Boxing");
		assertEquals("PracticePvP >> KitType not found!", last(admin));
		// The kit name is matched regardless of case.
		command(admin, "EditDefaultKit debuff");
		assertEquals(Material.DIAMOND_SWORD, admin.getInventory().getItem(0).getType());
		command(admin, "EditDefaultKit debuff");
		// A second edit while one is open is refused.
		assertEquals("PracticePvP >> You are already editing a kit!", last(admin));

		admin.getInventory().setItem(0, new ItemStack(Material.GOLDEN_APPLE, 3));
		command(admin, "SaveDefaultKit DEBUFF");
		assertEquals("PracticePvP >> Successfully saved KitType, DEBUFF, Default Kit!", last(admin));
		YamlConfiguration defaults = YamlConfiguration.loadConfiguration(new File("plugins/PracticePvP/Data/KitDefaults.yml"));
		assertEquals(new ItemStack(Material.GOLDEN_APPLE, 3), defaults.getItemStack("DEBUFF.Default.contents.0"));
		// Slots the admin left alone keep the kit's items, such as the potion in slot 8.
		assertEquals(Material.POTION, defaults.getItemStack("DEBUFF.Default.contents.8").getType());
		// Saving returns the lobby hotbar and ends the edit, so a second save is refused.
		assertEquals(Material.BOOK, admin.getInventory().getItem(0).getType());
		command(admin, "SaveDefaultKit DEBUFF");
		assertEquals("PracticePvP >> You are not editing a kit!", last(admin));

		Player rae = join("Rae");
		Player sol = join("Sol");
		ArenaManager.getManager().addToQueueUNRANKEDSOLO(rae, KitType.DEBUFF);
		ArenaManager.getManager().addToQueueUNRANKEDSOLO(sol, KitType.DEBUFF);
		// New Debuff matches use the saved default contents, while the armour is still the kit's
		// chestplate.
		assertEquals(new ItemStack(Material.GOLDEN_APPLE, 3), rae.getInventory().getItem(0));
		assertEquals(Material.DIAMOND_CHESTPLATE, sol.getInventory().getChestplate().getType());
	}

	@Test
	void aSavedInventoryComesBackWithItsItemsSlotsAndArmourOrderInMemoryAndFromTheFile() {
		Player tia = join("Tia");
		PlayerInventory inventory = tia.getInventory();
		inventory.clear();
		ItemStack named = new ItemStack(Material.BOW);
		ItemMeta meta = named.getItemMeta();
		meta.setDisplayName("\u00a7aLong Bow");
		meta.setLore(Arrays.asList("one", "two"));
		named.setItemMeta(meta);
		named.addEnchantment(Enchantment.ARROW_DAMAGE, 3);
		inventory.setItem(5, named);
		// Slot 35 is the last main slot, so the full 36-slot range is covered.
		inventory.setItem(35, new ItemStack(Material.POTION, 1, (short) 16421));
		// The boots slot holds a helmet, so the round trip must keep slot order rather than sort
		// by item type.
		ItemStack[] armour = {new ItemStack(Material.IRON_HELMET), new ItemStack(Material.DIAMOND_CHESTPLATE),
				new ItemStack(Material.CHAINMAIL_LEGGINGS), new ItemStack(Material.GOLD_HELMET)};
		inventory.setHelmet(armour[0]);
		inventory.setChestplate(armour[1]);
		inventory.setLeggings(armour[2]);
		inventory.setBoots(armour[3]);

		// The section is saved into the in-memory config, and a fresh load from the file shows it
		// reached disk too.
		onClick.saveInventory(inventory, PracticePvP.editsYml, "saved.UHC");
		YamlConfiguration file = YamlConfiguration.loadConfiguration(PracticePvP.kitEdits);
		for (YamlConfiguration yml : new YamlConfiguration[] {PracticePvP.editsYml, file}) {
			Inventory back = onClick.getInventory(yml, "saved.UHC");
			assertEquals(36, back.getSize());
			assertArrayEquals(inventory.getContents(), back.getContents());
			assertArrayEquals(armour, onClick.getArmorContents(yml, "saved.UHC"));
		}
		// A path that was never saved reads back as null.
		assertNull(onClick.getInventory(file, "saved.ARCHER"));
		inventory.setHelmet(null);
		onClick.saveInventory(inventory, PracticePvP.editsYml, "saved.GAPPLE");
		// With the helmet removed, the saved armour reads back as four empty slots.
		assertArrayEquals(new ItemStack[4], onClick.getArmorContents(PracticePvP.editsYml, "saved.GAPPLE"));
	}
}
