// Stand-in for the server's API: handler order, called from first to last.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, LOW and MONITOR.
	 */
	NORMAL, HIGH, HIGHEST
}
