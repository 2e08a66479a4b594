/*
 * Checks chat formatting: the class prefix, nicks, stripping of & colour codes for players without
 * pony.color, and the Anyone-Can-Color setting.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {

	@Test
	void coloursPrefixesAndNicks() {
		start();
		play("join Alice", "join Bob", "sign 2 64 2 [Unicorn]", "Alice right 2 64 2");
		assertEquals(Arrays.asList("§5[Unicorn] §f<Alice> hi there"), play("Alice chat &ahi &Lthere"));
		// Stripping ignores case and repeats: removing the inner &c of &&cc leaves another &c,
		// which also goes.
		assertEquals(Arrays.asList("<Bob> plain"), play("Bob chat &&ccplain"));
		play("Alice perm pony.color");
		assertEquals(Arrays.asList("§5[Unicorn] §f<Alice> &ahi"), play("Alice chat &ahi"));
		play("Alice /pnick &bSparkle", "Bob /pnick Dusty");
		assertEquals(Arrays.asList("§5[Unicorn] §f<§bSparkle> hi"), play("Alice chat hi"));
		assertEquals(Arrays.asList("<Dusty> hi"), play("Bob chat hi"));
		// A set phrase earns BoonDollars once a tick passes, and saying it again is refused with
		// the balance.
		assertTrue(play("Bob chat Alex is sexy!", "tick 1").contains("[Bob] §a[PonyPack]:§b You got some BoonDollars!"));
		assertTrue(play("Bob chat Alex is sexy!").contains("[Bob] §cYou can't use that now! You have 25 BoonDollars."));
		assertEquals(Arrays.asList("<Dusty> hi"), play("Bob chat hi"));
		play("Bob /pnick 100%");
		// A nick holding % comes out exactly as typed in the chat line.
		assertEquals(Arrays.asList("<100%> hi"), play("Bob chat hi"));
	}

	@Test
	void anyoneCanColour() throws Exception {
		write("config.yml", "Anyone-Can-Color: false", "Anyone-Can-Color: true");
		start();
		play("join Bob");
		assertEquals(Arrays.asList("<Bob> &cred"), play("Bob chat &cred"));
	}
}
