package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

class CommandsTest {

	@TempDir
	File data;
	ConsoleServer server;

	@BeforeEach
	void start() {
		server = new ConsoleServer(new File("target/classes"), data);
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	@Test
	void nickThenWhois() {
		server.play("join Alice");
		assertTrue(server.play("Alice /pnick Sparkle").contains(
				"[Alice] §bYour nickname is now Sparkle."));
		List<String> whois = server.play("Alice /pwhois Sparkle");
		assertTrue(whois.contains("[Alice] §bSparkle is Alice"));
		assertTrue(whois.contains("[Alice] §9IP address: 127.0.0.1"));
		assertTrue(whois.contains("[Alice] §bGame mode: Survival"));
		assertTrue(whois.contains("[Alice] §9Flight: Off"));
	}
}
