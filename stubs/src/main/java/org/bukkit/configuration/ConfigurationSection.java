// Stand-in for Bukkit's ConfigurationSection interface: only the members PonyPack calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ConfigurationSection {
	Object get(String path);
	void set(String path, Object value);
	void createSection(String path, Map<?, ?> values);
	boolean contains(String path);
	String getString(String path);
	boolean getBoolean(String path);
	int getInt(String path);
	double getDouble(String path);
	List<?> getList(String path);
	List<String> getStringList(String path);
	ConfigurationSection getConfigurationSection(String path);
	Set<String> getKeys(boolean deep);
}
