/*
 * Drives a changeling through learning nearby players with coal, cycling player and animal
 * disguises with a stick, and feeding on a nearby player. It checks that the learned list survives
 * a restart, that learning works for a changeling restored after a restart, and how many players
 * the list keeps. Every step goes through the shared play script, so positions and tick counts set
 * up each outcome.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import pgDev.bukkit.DisguiseCraft.DisguiseCraft;

class ChangelingTest extends Play {

	@Test
	void changelingLearnsPlayersDisguisesAndFeeds() {
		play("join Alice", "join Bob", "join Carl", "Bob move 0 64 3", "Carl move 0 64 20", "sign 1 64 -3 [Changeling]",
				"Alice right 1 64 -3", "Alice hold COAL");
		// The first learn prints nothing, yet the same player is selected later in the test, so it
		// was still added.
		assertEquals("", play("Alice left air"));
		play("Bob move 0 64 20", "Carl move 0 64 3");
		assertTrue(play("Alice left air").contains("[Alice] §cCarl added to list.\n"));
		assertTrue(play("Alice left air").contains("[Alice] §cCarl already in list.\n"));
		play("Alice hold STICK", "Alice left air");
		assertTrue(play("Alice left air").contains("[Alice] §3Bob is now selected\n"));
		assertTrue(play("Alice right air", "Alice state").contains("[Alice] §bYou now look like Bob.\n[state] Alice"));
		assertTrue(play("Alice state").contains("disguise=Player(Bob)"));
		play("Alice left air");
		assertTrue(play("Alice left air").contains("[Alice] §3The Chicken disguise is now selected.\n"));
		assertTrue(play("Alice right air").contains("[Alice] §bYou now look like a chicken.\n"));
		assertTrue(play("Alice state").contains("disguise=Chicken"));
		// The entity id is kept so the test can show that switching to another animal disguise
		// reuses the same disguise entity.
		int id = DisguiseCraft.getAPI().getDisguise(server.player("Alice")).entityID;
		// The counter only labels slot positions in the cycle; these six clicks step through the
		// animal disguises up to the zombie.
		for (int i = 11; i <= 16; i++) {
			play("Alice left air");
		}
		assertTrue(play("Alice right air", "Alice state").contains("disguise=Zombie"));
		assertEquals(id, DisguiseCraft.getAPI().getDisguise(server.player("Alice")).entityID);
		for (int i = 17; i <= 19; i++) {
			play("Alice left air");
		}
		assertTrue(play("Alice left air").contains("[Alice] §3Right clicking will now undisguise you.\n"));
		// Past the undisguise slot the cycle wraps back to the learned players, and two clicks
		// reach the second one.
		play("Alice left air", "Alice left air", "Alice right air");
		assertTrue(play("Alice state").contains("disguise=Player(Carl)"));
		for (int i = 10; i <= 19; i++) {
			play("Alice left air");
		}
		assertTrue(play("Alice left air", "Alice right air").contains("[Alice] §bYou feel like yourself again.\n"));
		assertTrue(play("Alice state").contains("disguise=none"));
		play("Alice hold COAL", "Alice food 10");
		// Feeding with coal on the nearby player takes that player's health to 17 and raises the
		// changeling's food from 10 to 13.
		assertTrue(play("Alice right air", "Carl state", "Alice state").contains("health=17.0") && server.player("Alice").getFoodLevel() == 13);
		assertTrue(play("Alice right air").contains("[Alice] §cCooling Down...\n"));
		// Twenty ticks clear the cooldown, but a food level of 18 is now refused as too full.
		assertTrue(play("tick 20", "Alice food 18", "Alice right air").contains("[Alice] §cYou're too full...\n"));
		restart();
		play("join Alice", "Alice hold STICK");
		// After the restart, two stick clicks again reach the second learned player, so the list
		// was saved and reloaded.
		assertTrue(play("Alice left air", "Alice left air").contains("[Alice] §3Carl is now selected\n"));
	}

	@Test
	void changelingWithoutLearnedPlayersLearnsAfterRestart() {
		// The class is taken and the server restarted before anyone is learned, so learning must
		// work for a class restored from saved data.
		play("join Alice", "sign 1 64 -3 [Changeling]", "Alice right 1 64 -3");
		restart();
		play("join Alice", "join Bob", "Bob move 0 64 3", "Alice hold COAL", "Alice left air", "Alice hold STICK");
		assertTrue(play("Alice left air").contains("[Alice] §3Bob is now selected\n"));
	}

	@Test
	void changelingLearnsAtMostNinePlayersAndSavesOnlyItsOwnList() throws Exception {
		// A second changeling far away selects from its own list first, so the saved data can show
		// whether the lists stay apart.
		play("join Alice", "join Bob", "Bob move 0 64 -30", "sign 1 64 -3 [Changeling]", "Alice right 1 64 -3", "Bob right 1 64 -3",
				"Bob hold STICK", "Bob left air", "Bob left air", "Alice hold COAL");
		for (int i = 1; i <= 10; i++) {
			// Each player comes within reach for one learn and then moves away, so every click can
			// only learn that one player.
			play("join P" + i, "P" + i + " move 0 64 3", "Alice left air", "P" + i + " move 0 64 30");
		}
		assertTrue(play("P10 move 0 64 3", "Alice left air").contains("[Alice] §cP10 already in list.\n"));
		play("Alice hold STICK");
		// Ten clicks pass the learned entries, and the eleventh lands on the first animal
		// disguise.
		for (int i = 0; i < 10; i++) {
			play("Alice left air");
		}
		assertTrue(play("Alice left air").contains("[Alice] §3The Chicken disguise is now selected.\n"));
		assertFalse(data().contains("Bob:\n      - Bob\n"), data());
	}
}
