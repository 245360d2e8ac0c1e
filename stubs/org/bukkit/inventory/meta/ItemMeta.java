// Stand-in for the server's API: an item's display name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * A concrete class here, though the server's API declares ItemMeta as an interface.
 */
public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<String>(lore);
	}

	/**
	 * Returns the live map, so callers can change it; the server's API returns an unmodifiable
	 * copy.
	 */
	public Map<Enchantment, Integer> getEnchants() {
		return enchants;
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemMeta)) {
			return false;
		}
		ItemMeta other = (ItemMeta) o;
		return (displayName == null ? other.displayName == null : displayName.equals(other.displayName))
				&& (lore == null ? other.lore == null : lore.equals(other.lore)) && enchants.equals(other.enchants);
	}

	@Override
	public int hashCode() {
		return displayName == null ? 0 : displayName.hashCode();
	}

	@Override
	public String toString() {
		return "name=" + displayName + ", lore=" + lore + ", enchants=" + enchants;
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (displayName != null) {
			map.put("display-name", displayName);
		}
		if (lore != null) {
			map.put("lore", lore);
		}
		Map<String, Object> levels = new LinkedHashMap<String, Object>();
		for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet()) {
			levels.put(entry.getKey().name(), entry.getValue());
		}
		map.put("enchants", levels);
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemMeta deserialize(Map<?, ?> map) {
		ItemMeta meta = new ItemMeta();
		meta.displayName = (String) map.get("display-name");
		meta.setLore((List<String>) map.get("lore"));
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("enchants")).entrySet()) {
			meta.enchants.put(Enchantment.valueOf(String.valueOf(entry.getKey())), ((Number) entry.getValue()).intValue());
		}
		return meta;
	}
}
