/*
 * Plays each class's abilities as a console player and checks the chat lines, mana bars, effects
 * and entity state they produce. Each test sets a class, gives an item or a spell, then clicks,
 * attacks or takes damage, and reads the result as health, food, velocity or effects.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The class abilities played through clicks, attacks and damage. */
class AbilitiesTest extends ServerTest {

	/** a left-click with a stick selects the next enabled spell, a right-click casts it. */
	@Test
	void unicornStick() throws Exception {
		play("join Alice", "Alice /pclass set unicorn", "Alice hold STICK", "mob COW 0 64 3");
		assertTrue(has(play("Alice left air"), "Your selected spell is now Throw. (cost: 25 mana)"));
		play("Alice right air");
		assertTrue(state("cow1").contains(" velocity=0.0,1.0,2.0"));
		// Throw costs 25, so 100 drops to 75%, drawn as eight of ten marks.
		assertTrue(play("Alice /pmana").contains("[Alice] [§9OOOOOOOO§f00] 75%"));
		List<String> out = play("Alice left air", "Alice left air", "Alice left air", "Alice left air", "Alice left air");
		assertTrue(has(out, "Invisibility.") && has(out, "Blink.") && has(out, "Cloudwalk.") && has(out, "Heal Other")
				&& has(out, "Heal Self"));
		assertTrue(has(play("Alice left air"), "Your selected spell is now Fire."));
		// Twenty ticks pass before this cast, and the fire spell leaves the cow burning for 40
		// ticks.
		play("tick 20", "Alice right air");
		assertTrue(state("cow1").contains(" fire=40 "));
		// Even with Heal-Self turned off in advancedconfig.yml, Throw is still the first selection
		// after a restart.
		restart("advancedconfig.yml", "Heal-Self: true", "Heal-Self: false");
		assertTrue(has(play("join Alice", "Alice hold STICK", "Alice left air"), "Your selected spell is now Throw."));
	}

	/** a disguised changeling learns (coal, left), cycles (stick, left), disguises (stick, right), feeds (coal, right). */
	@Test
	void changelingClicks() {
		// The second player stands at 0 64 3, and the coal left-click learns that player while the
		// changeling is disguised as a pig.
		play("join Alice", "join Bob", "Bob move 0 64 3", "Alice /pclass set changeling", "Alice /pchange pig",
				"Alice hold COAL", "Alice left air");
		assertTrue(play("Alice left air").contains("[Alice] §cBob already in list."));
		play("Alice hold STICK", "Alice left air");
		// The first stick click does not reach the learned player; the second one does.
		assertTrue(play("Alice left air").contains("[Alice] §3Bob is now selected"));
		assertTrue(play("Alice right air").contains("[Alice] §bYou now look like Bob."));
		assertTrue(state("Alice").contains(" disguise=Player(Bob) "));
		// After the learned players, the cycle moves on to animal disguises, starting with
		// Chicken.
		assertTrue(play("Alice left air").contains("[Alice] §3The Chicken disguise is now selected."));
		play("Alice right air");
		assertTrue(state("Alice").contains(" disguise=Chicken"));
		play("Alice hold COAL 5");
		// With full food the feeding is refused.
		assertTrue(play("Alice right air").contains("[Alice] §cYou're too full..."));
		// At food 10 the feeding takes 3 health from the nearby player, 20 to 17, and adds 3 food,
		// 10 to 13.
		play("Alice food 10", "Alice right air");
		assertEquals(17.0, server.player("Bob").getHealth(), 0.01);
		assertEquals(13, server.player("Alice").getFoodLevel());
		assertTrue(play("Alice right air").contains("[Alice] §cCooling Down..."));
		assertTrue(play("Bob attack Alice 1").contains("[Alice] §bYou feel like yourself again."));
		play("Alice /pchange pig", "Bob move 50 64 50", "Alice hold COAL");
		// Each of nine more players is moved close, learned, then moved away, so only one is near
		// at a time.
		for (int i = 0; i < 9; i++) {
			play("join P" + i, "P" + i + " move 0 64 3", "Alice left air", "P" + i + " move 50 64 50");
		}
		assertTrue(play("P8 move 0 64 3", "Alice left air", "P8 move 50 64 50").contains("[Alice] §cP8 already in list."));
		List<String> out = play("Alice hold STICK");
		for (int i = 0; i < 20; i++) {
			out.addAll(play("Alice left air"));
		}
		// Even with eleven names learned, twenty clicks still reach the Chicken disguise.
		assertTrue(out.contains("[Alice] §3The Chicken disguise is now selected."));
	}

