/*
 * Tests the unicorn stick: left clicks cycle through the spells enabled in advancedconfig.yml, and
 * right clicks cast fire, throw, invisibility, cloudwalk, healing of others and of oneself, and
 * blink.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class UnicornTest extends Play {

	@Test
	void stickLeftClickCyclesTheEnabledSpells() throws Exception {
		// Throw is turned off before the first start, so the cycle after fire skips it.
		file("advancedconfig.yml", "Throw: true", "Throw: false");
		play("join Alice", "sign 1 64 -3 [Alicorn]", "Alice right 1 64 -3", "Alice hold STICK");
		assertTrue(play("Alice left air").contains("[Alice] §bYour selected spell is now Invisibility.(cost: 4 mana per second)"));
		assertTrue(play("Alice left air").contains("[Alice] §3Your selected spell is now Blink."));
		assertTrue(play("Alice left air").contains("Your selected spell is now Cloudwalk."));
		assertTrue(play("Alice left air").contains("You have selected the Heal Other spell."));
		assertTrue(play("Alice left air").contains("You have selected the Heal Self spell."));
		assertTrue(play("Alice left air").contains("Your selected spell is now Fire.(cost: 25 mana)"));
		assertTrue(play("Alice left air").contains("Your selected spell is now Invisibility."));
		// The second edit is made to the data folder's copy, so Throw stays off while Invisibility
		// is turned off too.
		restart();
		file("advancedconfig.yml", "Invisibility: true", "Invisibility: false");
		// With Invisibility gone as well, the first click after fire lands on Blink.
		assertTrue(play("join Alice", "Alice hold STICK", "Alice left air").contains("Your selected spell is now Blink."));
	}

	@Test
	void stickRightClickCastsTheSelectedSpell() {
		play("join Alice", "join Bob", "Bob move -2 64 3", "sign 1 64 -3 [Unicorn]", "Alice right 1 64 -3", "Alice hold STICK");
		Player alice = server.player("Alice");
		Player bob = server.player("Bob");
		assertTrue(play("Alice right air", "Bob state").contains(" fire=40 "));
		// Casting fire leaves the caster at food 15.
		assertTrue(play("Alice state").contains("food=15 "));
		assertTrue(play("Alice right air").contains("[Alice] §cYou're cooling down!\n"));
		// Throw launches the target away from the caster with velocity 0,1,3.
		assertTrue(play("tick 30", "Bob move 0 64 3", "Alice left air", "Alice right air", "Bob state").contains("velocity=0.0,1.0,3.0"));
		assertTrue(play("tick 30", "Alice left air", "Alice right air").contains("[Alice] §6You are temporaily invisible.\n"));
		play("tick 20");
		// Twenty ticks after the cast, the other player can no longer see the caster.
		assertFalse(bob.canSee(alice));
		assertTrue(play("Alice right air", "tick 20").contains("[Alice] §6You are now visible!\n"));
		assertTrue(bob.canSee(alice));
		assertTrue(play("Alice left air", "Alice left air", "Alice right air").contains("[Alice] §bCloudWalking has begun.\n"));
		assertTrue(play("tick 20", "Alice right air").contains("[Alice] §aCloudwalking stopped.\n"));
		play("Alice left air", "damage Bob FALL 5");
		String heal = play("Alice right air", "tick 20");
		assertTrue(heal.contains("[Alice] §6Healing has begun.\n[Bob] §6You are being healed.\n"));
		// Healing raises the hurt player's health to 14 within 20 ticks.
		assertTrue(heal.contains("[Alice] §6Healing...\n") && bob.getHealth() == 14);
		assertTrue(play("Alice right air", "tick 20").contains("[Alice] §6Stopped healing.\n"));
		// A healthy cow beside the caster is refused as already at full health.
		assertTrue(play("Bob move 9 64 9", "mob COW 0 64 3", "Alice right air", "tick 20", "Alice right air").contains("[Alice] §cTarget at full HP.\n"));
		play("Alice left air", "damage Alice FALL 3");
		assertTrue(play("Alice right air", "tick 20").contains("[Alice] §6Healing...\n") && alice.getHealth() == 18);
		// Moving cancels self-healing with a warning.
		assertTrue(play("Alice move 1 64 0", "tick 20").contains("[Alice] §cDON'T MOVE WHILE HEALING!\n"));
		play("Alice left air", "Alice left air", "Alice left air", "Alice left air", "Alice look 0 5", "Alice right air");
		// Blink while looking at yaw 0, pitch 5 places the caster at 1.5, 64, 14.5.
		assertTrue(play("Alice state").contains("world 1.5 64.0 14.5 0.0 5.0"));
	}
}
