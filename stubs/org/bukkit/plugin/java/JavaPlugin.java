// Stand-in for the server's API: the base of a plug-in, loaded from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private static final Map<Class<?>, JavaPlugin> loaded = new LinkedHashMap<Class<?>, JavaPlugin>();

	private final Map<String, Command> commands = new LinkedHashMap<String, Command>();
	private boolean enabled;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets only the flag; the server's also runs onEnable or onDisable.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** A command that plugin.yml declares, whatever the case of its name. */
	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		// Unloaded classes give null; the server throws.
		return type.cast(loaded.get(type));
	}

	/** The host's part: reads plugin.yml, loads the class it names as main and makes its commands. */
	public static JavaPlugin load() throws Exception {
		Map<?, ?> description;
		try (InputStream in = JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = (Map<?, ?>) new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if (declared != null) {
			for (Object name : declared.keySet()) {
				plugin.commands.put(name.toString().toLowerCase(), new Command(name.toString()));
			}
		}
		loaded.put(plugin.getClass(), plugin);
		return plugin;
	}

	public static List<JavaPlugin> loaded() {
		return new ArrayList<JavaPlugin>(loaded.values());
	}

	/** The host's part: every command that plugin.yml declares. */
	public List<Command> getCommands() {
		return new ArrayList<Command>(commands.values());
	}
}
