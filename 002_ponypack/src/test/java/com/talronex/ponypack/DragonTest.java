/*
 * Checks the dragon: lava, fire and fire-tick damage leave health at 20, a fall of 4 still takes
 * it to 16, and a coal right click sets a zombie ahead burning for 50 ticks, uses one coal and
 * then cools down.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DragonTest extends ServerTest {

	@Test
	void heatAbsorbedAndFireBreath() {
		start();
		play("join Alice", "sign 2 64 2 [Dragon]", "Alice right 2 64 2");
		assertEquals(Arrays.asList("[Alice] §cYour scales temporarily absorb the damage of the heat."),
				play("damage Alice LAVA 4"));
		play("damage Alice FIRE 4", "damage Alice FIRE_TICK 4");
		assertTrue(state("Alice").contains("health=20.0"));
		play("damage Alice FALL 4");
		assertTrue(state("Alice").contains("health=16.0"));
		play("mob ZOMBIE 0 64 3", "Alice look 0 0", "Alice hold COAL 2", "Alice right air");
		assertTrue(state("zombie1").contains("fire=50"));
		assertTrue(state("Alice").contains("hand=COALx1"));
		assertEquals(Arrays.asList("[Alice] §cCooling down!"), play("Alice right air"));
	}
}