	/** zebra falls softly, leaps (33 mana) and vanishes (20 mana). */
	@Test
	void zebra() {
		// A fall of 9 leaves the zebra at 17 health.
		play("join Zed", "Zed /pclass set zebra", "damage Zed FALL 9");
		assertEquals(17.0, server.player("Zed").getHealth(), 0.01);
		assertTrue(play("Zed hold RED_MUSHROOM 2", "Zed left air").contains("[Zed] §bYou leap into the air!"));
		// The leap uses one of the two mushrooms and sets the velocity to 0,1,2.
		assertTrue(state("Zed").contains(" hand=RED_MUSHROOMx1 velocity=0.0,1.0,2.0"));
		assertTrue(play("Zed hold BROWN_MUSHROOM", "Zed left air").contains("[Zed] §bYou vanish! The effect will last 10 seconds!"));
		assertTrue(state("Zed").contains("INVISIBILITY:1:200"));
		assertTrue(play("Zed hold BROWN_MUSHROOM", "Zed left air").contains("[Zed] §cYou're already invisible!"));
		// 33 for the leap and 20 for invisibility leave 47%, drawn as five of ten marks.
		assertTrue(play("Zed /pmana").contains("[Zed] [§9OOOOO§f00000] 47%"));
		play("Zed hold RED_MUSHROOM", "Zed left air");
		// A second leap needs 33, but only 14 is left.
		assertTrue(play("Zed hold RED_MUSHROOM", "Zed left air").contains("[Zed] §cNot enough mana."));
	}

	/** pegasus strikes with three snowballs and changes the weather with another pegasus, once a request. */
	@Test
	void pegasus() {
		play("join Pip", "join Ann", "Pip /pclass set pegasus", "mob ZOMBIE 0 64 2", "Pip hold SNOW_BALL 4");
		// The snowball attack strikes lightning at the zombie's position.
		assertTrue(play("Pip attack zombie1 1").contains("[lightning] world 0 64 2"));
		// The zombie is slowed for 40 ticks, and three of the four snowballs are used.
		assertTrue(state("zombie1").contains(" health=16.0 fire=0 effects=[SLOW:2:40]"));
		assertTrue(state("Pip").contains(" hand=SNOW_BALLx1 "));
		assertTrue(play("Pip hold SNOW_BALL 4", "Pip attack zombie1 1").contains("[Pip] §cCooling down!"));
		assertTrue(play("tick 50", "Pip interact Ann").isEmpty());
		List<String> out = play("Ann /pclass set pegasus", "Ann interact Pip");
		assertTrue(out.contains("[Ann] §bYou sent a weather change request!")
				&& out.contains("[Pip] §bYou recieved a weather change request from Ann! Right click him to accept it."));
		assertFalse(server.player("Pip").getWorld().hasStorm());
		assertTrue(play("join Cat", "Cat interact Ann").contains("[Cat] §bYou sent a weather change request!"));
		play("Pip interact Ann");
		// The receiver right-clicking the sender accepts the request and starts a storm.
		assertTrue(server.player("Pip").getWorld().hasStorm());
		// The accepted request is used up, so a later click sends a new one and the storm stays.
		assertTrue(play("tick 10000", "Pip interact Ann").contains("[Pip] §bYou sent a weather change request!"));
		assertTrue(server.player("Pip").getWorld().hasStorm());
	}

	/** earth pony sprints fast, hurts nearby monsters, takes less damage, and its arrows hit around. */
	@Test
	void earth() {
		play("join Eve", "Eve /pclass set earth", "Eve sprint on");
		// Sprinting adds the SPEED:2:1000 effect, and stopping removes it.
		assertTrue(state("Eve").contains("effects=[SPEED:2:1000]"));
		play("Eve sprint off");
		assertTrue(state("Eve").contains("effects=[]"));
		play("mob ZOMBIE 0 64 2", "mob ZOMBIE 1 64 3", "Eve attack zombie1 8");
		// An 8-damage blow on one zombie costs the zombie one block away 4 health.
		assertTrue(state("zombie2").contains(" health=16.0 "));
		play("zombie1 attack Eve 7");
		// A 7-damage hit lowers the earth pony's health by only 4.
		assertEquals(16.0, server.player("Eve").getHealth(), 0.01);
		play("mob SKELETON 10 64 10", "mob ZOMBIE 10 64 11", "Eve shoot 10 64 10");
		// The arrow costs the skeleton 7 health and the zombie beside it 1.
		assertTrue(state("skeleton1").contains(" health=13.0 ") && state("zombie3").contains(" health=19.0 "));
	}

