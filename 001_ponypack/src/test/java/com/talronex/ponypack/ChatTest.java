/*
 * Checks chat formatting: colour codes are stripped unless the player may colour, class prefixes
 * and coloured nicknames are added, words are replaced by the filter, and one phrase pays a
 * reward. A second test edits config.yml before the server starts to turn all three features off.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChatTest extends Play {

	@Test
	void chatStripsColoursFormatsClassAndNickAndFilters() {
		play("join Alice", "join Bob", "Bob perm pony.color");
		// The uppercase code in "&Lthere" is stripped too, so the match ignores case.
		assertEquals("<Alice> hello there\n", play("Alice chat &chello &Lthere"));
		assertEquals("<Bob> &chello\n", play("Bob chat &chello"));
		// "&&cchi" loses "&c" and becomes "&chi", which loses "&c" again and becomes "hi", so
		// stripping repeats until no code is left.
		assertEquals("<Alice> hi\n", play("Alice chat &&cchi"));
		play("sign 1 64 -3 [Unicorn]", "Alice right 1 64 -3");
		assertEquals("§5[Unicorn] §f<Alice> hi\n", play("Alice chat hi"));
		play("Alice /pnick &aSparkle");
		assertEquals("§5[Unicorn] §f<§aSparkle> what the §ahay§f, §aeverypony§f\n", play("Alice chat what the hell, everybody"));
		// Filtered words are matched whatever their case, as "haNDS" and "mAN" show.
		assertEquals("§5[Unicorn] §f<§aSparkle> §aflankhole§f §aclopped§f §ahooves§f §amanehattanites§f §asTALLION§f\n", play("Alice chat asshole fapped haNDS manhattanites mAN"));
		assertEquals("[Bob] §a[PonyPack]:§b You got some BoonDollars!\n<Bob> Jordan is sexy!\n", play("Bob chat Jordan is sexy!"));
		// Using the reward phrase again within a tick is refused and shows the balance of 25.
		assertTrue(play("Alice chat jordan is sexy", "tick 1", "Alice chat jordan is sexy").contains("[Alice] §cYou can't use that now! You have 25 BoonDollars.\n"));
		assertEquals("§5[Unicorn] §f<§aSparkle> hi\n", play("Alice chat hi"));
	}

	@Test
	void anyoneMayColourAndFilterAndFormatterCanBeOff() throws Exception {
		// Each edit rewrites the data folder's copy, so the three edits stack on one file.
		file("config.yml", "Anyone-Can-Color: false", "Anyone-Can-Color: true");
		file("config.yml", "Filter-Enabled: true", "Filter-Enabled: false");
		file("config.yml", "Formatter-Enabled: true", "Formatter-Enabled: false");
		play("join Alice", "sign 1 64 -3 [Unicorn]", "Alice right 1 64 -3");
		assertEquals("<Alice> &cwhat the hell\n", play("Alice chat &cwhat the hell"));
	}
}
