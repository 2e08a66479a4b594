/*
 * Checks the plug-in's life cycle on the console server. Enabling writes config.yml,
 * advancedconfig.yml and the data file, and mana regenerates on the RegenTime schedule. A restart
 * on the same folder keeps a learned disguise, and a reload gives online mana classes their mana
 * again.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class PonyPackTest extends ServerTest {

	/** enable writes the resources and starts listeners and mana (every RegenTime); data survives a restart. */
	@Test
	void enableRegenerateDisableAndRestart() throws Exception {
		assertTrue(server.output().contains("[INFO] The Pony Pack v3 has been successfully enabled!"));
		for (String f : new String[] { "config.yml", "advancedconfig.yml", "data" }) {
			assertTrue(new File(data, f).isFile(), f);
		}
		play("join Alice", "join Bob", "Bob move 0 64 3", "Alice /pclass set changeling", "Alice /pchange cow",
				"Alice hold COAL", "Alice left air", "Alice perm pony.admin", "Alice /pmana set 50");
		// With RegenTime 1.0, twenty ticks are one second, and the 50 just set becomes 55%.
		assertTrue(play("tick 20", "Alice /pmana").contains("[Alice] [§9OOOOOO§f0000] 55%"));
		assertTrue(play("stop").contains("[INFO] The Pony Pack v3 has been successfully disabled!"));
		// The restart raises RegenTime to 3.0; the data folder keeps Alice's class and her learned
		// Bob.
		restart("config.yml", "RegenTime: 1.0", "RegenTime: 3.0");
		play("join Alice", "Alice /pchange cow", "Alice hold STICK", "Alice right air");
		// Forty ticks are two seconds, short of one three-second regeneration, so mana stays at
		// 50%.
		assertTrue(play("Alice perm pony.admin", "Alice /pmana set 50", "tick 40", "Alice /pmana").contains("[Alice] [§9OOOOO§f00000] 50%"));
		assertTrue(play("Alice /pchange list").contains("[Alice] §bBob"));
		assertTrue(play("Alice /pchange Bob").contains("[Alice] §bYou now look like Bob."));
		assertFalse(String.join("\n", server.output()).contains("SEVERE"));
	}

	/** a reload gives the online mana classes, griffons too, their mana again, and none to the unclassed. */
	@Test
	void reloadGivesOnlineGriffonsManaAgain() {
		play("join Zack", "join Ann", "Zack /pclass set griffon", "reload");
		assertTrue(play("Zack /pmana").contains("[Zack] [§9OOOOOOOOOO§f] 100%"));
		assertTrue(play("Ann /pmana").contains("[Ann] §cYou have no mana!"));
	}
}
