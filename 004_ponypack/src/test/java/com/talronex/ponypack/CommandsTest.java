/*
 * Drives each command of the plug-in through a console server with scripted lines (join, move,
 * tick, player commands), then checks the printed chat lines or an entity's [state] line. Each
 * test starts on a fresh server and data folder. play gathers every line printed by all its given
 * lines, and state takes the first line printed for "<id> state". Where a config option must
 * differ, restart stops the server, edits the text in the data folder and starts anew, so players
 * must join again while saved classes and spawns carry over.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	/** /pclass help, set for oneself and another (undisguised), remove (name in any case), bad or disabled class, offline player. */
	@Test
	void pclass() throws Exception {
		play("join Alice", "join Bob");
		assertTrue(play("Alice /pclass help").contains("[Alice] §bThe usage of this is /pclass (player name) (set/remove) (class name)"));
		// The ticks are played inside the same call so that messages sent later also land in out;
		// a player with no earlier class gets no change notice.
		List<String> out = play("Alice /pclass set alicorn", "tick 25");
		assertTrue(out.contains("[Alice] §bYou are now an Alicorn.") && out.contains("[Alice] §9[Flight] You can fly now!"));
		assertFalse(out.contains("[Alice] §9[Flight] Your class has changed."));
		out = play("Alice /pclass Bob set griffon", "tick 25");
		// Setting another player's class tells both: the target gets the class line and the sender
		// a confirmation naming him.
		assertTrue(out.contains("[Bob] §bYou are now a Griffon.") && out.contains("[Alice] §aBob is now a Griffon."));
		assertFalse(out.contains("[Bob] §9[Flight] Your class has changed."));
		// Bob becomes a changeling, takes the cow look and is then set to earth; the state check
		// below shows the class change dropped the disguise.
		play("Alice /pclass Bob set changeling", "Bob /pchange cow", "Alice /pclass Bob set earth");
		assertTrue(state("Bob").contains(" disguise=none "));
		// The lower-case "bob" still finds Bob, so this name lookup ignores case.
		assertTrue(play("Alice /pclass bob remove").contains("[Alice] §bThe player no longer has a class."));
		assertTrue(play("Alice /pclass Bob remove").contains("[Alice] §cThe player already does not have a class!"));
		// get(0) checks only the first printed line, which begins with the refusal.
		assertTrue(play("Alice /pclass set horse").get(0).startsWith("[Alice] §cThe class is invalid"));
		// Carl never joined, so he counts as offline.
		assertTrue(play("Alice /pclass Carl set earth").contains("[Alice] §cTo set a player's class, they must be online."));
		// The restart switches zebras off; the new server has no one online, hence the fresh join.
		restart("config.yml", "Zebra-Enabled: true", "Zebra-Enabled: false");
		play("join Alice");
		// Zebra is a known class, yet with its option off it gets the same refusal as the unknown
		// horse.
		assertTrue(play("Alice /pclass set zebra").get(0).startsWith("[Alice] §cThe class is invalid"));
	}

	/** /pchange list, an animal, a learned player, off; refused to other classes. */
	@Test
	void pchange() {
		play("join Alice", "join Bob", "Bob move 0 64 3");
		// Bob is still unclassed, so his /pchange is refused.
		assertTrue(play("Bob /pchange cow").contains("[Bob] §cYou aren't the right class for this!"));
		play("Alice /pclass set changeling");
		List<String> list = play("Alice /pchange list");
		// Before any learning the list offers mobs such as Villager but not the player Bob, and
		// naming him is refused.
		assertTrue(list.contains("[Alice] §bVillager") && !list.contains("[Alice] §bBob"));
		assertTrue(play("Alice /pchange Bob").contains("[Alice] §cInvalid disguise!"));
		assertTrue(play("Alice /pchange cow").contains("[Alice] §bYou now look like a cow."));
		assertTrue(state("Alice").contains(" disguise=Cow "));
		// After this coal left-click, with Bob placed at 0 64 3, Bob shows in the list and Alice
		// can wear him as Player(Bob).
		play("Alice hold COAL", "Alice left air");
		assertTrue(play("Alice /pchange list").contains("[Alice] §bBob"));
		play("Alice /pchange Bob");
		assertTrue(state("Alice").contains(" disguise=Player(Bob) "));
		assertTrue(play("Alice /pchange off").contains("[Alice] §bYou feel like yourself again."));
		assertTrue(state("Alice").contains(" disguise=none "));
	}

	/** /pnick for oneself and another online (display name refreshed), and an offline name. */
	@Test
	void pnick() {
		play("join Alice", "join Bob");
		// The reply echoes &a raw, but chat shows §aSparkle, so the & codes are turned into colour
		// codes for the display name.
		assertTrue(play("Alice /pnick &aSparkle").contains("[Alice] §6Your nickname is now &aSparkle."));
		assertTrue(play("Alice chat hi").contains("<§aSparkle> hi"));
		assertTrue(play("Alice /pnick Bob Dash").contains("[Alice] §6Bob's nickname is now Dash."));
		assertEquals("Dash", server.player("Bob").getDisplayName());
		// An offline name still gets the nickname stored, and the sender is told so in red
		// italics.
		assertTrue(play("Alice /pnick Carl Moon").contains(
				"[Alice] §c§oCarl is not online, but the nickname Moon has been assigned to that name."));
		// Unlike /pnick, /pwhois needs the player online, even though Carl now has a nick.
		assertTrue(play("Alice /pwhois Carl").contains("[Alice] §cPlayer must be online."));
	}

	/** /pwhois by a part of a nick, by a name, an unknown name. */
	@Test
	void pwhois() {
		play("join Alice", "join Bob", "Alice /pnick &aSparkle", "Alice /pclass set earth");
		// "spark" is lower case and only part of Sparkle, so the nick lookup matches a part and
		// ignores case; the answer keeps the nick's own §a after §b.
		List<String> out = play("Bob /pwhois spark");
		assertTrue(out.contains("[Bob] §b§aSparkle is Alice") && out.contains("[Bob] §9IP address: 127.0.0.1")
				&& out.contains("[Bob] §bGame mode: Survival") && out.contains("[Bob] §bClass: Earth"));
		out = play("Alice /pwhois Bob");
		// For a player without a nick, the answer says so and puts his name in front of the IP
		// line.
		assertTrue(out.contains("[Alice] §bBob does not have a ponynick.") && out.contains("[Alice] §9Bob's IP address: 127.0.0.1"));
		assertTrue(play("Alice /pwhois Zed").contains("[Alice] §cPlayer must be online."));
	}

	/** /pmana bar, mtog, set with and without pony.admin, another player's set, not a number, out of range. */
	@Test
	void pmana() {
		play("join Alice", "join Bob");
		// Without a class there is no mana; unicorn and zebra are both mana classes, and a new
		// mana class starts full.
		assertTrue(play("Alice /pmana").contains("[Alice] §cYou have no mana!"));
		play("Alice /pclass set unicorn", "Alice /pclass Bob set zebra");
		assertTrue(play("Alice /pmana").contains("[Alice] [§9OOOOOOOOOO§f] 100%"));
		assertTrue(play("Alice /pmana mtog").contains("[Alice] §6Mana messages toggled off!"));
		// Without pony.admin, set is refused for oneself and for another alike, while mtog needed
		// no permission.
		assertTrue(play("Alice /pmana set 30").contains("[Alice] §bYou don't have permission to do this!"));
		assertTrue(play("Alice /pmana Bob set 10").contains("[Alice] §bYou don't have permission to do this!"));
		play("Alice perm pony.admin");
		assertTrue(play("Alice /pmana set 30").contains("[Alice] §bThe player's mana is now: 30"));
		assertTrue(play("Alice /pmana Bob set 10").contains("[Alice] §bThe player's mana is now: 10"));
		assertTrue(play("Alice /pmana Carl set 10").contains("[Alice] §cPlayer must be online."));
		List<String> out = play("Alice /pmana Bob set x");
		// A non-number is refused and the mana is printed unchanged at 10.
		assertTrue(out.contains("[Alice] §cThat's not a number!") && out.contains("[Alice] §bThe player's mana is now: 10"));
		// 10 mana reads as 10%, one O and nine zeros: ten marks, one per tenth of 100.
		assertTrue(play("Bob /pmana").contains("[Bob] [§9O§f000000000] 10%"));
		// Setting -20 leaves Bob at 0%, the bar all zeros.
		assertTrue(play("Alice /pmana Bob set -20", "Bob /pmana").contains("[Bob] [0000000000] 0%"));
	}

	/** /psetspawn default, a class, an unknown class, clearall, per world; /pspawn to the class or default spawn or none. */
	@Test
	void spawns() throws Exception {
		play("join Alice");
		assertTrue(play("Alice /pspawn").contains("[Alice] §cNo usable pony spawns set."));
		// The look is kept with the spawn: after /pspawn from the origin, Alice stands at 10 70 10
		// with yaw 90 and pitch 10.
		play("Alice move 10 70 10", "Alice look 90 10");
		assertTrue(play("Alice /psetspawn default").contains("[Alice] §6Default spawn set!"));
		play("Alice move 20 64 20");
		assertTrue(play("Alice /psetspawn unicorn").contains("[Alice] §6Unicorn spawn set!"));
		assertTrue(play("Alice /psetspawn unicron").contains("[Alice] §cInvalid class."));
		// Alice has no class yet, so /pspawn takes the default spawn over the unicorn one.
		play("Alice move 0 64 0", "Alice /pspawn");
		assertTrue(state("Alice").startsWith("[state] Alice world 10.0 70.0 10.0 90.0 10.0 "));
		play("Alice /pclass set unicorn", "Alice /pspawn");
		assertTrue(state("Alice").startsWith("[state] Alice world 20.0 64.0 20.0 "));
		assertTrue(play("Alice /psetspawn clearall").contains("[Alice] §6All spawns cleared!"));
		assertTrue(play("Alice /pspawn").contains("[Alice] §cNo usable pony spawns set."));

		// From here spawns are kept per world; Alice keeps the unicorn class saved before the
		// restart.
		restart("config.yml", "Per-World-Spawn: false", "Per-World-Spawn: true");
		play("join Alice", "Alice move 5 65 5 world_nether", "Alice /psetspawn unicorn", "Alice move 1 64 1 world",
				"Alice /psetspawn default", "Alice move 7 64 7 world_nether", "Alice /pspawn");
		// world_nether holds only the unicorn spawn at 5 65 5, and the unicorn Alice goes there.
		assertTrue(state("Alice").startsWith("[state] Alice world_nether 5.0 65.0 5.0 "));
		// As earth in world she has no class spawn and falls back to that world's default at 1 64
		// 1.
		play("Alice /pclass set earth", "Alice move 7 64 7 world", "Alice /pspawn");
		assertTrue(state("Alice").startsWith("[state] Alice world 1.0 64.0 1.0 "));
		// world_nether has neither an earth spawn nor a default, since the default was set in
		// world only.
		assertTrue(play("Alice move 7 64 7 world_nether", "Alice /pspawn").contains("[Alice] §cNo usable pony spawns set."));
		assertTrue(play("Alice /psetspawn unicron").contains("[Alice] §cInvalid class."));
	}

	/** /pspell list, the wrong class, fire (ahead, not behind), throw with its cost and cooling down, blink. */
	@Test
	void pspell() {
		play("join Alice", "mob ZOMBIE 0 64 3", "mob COW 0 64 -1");
		assertTrue(play("Alice /pspell list").contains("[Alice] §cYou aren't the right class for this!"));
		play("Alice /pclass set unicorn");
		List<String> out = play("Alice /pspell list");
		assertTrue(out.contains("[Alice] §cFire") && out.contains("[Alice] Invisibility") && out.contains("[Alice] §aHealSelf"));
		assertTrue(play("Alice /pspell fire").contains("[Alice] [§9OOOOOOOOOO§f] 100%"));
		// The zombie ahead is set burning.
		assertTrue(state("zombie1").contains(" fire=40 "));
		play("Alice /pspell throw");
		// throw gives the zombie a velocity of 0,1,2: upward and along +z.
		assertTrue(state("zombie1").contains(" velocity=0.0,1.0,2.0"));
		// A spell right after another is refused while the cooldown runs; 75% shows eight marks,
		// so a half tenth fills a mark.
		assertTrue(play("Alice /pspell blink").contains("[Alice] §cCooling down!"));
		assertTrue(play("Alice /pmana").contains("[Alice] [§9OOOOOOOO§f00] 75%"));
		// Twenty ticks end the cooldown, and mana is set to 100 so the blink's cost shows alone:
		// 100 less 25 gives the 75% below. Alice lands at 0.5 65.0 15.5, a block's middle.
		play("tick 20", "Alice perm pony.admin", "Alice /pmana set 100", "Alice /pspell blink");
		assertTrue(state("Alice").startsWith("[state] Alice world 0.5 65.0 15.5 "));
		assertTrue(play("Alice /pmana").contains("[Alice] [§9OOOOOOOO§f00] 75%"));
		assertTrue(play("tick 20", "Alice /pspell bogus").get(0).startsWith("[Alice] §cInvalid spell!"));
	}

	/** the spells that run on: invisibility, cloudwalk (5 mana to start), heal other, heal self; a class change ends them. */
	@Test
	void pspellOngoing() {
		// Location.getDirection at yaw 180 gives 0, 0, -1, so Bob at 0 64 -3 is in front of Alice.
		play("join Alice", "join Bob", "Bob move 0 64 -3", "Alice look 180 0", "Alice /pclass set unicorn");
		assertTrue(play("Alice /pspell invisibility").contains("[Alice] §6You are temporaily invisible."));
		play("tick 20");
		assertFalse(server.player("Bob").canSee(server.player("Alice")));
		// A second invisibility ends the spell, and the next round of ticks reports her visible.
		assertTrue(play("Alice /pspell invisibility", "tick 20").contains("[Alice] §6You are now visible!"));
		assertTrue(server.player("Bob").canSee(server.player("Alice")));
		play("Alice perm pony.admin", "Alice /pmana set 100");
		assertTrue(play("Alice /pspell cloudwalk").contains("[Alice] §bCloudWalking has begun."));
		// Cloudwalking costs 5 to start; 95% still shows ten marks, since 9.5 tenths round up.
		assertTrue(play("Alice /pmana").contains("[Alice] [§9OOOOOOOOOO§f] 95%"));
		assertTrue(play("Alice /pspell cloudwalk").contains("[Alice] §aCloudwalking stopped."));
		// Bob's 6 fall damage takes a full 20 to 14, and one 20-tick round heals him to 15; Alice
		// likewise goes from 16 to 17 below.
		play("damage Bob FALL 6");
		List<String> out = play("Alice /pspell healother");
		assertTrue(out.contains("[Alice] §6Healing has begun.") && out.contains("[Bob] §6You are being healed."));
		assertTrue(play("tick 20").contains("[Alice] §6Healing..."));
		assertEquals(15.0, server.player("Bob").getHealth(), 0.01);
		assertTrue(play("Alice /pspell healother", "tick 20").contains("[Alice] §6Stopped healing."));
		play("damage Alice FALL 4");
		assertTrue(play("Alice /pspell healself", "tick 20").contains("[Alice] §6Healing..."));
		assertEquals(17.0, server.player("Alice").getHealth(), 0.01);
		assertTrue(play("Alice move 0 64 1", "tick 20").contains("[Alice] §cDON'T MOVE WHILE HEALING!"));
		// Every ongoing spell is started on Alice and Cat, then both become earth. The next round
		// must log no SEVERE error, and Bob must see Alice again.
		play("Alice /pspell healother", "Alice /pspell healother", "Alice /pspell invisibility", "Alice /pspell cloudwalk", "join Cat",
				"Cat /pclass set unicorn", "damage Cat FALL 4", "Cat /pspell healself", "Alice /pclass set earth", "Cat /pclass set earth");
		assertFalse(has(play("tick 20"), "SEVERE"));
		assertTrue(server.player("Bob").canSee(server.player("Alice")));
		// Dot hurts the cow by 2 and heals it; within three 20-tick rounds it is whole and the
		// healing reports full HP.
		play("join Dot", "Dot move 20 64 20", "Dot /pclass set unicorn", "mob COW 20 64 23", "Dot attack cow1 2", "Dot /pspell healother");
		assertTrue(play("tick 60").contains("[Dot] §cTarget at full HP."));
		play("Dot /pspell healother", "damage Dot FALL 1.5", "Dot /pspell healself");
		assertTrue(play("tick 60").contains("[Dot] §cYou're at full HP."));
	}

	/** Commands that need a player answer the console so. */
	@Test
	void consoleIsRefused() {
		// /pchange, /pspell and /pclass answer the console with one wording, /pspawn and
		// /psetspawn with another.
		assertTrue(play("console /pchange cow").contains("[CONSOLE] §cThis command is only usable in-game!"));
		assertTrue(play("console /pspell list").contains("[CONSOLE] §cThis command is only usable in-game!"));
		assertTrue(play("console /pspawn").contains("[CONSOLE] §cOnly in-game players can use this command."));
		assertTrue(play("console /psetspawn default").contains("[CONSOLE] §cOnly in-game players can use this command."));
		assertTrue(play("console /pclass set earth").contains("[CONSOLE] §cThis command is only usable in-game!"));
		play("join Bob");
		// Once a target is named, the console may set a class; the reply says "an" before Earth
		// Pony.
		assertTrue(play("console /pclass Bob set earth").contains("[CONSOLE] §aBob is now an Earth Pony."));
	}
}
