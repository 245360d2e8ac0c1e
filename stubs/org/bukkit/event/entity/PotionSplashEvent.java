// Stand-in for the server's API: a thrown potion splashes.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

public class PotionSplashEvent extends Event {

	private final Projectile potion;

	public PotionSplashEvent(Projectile potion) {
		this.potion = potion;
	}

	public Projectile getPotion() {
		return potion;
	}
}
