/*
 * Checks pegasus abilities: a snowball attack calls lightning on the target, slows it and uses
 * snowballs before a cool-down. Players also send weather requests by clicking each other, which
 * Change-Weather in advancedconfig.yml can turn off.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class PegasusTest extends ServerTest {

	@Test
	void snowballLightning() {
		start();
		play("join Alice", "sign 2 64 2 [Pegasus]", "Alice right 2 64 2", "mob ZOMBIE 0 64 3", "Alice hold SNOW_BALL 5");
		assertTrue(play("Alice attack zombie1 1").contains("[lightning] world 0 64 3"));
		String s = state("zombie1");
		// The strike leaves the zombie at 17 health with the SLOW:2:40 effect.
		assertTrue(s.contains("health=17.0") && s.contains("SLOW:2:40"), s);
		// Five snowballs drop to two, so one strike uses three.
		assertTrue(state("Alice").contains("hand=SNOW_BALLx2"));
		play("Alice hold SNOW_BALL 3");
		assertEquals(Arrays.asList("[Alice] §cCooling down!"), play("Alice attack zombie1 1"));
		// 200 ticks are enough for the cool-down to end.
		play("tick 200");
		assertTrue(play("Alice attack zombie1 1").contains("[lightning] world 0 64 3"));
	}

	@Test
	void weatherChangeRequestAndAcceptance() throws Exception {
		start();
		play("join Alice", "join Bob", "join Carol", "sign 2 64 2 [Pegasus]", "Alice right 2 64 2", "Bob right 2 64 2");
		List<String> out = play("Bob interact Alice");
		assertEquals(Arrays.asList("[Bob] §bYou sent a weather change request!",
				"[Alice] §bYou recieved a weather change request from Bob! Right click him to accept it."), out);
		// Bob's request to Alice does not keep Carol from sending him one
		assertTrue(play("Carol interact Bob").contains("[Carol] §bYou sent a weather change request!"));
		play("Alice interact Bob");
		assertTrue(server.player("Alice").getWorld().hasStorm());
		// After the storm starts, the player who made the request is cooling down.
		assertEquals(Arrays.asList("[Bob] §cYou are cooling down!"), play("Bob interact Alice"));
		// an accepted request is used up: after the cool-down a click sends a new one
		play("tick 10000");
		assertTrue(play("Alice interact Bob").contains("[Alice] §bYou sent a weather change request!"));
		server.stop();
		write("advancedconfig.yml", "Change-Weather: true", "Change-Weather: false");
		start();
		play("join Alice", "join Bob");
		// With Change-Weather false, a click prints nothing and the answering click starts no
		// storm.
		assertEquals(0, play("Bob interact Alice").size());
		play("Alice interact Bob");
		assertFalse(server.player("Alice").getWorld().hasStorm());
	}
}
