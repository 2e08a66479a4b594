/*
 * Restarts the server on one data folder to check what the plug-in writes and reads back. It
 * covers default config files on first start, class lists saved to the data file and reloaded, and
 * a welcome shown only to a player with no stored class. It also covers silenced join and leave
 * messages and a forced-class box set through config and data.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

	static final String WELCOME = "[Alice] §aThe Pony Pack: Made by Alex Example. http://plugin.example/info for more details!";

	@Test
	void classListsLoadedAtEnableAndSavedAtDisable() throws Exception {
		start();
		assertTrue(new File(folder(), "config.yml").isFile() && new File(folder(), "advancedconfig.yml").isFile());
		play("join Alice", "sign 2 64 2 [Pegasus]", "Alice right 2 64 2");
		// The welcome comes within 200 ticks for a player new to the plug-in.
		assertTrue(play("tick 200").contains(WELCOME));
		server.stop();
		// Alice stays away while Bob takes a class (which saves the class lists)
		start();
		play("join Bob", "sign 3 64 3 [Earth]", "Bob right 3 64 3");
		server.stop();
		String data = new String(Files.readAllBytes(new File(folder(), "data").toPath()), "UTF-8");
		assertTrue(data.contains("Pegasus:\n  - Alice"), data);
		assertTrue(data.contains("Earth:\n  - Bob"), data);
		start();
		play("join Alice");
		assertEquals(Arrays.asList("§b[Pegasus] §f<Alice> hi"), play("Alice chat hi"));
		// With the Pegasus class reloaded from data, the returning player gets no welcome.
		assertTrue(!play("tick 200").contains(WELCOME));
	}

	@Test
	void securityFlagsAndForcedZones() throws Exception {
		write("config.yml", "NoJoinMessages: false\n  NoLeaveMessages: false", "NoJoinMessages: true\n  NoLeaveMessages: true");
		Files.write(new File(folder(), "data").toPath(), ("Boxes:\n  Box-Names: [arena]\n  arena: {lowX: 10, highX: 20,"
				+ " lowY: 0, highY: 100, lowZ: 10, highZ: 20, forcedClass: 4}\n").getBytes("UTF-8"));
		start();
		assertEquals(0, play("join Alice", "join Bob").size());
		// a move event sees the place the player leaves
		play("Alice move 15 64 15", "Alice move 15 64 16");
		// forcedClass 4 shows as the Earth prefix while the player is inside the box, and leaving
		// the box drops it.
		assertEquals(Arrays.asList("§6[Earth] §f<Alice> in"), play("Alice chat in"));
		play("Alice move 0 64 0", "Alice move 0 64 1");
		assertEquals(Arrays.asList("<Alice> out"), play("Alice chat out"));
		assertEquals(0, play("quit Alice").size());
		List<String> kick = play("kick Bob");
		// Kick messages still print even though join and quit messages are silenced.
		assertEquals(Arrays.asList("[kick] Bob: Kicked by an operator."), kick);
	}
}
