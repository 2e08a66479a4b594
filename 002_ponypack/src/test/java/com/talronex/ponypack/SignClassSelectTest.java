/*
 * Checks class changes made by clicking class signs: leaving Pegasus ends flight, Unicorn gains
 * mana, and a class stored in data can be replaced by a sign after a restart.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SignClassSelectTest extends ServerTest {

	@Test
	void classChangeStopsFlightAndUnicornGetsMana() {
		start();
		play("join Alice", "sign 2 64 2 [Pegasus]", "sign 3 64 3 [Unicorn]", "Alice right 2 64 2", "tick 20", "Alice fly on");
		assertTrue(state("Alice").contains("flying=true"));
		assertTrue(play("Alice right 3 64 3").contains("[Alice] §aYou are now in the Unicorn class."));
		assertTrue(state("Alice").contains("flying=false"));
		// the fire spell takes 25 of the unicorn's 100 mana; the mana shows as food (mana / 5) for a while
		play("mob ZOMBIE 0 64 4", "Alice look 0 0", "Alice hold STICK", "Alice right air");
		assertTrue(state("zombie1").contains("fire=40"));
		// 100 - 25 leaves 75 mana, shown as food 75 / 5 = 15.
		assertTrue(state("Alice").contains("food=15"));
	}

	@Test
	void classFromDataChangesBySignAfterRestart() {
		start();
		play("join Alice", "sign 2 64 2 [Alicorn]", "Alice right 2 64 2");
		stop();
		start();
		play("join Alice", "sign 3 64 3 [Earth]", "Alice right 3 64 3");
		// The Earth prefix shows that the sign replaced the Alicorn class reloaded from data.
		assertTrue(play("Alice chat hi").contains("§6[Earth] §f<Alice> hi"));
	}
}
