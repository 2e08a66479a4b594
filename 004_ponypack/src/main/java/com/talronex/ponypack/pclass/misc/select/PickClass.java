/*
 * Turns a right-click on a sign into a class choice. The sign's first line is matched against each
 * class's configured sign text, and the first enabled class that matches sets up the player's
 * flight, mana and spell state, writes a class number from 0 to 7 into the player data config, and
 * calls Pspawn. Flight, Mana and the player data config are static state shared with the join and
 * game-mode watchers, which read the same Class numbers back. Every sign click ends with the
 * player data being saved.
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
 * Holds no fields; all state it touches lives in the static maps of Flight, Mana and PonyPack,
 * keyed by player name.
 */
public class PickClass implements Listener {

	/**
	 * Only right-clicks on a block are handled, so left clicks and clicks in the air do nothing.
	 * The event is never cancelled here, so other listeners still receive it.
	 */
	@EventHandler
	public void selectClass(PlayerInteractEvent e) {
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Both sign block types are checked first, so the cast to Sign below holds for wall
			// signs and standing signs alike.
			if (e.getClickedBlock().getType() == Material.WALL_SIGN || e.getClickedBlock().getType() == Material.SIGN_POST) {
				Sign aSign = (Sign) e.getClickedBlock().getState();
				// Only the first line decides the class, compared exactly against the SignText
				// entries. The else-if chain below takes the first class whose text matches and
				// whose Class-Options flag is true, so a disabled class is skipped and a later
				// class could still match. A missing SignText entry reads as null and never equals
				// the line.
				String lineOne = aSign.getLine(0);

				// Alicorn
				if (lineOne.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Alicorn"))
						&& PonyPack.getInstance().getConfig()
								.getBoolean("Class-Options.Alicorn-Enabled")) {
					// Alicorn is class 0 and gets both flight and mana.
					e.getPlayer().sendMessage(
							ChatColor.AQUA + "You are now an Alicorn.");
					// Set Flight
					if (!Flight.methoded.contains(e.getPlayer().getName())) {
						// The name goes into methoded before flightMethod runs. flightMethod is
						// only called for a player not already listed, with the same number that
						// is stored as the Class below.
						Flight.methoded.add(e.getPlayer().getName());
						Flight.flightMethod(e.getPlayer(), 0, false);
					}
					// Set Mana
					if (!Mana.playerMana.containsKey(e.getPlayer().getName())) {
						// Mana starts at 100 with mTog on only when the player has no entry yet,
						// so a player moving between mana classes keeps their current value.
						Mana.playerMana.put(e.getPlayer().getName(), 100);
						Mana.mTog.put(e.getPlayer().getName(), true);
					}
					// Set Config Number
					PonyPack.dConfig.getConfig().set(
							"Players." + e.getPlayer().getName() + ".Class", 0);
					// Any disguise is removed before the player is sent through Pspawn.
					if (PonyPack.dcAPI.isDisguised(e.getPlayer())) {
						PonyPack.dcAPI.undisguisePlayer(e.getPlayer());
					}
					// Pspawn runs after the Class number is set in memory but before the save at
					// the end of the handler.
					Pspawn.command(e.getPlayer(), null, null, null);
				}
				// Unicorn
				else if (lineOne.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Unicorn"))
						&& PonyPack.getInstance().getConfig()
								.getBoolean("Class-Options.Unicorn-Enabled")) {
					// Unicorn is class 1 and gets mana and a spell, but no flight.
					e.getPlayer().sendMessage(
							ChatColor.AQUA + "You are now a Unicorn.");
					// Set Mana
					if (!Mana.playerMana.containsKey(e.getPlayer().getName())) {
						Mana.playerMana.put(e.getPlayer().getName(), 100);
						Mana.mTog.put(e.getPlayer().getName(), true);
					}
					// Flight is taken away only in survival or adventure, so creative and
					// spectator players can still fly.
					if (e.getPlayer().getAllowFlight() == true && (e.getPlayer().getGameMode() == GameMode.SURVIVAL || e.getPlayer().getGameMode() == GameMode.ADVENTURE)) {
						e.getPlayer().setAllowFlight(false);
						e.getPlayer().sendMessage(
								ChatColor.BLUE + "[Flight] You can no longer fly...");
					}
					if (!Mana.playerSelectedSpell.containsKey(e.getPlayer().getName())) {
						// Spell 1 is assigned only when the player has no selected spell, so a
						// spell chosen earlier is kept. The message names spell 1 as Fire at 25
						// mana.
						Mana.playerSelectedSpell.put(e.getPlayer().getName(), 1);
						e.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Fire.(cost: 25 mana), set something moving on fire!");
					}
					// Set Config Number
					PonyPack.dConfig.getConfig().set(
							"Players." + e.getPlayer().getName() + ".Class", 1);
					if (PonyPack.dcAPI.isDisguised(e.getPlayer())) {
						PonyPack.dcAPI.undisguisePlayer(e.getPlayer());
					}
					Pspawn.command(e.getPlayer(), null, null, null);
				}
				// Pegasus
				else if (lineOne.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Pegasus"))
						&& PonyPack.getInstance().getConfig()
								.getBoolean("Class-Options.Pegasus-Enabled")) {
					// Pegasus is class 2 and gets flight without mana.
					e.getPlayer().sendMessage(
							ChatColor.AQUA + "You are now a Pegasus.");
					// Set Flight
					if (!Flight.methoded.contains(e.getPlayer().getName())) {
						Flight.methoded.add(e.getPlayer().getName());
						Flight.flightMethod(e.getPlayer(), 2, false);
					}

					// remove mana from past class
					if (Mana.playerMana.containsKey(e.getPlayer().getName())) {
						// Any mana entry left from a previous class is dropped so the player has
						// no mana pool.
						Mana.playerMana.remove(e.getPlayer().getName());
					}
					// Set Config Number
					PonyPack.dConfig.getConfig().set(
							"Players." + e.getPlayer().getName() + ".Class", 2);
					if (PonyPack.dcAPI.isDisguised(e.getPlayer())) {
						PonyPack.dcAPI.undisguisePlayer(e.getPlayer());
					}
					Pspawn.command(e.getPlayer(), null, null, null);
				}
				// Earth
				else if (lineOne.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Earth"))
						&& PonyPack.getInstance().getConfig()
								.getBoolean("Class-Options.Earth-Enabled")) {
					// Earth Pony is class 3 and gets neither flight nor mana.
					e.getPlayer().sendMessage(
							ChatColor.AQUA + "You are now an Earth Pony.");
					// remove mana from past class
					if (Mana.playerMana.containsKey(e.getPlayer().getName())) {
						Mana.playerMana.remove(e.getPlayer().getName());
					}
					if (e.getPlayer().getAllowFlight() == true && (e.getPlayer().getGameMode() == GameMode.SURVIVAL || e.getPlayer().getGameMode() == GameMode.ADVENTURE)) {
						e.getPlayer().setAllowFlight(false);
						e.getPlayer().sendMessage(
								ChatColor.BLUE + "[Flight] You can no longer fly...");
					}
					// Set Config Number
					PonyPack.dConfig.getConfig().set(
							"Players." + e.getPlayer().getName() + ".Class", 3);
					if (PonyPack.dcAPI.isDisguised(e.getPlayer())) {
						PonyPack.dcAPI.undisguisePlayer(e.getPlayer());
					}
					Pspawn.command(e.getPlayer(), null, null, null);
				}
				// Griffon
				else if (lineOne.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Griffon"))
						&& PonyPack.getInstance().getConfig()
								.getBoolean("Class-Options.Griffon-Enabled")) {
					// Griffon is class 4 and gets flight and mana.
					e.getPlayer().sendMessage(
							ChatColor.AQUA + "You are now a Griffon.");
					// Set Flight
					if (!Flight.methoded.contains(e.getPlayer().getName())) {
						Flight.methoded.add(e.getPlayer().getName());
						Flight.flightMethod(e.getPlayer(), 4, false);
					}
					// Set Mana
					if (!Mana.playerMana.containsKey(e.getPlayer().getName())) {
						Mana.playerMana.put(e.getPlayer().getName(), 100);
						Mana.mTog.put(e.getPlayer().getName(), true);
					}
					// Set Config Number
					PonyPack.dConfig.getConfig().set(
							"Players." + e.getPlayer().getName() + ".Class", 4);
					if (PonyPack.dcAPI.isDisguised(e.getPlayer())) {
						PonyPack.dcAPI.undisguisePlayer(e.getPlayer());
					}
					Pspawn.command(e.getPlayer(), null, null, null);
				}
				// Zebra
				else if (lineOne.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Zebra"))
						&& PonyPack.getInstance().getConfig()
								.getBoolean("Class-Options.Zebra-Enabled")) {
					// Zebra is class 5 and gets mana; flight is revoked as for Unicorn.
					e.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Zebra.");
					//Set Mana
					if (!Mana.playerMana.containsKey(e.getPlayer().getName())) {
						Mana.playerMana.put(e.getPlayer().getName(), 100);
						Mana.mTog.put(e.getPlayer().getName(), true);
					}
					if (e.getPlayer().getAllowFlight() == true && (e.getPlayer().getGameMode() == GameMode.SURVIVAL || e.getPlayer().getGameMode() == GameMode.ADVENTURE)) {
						e.getPlayer().setAllowFlight(false);
						e.getPlayer().sendMessage(
								ChatColor.BLUE + "[Flight] You can no longer fly...");
					}
					//Set Config Number
					PonyPack.dConfig.getConfig().set(
							"Players." + e.getPlayer().getName() + ".Class", 5);
					if (PonyPack.dcAPI.isDisguised(e.getPlayer())) {
						PonyPack.dcAPI.undisguisePlayer(e.getPlayer());
					}
					Pspawn.command(e.getPlayer(), null, null, null);
				}
				// Changeling
				else if (lineOne.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Changeling"))
						&& PonyPack.getInstance().getConfig()
								.getBoolean("Class-Options.Changeling-Enabled")) {
					// Changeling is class 6 and gets flight and mana.
					e.getPlayer().sendMessage(
							ChatColor.AQUA + "You are now a Changeling.");
					// Set Flight
					if (!Flight.methoded.contains(e.getPlayer().getName())) {
						Flight.methoded.add(e.getPlayer().getName());
						Flight.flightMethod(e.getPlayer(), 6, false);
					}
					// Set Mana
					if (!Mana.playerMana.containsKey(e.getPlayer().getName())) {
						Mana.playerMana.put(e.getPlayer().getName(), 100);
						Mana.mTog.put(e.getPlayer().getName(), true);
					}
					// Set Config Number
					PonyPack.dConfig.getConfig().set(
							"Players." + e.getPlayer().getName() + ".Class", 6);
					// No undisguise step runs in this branch, so a disguised player stays
					// disguised on becoming a Changeling.
					Pspawn.command(e.getPlayer(), null, null, null);

				}
				// Dragon
				else if (lineOne.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Dragon"))
						&& PonyPack.getInstance().getConfig()
								.getBoolean("Class-Options.Dragon-Enabled")) {
					// Dragon is class 7 and gets flight and mana.
					e.getPlayer().sendMessage(ChatColor.AQUA + "You are now a Dragon");
					// Set Flight
					if (!Flight.methoded.contains(e.getPlayer().getName())) {
						Flight.methoded.add(e.getPlayer().getName());
						Flight.flightMethod(e.getPlayer(), 7, false);
					}
					// Set Mana
					if (!Mana.playerMana.containsKey(e.getPlayer().getName())) {
						Mana.playerMana.put(e.getPlayer().getName(), 100);
						Mana.mTog.put(e.getPlayer().getName(), true);
					}
					// Set Config Number
					PonyPack.dConfig.getConfig().set(
							"Players." + e.getPlayer().getName() + ".Class", 7);
					if (PonyPack.dcAPI.isDisguised(e.getPlayer())) {
						PonyPack.dcAPI.undisguisePlayer(e.getPlayer());
					}
					Pspawn.command(e.getPlayer(), null, null, null);
				}
				// This runs after every sign click, whether or not a class matched, so the file is
				// written even when nothing changed.
				PonyPack.dConfig.saveConfig();
			}
		}
	}

}
