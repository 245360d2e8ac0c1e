// Stand-in for the server's API: kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
	/**
	 * Three types only; the server's is a class with many more.
	 */
	ABSORPTION, INVISIBILITY, REGENERATION
}
