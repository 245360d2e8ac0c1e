// Stand-in for the server's API: a thrown ender pearl.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class EnderPearl extends Projectile {

	public EnderPearl(Location location, Entity shooter, Vector velocity) {
		super(EntityType.ENDER_PEARL, location, shooter, velocity);
	}
}
