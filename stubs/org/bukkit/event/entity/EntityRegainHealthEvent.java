// Stand-in for the server's API: an entity heals.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityRegainHealthEvent extends Event {

	/**
	 * Only two of Bukkit's regain reasons exist in this stub.
	 */
	public enum RegainReason {
		REGEN, SATIATED
	}

	private final Entity entity;
	private final RegainReason reason;

	public EntityRegainHealthEvent(Entity entity, RegainReason reason) {
		this.entity = entity;
		this.reason = reason;
	}

	public Entity getEntity() {
		return entity;
	}

	public RegainReason getRegainReason() {
		return reason;
	}
}
