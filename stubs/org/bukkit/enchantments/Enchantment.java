// Stand-in for the server's API: the enchantments the kits use.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_DAMAGE, ARROW_INFINITE, DAMAGE_ALL, DURABILITY, FIRE_ASPECT, PROTECTION_ENVIRONMENTAL, PROTECTION_PROJECTILE
}
