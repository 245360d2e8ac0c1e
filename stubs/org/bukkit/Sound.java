// Stand-in for the server's API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	ANVIL_LAND, ORB_PICKUP
}
