package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChatTest extends Play {

	@Test
	void chatStripsColoursFormatsClassAndNickAndFilters() {
		play("join Alice", "join Bob", "Bob perm pony.color");
		assertEquals("<Alice> hello there\n", play("Alice chat &chello &Lthere"));
		assertEquals("<Bob> &chello\n", play("Bob chat &chello"));
		play("sign 1 64 -3 [Unicorn]", "Alice right 1 64 -3");
		assertEquals("§5[Unicorn] §f<Alice> hi\n", play("Alice chat hi"));
		play("Alice /pnick &aSparkle");
		assertEquals("§5[Unicorn] §f<§aSparkle> what the §ahay§f, §aeverypony§f\n", play("Alice chat what the hell, everybody"));
		assertTrue(play("Bob chat Jordan is sexy!").contains("[Bob] §a[PonyPack]:§b You got some BoonDollars!\n"));
	}

	@Test
	void anyoneMayColourAndFilterAndFormatterCanBeOff() throws Exception {
		file("config.yml", "Anyone-Can-Color: false", "Anyone-Can-Color: true");
		file("config.yml", "Filter-Enabled: true", "Filter-Enabled: false");
		file("config.yml", "Formatter-Enabled: true", "Formatter-Enabled: false");
		play("join Alice", "sign 1 64 -3 [Unicorn]", "Alice right 1 64 -3");
		assertEquals("<Alice> &cwhat the hell\n", play("Alice chat &cwhat the hell"));
	}
}
