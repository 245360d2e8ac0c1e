package me.SysaRia.Matches;

import java.util.UUID;

import me.SysaRia.GameTypes.KitType;

/**
 * A pending duel request. The UUIDs are kept as they were passed in, because callers compare them
 * with ==.
 */
public class Request {

	private KitType kitType;
	private UUID sender;
	private UUID to;

	/**
	 * All three fields are fixed once built; there are no setters.
	 */
	public Request(KitType kitType, UUID sender, UUID to) {
		this.kitType = kitType;
		this.sender = sender;
		this.to = to;
	}

	public UUID getSender() {
		return sender;
	}

	public UUID getTo() {
		return to;
	}

	public KitType getKitType() {
		return kitType;
	}
}
