// Stand-in for Bukkit's configuration section: values under dotted paths, falling back on a
// defaults configuration for paths it does not hold.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected Map<String, Object> map;
	protected ConfigurationSection defaults;

	public ConfigurationSection() {
		this(new LinkedHashMap<String, Object>());
	}

	private ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	public Object get(String path) {
		Object value = map;
		// An empty path finds nothing here, where Bukkit returns the section itself.
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		if (value == null && defaults != null) {
			return defaults.get(path);
		}
		return value;
	}

	/**
	 * A Map value is stored as a section; null removes the path.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		String key = keys[keys.length - 1];
		if (value == null) {
			section.remove(key);
		} else {
			section.put(key, value instanceof Map ? copy((Map<?, ?>) value) : value);
		}
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		// Shares the found map, so writes show here, but keeps no defaults; a path only the
		// defaults hold wraps their map, where Bukkit creates an empty section here.
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	/**
	 * Only the keys directly under this section: the stand-in has no deep listing.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		Object value = get(path);
		List<String> list = new ArrayList<>();
		if (value instanceof List) {
			for (Object entry : (List<?>) value) {
				if (entry != null) {
					list.add(entry.toString());
				}
			}
		}
		return list;
	}

	protected static Map<String, Object> copy(Map<?, ?> source) {
		Map<String, Object> result = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : source.entrySet()) {
			Object value = entry.getValue();
			result.put(String.valueOf(entry.getKey()), value instanceof Map ? copy((Map<?, ?>) value) : value);
		}
		return result;
	}
}
