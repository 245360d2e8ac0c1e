// Stand-in for the server's API: a player writes a sign; the lines as the handlers leave them are written.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class SignChangeEvent extends BlockEvent {

	private final String[] lines;

	public SignChangeEvent(Block sign, String[] lines) {
		super(sign);
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
