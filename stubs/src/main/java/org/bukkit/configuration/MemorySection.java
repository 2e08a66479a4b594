// Stand-in for Bukkit's MemorySection: values under dotted paths (a section is a nested map), over defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> root;
	private MemorySection defaults;

	protected MemorySection(Map<String, Object> map, MemorySection defaults) {
		this.root = map;
		this.defaults = defaults;
	}

	/** Values missing here are read from the defaults. */
	public void setDefaults(MemorySection defaults) { this.defaults = defaults; }

	public Object get(String path) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1 && section != null; i++) {
			section = asSection(section.get(keys[i]));
		}
		Object value = section == null ? null : section.get(keys[keys.length - 1]);
		if (value == null && defaults != null) {
			return defaults.get(path);
		}
		return value;
	}

	/** Sets the value, making the sections on the way; null removes it. */
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Map<String, Object> next = asSection(section.get(keys[i]));
			if (next == null) {
				if (value == null) {
					return;
				}
				next = new LinkedHashMap<String, Object>();
				section.put(keys[i], next);
			}
			section = next;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value instanceof Map ? toSection((Map<?, ?>) value) : value);
		}
	}

	/** Makes a section at the path holding the map's entries (maps become sections). */
	public void createSection(String path, Map<?, ?> values) { set(path, toSection(values)); }
	public boolean contains(String path) { return get(path) != null; }

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	/** A new list of the list's entries as strings; empty if there is no list. */
	public List<String> getStringList(String path) {
		List<String> result = new ArrayList<String>();
		List<?> list = getList(path);
		if (list != null) {
			for (Object o : list) {
				if (o != null && !(o instanceof Map) && !(o instanceof List)) {
					result.add(o.toString());
				}
			}
		}
		return result;
	}

	/** The section at the path (a live view), or null. */
	public ConfigurationSection getConfigurationSection(String path) {
		Map<String, Object> map = asSection(get(path));
		if (map == null) {
			return null;
		}
		ConfigurationSection d = defaults == null ? null : defaults.getConfigurationSection(path);
		return new MemorySection(map, d instanceof MemorySection ? (MemorySection) d : null);
	}

	/** The keys of this section; deep: with the paths of the keys in its sections too. */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for (Map.Entry<String, Object> e : root.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof Map) {
				for (String k : getConfigurationSection(e.getKey()).getKeys(true)) {
					keys.add(e.getKey() + "." + k);
				}
			}
		}
		return keys;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> asSection(Object o) { return o instanceof Map ? (Map<String, Object>) o : null; }

	protected static Map<String, Object> toSection(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			Object value = e.getValue();
			section.put(String.valueOf(e.getKey()), value instanceof Map ? toSection((Map<?, ?>) value) : value);
		}
		return section;
	}
}
