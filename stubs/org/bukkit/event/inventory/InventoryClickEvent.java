// Stand-in for the server's API: a player clicks a slot of the inventory that is open (the top one) or of their own.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final Player whoClicked;
	private final Inventory inventory;
	private final Inventory clicked;
	private final int slot;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
		this(whoClicked, inventory, inventory, slot);
	}

	/** A click in the clicked inventory while the given one is open above it. */
	public InventoryClickEvent(Player whoClicked, Inventory inventory, Inventory clicked, int slot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.clicked = clicked;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return clicked.getItem(slot);
	}
}
