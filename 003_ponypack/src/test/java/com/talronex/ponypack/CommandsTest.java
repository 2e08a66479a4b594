/*
 * Checks each command typed as a /line: the message for each branch, the resulting player and
 * world state, and what ends up in the data file. Some tests start the server with config text
 * replaced, to turn on permissions or per-world spawns or to disable a class.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The eight commands. */
class CommandsTest extends ServerTest {

	@Test
	void pclassHelpSetForSelfAndOthersRemoveInvalidAndOffline() throws Exception {
		start();
		play("join Alice");
		// Help lists usage lines such as the form for setting another player's class.
		assertTrue(play("Alice /pclass help").contains("[Alice] §b/pclass examplepony set earth\n"));
		String out = play("Alice /pclass set unicorn");
		// Setting one's own class prints both the personal message and the announcement.
		assertTrue(out.contains("[Alice] §bYou are now a Unicorn.\n") && out.contains("[Alice] §aAlice is now a Unicorn.\n"));
		assertTrue(play("Alice /pclass set kirin").contains("[Alice] §cThe class is invalid"));
		assertTrue(play("Alice /pclass Bob set earth").contains("[Alice] §cTo set a player's class, they must be online.\n"));
		// The console has no player to set a class on, so it is refused.
		assertTrue(play("console /pclass set earth").contains("[CONSOLE] §cThis command is only usable in-game!\n"));
		play("join Bob", "Alice /pclass Bob set changeling", "Bob /pchange cow");
		out = play("Alice /pclass Bob set pegasus");
		assertTrue(out.contains("[Bob] §bYou are now a Pegasus.\n") && out.contains("[Alice] §aBob is now a Pegasus.\n"));
		// Moving a changeling to Pegasus grants flight and ends the cow disguise.
		assertTrue(server.player("Bob").getAllowFlight());
		assertTrue(play("Bob state").contains(" disguise=none "));
		// The target name matches without regard to case: bob finds Bob.
		assertTrue(play("Alice /pclass bob remove").contains("[Alice] §bThe player no longer has a class.\n"));
		assertTrue(play("Alice /pclass Bob remove").contains("[Alice] §cThe player already does not have a class!\n"));
		// The last class Alice was given is Unicorn, stored in data as number 1.
		assertTrue(data().contains("Alice:\n    Class: 1\n"));
	}

	@Test
	void pclassWithUsePermissionsNeedsPonyClassForOneselfAndKeepsDisabledClassesOut() throws Exception {
		start("Use-Permissions: false", "Use-Permissions: true", "Zebra-Enabled: true", "Zebra-Enabled: false");
		play("join Alice", "join Bob");
		// With Use-Permissions on, choosing one's own class needs pony.<class>, and Alice lacks
		// pony.unicorn here.
		assertTrue(play("Alice /pclass set unicorn").contains("[Alice] §cYou cannot become a Unicorn!\n"));
		assertTrue(play("Alice /pspell list").contains("[Alice] §cYou aren't the right class for this!"));
		assertTrue(play("Alice perm pony.unicorn", "Alice /pclass set unicorn").contains("[Alice] §bYou are now a Unicorn.\n"));
		// Zebra-Enabled false makes zebra invalid even with its permission.
		assertTrue(play("Alice perm pony.zebra", "Alice /pclass set zebra").contains("[Alice] §cThe class is invalid"));
		assertTrue(play("Alice /pclass set earth").contains("[Alice] §cYou cannot become an Earth Pony!\n"));
		// Setting another player's class succeeds even though Alice lacks pony.earth.
		assertTrue(play("Alice /pclass Bob set earth").contains("[Alice] §aBob is now an Earth Pony.\n"));
	}

	@Test
	void pchangeListsAnimalsAndLearnedPlayersDisguisesAndUndisguises() throws Exception {
		start();
		play("join Alice", "join Bob", "Bob move 0 64 3");
		assertTrue(play("Alice /pchange cow").contains("[Alice] §cYou aren't the right class for this!"));
		play("Alice /pclass set changeling", "Alice hold COAL", "Alice left air");
		String out = play("Alice /pchange list");
		// The list holds learned players as well as animal names.
		assertTrue(out.contains("[Alice] §bBob\n") && out.contains("[Alice] §bVillager\n"));
		assertTrue(play("Alice /pchange cow").contains("[Alice] §bYou now look like a cow.\n"));
		assertTrue(play("Alice state").contains(" disguise=Cow "));
		assertTrue(play("Alice /pchange Bob", "Alice state").contains(" disguise=Player(Bob) "));
		// Carol is neither an animal nor a learned name, so she is rejected.
		assertTrue(play("Alice /pchange Carol").contains("[Alice] §cInvalid disguise!\n"));
		assertTrue(play("Alice /pchange off").contains("[Alice] §bYou feel like yourself again.\n"));
		assertTrue(play("Alice state").contains(" disguise=none "));
		assertTrue(play("console /pchange list").contains("[CONSOLE] §cThis command is only usable in-game!"));
	}

