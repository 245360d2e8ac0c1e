// Stand-in for the server's API: a player places a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent extends BlockEvent {

	private final Player player;

	public BlockPlaceEvent(Block placed, Player player) {
		super(placed);
		this.player = player;
	}

	public Block getBlockPlaced() {
		return getBlock();
	}

	public Player getPlayer() {
		return player;
	}
}
