// Stand-in for the server's API: runs tasks on the server's ticks, 20 a second, as the host moves time on.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private static class Task {
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long due;

		Task(JavaPlugin plugin, Runnable runnable, long due, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	/** Runs the task after the delay in ticks (the next tick at the soonest). */
	public synchronized void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), 0));
	}

	/** Runs the task after the delay, then every period ticks until it is cancelled. */
	public synchronized void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), Math.max(1, period)));
	}

	public synchronized void cancelTask(Runnable task) {
		tasks.removeIf(t -> t.runnable == task);
	}

	public synchronized void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** The host's part: moves time on, running each task when its tick comes, in the order they were scheduled. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			List<Task> due = new ArrayList<Task>();
			synchronized (this) {
				currentTick++;
				for (Task task : tasks) {
					if (task.due <= currentTick) {
						due.add(task);
						task.due += task.period;
					}
				}
				tasks.removeIf(task -> task.period == 0 && due.contains(task));
			}
			for (Task task : due) {
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
