// Stand-in for the server's API: a player empties a bucket against a face of a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent extends PlayerEvent {

	private final Block blockClicked;
	private final BlockFace blockFace;

	public PlayerBucketEmptyEvent(Player player, Block blockClicked, BlockFace blockFace) {
		super(player);
		this.blockClicked = blockClicked;
		this.blockFace = blockFace;
	}

	public Block getBlockClicked() {
		return blockClicked;
	}

	public BlockFace getBlockFace() {
		return blockFace;
	}
}
