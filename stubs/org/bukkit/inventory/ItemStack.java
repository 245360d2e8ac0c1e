// Stand-in for the server's API: a stack of items; equal when type, amount, durability and meta are, similar when all but the amount are.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {

	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public ItemStack(int typeId, int amount, short damage) {
		this(Material.getMaterial(typeId), amount, damage);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	/** A copy of the meta, null for air. */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta.clone();
	}

	/**
	 * Always accepts and returns true in this stub, while Bukkit returns false for meta that does
	 * not fit the item type.
	 */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? new ItemMeta() : itemMeta.clone();
		return true;
	}

	/**
	 * Adds any enchantment at any level in this stub, while Bukkit throws when the item cannot
	 * take it or the level is out of range.
	 */
	public void addEnchantment(Enchantment enchantment, int level) {
		meta.getEnchants().put(enchantment, level);
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		meta.getEnchants().put(enchantment, level);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.meta = meta.clone();
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack other = (ItemStack) o;
		return type == other.type && amount == other.amount && durability == other.durability && meta.equals(other.meta);
	}

	/** Equal but for the amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && durability == other.durability && meta.equals(other.meta);
	}

	@Override
	public int hashCode() {
		return type.hashCode() * 31 + amount * 7 + durability;
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (durability != 0 ? ", damage " + durability : "") + ", " + meta + "}";
	}

	/** The form a YAML file keeps. */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("==", "ItemStack");
		map.put("type", type.name());
		map.put("amount", amount);
		map.put("damage", (int) durability);
		map.put("meta", meta.serialize());
		return map;
	}

	public static ItemStack deserialize(Map<String, Object> map) {
		ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue(),
				((Number) map.get("damage")).shortValue());
		item.meta = ItemMeta.deserialize((Map<?, ?>) map.get("meta"));
		return item;
	}
}
