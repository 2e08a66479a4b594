/*
 * Exercises each pony class against the console server: flight and its food drain, mana
 * regeneration, earth pony splash damage, pegasus snowballs and weather requests, the griffon's
 * damage bonus, zebra poison and mushrooms, and dragon heat absorption. Effects that fire only by
 * chance are retried through until, which replays a block of script lines. Health and effect
 * strings read from the state line are the evidence for each rule.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ClassesTest extends Play {

	/** Plays the lines (one string) until its output holds the text (at most n times); returns whether it did. */
	boolean until(String line, String text, int n) {
		// Each attempt replays the whole block, so a state query in the block sees the effect of
		// the attack in that same attempt.
		for (int i = 0; i < n; i++) {
			if (play(line.split("\n")).contains(text)) {
				// Returning on the first match stops further attempts, so no extra attacks run
				// once the effect appears.
				return true;
			}
		}
		return false;
	}

	@Test
	void wingsGiveFlightThatDrainsFoodAndIsLostUnderFiveOrWhenClipped() {
		play("join Alice", "join Bob", "join Carl", "sign 1 64 -3 [Pegasus]", "Alice right 1 64 -3",
				"sign 2 64 -3 [Earth]", "Bob right 2 64 -3");
		assertTrue(play("tick 15").contains("[Alice] §aYou can fly now!\n"));
		Player alice = server.player("Alice");
		// After 400 ticks in flight the food level must have dropped below 20.
		play("Alice fly on", "tick 400");
		assertTrue(alice.isFlying() && alice.getFoodLevel() < 20);
		// A food level of 4 is below five, so flight is taken away within 15 ticks.
		assertTrue(play("Alice food 4", "tick 15").contains("[Alice] §cYou can't fly anymore! D:\n"));
		assertFalse(alice.getAllowFlight());
		assertTrue(play("Alice food 20", "tick 15").contains("[Alice] §aYou can fly now!\n"));
		// Clipping happens only by chance, so a fishing hook from the earth pony is retried up to
		// 50 times.
		assertTrue(until("Bob fish Alice", "[Alice] Your wings are clipped!\n", 50));
		assertFalse(alice.getAllowFlight());
		// Hooking a player with no class prints nothing.
		assertEquals("", play("Bob fish Carl"));
		assertTrue(play("tick 150").contains("[Alice] Your wings are no longer clipped!\n"));
		assertTrue(play("tick 15").contains("[Alice] §aYou can fly now!\n"));
		// Changing to unicorn removes the permission to fly.
		play("sign 3 64 -3 [Unicorn]", "Alice right 3 64 -3", "tick 15");
		assertFalse(alice.getAllowFlight());
		// A creative-mode pegasus who quits and rejoins must not get the flight message in the
		// following ticks.
		play("join Dan", "Dan right 1 64 -3", "Dan gamemode CREATIVE", "tick 15", "quit Dan", "join Dan", "tick 50");
		assertFalse(play("tick 100").contains("[Dan] §aYou can fly now!"));
	}

	@Test
	void manaRegeneratesThreeAtATimeUpTo100() {
		// Four fire casts 10 ticks apart, at 25 mana each, spend 100 mana in all.
		String fire4 = "Alice right air\ntick 10\nAlice right air\ntick 10\nAlice right air\ntick 10\nAlice right air";
		play("join Alice", "join Bob", "Bob move 0 64 3", "sign 1 64 -3 [Unicorn]", "Alice right 1 64 -3");
		play("Alice hold STICK");
		play(fire4.split("\n"));
		assertTrue(play("tick 10", "Alice right air").contains("[Alice] §cNot enough mana!\n"));
		// Selecting another spell reports the current mana, 0 here.
		assertTrue(play("Alice left air", "Alice right air").contains("[Alice] §cNot enough mana (0).\n"));
		play("Alice left air", "Alice left air");
		assertTrue(play("Alice right air").contains("[Alice] §cNot enough mana (0)\n"));
		// Twenty ticks later the mana reads 3, so each regeneration step adds three.
		assertTrue(play("tick 20", "Alice right air").contains("[Alice] §cNot enough mana (3)\n"));
		// At three per 20 ticks, 100 mana takes 680 ticks, so 2100 ticks more than refill the pool
		// before the four clicks select fire again.
		play("tick 2100", "Alice left air", "Alice left air", "Alice left air", "Alice left air");
		play(fire4.split("\n"));
		play("Alice left air", "Alice left air", "Alice left air", "tick 10");
		// Four casts leave 0 again, showing the long wait raised mana no higher than the four
		// casts spend.
		assertTrue(play("Alice right air").contains("[Alice] §cNot enough mana (0)\n"));
	}

	@Test
	void earthPonySprintsSplashesAndTakesLessDamage() {
		play("join Alice", "join Bob", "sign 1 64 -3 [Earth]", "Alice right 1 64 -3");
		play("mob ZOMBIE 0 64 10", "mob COW 1 64 10", "mob PIG 5 64 10");
		assertTrue(play("Alice sprint on", "Alice state").contains("effects=[SPEED:2:1000]"));
		assertTrue(play("Alice sprint off", "Alice state").contains("effects=[]"));
		// The pig at x=5 is out of reach, while the cow beside the zombie is hurt by the splash.
		assertEquals("[effect] HURT zombie1\n[effect] HURT cow1\n", play("Alice shoot 0 64 10"));
		assertTrue(play("zombie1 state").contains("health=13.0"));
		assertEquals("[effect] HURT cow1\n", play("Alice attack zombie1 6"));
		assertTrue(play("cow1 state").contains("health=6.0") && play("pig1 state").contains("health=10.0"));
		// An attack of 7 takes the earth pony from 20 to 16, so 4 is taken, while the same attack
		// on a player with no class takes 7.
		assertTrue(play("Bob attack Alice 7", "Alice state").contains("health=16.0"));
		assertTrue(play("Alice attack Bob 7", "Bob state").contains("health=13.0"));
	}

	@Test
	void pegasusSnowballsStrikeLightningAndPegasiChangeTheWeather() {
		play("join Alice", "join Bob", "join Carl", "sign 1 64 -3 [Pegasus]", "Alice right 1 64 -3", "Bob right 1 64 -3",
				"Carl right 1 64 -3", "mob ZOMBIE 0 64 2", "Alice hold SNOW_BALL 7");
		// A snowball strikes lightning at the target's position before the hit lands.
		assertEquals("[lightning] world 0 64 2\n[effect] HURT zombie1\n", play("Alice attack zombie1 2"));
		assertTrue(play("zombie1 state").contains("health=17.0 fire=0 effects=[SLOW:2:40]"));
		assertTrue(play("Alice attack zombie1 2").contains("[Alice] §cCooling down!\n"));
		assertTrue(play("tick 200", "Alice attack zombie1 2", "Alice state").contains("hand=SNOW_BALLx1"));
		assertTrue(play("zombie1 state").contains("health=12.0"));
		String request = play("Bob interact Carl");
		assertTrue(request.contains("[Bob] §bYou sent a weather change request!\n"));
		assertTrue(request.contains("[Carl] §bYou recieved a weather change request from Bob! Right click him to accept it.\n"));
		// After 200 ticks the sender's cooldown is over, so a third pegasus can send a request to
		// the same player.
		assertTrue(play("tick 200", "Alice interact Bob").contains("[Alice] §bYou sent a weather change request!\n"));
		// The player who received the first request accepts it by interacting with the sender,
		// which starts a storm.
		assertEquals("[weather] world storm=true\n", play("Carl interact Bob"));
		assertTrue(play("Carl interact Bob").contains("[Carl] §cYou are cooling down!\n"));
		// A request to a pegasus who just changed the weather is refused because that pegasus is
		// cooling down.
		assertTrue(play("tick 200", "Alice interact Bob").contains("[Alice] §cThat pegasus cooling down!\n"));
		assertTrue(play("tick 10000", "Carl interact Bob").contains("[Carl] §bYou sent a weather change request!\n"));
	}

	@Test
	void griffonDealsOneAndAHalfTimesTheDamage() {
		play("join Alice", "sign 1 64 -3 [Griffon]", "Alice right 1 64 -3", "mob ZOMBIE 0 64 2");
		// A hit of 4 takes the zombie from 20 to 14, which is 6, or one and a half times 4.
		assertTrue(play("Alice attack zombie1 4", "zombie1 state").contains("health=14.0"));
	}

	@Test
	void zebraPoisonsFallsSoftlyAndEatsMushrooms() {
		play("join Alice", "sign 1 64 -3 [Zebra]", "Alice right 1 64 -3", "mob ZOMBIE 0 64 2");
		// Poison comes only by chance, so a zero-damage hit is repeated up to 300 times until the
		// state shows it.
		assertTrue(until("Alice attack zombie1 0\nzombie1 state", "POISON:1:40", 300));
		// A fall of 7 takes the zebra from 20 to 16, so it loses 4.
		assertTrue(play("damage Alice FALL 7", "Alice state").contains("health=16.0"));
		assertTrue(play("Alice right air", "Alice right air", "Alice hold BROWN_MUSHROOM 2", "Alice right air", "Alice state").contains("INVISIBILITY:1:200"));
		String leap = play("Alice hold RED_MUSHROOM 1", "Alice look 90 0", "Alice right air", "Alice state");
		// Eating the last red mushroom while facing yaw 90 leaves the hand empty and launches the
		// zebra with velocity -2,1,0.
		assertTrue(leap.contains("hand=AIRx0 velocity=-2.0,1.0,0.0"));
		assertTrue(play("Alice hold RED_MUSHROOM 2", "Alice right air", "Alice right air").contains("[Alice] §cNot enough mana.\n"));
	}

	@Test
	void dragonScalesAbsorbHeatForManaAndCoalSetsTargetsOnFire() {
		play("join Alice", "sign 1 64 -3 [Dragon]", "Alice right 1 64 -3", "mob ZOMBIE 0 64 3");
		for (String cause : new String[] { "LAVA", "FIRE", "FIRE_TICK" }) {
			assertTrue(play("damage Alice " + cause + " 4").contains("[Alice] §cYour scales temporarily absorb the damage of the heat.\n"));
		}
		// A fall does not count as heat, so its full 1 damage lands.
		assertTrue(play("damage Alice FALL 1", "Alice state").contains("health=19.0"));
		// These 97 small lava hits wear the absorption down until the next hit lands in full.
		for (int i = 0; i < 97; i++) {
			play("damage Alice LAVA 1");
		}
		// With the absorption spent, lava 4 takes health from 19 to 15.
		assertTrue(play("damage Alice LAVA 4", "Alice state").contains("health=15.0"));
		// Right-clicking coal sets the nearby zombie on fire for 50 ticks.
		assertTrue(play("Alice hold COAL 2", "Alice right air", "zombie1 state").contains("fire=50"));
		assertTrue(play("Alice right air").contains("[Alice] §cCooling down!\n"));
		assertTrue(play("tick 100", "Alice right air", "Alice state").contains("hand=AIRx0"));
		assertTrue(play("damage Alice LAVA 4").contains("[Alice] §cYour scales temporarily absorb the damage of the heat.\n"));
	}
}
