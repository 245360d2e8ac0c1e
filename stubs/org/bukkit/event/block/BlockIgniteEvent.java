// Stand-in for the server's API: a block is set on fire.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockIgniteEvent extends BlockEvent {

	public enum IgniteCause {
		FIREBALL
	}

	private final IgniteCause cause;
	private final Player player;

	public BlockIgniteEvent(Block block, IgniteCause cause, Player player) {
		super(block);
		this.cause = cause;
		this.player = player;
	}

	public IgniteCause getCause() {
		return cause;
	}

	public Player getPlayer() {
		return player;
	}
}
