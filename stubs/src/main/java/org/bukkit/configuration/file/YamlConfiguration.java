// Stand-in for Bukkit's YamlConfiguration: a FileConfiguration read from and written to YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** Reads the YAML text; its sections become nested sections. */
	public void load(InputStream in) throws IOException {
		Object data = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		root.clear();
		if (data instanceof Map) {
			root.putAll(toSection((Map<?, ?>) data));
		} else if (data != null) {
			// Bukkit throws InvalidConfigurationException here instead.
			throw new IOException("Top level of a configuration is not a map");
		}
	}

	/** The file's configuration; empty if the file is missing or unreadable (as Bukkit, it says why). */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (InputStream in = Files.newInputStream(file.toPath())) {
				config.load(in);
			} catch (IOException | RuntimeException e) {
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	@Override
	public String saveToString() {
		if (root.isEmpty()) {
			return "";
		}
		// No header is written, unlike Bukkit.
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		return new Yaml(options).dump(root);
	}
}
