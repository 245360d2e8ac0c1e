// Stand-in for the server's API: coloured wool as material data.
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Wool {

	private final DyeColor color;

	public Wool(DyeColor color) {
		this.color = color;
	}

	public ItemStack toItemStack(int amount) {
		return new ItemStack(Material.WOOL, amount, color.getWoolData());
	}
}
