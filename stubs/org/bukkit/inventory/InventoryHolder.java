// Stand-in for the server's API: something that has an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {

	Inventory getInventory();
}
