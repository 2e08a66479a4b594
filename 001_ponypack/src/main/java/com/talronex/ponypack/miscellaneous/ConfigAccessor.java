/*
 * Wraps one YAML file in the plug-in's data folder: the file is read on first use of getConfig,
 * and saveConfig writes the cached settings back to it.
 */
package com.talronex.ponypack.miscellaneous;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigAccessor {

	private final JavaPlugin plugin;
	private final File configFile;
	private FileConfiguration fileConfiguration;

	public ConfigAccessor(JavaPlugin plugin, String fileName) {
		this.plugin = plugin;
		this.configFile = new File(plugin.getDataFolder(), fileName);
	}

	public FileConfiguration getConfig() {
		// Loading happens only once, so edits to the returned object build up in memory until
		// saveConfig writes them.
		if (fileConfiguration == null) {
			fileConfiguration = YamlConfiguration.loadConfiguration(configFile);
		}
		return fileConfiguration;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException ex) {
			// A failed write is only logged, so callers never see the exception.
			plugin.getLogger().severe("Could not save " + configFile + ": " + ex);
		}
	}

}
