// Stand-in for the server's API: a thrown or shot entity and who sent it.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Projectile extends Entity {

	private final Entity shooter;
	private final Vector velocity;

	public Projectile(EntityType type, Location location, Entity shooter, Vector velocity) {
		super(UUID.randomUUID(), type, location);
		this.shooter = shooter;
		this.velocity = velocity;
	}

	public Entity getShooter() {
		return shooter;
	}

	/**
	 * Stays the launch velocity here; Bukkit's changes in flight.
	 */
	public Vector getVelocity() {
		return velocity.clone();
	}
}
