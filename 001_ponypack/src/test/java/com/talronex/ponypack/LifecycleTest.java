/*
 * Covers the plug-in's life cycle: files made on enable, data saved on stop, classes restored on
 * reload, join and restart, the one-time welcome, and the config flags that hide join and leave
 * messages. restart and server.stop shut the server down so the data file on disk can be checked
 * between runs.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class LifecycleTest extends Play {

	@Test
	void enableMakesTheFilesAndStopSavesClassesAndNicks() throws Exception {
		play("join Alice", "sign 1 64 -3 [Griffon]", "Alice right 1 64 -3", "Alice /pnick Gilda");
		for (String name : new String[] { "config.yml", "advancedconfig.yml", "data" }) {
			assertTrue(new File(data, name).isFile(), name);
		}
		// The nickname is not written yet; only the stop on the next line saves it.
		assertFalse(data().contains("Nick: Gilda"));
		server.stop();
		assertTrue(data().contains("Griffon:\n  - Alice\n"));
		assertTrue(data().contains("Nick: Gilda"));
	}

	@Test
	void reloadRestoresTheClassesOfOnlinePlayers() {
		play("join Alice", "join Bob", "join Carl", "sign 1 64 -3 [Alicorn]", "Alice right 1 64 -3",
				"sign 2 64 -3 [Unicorn]", "Bob right 2 64 -3", "sign 3 64 -3 [Changeling]", "Carl right 3 64 -3");
		String reload = play("reload");
		assertTrue(reload.contains("[Alice] §aYou're an alicorn! Your selected spell is now fire.\n"));
		assertTrue(reload.contains("[Bob] §aYou're a unicorn! Your selected spell is now fire.\n"));
		// The changeling's flight message comes within 25 ticks of the reload.
		assertTrue(play("tick 25").contains("[Carl] §aYou can fly now!\n"));
		// Casting state is reset by the reload, so the first stick click moves from fire to Throw.
		assertTrue(play("Bob hold STICK", "Bob left air").contains("Your selected spell is now Throw."));
		assertTrue(play("Alice /pwhois Alice").contains("[Alice] §bClass: Alicorn\n"));
	}

	@Test
	void joinRecordsThePlayerRestoresTheClassAndWelcomesOnce() throws Exception {
		assertTrue(play("join Alice").contains("§eAlice joined the game.\n"));
		play("sign 1 64 -3 [Pegasus]", "Alice right 1 64 -3", "tick 100", "join Bob");
		// The welcome goes to the player 200 ticks after joining: 100 ticks passed before the
		// second join, and 99 more are not enough.
		assertFalse(play("tick 99").contains("The Pony Pack: Made by"));
		assertTrue(play("tick 1").contains("[Alice] §aThe Pony Pack: Made by Alex Example."));
		// A player who quits before the 200 ticks pass never gets the welcome.
		assertFalse(play("quit Bob", "tick 100").contains("The Pony Pack: Made by"));
		assertTrue(data().contains("HasEverJoined:\n  - Alice\n  - Bob\n"));
		restart();
		assertTrue(play("join Alice", "Alice /pwhois Alice").contains("[Alice] §bClass: Pegasus\n"));
		assertTrue(play("tick 20").contains("[Alice] §aYou can fly now!\n"));
		// The first player was already welcomed, so rejoining shows no welcome.
		assertFalse(play("tick 200").contains("The Pony Pack: Made by"));
		// The second player quit before their welcome, so it is shown after they rejoin.
		assertTrue(play("join Bob", "tick 200").contains("[Bob] §aThe Pony Pack: Made by"));
		// An address is recorded on each join, so two joins give two identical entries.
		assertTrue(data().contains("IPs:\n    - /127.0.0.1:50001\n    - /127.0.0.1:50001\n"));
	}

	@Test
	void classesOfPlayersWhoHaveNotRejoinedSurviveARestart() throws Exception {
		play("join Gus", "join Hal", "sign 4 64 4 [Earth]", "sign 5 64 5 [Griffon]", "Gus right 4 64 4", "Hal right 5 64 5");
		restart();
		// A server run in which neither player joins must not drop their classes when it saves.
		play("tick 5");
		restart();
		assertTrue(data().contains("Earth:\n  - Gus\n") && data().contains("Griffon:\n  - Hal\n"));
		String out = play("join Gus", "join Hal", "Gus /pwhois Hal", "tick 11");
		assertTrue(out.contains("[Gus] §bClass: Griffon\n") && out.contains("[Hal] §aYou can fly now!\n"), out);
	}

	@Test
	void securityFlagsHideJoinQuitAndKickMessages() throws Exception {
		file("config.yml", "NoJoinMessages: false", "NoJoinMessages: true");
		file("config.yml", "NoLeaveMessages: false", "NoLeaveMessages: true");
		String out = play("join Alice", "join Bob", "quit Alice", "kick Bob");
		assertFalse(out.contains("the game"), out);
		// The kick message is still shown while join and quit messages are hidden.
		assertTrue(out.contains("[kick] Bob: Kicked by an operator.\n"));
	}
}
