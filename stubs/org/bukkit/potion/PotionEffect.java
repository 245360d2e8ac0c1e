// Stand-in for the server's API: a potion effect on an entity.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		// Duration and amplifier are dropped, unlike the server's.
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