	/** a flying griffon dashes with fish for 33 mana; its blows do 1.5 times damage. */
	@Test
	void griffon() {
		play("join Gus", "Gus /pclass set griffon", "Gus hold RAW_FISH 3", "Gus food 15");
		assertTrue(play("Gus left air").isEmpty());
		List<String> out = play("Gus fly on", "Gus left air");
		// The dash costs 33, leaving 67%, drawn as seven of ten marks.
		assertTrue(out.contains("[Gus] §bYou soar forward at a high speed!") && out.contains("[Gus] [§9OOOOOOO§f000] 67%"));
		// One fish is eaten, raising food from 15 to 16, and the velocity points forward at 3.
		assertTrue(state("Gus").contains(" food=16 ") && state("Gus").contains(" hand=RAW_FISHx2 velocity=0.0,0.0,3.0"));
		play("Gus perm pony.admin", "Gus /pmana set 32");
		assertTrue(play("Gus left air").contains("[Gus] §cNot enough mana."));
		play("mob ZOMBIE 0 64 2", "Gus attack zombie1 4");
		// A 4-damage blow takes 6 health, 1.5 times as much.
		assertTrue(state("zombie1").contains(" health=14.0 "));
	}

	/** dragon scales take heat for 1 mana; coal breathes fire, then cools down. */
	@Test
	void dragon() {
		play("join Dan", "Dan /pclass set dragon");
		assertTrue(play("damage Dan LAVA 4").contains("[Dan] §cYour scales temporarily absorb the damage of the heat."));
		// Absorbing the lava damage costs 1 mana, leaving 99%.
		assertTrue(play("Dan /pmana").contains("[Dan] [§9OOOOOOOOOO§f] 99%"));
		play("damage Dan FALL 4");
		// Fall damage is not absorbed: 4 damage leaves 16 health.
		assertEquals(16.0, server.player("Dan").getHealth(), 0.01);
		play("mob ZOMBIE 0 64 3", "Dan hold COAL 2", "Dan right air");
		// The breath sets the zombie on fire for 50 ticks and uses one coal.
		assertTrue(state("zombie1").contains(" fire=50 ") && state("Dan").contains(" hand=COALx1 "));
		assertTrue(play("Dan right air").contains("[Dan] §cCooling down!"));
	}

	/** unicorns, earth ponies and zebras sink through snow blocks (onto the ground) and may not build with them unless cloudwalking. */
	@Test
	void cloudwalking() {
		play("join Una", "join Peg", "Una /pclass set unicorn", "Peg /pclass set pegasus", "block SNOW_BLOCK 0 63 0",
				"block SNOW_BLOCK 0 62 0", "Una move 1 64 0", "Peg move 0 64 1");
		// On two stacked snow blocks the unicorn sinks below y 62, while the pegasus stays on top.
		assertTrue(server.player("Una").getLocation().getY() < 62);
		assertTrue(state("Peg").startsWith("[state] Peg world 0.0 64.0 1.0 "));
		play("Una move 0 64 0", "Una /pspell cloudwalk", "Una move 0 64 1");
		// Casting cloudwalk lets the unicorn stay on the snow.
		assertTrue(state("Una").startsWith("[state] Una world 0.0 64.0 1.0 "));
		assertTrue(play("Una place SNOW_BLOCK 5 64 5").isEmpty());
		play("Una /pspell cloudwalk");
		// With cloudwalk toggled off, placing and breaking snow blocks are refused.
		assertTrue(play("Una place SNOW_BLOCK 6 64 6").contains("[Una] §cOnly cloudwalkers can place snow blocks."));
		assertTrue(play("Una break 0 63 0").contains("[Una] §cOnly cloudwalkers can break snow blocks."));
		play("Una /pclass set earth", "Una move 0 64 0", "Una move 0 64 2");
		assertTrue(server.player("Una").getLocation().getY() < 62);
		play("block ICE 5 62 5", "block SNOW_BLOCK 5 63 5", "Una move 5 64 5", "Una move 5 64 6");
		// With ice under the snow, the sinking stops at y 63, above the ice.
		assertTrue(state("Una").startsWith("[state] Una world 5.0 63.0 5.0 "));
		for (int y = 50; y < 64; y++) {
			play("block SNOW_BLOCK 9 " + y + " 9");
		}
		play("Una move 9 64 9", "Una move 9 64 10");
		// In a snow column from y 50 to 63 the player ends at y 54, not at the bottom.
		assertTrue(state("Una").startsWith("[state] Una world 9.0 54.0 9.0 "));
	}
}
