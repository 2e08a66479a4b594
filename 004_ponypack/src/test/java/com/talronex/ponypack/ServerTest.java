package com.talronex.ponypack;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** A console server with the plug-in of target/classes, fresh for each test. */
abstract class ServerTest {

	/**
	 * JUnit makes a new folder for each test; restart keeps using it.
	 */
	@TempDir
	File data;
	ConsoleServer server;

	@BeforeEach
	void start() {
		// This loads the plug-in from target/classes, so it must be compiled before the tests run.
		server = new ConsoleServer(new File("target/classes"), data);
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/** Plays the lines; returns all they printed. */
	List<String> play(String... lines) {
		List<String> out = new ArrayList<String>();
		for (String line : lines) {
			out.addAll(server.play(line));
		}
		return out;
	}

	/** Whether a printed line contains the text. */
	static boolean has(List<String> out, String text) {
		for (String line : out) {
			if (line.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The [state] line of an entity. */
	String state(String id) {
		// This assumes the state line is the first thing printed.
		return server.play(id + " state").get(0);
	}

	/** Stops the server, replaces text in a file of the data folder, starts a new server on the same folder. */
	void restart(String file, String from, String to) throws IOException {
		// Stopping first lets the old server finish whatever it writes before the file is edited.
		server.stop();
		File f = new File(data, file);
		// An absent "from" text changes nothing and raises no error.
		Files.write(f.toPath(), new String(Files.readAllBytes(f.toPath()), "UTF-8").replace(from, to).getBytes("UTF-8"));
		server = new ConsoleServer(new File("target/classes"), data);
	}
}
