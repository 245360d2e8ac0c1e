// Stand-in for the server's API: a YAML file's settings, read and written through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A dotted path is a nested section. A default is read where the path holds no value, and with
 * copyDefaults on it is written too. An ItemStack is kept as itself in memory and written as a
 * map marked "==: ItemStack"; a value that YAML cannot hold (a player, say) is not written.
 */
public class YamlConfiguration {

	private final Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public static class Options {

		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Object data = new Yaml().load(reader);
				if (data instanceof Map) {
					config.root.putAll(read((Map<?, ?>) data));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> read(Map<?, ?> data) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : data.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				Map<?, ?> map = (Map<?, ?>) value;
				// Only maps marked ItemStack become objects again, whereas real Bukkit
				// deserializes every registered serializable class by its alias.
				value = "ItemStack".equals(map.get("==")) ? ItemStack.deserialize((Map<String, Object>) map) : read(map);
			}
			section.put(String.valueOf(entry.getKey()), value);
		}
		return section;
	}

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	public void set(String path, Object value) {
		// Stores a copy of an ItemStack, so later changes to the caller's item never reach the
		// file, whereas real Bukkit keeps the caller's object.
		put(root, path, value instanceof ItemStack ? ((ItemStack) value).clone() : value);
	}

	/**
	 * A path that names a section gives a plain Map here, whereas real Bukkit gives a
	 * ConfigurationSection.
	 */
	public Object get(String path) {
		Object value = find(root, path);
		return value != null ? value : find(defaults, path);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value != null ? value.toString() : def;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	/** A new list each time, so changing it changes nothing until it is set again. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				if (item != null) {
					// Turns any non-null item into text, whereas real Bukkit keeps only strings
					// and primitive wrappers.
					list.add(item.toString());
				}
			}
		}
		return list;
	}

	public ItemStack getItemStack(String path) {
		Object value = get(path);
		return value instanceof ItemStack ? (ItemStack) value : null;
	}

	public void save(File file) throws IOException {
		Map<String, Object> data = write(root);
		if (options.copyDefaults) {
			merge(data, write(defaults));
		}
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(dump).dump(data, writer);
		}
	}

	@SuppressWarnings("unchecked")
	private static Object find(Map<String, Object> section, String path) {
		Object value = section;
		for (String key : path.split("\\.", -1)) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<String, Object>) value).get(key);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> section, String path, Object value) {
		String[] keys = path.split("\\.", -1);
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> write(Map<String, Object> section) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : section.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				value = write((Map<String, Object>) value);
			} else if (value instanceof ItemStack) {
				value = ((ItemStack) value).serialize();
			} else if (!(value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof List)) {
				continue;
			}
			data.put(entry.getKey(), value);
		}
		return data;
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> data, Map<String, Object> defaults) {
		for (Map.Entry<String, Object> entry : defaults.entrySet()) {
			Object value = data.get(entry.getKey());
			if (value == null) {
				data.put(entry.getKey(), entry.getValue());
			} else if (value instanceof Map && entry.getValue() instanceof Map) {
				merge((Map<String, Object>) value, (Map<String, Object>) entry.getValue());
			}
		}
	}
}
