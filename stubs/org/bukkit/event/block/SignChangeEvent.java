// Stand-in for the server's API: a player writes a sign; the lines as the handlers leave them are written.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SignChangeEvent extends BlockEvent {

	private final Player player;
	private final String[] lines;

	public SignChangeEvent(Block sign, Player player, String[] lines) {
		super(sign);
		this.player = player;
		this.lines = lines;
	}

	public Player getPlayer() {
		return player;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
