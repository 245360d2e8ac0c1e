// Stand-in for the server's API: kinds of entity.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ARROW, ENDER_PEARL
}