	@Test
	void pnickForOneselfAndAnotherRefreshesDisplayNamesAndKeepsAnOfflineName() throws Exception {
		start();
		play("join Alice", "join Bob");
		// The reply keeps the & code as typed, while the display name has it turned into §c.
		assertTrue(play("Alice /pnick &cSparkle").contains("[Alice] §6Your nickname is now &cSparkle.\n"));
		assertEquals("§cSparkle", server.player("Alice").getDisplayName());
		assertTrue(play("Alice /pnick Bob Dash").contains("[Alice] §6Bob's nickname is now Dash.\n"));
		assertTrue(play("Bob chat hi").contains("<Dash> hi\n"));
		// The nick of an offline player is still stored under that name in data.
		assertTrue(play("Alice /pnick Carol Lyra").contains("Carol is not online, but the nickname Lyra has been assigned"));
		assertTrue(data().contains("Carol:\n    Nick: Lyra\n"));
	}

	@Test
	void pwhoisByNickOrName() throws Exception {
		start();
		play("join Alice", "join Bob", "Alice /pnick Sparkle", "Alice /pclass Bob set pegasus");
		String out = play("Bob /pwhois spark");
		// pwhois matches a nick from a partial lower-case start and shows the real name and
		// address.
		assertTrue(out.contains("[Bob] §bSparkle is Alice\n") && out.contains("[Bob] §9IP address: 127.0.0.1\n"));
		out = play("Alice /pwhois Bob");
		assertTrue(out.contains("[Alice] §bBob does not have a ponynick.\n") && out.contains("[Alice] §9Flight: On\n")
				&& out.contains("[Alice] §bClass: Pegasus\n"));
		// A name that matches neither a nick nor an online player gives this error.
		assertTrue(play("Alice /pwhois Nobody").contains("[Alice] §cPlayer must be online.\n"));
	}

	@Test
	void pmanaBarToggleAndSetsWithAdminPermission() throws Exception {
		start();
		play("join Alice", "join Bob");
		assertTrue(play("Alice /pmana").contains("[Alice] §cYou have no mana!\n"));
		play("Alice /pclass set unicorn");
		assertTrue(play("Alice /pmana").contains("[Alice] [§9OOOOOOOOOO§f] 100%\n"));
		assertTrue(play("Alice /pmana mtog").contains("[Alice] §6Mana messages toggled off!\n"));
		// Viewing needs no permission, but setting needs pony.admin.
		assertEquals("[Alice] §bYou don't have permission to do this!\n", play("Alice /pmana set 40"));
		play("Alice perm pony.admin");
		// 40% shows as four filled marks out of ten.
		assertTrue(play("Alice /pmana set 40", "Alice /pmana").contains("[Alice] [§9OOOO§f000000] 40%\n"));
		assertTrue(play("Alice /pmana set x").contains("[Alice] §cThat's not a number!\n"));
		assertTrue(play("Alice /pmana 40 set").contains("[Alice] §cYou can only view or set mana."));
		// Values over 100 are capped: 150 shows as 100%.
		assertTrue(play("Alice /pmana set 150", "Alice /pmana").contains("[Alice] [§9OOOOOOOOOO§f] 100%\n"));
		// Bob has no class yet, so he has no mana to set.
		assertTrue(play("Alice /pmana Bob set 10").contains("[Alice] §cThe player has no mana!\n"));
		assertTrue(play("Alice /pmana Carol set 10").contains("[Alice] §cPlayer must be online.\n"));
		play("Alice /pclass Bob set zebra");
		assertTrue(play("Alice /pmana Bob set 10", "Bob /pmana").contains("[Bob] [§9O§f000000000] 10%\n"));
		// pony.admin is needed even to set another player's mana.
		assertTrue(play("Bob /pmana Alice set 1").contains("[Bob] §bYou don't have permission to do this!\n"));
	}

