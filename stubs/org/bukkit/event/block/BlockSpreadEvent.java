// Stand-in for the server's API: a block, such as fire, spreads.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockSpreadEvent extends BlockEvent {

	public BlockSpreadEvent(Block block) {
		super(block);
	}
}
