/*
 * Starts the plug-in on a console server and checks what enable, disable and reload do. Mana
 * regenerates on a timer set by RegenTime. Learned disguises are written to the data file at
 * disable and loaded again at the next enable. Online players get flight, mana and nick back at
 * join or reload.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Enable and disable, and the watchers that act at join and at a game mode change. */
class PluginTest extends ServerTest {

	@Test
	void enableRegeneratesManaAndDisableSavesDisguisesReadBackAtNextEnable() throws Exception {
		start();
		assertTrue(server.output().contains("[INFO] The Pony Pack v3 has been successfully enabled!"));
		play("join Alice", "join Bob", "Bob move 0 64 3", "Alice /pclass set changeling", "Alice perm pony.admin",
				"Alice /pmana set 50", "tick 20");
		// From 50%, one regeneration step in 20 ticks gives 55%, drawn as six of ten marks.
		assertTrue(play("Alice /pmana").contains("[Alice] [§9OOOOOO§f0000] 55%\n"));
		play("Alice hold COAL", "Alice left air");
		server.stop();
		assertTrue(server.output().contains("[INFO] The Pony Pack v3 has been successfully disabled!"));
		assertTrue(data().contains("Changelings:\n  Change:\n    Alice:\n    - Alice\n    - Bob\n"), data());
		// Replacing RegenTime 1.0 with 2.0 slows regeneration, so 40 ticks now add the same 5%
		// that 20 ticks did before.
		start("RegenTime: 1.0", "RegenTime: 2.0");
		play("join Alice", "Alice perm pony.admin", "Alice /pmana set 50", "tick 40");
		assertTrue(play("Alice /pmana").contains(" 55%\n"));
		play("Alice /pchange cow", "Alice hold STICK", "Alice right air");
		// The other player has not joined this server run, so this disguise comes from the list
		// read back at enable.
		assertTrue(play("Alice /pchange Bob").contains("[Alice] §bYou now look like Bob.\n"));
		assertTrue(play("Alice /pchange list").contains("[Alice] §6List of disguises:\n[Alice] §bAlice\n[Alice] §bBob\n"));
	}

	@Test
	void reloadGivesOnlineGriffonsManaAgain() throws Exception {
		start();
		play("join Zack", "join Ann", "Zack /pclass set griffon", "reload");
		assertTrue(play("Zack /pmana").contains("[Zack] [§9OOOOOOOOOO§f] 100%\n"));
		assertTrue(play("Ann /pmana").contains("[Ann] §cYou have no mana!"));
	}

	@Test
	void watchersGiveFlightManaAndNickAtJoinAndFlightAtGameModeChange() throws Exception {
		start();
		play("join Gil", "Gil /pclass set griffon", "Gil /pnick &aGilda", "quit Gil", "tick 20");
		assertTrue(play("join Gil").contains("[Gil] §9[Flight] You can fly now!"));
		assertEquals("§aGilda", server.player("Gil").getDisplayName());
		assertTrue(play("Gil /pmana").contains("[Gil] [§9OOOOOOOOOO§f] 100%"));
		play("Gil gamemode ADVENTURE");
		assertTrue(play("Gil gamemode SURVIVAL").contains("[Gil] §9[Flight] You can fly now!"));
	}
}
