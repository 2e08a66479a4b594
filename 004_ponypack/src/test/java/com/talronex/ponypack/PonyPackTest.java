package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class PonyPackTest extends ServerTest {

	/** Job 1: enable writes the resources and starts listeners and mana; data survives a restart. */
	@Test
	void enableRegenerateDisableAndRestart() throws Exception {
		assertTrue(server.output().contains("[INFO] The Pony Pack v3 has been successfully enabled!"));
		for (String f : new String[] { "config.yml", "advancedconfig.yml", "data" }) {
			assertTrue(new File(data, f).isFile(), f);
		}
		play("join Alice", "join Bob", "Bob move 0 64 3", "Alice /pclass set changeling", "Alice /pchange cow",
				"Alice hold COAL", "Alice left air", "Alice perm pony.admin", "Alice /pmana set 50");
		assertTrue(play("tick 20", "Alice /pmana").contains("[Alice] [§9OOOOOO§f0000] 55%"));
		assertTrue(play("stop").contains("[INFO] The Pony Pack v3 has been successfully disabled!"));
		restart("config.yml", "", "");
		play("join Alice", "Alice /pchange cow", "Alice hold STICK", "Alice right air");
		assertTrue(play("Alice /pchange list").contains("[Alice] §bBob"));
		assertTrue(play("Alice /pchange Bob").contains("[Alice] §bYou now look like Bob."));
		assertFalse(String.join("\n", server.output()).contains("SEVERE"));
	}

	/** Job 1: a reload gives the online mana classes, griffons too, their mana again. */
	@Test
	void reloadGivesOnlineGriffonsManaAgain() {
		play("join Zack", "Zack /pclass set griffon", "reload");
		assertTrue(play("Zack /pmana").contains("[Zack] [§9OOOOOOOOOO§f] 100%"));
	}
}
