// Stand-in for the server's API: what a player has open, an inventory at the top over their own.
package org.bukkit.inventory;

public class InventoryView {

	private final Inventory top;

	public InventoryView(Inventory top) {
		this.top = top;
	}

	/** The inventory the player has open, null when none is. */
	public Inventory getTopInventory() {
		return top;
	}
}
