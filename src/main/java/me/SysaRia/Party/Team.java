/*
 * Holds one party: the leader's UUID, kept apart from the ordered members list, and a flag for
 * whether the party is in a game.
 */
package me.SysaRia.Party;

import java.util.ArrayList;
import java.util.UUID;

public class Team {

	private UUID leader;
	private ArrayList<UUID> members = new ArrayList<>();
	private boolean inGame = false;

	public UUID getLeader() {
		return leader;
	}

	public ArrayList<UUID> getMembers() {
		return members;
	}

	public boolean isInGame() {
		return inGame;
	}

	public Team(final UUID leader) {
		this.leader = leader;
	}

	public void setInGame(final boolean val) {
		this.inGame = val;
	}

	/**
	 * Appends without checking for duplicates.
	 */
	public void addMember(final UUID uuid) {
		this.members.add(uuid);
	}

	public void removeMember(final UUID uuid) {
		this.members.remove(uuid);
	}
}
