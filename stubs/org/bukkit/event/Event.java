// Stand-in for the server's API: the base of every event; a handler may cancel it.
package org.bukkit.event;

public abstract class Event {

	/**
	 * Every event can be cancelled here; in Bukkit only Cancellable ones can.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
