// Stand-in for the server's API: an arrow.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Arrow extends Projectile {

	public Arrow(Location location, Entity shooter, Vector velocity) {
		super(EntityType.ARROW, location, shooter, velocity);
	}
}
