/*
 * Plays a unicorn's ice walking on a console server through commands and stick clicks, then checks
 * mana, chat lines and the blocks at y 63 under the walker. The first test covers starting,
 * stopping, the cost and the refusal when mana runs short. The second lays a field of water and
 * follows which cells freeze and thaw as the walker moves and then quits.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** The IceWalk spell and IceWalking. */
class IceWalkTest extends ServerTest {

	static final Material ICE = Material.ICE, WATER = Material.STATIONARY_WATER;

	@Test
	void icewalkFromCommandOrStickCostsFiveManaAndThawsWhenStopped() throws Exception {
		start();
		play("join Uni", "Uni /pclass set unicorn", "block STATIONARY_WATER 0 63 1");
		assertTrue(play("Uni /pspell icewalk").contains("[Uni] §bIceWalking has begun.\n"));
		// Starting the walk takes 5 of 100 mana, leaving 95%.
		assertTrue(play("Uni /pmana").contains(" 95%\n"));
		play("Uni move 0 64 0");
		assertEquals(ICE, block(0, 63, 1));
		assertTrue(play("Uni /pspell icewalk").contains("[Uni] §aIcewalking stopped.\n"));
		assertEquals(WATER, block(0, 63, 1));
		play("Uni hold STICK", "Uni left air");
		assertTrue(play("Uni left air").contains("[Uni] §3Your selected spell is now Ice Walk. (cost: 4 mana per second),"
				+ " Walk on the water!\n"));
		assertTrue(play("Uni right air").contains("[Uni] §bIceWalking has begun.\n"));
		assertTrue(play("Uni right air").contains("[Uni] §aIcewalking stopped.\n"));
		// With mana set to 4 the cast is refused, so starting needs more than 4 mana.
		assertTrue(play("Uni perm pony.admin", "Uni /pmana set 4", "Uni right air").contains("[Uni] §cNot enough mana.\n"));
	}

	@Test
	void icewalkingFreezesWaterAroundTheWalkerAndThawsWhatIsLeftBehindOrAtQuit() throws Exception {
		start();
		play("join Uni", "join Bob", "Uni /pclass set unicorn");
		for (int x = -3; x <= 8; x++) {
			for (int z = -3; z <= 3; z++) {
				play("block STATIONARY_WATER " + x + " 63 " + z);
			}
		}
		play("Bob move 1 64 0");
		// A player who is not ice walking leaves the water unchanged.
		assertEquals(WATER, block(0, 63, 0));
		play("Uni /pspell icewalk", "Uni move 5 64 0");
		assertEquals(ICE, block(0, 63, 0));
		assertEquals(ICE, block(2, 63, 1));
		assertEquals(ICE, block(-1, 63, -2));
		// (2,63,1) lies √5 from the origin and is ice, while (2,63,2) at √8 and (3,63,0) at 3 stay
		// water.
		assertEquals(WATER, block(2, 63, 2));
		assertEquals(WATER, block(3, 63, 0));
		play("Uni move 6 64 0");
		assertEquals(WATER, block(0, 63, 0));
		assertEquals(WATER, block(1, 63, 1));
		assertEquals(ICE, block(2, 63, 0));
		assertEquals(ICE, block(7, 63, 0));
		play("quit Uni");
		assertEquals(WATER, block(2, 63, 0));
		assertEquals(WATER, block(7, 63, 0));
		// Sixty ticks after the quit, no scheduled work may log a severe error for the player who
		// left.
		assertFalse(play("tick 60").contains("[SEVERE]"));
	}
}