	@Test
	void psetspawnAndPspawnToClassOrDefaultSpawn() throws Exception {
		start();
		play("join Alice");
		assertTrue(play("Alice /pspawn").contains("[Alice] §cNo usable pony spawns set.\n"));
		play("Alice move 10 70 10", "Alice /psetspawn default", "Alice /pclass set earth", "Alice move 5 65 5");
		assertTrue(play("Alice /psetspawn earth").contains("[Alice] §6Earth spawn set!\n"));
		play("Alice move 0 64 0", "Alice /pspawn");
		// An earth pony is sent to the earth spawn at 5 65 5.
		assertEquals("world 5.0 65.0 5.0", at("Alice"));
		play("Alice /pclass set zebra", "Alice /pspawn");
		// No zebra spawn is set, so the zebra falls back to the default at 10 70 10.
		assertEquals("world 10.0 70.0 10.0", at("Alice"));
		String out = play("Alice /psetspawn earht", "Alice /psetspawn clearall", "Alice /pspawn");
		// A misspelt class is rejected, and clearall leaves nothing to teleport to.
		assertTrue(out.contains("[Alice] §cInvalid class.\n")
				&& out.contains("[Alice] §6All spawns cleared!\n[Alice] §cNo usable pony spawns set.\n"));
	}

	@Test
	void perWorldSpawns() throws Exception {
		start("Per-World-Spawn: false", "Per-World-Spawn: true");
		play("join Alice", "Alice /pclass set pegasus", "Alice move 3 80 3", "Alice /psetspawn pegasus",
				"Alice move 1 60 1 world_nether", "Alice /psetspawn default", "Alice move 2 61 2 world_nether", "Alice /pspawn");
		// In the nether only the nether default exists, so it is used instead of the pegasus spawn
		// set in world.
		assertEquals("world_nether 1.0 60.0 1.0", at("Alice"));
		play("Alice move 9 64 9 world", "Alice /pspawn");
		// In world, the pegasus spawn at 3 80 3 is used.
		assertEquals("world 3.0 80.0 3.0", at("Alice"));
		// The nether default does not reach into world, so a unicorn there has no spawn.
		assertTrue(play("Alice /pclass set unicorn", "Alice /pspawn").contains("[Alice] §cNo usable pony spawns set.\n"));
	}

	@Test
	void pspellListsCastsWithCostAndCoolsDown() throws Exception {
		start();
		play("join Alice", "join Bob", "Bob move 6 64 -6", "mob COW 0 64 3", "mob ZOMBIE 0 64 -1");
		assertTrue(play("Alice /pspell list").contains("[Alice] §cYou aren't the right class for this!\n"));
		play("Alice /pclass set unicorn");
		// The unicorn lists its five spells in this order.
		assertTrue(play("Alice /pspell list").contains("[Alice] §6List of spells:\n[Alice] §cFire\n[Alice] §4Fireball\n"
				+ "[Alice] §9Throw\n[Alice] §bIceWalk\n[Alice] Invisibility\n"));
		assertTrue(play("Alice /pspell fire", "cow1 state").contains(" fire=40 "));
		assertTrue(play("Alice /pspell throw", "cow1 state").contains(" velocity=0.0,1.0,2.0"));
		// Blink is not in the list, yet it reports cooling down right after the other casts.
		assertTrue(play("Alice /pspell blink").contains("[Alice] §cCooling down!\n"));
		assertTrue(play("Alice /pmana").contains(" 75%\n"));
		assertTrue(play("tick 20", "Alice /pspell cloudwalk").contains("[Alice] §bCloudWalking has begun.\n"));
		// Cloudwalking costs nothing here: mana stays at 75%.
		assertTrue(play("Alice /pmana").contains(" 75%\n"));
		assertTrue(play("Alice /pspell invisibility").contains("[Alice] §6You are temporaily invisible.\n"));
		play("tick 20");
		// Invisibility hides Alice from Bob after 20 ticks.
		assertFalse(server.player("Bob").canSee(server.player("Alice")));
		assertTrue(play("Alice /pspell bogus").contains("[Alice] §cInvalid spell!"));
		// After a hit of 2 on the cow and 120 ticks of healother, the spell reports the cow at
		// full HP.
		assertTrue(play("Alice attack cow1 2", "Alice /pspell healother", "tick 120").contains("[Alice] §cTarget at full HP.\n"));
		play("Alice /pclass set earth", "tick 20");
		// Changing class to Earth ends the invisibility.
		assertTrue(server.player("Bob").canSee(server.player("Alice")));
	}
}
