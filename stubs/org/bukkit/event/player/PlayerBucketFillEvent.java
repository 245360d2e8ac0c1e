// Stand-in for the server's API: a player fills a bucket.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBucketFillEvent extends PlayerEvent {

	public PlayerBucketFillEvent(Player player) {
		super(player);
	}
}
