// Stand-in for the server's API: dye colours with their wool data values.
package org.bukkit;

public enum DyeColor {
	/**
	 * Only green and red exist here; Bukkit's DyeColor has sixteen.
	 */
	GREEN(13), RED(14);

	private final int woolData;

	DyeColor(int woolData) {
		this.woolData = woolData;
	}

	public byte getWoolData() {
		return (byte) woolData;
	}
}
