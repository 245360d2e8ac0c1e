// Stand-in for the server's API: a task that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(JavaPlugin plugin, long delay) {
		// Scheduling twice is allowed; the server throws.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, this, delay);
	}

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
	}

	/** No further runs. */
	public void cancel() {
		Bukkit.getScheduler().cancelTask(this);
	}
}
