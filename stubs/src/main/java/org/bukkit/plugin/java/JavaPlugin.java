// Stand-in for Bukkit's JavaPlugin: only the members PonyPack calls, plus initialize/setEnabled for the host.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.jar.JarFile;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private File file;
	private File dataFolder;
	private Logger logger;
	private boolean enabled;
	private FileConfiguration config;

	/** The host's part: the server, the plug-in's name, its jar or classes folder (null: none), data folder, log. */
	public final void initialize(Server server, String name, File file, File dataFolder, Logger logger) {
		this.server = server;
		this.name = name;
		this.file = file;
		this.dataFolder = dataFolder;
		this.logger = logger;
	}

	/** The host's part: enables (onEnable) or disables (onDisable) the plug-in, once each way. */
	public final void setEnabled(boolean enable) {
		if (enabled != enable) {
			enabled = enable;
			if (enable) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public final String getName() { return name; }
	public final boolean isEnabled() { return enabled; }
	public final Server getServer() { return server; }
	public final File getDataFolder() { return dataFolder; }
	public final Logger getLogger() { return logger; }

	/** config.yml of the data folder, over the config.yml of the plug-in's jar as defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			try (InputStream in = openResource("config.yml")) {
				if (in != null) {
					YamlConfiguration defaults = new YamlConfiguration();
					defaults.load(in);
					config.setDefaults(defaults);
				}
			} catch (IOException e) {
				logger.severe("Cannot read the default config.yml: " + e);
			}
		}
		return config;
	}

	/** Copies a file of the plug-in's jar (or classes folder) into the data folder, keeping an existing one unless replace. */
	public void saveResource(String path, boolean replace) {
		// Unlike Bukkit, an empty path is not refused and backslashes are kept.
		File out = new File(dataFolder, path);
		try (InputStream in = openResource(path)) {
			if (in == null) {
				throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found in " + file);
			}
			if (out.exists() && !replace) {
				logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
				return;
			}
			out.getAbsoluteFile().getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.severe("Could not save " + out.getName() + " to " + out + ": " + e);
		}
	}

	private InputStream openResource(String path) throws IOException {
		if (file == null) {
			return null;
		}
		if (file.isDirectory()) {
			File f = new File(file, path);
			return f.isFile() ? Files.newInputStream(f.toPath()) : null;
		}
		final JarFile jar = new JarFile(file);
		ZipEntry entry = jar.getEntry(path);
		if (entry == null) {
			jar.close();
			return null;
		}
		return new java.io.FilterInputStream(jar.getInputStream(entry)) {
			@Override
			public void close() throws IOException {
				super.close();
				jar.close();
			}
		};
	}
}
