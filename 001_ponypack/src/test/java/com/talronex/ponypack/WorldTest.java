/*
 * Checks clouds and forced zones. Ground classes fall through snow blocks and may not place or
 * break them, while a pegasus or a cloudwalking unicorn stands on them. Zones written into the
 * data file before the server starts impose a class while a player is inside, start that class's
 * flight or abilities, and restore the saved class after the player leaves, without saving the
 * zone's class.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class WorldTest extends Play {

	@Test
	void groundClassesSinkThroughCloudsAndMayNotBuildThem() {
		play("join Alice", "join Bob", "join Carl", "sign 1 64 -3 [Earth]", "Alice right 1 64 -3", "sign 2 64 -3 [Pegasus]",
				"Bob right 2 64 -3", "sign 3 64 -3 [Unicorn]", "Carl right 3 64 -3");
		play("block SNOW_BLOCK 5 63 5", "block SNOW_BLOCK 5 62 5", "block SNOW_BLOCK 6 63 5");
		// Both stacked snow blocks give way under an earth pony, which ends at y=60.
		assertTrue(play("Alice move 5 64 5", "Alice move 5 64 5", "Alice state").contains("world 5.0 60.0 5.0"));
		assertTrue(play("Bob move 5 64 5", "Bob move 5 64 5", "Bob state").contains("world 5.0 64.0 5.0"));
		play("block SNOW_BLOCK 8 63 5", "block ICE 8 62 5");
		// Ice under the snow stops the fall, so the earth pony ends at y=63.
		assertTrue(play("Alice move 8 64 5", "Alice move 8 64 5", "Alice state").contains("world 8.0 63.0 5.0"));
		assertTrue(play("Alice place SNOW_BLOCK 7 63 5").contains("[Alice] §cOnly cloudwalkers can place snow blocks.\n"));
		assertTrue(play("Alice break 6 63 5").contains("[Alice] §cOnly cloudwalkers can break snow blocks.\n"));
		assertEquals(Material.AIR, server.player("Alice").getWorld().getBlockAt(7, 63, 5).getType());
		assertEquals(Material.SNOW_BLOCK, server.player("Alice").getWorld().getBlockAt(6, 63, 5).getType());
		play("Carl hold STICK", "Carl left air", "Carl left air", "Carl left air", "Carl left air", "Carl right air");
		// Once cloudwalking, the unicorn stands on the snow and breaks it without any message.
		assertEquals("", play("Carl move 5 64 5", "Carl move 5 64 5", "Carl break 6 63 5"));
		assertTrue(play("Carl state").contains("world 5.0 64.0 5.0"));
		assertEquals(Material.AIR, server.player("Alice").getWorld().getBlockAt(6, 63, 5).getType());
	}

	@Test
	void forcedZoneGivesItsClassUntilThePlayerLeaves() throws Exception {
		// The zone is written into the data file before start; its forcedClass of 2 shows up as
		// Pegasus in the whois below.
		file("data", "Box-Names: []", "Box-Names: [arena]\n  arena: {lowX: 10, highX: 20, lowY: 60, highY: 70, "
				+ "lowZ: 10, highZ: 20, forcedClass: 2}");
		// The player's own saved class is earth, so leaving the zone must bring it back.
		file("data", "Earth: []", "Earth: [Alice]");
		play("join Alice", "Alice move 15 64 15", "Alice move 15 64 16");
		assertTrue(play("Alice /pwhois Alice").contains("[Alice] §bClass: Pegasus\n"));
		play("Alice move 0 64 0", "Alice move 0 64 1", "join Bob");
		assertTrue(play("Alice /pwhois Alice").contains("[Alice] §bClass: Earth\n"));
		play("Alice move 15 64 15", "Alice move 15 64 16");
		assertTrue(play("Alice /pwhois Alice").contains("[Alice] §bClass: Pegasus\n"));
		server.stop();
		// Only the saved class is written on stop; the zone's class stays out of the data.
		assertTrue(data().contains("Pegasus: []\n") && data().contains("Earth:\n  - Alice\n"));
	}

	@Test
	void forcedZoneStartsTheManaAndFlightOfTheClassesItGivesAndGivesBack() throws Exception {
		file("data", "Box-Names: []", "Box-Names: [sky, stripes, dirt]\n  sky: {lowX: 10, highX: 20, lowY: 60, highY: 70, "
				+ "lowZ: 10, highZ: 20, forcedClass: 2}\n  stripes: {lowX: 30, highX: 40, lowY: 60, highY: 70, lowZ: 30, "
				+ "highZ: 40, forcedClass: 6}\n  dirt: {lowX: 50, highX: 60, lowY: 60, highY: 70, lowZ: 50, highZ: 60, forcedClass: 4}");
		file("data", "Griffon: []", "Griffon: [Gil]");
		file("data", "Unicorn: []", "Unicorn: [Uma]");
		file("data", "Pegasus: []", "Pegasus: [Pat]");
		// The griffon walks into the second zone, whose class lets it eat a red mushroom.
		play("join Gil", "join Uma", "join Pat", "join Ned", "tick 20", "Gil move 35 64 35", "Gil move 35 64 36");
		String eat = play("Gil hold RED_MUSHROOM 2", "Gil right air", "Gil state");
		assertFalse(eat.contains("[SEVERE]"), eat);
		// One of the two mushrooms is used, and no SEVERE error is logged.
		assertTrue(eat.contains("hand=RED_MUSHROOMx1"), eat);
		assertTrue(play("Uma move 15 64 15", "Uma move 15 64 16", "tick 20").contains("[Uma] §aYou can fly now!\n"));
		// The pegasus enters the third zone, then leaves it, so flight must come back with the
		// restored class.
		play("Pat move 55 64 55", "Pat move 55 64 56", "tick 20", "Pat move 0 64 0", "Pat move 0 64 1");
		assertTrue(play("tick 20").contains("[Pat] §aYou can fly now!\n"));
		play("sign 4 64 1 [Earth]", "Ned right 4 64 1");
		// Inside the pegasus zone the unicorn has no spells, so a stick click prints no spell
		// message.
		assertFalse(play("Uma hold STICK", "Uma left air").contains("Your selected spell"));
		server.stop();
		assertTrue(data().contains("Unicorn:\n  - Uma\n") && data().contains("Pegasus:\n  - Pat\n"));
	}
}
