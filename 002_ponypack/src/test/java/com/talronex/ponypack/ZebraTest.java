/*
 * Checks zebra abilities: reduced fall damage, mushrooms eaten by right click for a leap or
 * invisibility at 33 mana each, running out of mana, and random poison on hits.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ZebraTest extends ServerTest {

	@Test
	void zebraAbilities() {
		start();
		// a mushroom eaten with a right click costs 33 of a zebra's 100 mana; other right clicks cost and say nothing
		play("join Alice", "sign 2 64 2 [Zebra]", "Alice right 2 64 2");
		play("damage Alice FALL 7");
		// A fall of 7 costs only 4 of the 20 health.
		assertTrue(state("Alice").contains("health=16.0"));
		play("Alice hold RED_MUSHROOM 2", "Alice right air");
		String s = state("Alice");
		assertTrue(s.contains("hand=RED_MUSHROOMx1") && s.contains("velocity=0.0,1.0,2.0"), s);
		play("Alice hold BROWN_MUSHROOM 1", "Alice right air");
		s = state("Alice");
		assertTrue(s.contains("hand=AIRx0") && s.contains("INVISIBILITY:1:200"), s);
		// Two mushrooms leave 100 - 33 - 33 = 34 mana; the empty-hand click is free, and this red
		// mushroom leaves 1.
		play("Alice right air", "Alice hold RED_MUSHROOM 1", "Alice right air");
		assertTrue(state("Alice").contains("hand=AIRx0"));
		assertTrue(play("Alice right air").isEmpty());
		// With 1 mana left, a red mushroom is refused.
		assertEquals(Arrays.asList("[Alice] §cNot enough mana."), play("Alice hold RED_MUSHROOM 1", "Alice right air"));
	}

	@Test
	void attacksSometimesPoison() {
		start();
		play("join Alice", "join Bob", "sign 2 64 2 [Zebra]", "Alice right 2 64 2", "mob ZOMBIE 0 64 2");
		for (int i = 0; i < 200; i++) {
			play("Bob attack zombie1 0");
		}
		assertTrue(!state("zombie1").contains("POISON"));
		// Poison comes by chance, so up to 200 zebra hits are tried, while 200 hits from a
		// classless player never poisoned.
		for (int i = 0; i < 200 && !state("zombie1").contains("POISON"); i++) {
			play("Alice attack zombie1 0");
		}
		assertTrue(state("zombie1").contains("POISON:1:40"));
	}
}
