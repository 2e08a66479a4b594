/*
 * Each test starts a fresh server, sets a class with /pclass and feeds scripted lines through
 * play. It then checks the printed messages, the state line of a player or mob, or the live Bukkit
 * player, block and world. Random outcomes such as clipped wings are retried in bounded loops, and
 * cool-downs are waited out with tick.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Flight, the unicorn stick, changeling clicks, the class abilities and cloudwalking. */
class AbilitiesTest extends ServerTest {

	@Test
	void flightDrainsFoodIsLostUnderSevenFoodOrWithClippedWingsAndEndsWithTheClass() throws Exception {
		start();
		// 440 ticks of flight must take food below the full 20.
		play("join Peg", "join Ear", "Peg /pclass set pegasus", "Peg fly on", "tick 440");
		assertTrue(server.player("Peg").getFoodLevel() < 20);
		// Food 6 is under the seven flight needs, so flight is withdrawn at a check within the
		// next 20 ticks.
		assertTrue(play("Peg food 6", "tick 20").contains("[Peg] §9[Flight] You can no longer fly...\n"));
		assertFalse(server.player("Peg").getAllowFlight());
		assertTrue(play("Peg food 20", "tick 20").contains("[Peg] §9[Flight] You can fly now!\n"));
		String out = "";
		// Clipping happens by chance, so up to 30 rod hits are tried.
		for (int i = 0; i < 30 && !out.contains("clipped"); i++) {
			out += play("Ear fish Peg");
		}
		assertTrue(out.contains("[Peg] §c[Flight] Your wings are clipped!\n"));
		assertFalse(server.player("Peg").getAllowFlight());
		assertTrue(play("tick 160").contains("[Peg] §b[Flight] Your wings are no longer clipped!\n"));
		assertTrue(server.player("Peg").getAllowFlight());
		assertTrue(play("Ear /pclass Peg set unicorn", "tick 20").contains(
				"[Peg] §9[Flight] Your class has changed.\n[Peg] §9[Flight] You can no longer fly...\n"));
		play("Ear /pclass Peg set pegasus", "Ear /pclass Peg remove", "tick 20");
		assertEquals("", play("tick 20"));
	}

	@Test
	void unicornStickCyclesWithLeftClickAndCastsWithRightClick() throws Exception {
		start();
		play("join Uni", "Uni /pclass set unicorn", "Uni hold STICK", "mob COW 0 64 3");
		// The first stick click selects Throw at 25 mana, and the right click spends it: the cow
		// gets velocity 0,1,2 and mana reads 75%.
		assertTrue(play("Uni left air").contains("[Uni] §bYour selected spell is now Throw. (cost: 25 mana), toss something"
				+ " into the distance!\n[Uni] §6Mana:\n"));
		assertTrue(play("Uni right air", "cow1 state").contains(" velocity=0.0,1.0,2.0"));
		assertTrue(play("Uni /pmana").contains(" 75%\n"));
	}

	@Test
	void changelingLearnsCyclesDisguisesFeedsAndIsUndisguisedByAnAttack() throws Exception {
		start();
		play("join Cha", "join Bob", "Bob move 0 64 3", "Cha /pclass set changeling", "Cha hold COAL", "Cha left air",
				"Cha hold STICK");
		// The coal click learned Bob three blocks ahead. The first stick click lands on the
		// undisguise slot, then Bob, then the first animal.
		assertTrue(play("Cha left air").contains("[Cha] §bRight clicking would undisguise you now, if you were disguised.\n"));
		assertTrue(play("Cha left air").contains("[Cha] §3Bob is now selected\n"));
		assertTrue(play("Cha left air").contains("[Cha] §3The Chicken disguise is now selected.\n"));
		assertTrue(play("Cha right air").contains("[Cha] §bYou now look like a chicken.\n"));
		assertTrue(play("Cha state").contains(" disguise=Chicken "));
		play("Cha hold COAL", "Cha food 10", "Cha right air");
		// Feeding takes 3 health from Bob (20 to 17) and gives 3 food to the changeling (10 to
		// 13).
		assertEquals(17.0, server.player("Bob").getHealth());
		assertEquals(13, server.player("Cha").getFoodLevel());
		assertTrue(play("Cha right air").contains("[Cha] §cCooling Down...\n"));
		assertTrue(play("Bob attack Cha 1").contains("[Cha] §bYou feel like yourself again.\n"));
		assertTrue(play("Cha state").contains(" disguise=none "));
		play("Bob move 50 64 50", "Cha hold COAL");
		for (int i = 0; i < 9; i++) {
			play("join P" + i, "P" + i + " move 0 64 3", "Cha left air", "P" + i + " move 50 64 50");
		}
		assertTrue(play("P8 move 0 64 3", "Cha left air", "P8 move 50 64 50").contains("[Cha] §cP8 already in list.\n"));
		String out = play("Cha hold STICK");
		for (int i = 0; i < 21; i++) {
			out += play("Cha left air");
		}
		// 21 clicks are enough to pass every learned name and reach the first animal.
		assertTrue(out.contains("[Cha] §3The Chicken disguise is now selected.\n"));
	}

