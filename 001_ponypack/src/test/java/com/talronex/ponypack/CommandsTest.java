/*
 * Drives the /pnick, /pwhois, /setpspawn and /pspawn commands from players and from the console.
 * It checks the messages, the argument counts, nicknames set for offline players who have joined
 * before, and that /pspawn moves a classed player to a class spawn or the default spawn one tick
 * later.
 */
package com.talronex.ponypack;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandsTest extends Play {

	@Test
	void nickThenWhois() {
		play("join Alice");
		assertTrue(play("Alice /pnick Sparkle").contains("[Alice] §bYour nickname is now Sparkle.\n"));
		String whois = play("Alice /pwhois Sparkle");
		assertTrue(whois.contains("[Alice] §bSparkle is Alice\n"));
		assertTrue(whois.contains("[Alice] §9IP address: 127.0.0.1\n"));
		assertTrue(whois.contains("[Alice] §bGame mode: Survival\n"));
		assertTrue(whois.contains("[Alice] §9Flight: Off\n"));
		// A successful lookup must not print the usage line.
		assertFalse(whois.contains("/pwhois <nick or player>"));
	}

	@Test
	void nickOfAnotherPlayerOnlineOrJoinedOnce() {
		assertTrue(play("join Alice", "console /pnick Alice Twilight").contains("[CONSOLE] §bAlice's nickname is now Twilight.\n"));
		// The target is offline here but has joined before, which is enough to set a nickname.
		assertTrue(play("quit Alice", "console /pnick Alice Dash").contains("[CONSOLE] §bAlice's nickname is now Dash.\n"));
		assertTrue(play("join Alice", "Alice /pwhois Dash").contains("[Alice] §bDash is Alice\n"));
		// A player who has never joined cannot be given a nickname.
		assertTrue(play("console /pnick Zed Zap").contains("[CONSOLE] §cPlayer must have been online at some point."));
		// With one argument the console would be naming itself, which only a player with
		// permission may do.
		assertTrue(play("console /pnick Dash").contains("[CONSOLE] Only players with permission can name themselves.\n"));
		assertTrue(play("Alice /pnick").contains("[Alice] §cInvalid number of arguments.\n[Alice] /pnick [player] <nick>\n"));
		assertTrue(play("Alice /pnick a b c").contains("[Alice] §cInvalid number of arguments.\n"));
	}

	@Test
	void spawnsAreStoredAndTakeClassedPlayersThere() {
		play("join Alice", "Alice move 10 70 20", "Alice look 90 10");
		assertTrue(play("Alice /setpspawn").contains("[Alice] §9Default spawn set!\n"));
		play("Alice move 30 64 30");
		assertTrue(play("Alice /setpspawn Unicorn").contains("[Alice] §9Unicorn spawn set!\n"));
		assertTrue(play("Alice /setpspawn Foal").contains("[Alice] §cInvalid class.\n"));
		assertTrue(play("Alice /setpspawn a b").contains("[Alice] §cInvalid number of arguments.\n"));
		assertTrue(play("console /setpspawn").contains("[CONSOLE] This command can only be used by a player.\n"));
		assertTrue(play("console /pspawn").contains("[CONSOLE] This command can only be used by a player.\n"));
		play("sign 1 64 -3 [Unicorn]", "Alice right 1 64 -3", "Alice move 0 64 0", "Alice /pspawn");
		// Right after /pspawn the player has not moved yet; the teleport comes on the next tick.
		assertTrue(play("Alice state").contains("world 0.0 64.0 0.0 90.0 10.0"));
		assertTrue(play("tick 1", "Alice state").contains("world 30.0 64.0 30.0 90.0 10.0"));
		play("join Bob", "sign 2 64 -3 [Earth]", "Bob right 2 64 -3", "Bob move 5 64 5", "Bob /pspawn", "tick 1");
		// Earth has no spawn of its own, so the earth pony goes to the default spawn with its
		// stored yaw and pitch.
		assertTrue(play("Bob state").contains("world 10.0 70.0 20.0 90.0 10.0"));
		play("join Carl", "Carl move 5 64 5", "Carl /pspawn", "tick 1");
		// A player with no class is not moved.
		assertTrue(play("Carl state").contains("world 5.0 64.0 5.0"));
	}

	@Test
	void whoisOnlyOfOnlinePlayers() {
		play("join Alice", "Alice /pnick Sparkle", "join Bob");
		// The lookup matches part of a nickname whatever its case, as "spark" finds "Sparkle".
		assertTrue(play("Bob /pwhois spark").contains("[Bob] §bSparkle is Alice\n"));
		// Part of a player name also works, and then the reply leads with that name and the
		// nickname.
		String byName = play("Bob /pwhois Ali");
		assertTrue(byName.contains("[Bob] §bAlice is Sparkle\n[Bob] §9Alice's IP address: 127.0.0.1\n"));
		assertTrue(play("Bob /pwhois Bob").contains("[Bob] §bBob does not have a ponynick.\n"));
		play("quit Alice");
		// Once the player quits, the nickname no longer finds them.
		assertTrue(play("Bob /pwhois Sparkle").contains("[Bob] §cPlayer must be online.\n"));
		assertTrue(play("Bob /pwhois Nobody").contains("[Bob] §cPlayer must be online.\n"));
		assertTrue(play("Bob /pwhois a b").contains("[Bob] Arguments are not right! D:\n"));
		// A wrong argument count must not print the "====" block.
		assertFalse(play("Bob /pwhois a b").contains("===="));
	}
}
