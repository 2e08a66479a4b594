package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** A console server with the plug-in of target/classes; data folder tmp/PonyPack. */
abstract class ServerTest {

	/**
	 * JUnit gives each test a new folder, so data and config never carry over.
	 */
	@TempDir
	File tmp;
	ConsoleServer server;

	/** Starts a server; each pair of strings replaces a text of the default config.yml first. */
	void start(String... config) throws IOException {
		File data = new File(tmp, "PonyPack");
		data.mkdirs();
		// With no pairs, no config.yml is written here, and the plug-in copies its own default at
		// enable.
		if (config.length > 0) {
			String yml = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), StandardCharsets.UTF_8);
			// The pairs are (old text, new text), so config must hold an even count of strings.
			for (int i = 0; i < config.length; i += 2) {
				// String.replace changes every occurrence, not only the first.
				yml = yml.replace(config[i], config[i + 1]);
			}
			Files.write(new File(data, "config.yml").toPath(), yml.getBytes(StandardCharsets.UTF_8));
		}
		server = new ConsoleServer(new File("target/classes"), data);
	}

	/** Stops the server; nothing may have thrown. */
	@AfterEach
	void stop() {
		server.stop();
		// The whole log is the failure message, so the SEVERE line shows in the report.
		assertFalse(String.join("\n", server.output()).contains("[SEVERE]"), String.join("\n", server.output()));
	}

	/** Plays the lines; all that was printed, one line each. */
	String play(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			for (String printed : server.play(line)) {
				out.append(printed).append('\n');
			}
		}
		return out.toString();
	}

	String at(String name) {
		Location l = server.player(name).getLocation();
		return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ();
	}

	Material block(int x, int y, int z) {
		return Bukkit.getWorld("world").getBlockAt(x, y, z).getType();
	}

	String data() throws IOException {
		return new String(Files.readAllBytes(new File(tmp, "PonyPack/data").toPath()), StandardCharsets.UTF_8);
	}
}