	@Test
	void zebraTakesAThirdOfFallDamageLeapsAndVanishesWithMushrooms() throws Exception {
		start();
		play("join Zed", "Zed /pclass set zebra", "damage Zed FALL 9", "Zed hold RED_MUSHROOM 3");
		// Fall damage is cut to a third: 9 costs 3, leaving 17.
		assertEquals(17.0, server.player("Zed").getHealth());
		// One red mushroom costs 33 of 100 mana, leaving 67, shown as seven of ten marks.
		assertTrue(play("Zed left air").contains("[Zed] §bYou leap into the air!\n[Zed] §6Mana:\n[Zed] [§9OOOOOOO§f000] 67%\n"));
		assertTrue(play("Zed state").contains(" velocity=0.0,1.0,2.0"));
		assertTrue(play("Zed hold BROWN_MUSHROOM", "Zed left air").contains("[Zed] §bYou vanish! The effect will last 10 seconds!\n"));
		assertTrue(server.player("Zed").hasPotionEffect(PotionEffectType.INVISIBILITY));
		// The brown mushroom takes 67 to 34 and the next red one to 1, so the one after that is
		// refused.
		assertTrue(play("Zed hold RED_MUSHROOM 2", "Zed left air", "Zed left air").contains("[Zed] §cNot enough mana.\n"));
	}

	@Test
	void pegasusSnowballLightningCoolsDownAndTwoPegasiChangeTheWeather() throws Exception {
		start();
		play("join Peg", "join Pip", "join Ann", "Peg /pclass set pegasus", "Pip /pclass set pegasus", "mob ZOMBIE 0 64 2",
				"Peg hold SNOW_BALL 4");
		assertTrue(play("Peg attack zombie1 1").contains("[lightning] world 0 64 2\n"));
		assertTrue(play("zombie1 state").contains(" health=16.0 fire=0 effects=[SLOW:2:40] "));
		assertTrue(play("Peg hold SNOW_BALL 3", "Peg attack zombie1 1").contains("[Peg] §cCooling down!\n"));
		assertTrue(play("tick 50", "Peg interact Pip").contains(
				"[Pip] §bYou recieved a weather change request from Peg! Right click him to accept it.\n"));
		assertEquals("[Ann] §bYou sent a weather change request!\n[Peg] §bYou recieved a weather change request from Ann! Right click him"
				+ " to accept it.\n", play("Peg interact Ann", "Ann interact Peg"));
		play("Pip interact Peg");
		assertTrue(Bukkit.getWorld("world").hasStorm());
		// 10000 ticks end the cool-down, and the accepted request is gone, so the click sends a
		// fresh one.
		assertTrue(play("tick 10000", "Pip interact Peg").contains("[Pip] §bYou sent a weather change request!\n"));
	}

	@Test
	void earthPonySprintsFastShootsAndHitsHarderAndTakesLessDamage() throws Exception {
		start();
		play("join Ear", "join Bob", "Ear /pclass set earth", "Ear sprint on");
		assertTrue(server.player("Ear").hasPotionEffect(PotionEffectType.SPEED));
		play("Ear sprint off");
		assertFalse(server.player("Ear").hasPotionEffect(PotionEffectType.SPEED));
		play("mob ZOMBIE 1 64 5", "mob ZOMBIE 2 64 5", "Ear shoot 1 64 5");
		assertTrue(play("zombie1 state").contains(" health=13.0 "));
		play("Ear attack zombie1 4");
		// The attack of 4 takes zombie1 from 13 to 9; zombie2 is checked at 17.
		assertTrue(play("zombie1 state").contains(" health=9.0 ") && play("zombie2 state").contains(" health=17.0 "));
		play("Bob attack Ear 7");
		// A hit of 7 costs the earth pony only 4, leaving 16.
		assertEquals(16.0, server.player("Ear").getHealth());
	}

