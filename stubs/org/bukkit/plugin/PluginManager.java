// Stand-in for the server's API: plug-ins' state, permissions and event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private static class Handler {
		final JavaPlugin plugin;
		final Listener listener;
		final Method method;
		final int priority;

		Handler(JavaPlugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.priority = method.getAnnotation(EventHandler.class).priority().ordinal();
		}
	}

	private final List<Handler> handlers = new ArrayList<Handler>();
	private final Map<String, Permission> permissions = new LinkedHashMap<String, Permission>();
	private final List<Throwable> failures = new ArrayList<Throwable>();

	/** Registers each @EventHandler method; handlers of one priority keep the order they came in. */
	public synchronized void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				Handler handler = new Handler(plugin, listener, method);
				int at = handlers.size();
				while (at > 0 && handlers.get(at - 1).priority > handler.priority) {
					at--;
				}
				handlers.add(at, handler);
			}
		}
	}

	/** Calls each handler for the event's type in priority order; one that fails is reported and the rest still run. */
	public void callEvent(Event event) {
		List<Handler> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<Handler>(handlers);
		}
		for (Handler handler : snapshot) {
			// EventHandler's ignoreCancelled is not read, so cancelled events still reach such
			// handlers, unlike the server.
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getSimpleName());
					e.getCause().printStackTrace();
					synchronized (this) {
						failures.add(e.getCause());
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** What the handlers threw, as the server's log shows it. */
	public synchronized List<Throwable> getFailures() {
		return new ArrayList<Throwable>(failures);
	}

	public void addPermission(Permission permission) {
		// A name already added is replaced here; the server throws IllegalArgumentException.
		permissions.put(permission.getName().toLowerCase(), permission);
	}

	public Permission getPermission(String name) {
		return permissions.get(name.toLowerCase());
	}

	/** The host's part: marks the plug-in enabled and calls onEnable. */
	public void enablePlugin(JavaPlugin plugin) {
		if (!plugin.isEnabled()) {
			plugin.setEnabled(true);
			plugin.onEnable();
		}
	}

	/** Marks the plug-in disabled, calls onDisable, and drops its handlers and tasks. */
	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			plugin.setEnabled(false);
			plugin.onDisable();
			synchronized (this) {
				handlers.removeIf(handler -> handler.plugin == plugin);
			}
			Bukkit.getScheduler().cancelTasks(plugin);
		}
	}
}
