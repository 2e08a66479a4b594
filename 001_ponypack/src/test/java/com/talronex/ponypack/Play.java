package com.talronex.ponypack;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** The plug-in of target/classes on a console server over a fresh data folder. */
abstract class Play {

	/**
	 * JUnit gives each test a new empty folder.
	 */
	@TempDir
	File data;
	ConsoleServer server;

	/** Before the server starts: the data folder's file (or the plug-in's own) with one text replaced. */
	void file(String name, String from, String to) throws IOException {
		File own = new File(data, name);
		// A second edit of the same file builds on the copy already in the data folder.
		File source = own.exists() ? own : new File("target/classes", name);
		String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
		// Plain text replacement: if nothing matches, the file is rewritten unchanged without any
		// warning.
		Files.write(own.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/** Plays the lines, starting the server first if need be; returns the printed lines, each ending in \n. */
	String play(String... lines) {
		// Starting lazily lets file() edits be made before the plug-in loads.
		if (server == null) {
			server = new ConsoleServer(new File("target/classes"), data);
		}
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			for (String printed : server.play(line)) {
				out.append(printed).append('\n');
			}
		}
		return out.toString();
	}

	/** Disables the plug-in; the next play starts a new server on the same data folder. */
	void restart() {
		server.stop();
		// Clearing the server makes the next play start a new one on the same folder.
		server = null;
	}

	String data() throws IOException {
		return new String(Files.readAllBytes(new File(data, "data").toPath()), StandardCharsets.UTF_8);
	}

	@AfterEach
	void stop() {
		// The server may be null after restart().
		if (server != null) {
			server.stop();
		}
	}
}
