// Stand-in for the server's API: anything that stands in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private final UUID uniqueId;
	private final EntityType type;
	private Location location;

	public Entity(UUID uniqueId, EntityType type, Location location) {
		this.uniqueId = uniqueId;
		this.type = type;
		this.location = location;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always moves and returns true here; Bukkit can refuse a teleport and return false.
	 */
	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public boolean teleport(Entity to) {
		return teleport(to.location);
	}

	public void remove() {
		getWorld().getEntities().remove(this);
	}
}
