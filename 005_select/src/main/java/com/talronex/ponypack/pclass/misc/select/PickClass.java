/*
 * Turns a right-click on a sign into a pony class choice. The sign's top line is compared against
 * configured sign texts, and the first class that both matches and is enabled is applied. Applying
 * a class edits static per-player state in Flight and Mana, keyed by player name, and writes a
 * numeric class id into the player data config. It then calls Pspawn.command. The data config is
 * saved after every right-click on a sign, whether or not any class matched.
 */
package com.talronex.ponypack.pclass.misc.select;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.commands.Pspawn;
import com.talronex.ponypack.pclass.misc.abilities.Flight;
import com.talronex.ponypack.pclass.misc.abilities.Mana;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Holds no fields of its own; everything it changes lives in static collections on Flight and Mana
 * and in the config holders on PonyPack.
 */
public class PickClass implements Listener {
	
	/**
	 * Branches are tested in a fixed order: Alicorn 0, Unicorn 1, Pegasus 2, Earth 3, Griffon 4,
	 * Zebra 5, Changeling 6, Dragon 7. If two classes share a sign text, the earlier one always
	 * wins.
	 */
	@EventHandler
	public void selectClass(PlayerInteractEvent event) {
		// The action is checked first, so getClickedBlock is only called for block clicks. The
		// type test is what makes the Sign cast below valid.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK &&
				(event.getClickedBlock().getType() == Material.WALL_SIGN||
				event.getClickedBlock().getType() == Material.SIGN_POST)) {
			// Only the top line decides the class. String.equals makes the match exact and case
			// sensitive. A sign text missing from the config reads as null, which never matches.
			String lineOne = ((Sign) event.getClickedBlock().getState()).getLine(0);
			// The sign text comes from aConfig, but the enabled flag comes from the plugin's main
			// config. A disabled class falls through to the next branch rather than stopping the
			// chain.
			if (lineOne.equals(PonyPack.aConfig.getConfig().getString("SignText.Alicorn")) &&
					PonyPack.getInstance().getConfig().getBoolean("Class-Options.Alicorn-Enabled")) {
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now an Alicorn.");
				// Flight.methoded marks players for whom flightMethod has already been called, so
				// repeat picks do not call it again. The second argument equals the class id
				// written below.
				if (!Flight.methoded.contains(event.getPlayer().getName())) {
					Flight.methoded.add(event.getPlayer().getName());
					Flight.flightMethod(event.getPlayer(), 0, false);
				}
				// Mana starts at 100 only when the player has no entry yet. For example, a player
				// at 40 mana who switches from Alicorn to Griffon keeps 40.
				if (!Mana.playerMana.containsKey(event.getPlayer().getName())) {
					Mana.playerMana.put(event.getPlayer().getName(), 100);
					Mana.mTog.put(event.getPlayer().getName(), true);
				}
				// The id goes under Players.<name>.Class in memory. It reaches disk only through
				// the saveConfig call after the chain.
				PonyPack.dConfig.getConfig().set("Players." + event.getPlayer().getName() + ".Class", 0);
				// Pspawn.command runs after the class id has been set in the config, with only the
				// player passed.
				Pspawn.command(event.getPlayer(), null, null, null);
			} else if (lineOne.equals(PonyPack.aConfig.getConfig().getString("SignText.Unicorn")) &&
					PonyPack.getInstance().getConfig().getBoolean("Class-Options.Unicorn-Enabled")) {
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Unicorn.");
				if (!Mana.playerMana.containsKey(event.getPlayer().getName())) {
					Mana.playerMana.put(event.getPlayer().getName(), 100);
					Mana.mTog.put(event.getPlayer().getName(), true);
				}
				// Flight is taken away only in survival or adventure, so players in other game
				// modes keep it. Flight.methoded is left unchanged here.
				if (event.getPlayer().getAllowFlight() && (event.getPlayer().getGameMode() == GameMode.SURVIVAL ||
						event.getPlayer().getGameMode() == GameMode.ADVENTURE)) {
					event.getPlayer().setAllowFlight(false);
					event.getPlayer().sendMessage(ChatColor.BLUE + "[Flight] You can no longer fly...");
				}
				// Spell 1 is assigned, with its announcement, only when no spell is selected yet.
				// A player's earlier choice is kept.
				if (!Mana.playerSelectedSpell.containsKey(event.getPlayer().getName())) {
					Mana.playerSelectedSpell.put(event.getPlayer().getName(), 1);
					event.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Fire.(cost: 25 mana), set something moving on fire!");
				}
				PonyPack.dConfig.getConfig().set("Players." + event.getPlayer().getName() + ".Class", 1);
				Pspawn.command(event.getPlayer(), null, null, null);
			} else if (lineOne.equals(PonyPack.aConfig.getConfig().getString("SignText.Pegasus")) &&
					PonyPack.getInstance().getConfig().getBoolean("Class-Options.Pegasus-Enabled")) {
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Pegasus.");
				if (!Flight.methoded.contains(event.getPlayer().getName())) {
					Flight.methoded.add(event.getPlayer().getName());
					Flight.flightMethod(event.getPlayer(), 2, false);
				}
				// Pegasus drops the mana entry, but mTog and playerSelectedSpell entries for the
				// player stay as they were.
				if (Mana.playerMana.containsKey(event.getPlayer().getName())) {
					Mana.playerMana.remove(event.getPlayer().getName());
				}
				PonyPack.dConfig.getConfig().set("Players." + event.getPlayer().getName() + ".Class", 2);
				Pspawn.command(event.getPlayer(), null, null, null);
			} else if (lineOne.equals(PonyPack.aConfig.getConfig().getString("SignText.Earth")) &&
					PonyPack.getInstance().getConfig().getBoolean("Class-Options.Earth-Enabled")) {
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now an Earth Pony.");
				// Earth Pony both drops mana and revokes flight, under the same game mode rule as
				// Unicorn. It starts no flight method.
				if (Mana.playerMana.containsKey(event.getPlayer().getName())) {
					Mana.playerMana.remove(event.getPlayer().getName());
				}
				if (event.getPlayer().getAllowFlight() && (event.getPlayer().getGameMode() == GameMode.SURVIVAL ||
						event.getPlayer().getGameMode() == GameMode.ADVENTURE)) {
					event.getPlayer().setAllowFlight(false);
					event.getPlayer().sendMessage(ChatColor.BLUE + "[Flight] You can no longer fly...");
				}
				PonyPack.dConfig.getConfig().set("Players." + event.getPlayer().getName() + ".Class", 3);
				Pspawn.command(event.getPlayer(), null, null, null);
			} else if (lineOne.equals(PonyPack.aConfig.getConfig().getString("SignText.Griffon")) &&
					PonyPack.getInstance().getConfig().getBoolean("Class-Options.Griffon-Enabled")) {
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Griffon.");
				// Same flight setup as Alicorn, passing 4 to flightMethod.
				if (!Flight.methoded.contains(event.getPlayer().getName())) {
					Flight.methoded.add(event.getPlayer().getName());
					Flight.flightMethod(event.getPlayer(), 4, false);
				}
				if (!Mana.playerMana.containsKey(event.getPlayer().getName())) {
					Mana.playerMana.put(event.getPlayer().getName(), 100);
					Mana.mTog.put(event.getPlayer().getName(), true);
				}
				PonyPack.dConfig.getConfig().set("Players." + event.getPlayer().getName() + ".Class", 4);
				Pspawn.command(event.getPlayer(), null, null, null);
			} else if (lineOne.equals(PonyPack.aConfig.getConfig().getString("SignText.Zebra")) &&
					PonyPack.getInstance().getConfig().getBoolean("Class-Options.Zebra-Enabled")) {
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Zebra.");
				// Zebra gets mana like Unicorn and loses flight the same way, but gets no default
				// spell.
				if (!Mana.playerMana.containsKey(event.getPlayer().getName())) {
					Mana.playerMana.put(event.getPlayer().getName(), 100);
					Mana.mTog.put(event.getPlayer().getName(), true);
				}
				if (event.getPlayer().getAllowFlight() && (event.getPlayer().getGameMode() == GameMode.SURVIVAL ||
						event.getPlayer().getGameMode() == GameMode.ADVENTURE)) {
					event.getPlayer().setAllowFlight(false);
					event.getPlayer().sendMessage(ChatColor.BLUE + "[Flight] You can no longer fly...");
				}
				PonyPack.dConfig.getConfig().set("Players." + event.getPlayer().getName() + ".Class", 5);
				Pspawn.command(event.getPlayer(), null, null, null);
			} else if (lineOne.equals(PonyPack.aConfig.getConfig().getString("SignText.Changeling")) &&
					PonyPack.getInstance().getConfig().getBoolean("Class-Options.Changeling-Enabled")) {
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Changeling.");
				// Same flight setup as the other flying classes, passing 6 to flightMethod.
				if (!Flight.methoded.contains(event.getPlayer().getName())) {
					Flight.methoded.add(event.getPlayer().getName());
					Flight.flightMethod(event.getPlayer(), 6, false);
				}
				if (!Mana.playerMana.containsKey(event.getPlayer().getName())) {
					Mana.playerMana.put(event.getPlayer().getName(), 100);
					Mana.mTog.put(event.getPlayer().getName(), true);
				}
				PonyPack.dConfig.getConfig().set("Players." + event.getPlayer().getName() + ".Class", 6);
				Pspawn.command(event.getPlayer(), null, null, null);
			} else if (lineOne.equals(PonyPack.aConfig.getConfig().getString("SignText.Dragon")) &&
					PonyPack.getInstance().getConfig().getBoolean("Class-Options.Dragon-Enabled")) {
				event.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Dragon");
				// Dragon adds nothing beyond the Alicorn steps apart from passing 7 to
				// flightMethod. Its message has no closing period.
				if (!Flight.methoded.contains(event.getPlayer().getName())) {
					Flight.methoded.add(event.getPlayer().getName());
					Flight.flightMethod(event.getPlayer(), 7, false);
				}
				if (!Mana.playerMana.containsKey(event.getPlayer().getName())) {
					Mana.playerMana.put(event.getPlayer().getName(), 100);
					Mana.mTog.put(event.getPlayer().getName(), true);
				}
				PonyPack.dConfig.getConfig().set("Players." + event.getPlayer().getName() + ".Class", 7);
				Pspawn.command(event.getPlayer(), null, null, null);
			}
			// The save sits outside the class chain, so it also runs when the sign matched no
			// enabled class.
			PonyPack.dConfig.saveConfig();
		}
	}

}