	@Test
	void griffonDashesWithFishForManaAndHitsOneAndAHalfTimesAsHard() throws Exception {
		start();
		play("join Gil", "Gil /pclass set griffon", "Gil fly on", "Gil hold RAW_FISH 4", "Gil food 15");
		assertTrue(play("Gil left air").contains("[Gil] §bYou soar forward at a high speed!\n[Gil] §6Mana:\n[Gil] [§9OOOOOOO§f000] 67%\n"));
		// The dash costs 33 mana and one fish, adds 1 food (15 to 16) and sets velocity 0,0,3.
		assertTrue(play("Gil state").contains(" food=16 health=20.0 fire=0 effects=[] disguise=none hand=RAW_FISHx3 velocity=0.0,0.0,3.0"));
		// 67 - 33 - 33 leaves 1, so the third of these dashes is refused.
		assertTrue(play("Gil left air", "Gil left air", "Gil left air").contains("[Gil] §cNot enough mana.\n"));
		play("mob ZOMBIE 0 64 2", "Gil attack zombie1 4");
		// An attack of 4 does 6, one and a half times as much, leaving the zombie at 14.
		assertTrue(play("zombie1 state").contains(" health=14.0 "));
	}

	@Test
	void dragonScalesAbsorbHeatForManaAndBreathSetsFire() throws Exception {
		start();
		play("join Dra", "Dra /pclass set dragon");
		assertTrue(play("damage Dra LAVA 4").contains("[Dra] §cYour scales temporarily absorb the damage of the heat.\n"));
		assertEquals(20.0, server.player("Dra").getHealth());
		// Absorbing the heat costs mana: 100% drops to 99%.
		assertTrue(play("Dra /pmana").contains(" 99%\n"));
		play("mob COW 0 64 3", "Dra hold COAL 2", "Dra right air");
		assertTrue(play("cow1 state").contains(" fire=50 "));
		assertTrue(play("Dra right air").contains("[Dra] §cCooling down!\n"));
		assertTrue(play("Dra state").contains(" hand=COALx1 "));
	}

	@Test
	void cloudwalkingLetsOnlyCloudwalkersStandOnPlaceAndBreakSnow() throws Exception {
		start();
		play("join Uni", "join Peg", "Uni /pclass set unicorn", "Peg /pclass set pegasus", "block SNOW_BLOCK 0 63 0",
				"block SNOW_BLOCK 0 62 0", "Uni move 0 64 1", "Peg move 0 64 1");
		// The unicorn falls through both snow blocks to y 60, while the pegasus stays standing at
		// 64.
		assertEquals("world 0.0 60.0 0.0", at("Uni"));
		assertEquals("world 0.0 64.0 1.0", at("Peg"));
		play("block ICE 5 62 5", "block SNOW_BLOCK 5 63 5", "Uni move 5 64 5", "Uni move 5 64 6");
		// With ice under the snow, the unicorn drops through the snow and stops at y 63 on top of
		// the ice.
		assertEquals("world 5.0 63.0 5.0", at("Uni"));
		assertTrue(play("Uni place SNOW_BLOCK 3 64 3").contains("[Uni] §cOnly cloudwalkers can place snow blocks.\n"));
		assertTrue(play("Uni break 0 62 0").contains("[Uni] §cOnly cloudwalkers can break snow blocks.\n"));
		assertEquals(Material.AIR, block(3, 64, 3));
		assertEquals(Material.SNOW_BLOCK, block(0, 62, 0));
		play("Uni /pspell cloudwalk", "Uni move 0 64 0", "Uni move 0 64 1", "Uni place SNOW_BLOCK 3 64 3");
		// Once cloudwalking, the unicorn stays on the snow at y 64 and may place snow.
		assertEquals("world 0.0 64.0 1.0", at("Uni"));
		assertEquals(Material.SNOW_BLOCK, block(3, 64, 3));
		play("quit Uni", "tick 40");
	}
}
