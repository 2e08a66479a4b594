/*
 * Plays class signs, the join and game mode watchers, and flight on a console server, then checks
 * chat lines, player state and what the data file records. Flight messages come from periodic
 * checks, so the tests let ticks pass before reading them.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Class signs, the join and game mode watchers, and flight. */
class ClassesTest extends ServerTest {

	/** a right-click on a class sign sets the class, flight and mana, and spawns the player. */
	@Test
	void classSign() {
		// The alicorn spawn is set at 10 64 10 before the player returns to the origin and two
		// class signs are placed.
		play("join Alice", "Alice move 10 64 10", "Alice /psetspawn alicorn", "Alice move 0 64 0",
				"sign 2 64 2 [Alicorn]", "sign 3 64 3 [Unicorn]");
		// A left-click on a class sign does nothing.
		assertTrue(play("Alice left 2 64 2").isEmpty());
		List<String> out = play("Alice right 2 64 2", "tick 25");
		assertTrue(out.contains("[Alice] §bYou are now an Alicorn.") && out.contains("[Alice] §9[Flight] You can fly now!"));
		assertFalse(out.contains("[Alice] §9[Flight] Your class has changed."));
		// The sign sends the player to the alicorn spawn, in survival with flight allowed.
		assertTrue(state("Alice").startsWith("[state] Alice world 10.0 64.0 10.0 0.0 0.0 gamemode=SURVIVAL allowFlight=true "));
		assertTrue(play("Alice /pmana").contains("[Alice] [§9OOOOOOOOOO§f] 100%"));
		// With no unicorn spawn set, the sign reports that no spawn can be used.
		out = play("Alice right 3 64 3");
		assertTrue(out.contains("[Alice] §bYou are now a Unicorn.") && out.contains("[Alice] §9[Flight] You can no longer fly...")
				&& out.contains("[Alice] §cNo usable pony spawns set."));
		// The class is stored in the data file as the number 1 under Players.<name>.Class.
		assertEquals(1, YamlConfiguration.loadConfiguration(new File(data, "data")).getInt("Players.Alice.Class"));
	}

	/** first join spawns and is recorded; flight, mana and nick at join; flight back after a game mode change. */
	@Test
	void watchers() {
		play("join Alice", "Alice move 10 64 10", "Alice /psetspawn default", "Alice /pnick Sparkle",
				"Alice /pclass set griffon", "quit Alice", "tick 40", "join Bob");
		// A first join sends the new player to the default spawn at 10 64 10.
		assertTrue(state("Bob").startsWith("[state] Bob world 10.0 64.0 10.0 "));
		assertTrue(play("join Alice").contains("[Alice] §9[Flight] You can fly now!"));
		// A returning player is not moved to that spawn.
		assertTrue(state("Alice").startsWith("[state] Alice world 0.0 64.0 0.0 "));
		assertEquals("Sparkle", server.player("Alice").getDisplayName());
		assertTrue(play("Alice /pmana").contains("[Alice] [§9OOOOOOOOOO§f] 100%"));
		assertTrue(play("Alice hold RAW_FISH", "Alice fly on", "Alice left air").contains("[Alice] §bYou soar forward at a high speed!"));
		play("Alice gamemode CREATIVE", "tick 25", "Alice gamemode SURVIVAL");
		// Leaving creative takes flight away, and the next periodic check gives it back.
		assertFalse(server.player("Alice").getAllowFlight());
		assertTrue(play("tick 20").contains("[Alice] §9[Flight] You can fly now!"));
		// Players.HasEverJoined lists both players in order of first join.
		assertEquals(Arrays.asList("Alice", "Bob"),
				YamlConfiguration.loadConfiguration(new File(data, "data")).getStringList("Players.HasEverJoined"));
		assertFalse(has(server.output(), "SEVERE"));
	}

	/** flying drains food, flight is lost under 7 food, fishing clips wings, a new class loses flight. */
	@Test
	void flight() {
		play("join Alice", "join Bob", "Alice /pclass set pegasus", "Alice fly on", "tick 460");
		// 460 ticks of flying lower food below 20.
		assertTrue(server.player("Alice").getFoodLevel() < 20);
		// Food 6 is under 7, so flight is lost; food 10 restores it.
		assertTrue(play("Alice food 6", "tick 20").contains("[Alice] §9[Flight] You can no longer fly..."));
		assertFalse(server.player("Alice").getAllowFlight());
		assertTrue(play("Alice food 10", "tick 20").contains("[Alice] §9[Flight] You can fly now!"));
		// Fishing at the pegasus, at most 40 times, clips its wings and takes flight away.
		for (int i = 0; i < 40 && server.player("Alice").getAllowFlight(); i++) {
			play("Bob fish Alice");
		}
		assertFalse(server.player("Alice").getAllowFlight());
		List<String> out = play("tick 170");
		// 170 ticks later the wings heal and flight returns.
		assertTrue(out.contains("[Alice] §b[Flight] Your wings are no longer clipped!") && out.contains("[Alice] §9[Flight] You can fly now!"));
		out = play("Alice /pclass set unicorn", "tick 20");
		assertTrue(out.contains("[Alice] §9[Flight] Your class has changed.") && out.contains("[Alice] §9[Flight] You can no longer fly..."));
		assertFalse(server.player("Alice").getAllowFlight());
		play("Alice /pclass set pegasus", "Alice /pclass Alice remove", "tick 20");
		// Once the class is removed, later checks print nothing.
		assertTrue(play("tick 40").isEmpty());
	}
}
