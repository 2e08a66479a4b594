/*
 * Checks that right-clicking a class sign moves a player into that class, saves it at once and
 * starts its mana or flight, and that breaking a class sign is cancelled without the
 * pony.signmaster permission while other signs break freely.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class SignTest extends Play {

	@Test
	void classSignPutsThePlayerInItsClassWithManaOrFlight() throws Exception {
		play("join Alice", "join Bob", "Bob move 0 64 3", "sign 1 64 -3 [Unicorn]");
		assertTrue(play("Alice right 1 64 -3").contains("[Alice] §aYou are now in the Unicorn class.\n"));
		assertTrue(data().contains("Unicorn:\n  - Alice\n"));
		// No spawn has been set, so the spawn attempt a tick later fails with a message.
		assertTrue(play("tick 1").contains("[Alice] §cThe Pony Pack was unable to spawn you.\n"));
		String cast = play("Alice hold STICK", "Alice right air", "Bob state");
		// The cast must hurt the nearby player without logging a SEVERE error.
		assertFalse(cast.contains("[SEVERE]"), cast);
		assertTrue(cast.contains(" fire=40 "));
		play("sign 2 64 -3 [Pegasus]", "Alice right 2 64 -3");
		// Taking a second class sign moves the player out of the first list, leaving it empty.
		assertTrue(data().contains("Pegasus:\n  - Alice\n") && data().contains("Unicorn: []\n"));
		assertTrue(play("tick 15").contains("[Alice] §aYou can fly now!\n"));
		assertTrue(server.player("Alice").getAllowFlight());
	}

	@Test
	void breakingAClassSignNeedsSignmaster() {
		play("join Alice", "sign 1 64 1 [Zebra]", "sign 2 64 1 For sale");
		assertTrue(play("Alice break 1 64 1").contains("[Alice] §cYou can't do that!\n"));
		assertEquals(Material.SIGN_POST, server.player("Alice").getWorld().getBlockAt(1, 64, 1).getType());
		// A sign without a class name breaks with no message.
		assertEquals("", play("Alice break 2 64 1"));
		assertEquals(Material.AIR, server.player("Alice").getWorld().getBlockAt(2, 64, 1).getType());
		assertTrue(play("Alice perm pony.signmaster", "Alice break 1 64 1").contains("[Alice] §aYou just modified a Pony Class sign!\n"));
		assertEquals(Material.AIR, server.player("Alice").getWorld().getBlockAt(1, 64, 1).getType());
	}
}
