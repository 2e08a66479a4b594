/*
 * Drives a changeling through the scripted console server. A coal left click learns the player in
 * front, and a stick left click steps through the learned names, then the animal disguises, then
 * an undisguise slot. A stick right click applies the selection, and a coal right click feeds on
 * the target.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ChangelingTest extends ServerTest {

	@Test
	void learnCycleDisguiseAndFeed() {
		start();
		play("join Alice", "join Bob", "sign 2 64 2 [Changeling]", "Alice right 2 64 2", "Bob move 0 64 5",
				"Alice look 0 0", "Alice hold COAL", "Alice left air");
		// Bob stands in front of the changeling, so the first coal click learns him and this
		// second one finds his name already stored.
		assertEquals(Arrays.asList("[Alice] §cBob already in list."), play("Alice left air"));
		play("Alice hold STICK", "Alice left air");
		// The first stick click is not checked; the second one lands on the only learned name.
		assertEquals(Arrays.asList("[Alice] §3Bob is now selected"), play("Alice left air"));
		assertEquals(Arrays.asList("[Alice] §bYou now look like Bob."), play("Alice right air"));
		assertTrue(state("Alice").contains("disguise=Player(Bob)"));
		assertEquals(Arrays.asList("[Alice] §3The Chicken disguise is now selected."), play("Alice left air"));
		play("Alice right air");
		assertTrue(state("Alice").contains("disguise=Chicken"));
		// nine more animals, then back to the undisguise slot
		for (int i = 0; i < 9; i++) {
			play("Alice left air");
		}
		// Chicken plus the nine clicks cover ten animals, so this click reaches the undisguise
		// slot.
		assertEquals(Arrays.asList("[Alice] §3Right clicking will now undisguise you."), play("Alice left air"));
		assertEquals(Arrays.asList("[Alice] §bYou feel like yourself again."), play("Alice right air"));
		assertTrue(state("Alice").contains("disguise=none"));
		// a disguised changeling who is hit turns back
		play("Alice left air", "Alice right air");
		assertEquals(Arrays.asList("[Alice] §bYou feel like yourself again."), play("Bob attack Alice 1"));
		// feeding on a target
		play("Alice hold COAL", "Alice food 10", "Alice right air");
		// Feeding moves three points: the target drops from 20 to 17 health while food rises from
		// 10 to 13.
		assertTrue(state("Bob").contains("health=17.0"));
		assertTrue(state("Alice").contains("food=13"));
		assertEquals(Arrays.asList("[Alice] §cCooling Down..."), play("Alice right air"));
		play("tick 20", "Alice food 18");
		assertEquals(Arrays.asList("[Alice] §cYou're too full..."), play("Alice right air"));
	}

	@Test
	void fullListDropsItsOldestForANewName() {
		start();
		play("join Alice", "sign 2 64 2 [Changeling]", "Alice right 2 64 2", "Alice look 0 0", "Alice hold COAL");
		for (int i = 1; i <= 10; i++) {
			play("join P" + i, "P" + i + " move 0 64 5", "Alice left air", "P" + i + " move 50 64 50");
		}
		play("P5 move 0 64 5", "Alice left air", "Alice hold STICK", "Alice left air");
		// Ten names were learned, but the list now runs from P2 through P10 before Chicken, so the
		// tenth name pushed out P1. Meeting P5 again left the order alone.
		assertEquals(Arrays.asList("[Alice] §3P2 is now selected"), play("Alice left air"));
		for (int i = 0; i < 8; i++) {
			play("Alice left air");
		}
		assertEquals(Arrays.asList("[Alice] §3The Chicken disguise is now selected."), play("Alice left air"));
	}

	@Test
	void learnedDisguisesComeBackAfterRestart() {
		start();
		play("join Alice", "join Bob", "sign 2 64 2 [Changeling]", "Alice right 2 64 2", "Bob right 2 64 2",
				"Bob move 0 64 5", "Alice look 0 0", "Alice hold COAL", "Alice left air");
		server.stop();
		start();
		play("join Alice", "join Bob", "Bob move 0 64 5", "Alice hold STICK", "Bob hold STICK");
		// PonyPack.onEnable reloads the list from data with selection 0, so the first stick click
		// after the restart lands straight on Bob.
		assertEquals(Arrays.asList("[Alice] §3Bob is now selected"), play("Alice left air"));
		// Bob learned nobody before the restart: his first one comes after himself, as for a new list
		play("Bob look 180 0", "Bob hold COAL", "Bob left air", "Bob hold STICK");
		assertEquals(Arrays.asList("[Bob] §3Alice is now selected"), play("Bob left air"));
	}
}
