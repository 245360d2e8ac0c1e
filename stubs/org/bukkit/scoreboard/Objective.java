// Stand-in for the server's API: an objective, its title, its lines and where it shows.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();
	private String displayName;
	private DisplaySlot displaySlot;

	public Objective(String name) {
		this.displayName = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	/**
	 * Other objectives keep this slot here; the server takes the slot from them.
	 */
	public void setDisplaySlot(DisplaySlot slot) {
		displaySlot = slot;
	}

	public Score getScore(String entry) {
		Score score = scores.get(entry);
		if (score == null) {
			score = new Score();
			scores.put(entry, score);
		}
		return score;
	}
}
