/*
 * Checks class signs: a right-click on a sign naming a class in brackets gives that class, with
 * its flight, mana or spell. saved then reads the class number from the data file on disk. The
 * data folder lies inside a temporary directory so that one test can write config.yml before the
 * server starts.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

class ClassSignTest {

	@TempDir
	File dir;
	ConsoleServer server;

	/**
	 * Nothing creates this folder before the server starts, hence the mkdirs before config.yml is
	 * written.
	 */
	private File data() {
		return new File(dir, "PonyPack");
	}

	private void start(String... lines) {
		server = new ConsoleServer(new File("target/classes"), data());
		for (String line : lines) {
			server.play(line);
		}
	}

	/**
	 * Reads the file from disk, so it sees only what the plug-in has already saved.
	 */
	private YamlConfiguration saved() {
		return YamlConfiguration.loadConfiguration(new File(data(), "data"));
	}

	@AfterEach
	void stop() {
		// server stays null if a test fails before start.
		if (server != null) {
			server.stop();
		}
	}

	@Test
	void alicornSignGivesClassFlightManaAndSpawns() {
		// Alice sets a spawn at her join position and moves away; after the click she is back at x
		// 0, z 0, so the sign sent her to that spawn.
		start("join Alice", "Alice /psetspawn", "Alice move 40 70 -12", "sign 3 64 5 [Alicorn]");
		assertEquals(Arrays.asList("[Alice] §bYou are now an Alicorn.", "[Alice] §9[Flight] You can fly now!"),
				server.play("Alice right 3 64 5"));
		assertTrue(server.player("Alice").getAllowFlight());
		Location at = server.player("Alice").getLocation();
		assertEquals(0.0, at.getX());
		assertEquals(0.0, at.getZ());
		// Alicorn is saved as class 0, and Earth below as 3.
		assertEquals(0, saved().getInt("Players.Alice.Class"));
		assertTrue(server.play("Alice /pmana").contains("[Alice] [§9OOOOOOOOOO§f] 100%"));
	}

	@Test
	void signsSwapSpellManaAndFlight() {
		start("join Bob", "sign 1 64 5 [Unicorn]", "sign 2 64 5 [Pegasus]", "sign 3 64 5 [Earth]");
		// The unicorn sign also selects Fire; pegasus then gives flight but no mana, and earth
		// takes the flight away.
		List<String> unicorn = server.play("Bob right 1 64 5");
		assertTrue(unicorn.contains("[Bob] §bYour selected spell is now Fire.(cost: 25 mana), set something moving on fire!"));
		assertTrue(server.play("Bob /pmana").contains("[Bob] [§9OOOOOOOOOO§f] 100%"));
		assertTrue(server.play("Bob right 2 64 5").contains("[Bob] §9[Flight] You can fly now!"));
		assertEquals(Arrays.asList("[Bob] §cYou have no mana!"), server.play("Bob /pmana"));
		assertTrue(server.play("Bob right 3 64 5").contains("[Bob] §9[Flight] You can no longer fly..."));
		assertFalse(server.player("Bob").getAllowFlight());
		assertEquals(3, saved().getInt("Players.Bob.Class"));
	}

	@Test
	void disabledClassAndOtherClicksDoNothing() throws IOException {
		data().mkdirs();
		// This config names only the Pegasus option, switched off.
		Files.write(new File(data(), "config.yml").toPath(), "Class-Options:\n  Pegasus-Enabled: false\n".getBytes());
		start("join Cid", "sign 2 64 5 [Pegasus]", "sign 4 64 5 Shop", "sign 5 64 5 [Griffon]",
				"block SNOW_BLOCK 6 64 5");
		// A disabled class, a sign without a bracketed class, a block that is no sign and a
		// left-click on a class sign all print nothing and save no class.
		assertEquals(Arrays.asList(), server.play("Cid right 2 64 5"));
		assertEquals(Arrays.asList(), server.play("Cid right 4 64 5"));
		assertEquals(Arrays.asList(), server.play("Cid right 6 64 5"));
		assertEquals(Arrays.asList(), server.play("Cid left 5 64 5"));
		assertFalse(server.player("Cid").getAllowFlight());
		assertFalse(saved().contains("Players.Cid.Class"));
	}
}
