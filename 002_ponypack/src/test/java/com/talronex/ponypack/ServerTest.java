package com.talronex.ponypack;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** The plug-in on the console server, with a data folder of its own for each test. */
abstract class ServerTest {

	/**
	 * JUnit gives each test a fresh temporary directory, so no data carries over between tests.
	 */
	@TempDir
	File tmp;
	ConsoleServer server;

	File folder() { return new File(tmp, "PonyPack"); }

	/** Starts the server (again, on the same data folder, after a stop). */
	void start() {
		// The plug-in loads from target/classes, so the main classes must be built before these
		// tests run.
		server = new ConsoleServer(new File("target/classes"), folder());
	}

	@AfterEach
	void stop() {
		// A test that never started a server leaves this null.
		if (server != null) {
			server.stop();
		}
	}

	/** Plays the lines; returns everything they printed. */
	List<String> play(String... lines) {
		List<String> out = new ArrayList<String>();
		for (String line : lines) {
			out.addAll(server.play(line));
		}
		return out;
	}

	/**
	 * Only the first printed line is returned.
	 */
	String state(String entity) { return server.play(entity + " state").get(0); }

	/** Writes a file of the data folder: the plug-in's own (of target/classes) with one text replaced. */
	void write(String file, String from, String to) throws IOException {
		// The replace is literal. If from is absent, the file is copied unchanged and the test
		// runs on defaults.
		String text = new String(Files.readAllBytes(new File("target/classes", file).toPath()), StandardCharsets.UTF_8);
		// The file is written before start, since saveDefaultConfig copies a bundled file only
		// when none exists.
		folder().mkdirs();
		Files.write(new File(folder(), file).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}
}
