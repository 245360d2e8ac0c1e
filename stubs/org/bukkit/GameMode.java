// Stand-in for the server's API: game modes.
package org.bukkit;

public enum GameMode {
	/**
	 * Bukkit also has ADVENTURE; this stub has only two modes.
	 */
	SURVIVAL, CREATIVE
}
