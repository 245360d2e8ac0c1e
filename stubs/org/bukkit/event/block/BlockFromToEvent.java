// Stand-in for the server's API: a liquid flows from one block into another.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockFromToEvent extends BlockEvent {

	private final Block to;

	public BlockFromToEvent(Block block, Block to) {
		super(block);
		this.to = to;
	}

	public Block getToBlock() {
		return to;
	}
}
