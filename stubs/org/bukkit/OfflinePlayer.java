// Stand-in for the server's API: a player the server has seen, online or not.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
