// Stand-in for the server's API: where an objective shows.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	/**
	 * Only SIDEBAR; the server also has PLAYER_LIST and BELOW_NAME.
	 */
	SIDEBAR
}
