// Stand-in for the server's API: a player's 36 slots, the held slot and the armour slots 36 to 39 (boots first).
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {

	/**
	 * Stays 0 in this stub; in Bukkit it follows the slot the player selects.
	 */
	private int heldItemSlot;

	public PlayerInventory(Player player) {
		super(player, 36, "container.inventory", 40);
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public ItemStack[] getArmorContents() {
		return new ItemStack[] {slots[36], slots[37], slots[38], slots[39]};
	}

	/** Boots, leggings, chestplate, helmet; null clears them. */
	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < 4; i++) {
			setItem(36 + i, items == null ? null : items[i]);
		}
	}

	public ItemStack getBoots() {
		return slots[36];
	}

	public ItemStack getLeggings() {
		return slots[37];
	}

	public ItemStack getChestplate() {
		return slots[38];
	}

	public ItemStack getHelmet() {
		return slots[39];
	}

	public void setBoots(ItemStack item) {
		setItem(36, item);
	}

	public void setLeggings(ItemStack item) {
		setItem(37, item);
	}

	public void setChestplate(ItemStack item) {
		setItem(38, item);
	}

	public void setHelmet(ItemStack item) {
		setItem(39, item);
	}
}
