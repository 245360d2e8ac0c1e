package me.SysaRia.Matches;

import java.util.ArrayList;
import java.util.UUID;

import me.SysaRia.GameTypes.KitType;

import org.bukkit.Location;

/**
 * One arena: its id, the two spawns, the kit it is played with, its players in join order, its
 * spectators, and whether a match is running in it.
 */
public class Arena {

	private int id;
	private Location loc1;
	private Location loc2;
	private KitType kitType;
	/**
	 * The getters hand out these lists themselves, so callers add and remove players and
	 * spectators through them.
	 */
	private ArrayList<UUID> players = new ArrayList<UUID>();
	private ArrayList<UUID> spectators = new ArrayList<UUID>();
	/**
	 * A new arena starts free; only setInUse changes this.
	 */
	private boolean inUse = false;

	/**
	 * The id and kit type are fixed here; only the two spawns can be moved later.
	 */
	public Arena(int id, Location loc1, Location loc2, KitType kitType) {
		this.id = id;
		this.loc1 = loc1;
		this.loc2 = loc2;
		this.kitType = kitType;
	}

	public int getId() {
		return id;
	}

	public Location getLoc1() {
		return loc1;
	}

	public Location getLoc2() {
		return loc2;
	}

	public void setLoc1(Location loc1) {
		this.loc1 = loc1;
	}

	public void setLoc2(Location loc2) {
		this.loc2 = loc2;
	}

	public KitType getKitType() {
		return kitType;
	}

	public ArrayList<UUID> getPlayers() {
		return players;
	}

	public ArrayList<UUID> getSpectators() {
		return spectators;
	}

	public boolean isInUse() {
		return inUse;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}
}
