/*
 * Holds per-player spell, mana and ability state in static maps keyed by player name, shared with
 * other classes such as IceWalking, and runs mana regeneration. addMana fills each eligible online
 * player to 100 and starts manaMethod, which always reschedules itself and tops up every tracked
 * player by a configured amount. setSpells and unicornAdd give a default spell, and coolDown marks
 * a player as cooling for a number of ticks.
 */
package com.talronex.ponypack.pclass.misc.abilities;

import com.talronex.ponypack.PonyPack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Mana implements Listener {
	public static HashMap<String, Integer> playerMana = new HashMap<>();
	public static HashMap<String, Boolean> mTog = new HashMap<>();
	public static HashMap<String, String> pegWeatherChange = new HashMap<>();
	public static HashMap<String, Boolean> pSpellTextColor = new HashMap<>();
	public static HashMap<String, Integer> playerSelectedSpell = new HashMap<>();
	public static ArrayList<String> cooling = new ArrayList<>();
	public static ArrayList<String> isInvisible = new ArrayList<>();
	public static ArrayList<String> isHealing = new ArrayList<>();
	public static HashMap<String, Integer> selectedDisg = new HashMap<>();

	public static HashMap<String, List<String>> availableDisg = new HashMap<>();

	public static HashMap<String, CopyOnWriteArrayList<Block>> iceWalking = new HashMap<>();

	public static void setSpells() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			// An existing selection is kept; only players without an entry are given spell 1.
			if (PonyPack.dConfig.getConfig().contains("Players." + p.getName() + ".Class"))
				if ((PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 1
						|| PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 0)
						&& !playerSelectedSpell.containsKey(p.getName())) {
					playerSelectedSpell.put(p.getName(), 1);

					p.sendMessage(ChatColor.DARK_AQUA
							+ "Your selected spell is now Fire. (cost: 25 mana), set something moving on fire!");
				}
		}
	}

	public static void coolDown(final Player player, int rTime) {
		// cooling is a list, so overlapping calls add the name twice and each task removes one
		// copy. The player stays cooling until the last timer ends.
		cooling.add(player.getName());

		Bukkit.getScheduler()
				.scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() {
					public void run() {
						Mana.cooling.remove(player.getName());
					}
				}, rTime);
	}

	public static void unicornAdd() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			// Unlike setSpells, this has no contains test; a player with no class key reads as 0
			// through getInt and is skipped.
			if (PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 1) {
				if (!playerSelectedSpell.containsKey(p.getName())) {
					playerSelectedSpell.put(p.getName(), 1);

					p.sendMessage(ChatColor.AQUA
							+ "Your selected spell is now Fire.(cost: 25 mana), set something moving on fire!");
				}
			}
		}
	}

	public static void addMana() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (PonyPack.dConfig.getConfig().contains("Players." + p.getName() + ".Class")
					&& (PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 0
					|| PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 1
					|| PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 4
					|| PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 5
					|| PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 6
					|| PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 7))

			{
				// Overwrites any current mana, so each call refills eligible players to 100.
				playerMana.put(p.getName(), 100);

				mTog.put(p.getName(), true);
			}
		}
		// RegenTime is read from the main config in seconds and converted to ticks, so 1.5 gives
		// 30. Each call to addMana starts another regeneration loop alongside any already running.
		int rTime = (int) Math.round(
				PonyPack.getInstance().getConfig().getDouble("Mana.RegenTime") * 20.0);
		int amount = PonyPack.aConfig.getConfig().getInt("Mana.Amount");

		manaMethod(rTime, amount);
	}

	public static void manaMethod(final int rTime, final int amount) {
		Bukkit.getScheduler()
				.scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() {
					public void run() {
						for (Iterator<String> it = Mana.playerMana.keySet().iterator(); it.hasNext();) {
							String name = it.next();
							if (Bukkit.getPlayer(name) != null && Bukkit.getPlayer(name).isOnline()) {
								if (Mana.playerMana.get(name) != 100) {
									// Adds amount only while the result stays at or below 100, and
									// otherwise sets 100. With amount 5, 95 becomes 100, 97 is
									// capped to 100, and any value above 100 is also set to 100.
									if (Mana.playerMana.get(name) < 100 - (amount - 1)) {
										Mana.playerMana.put(name,
												Mana.playerMana.get(name) + amount);
									} else {
										Mana.playerMana.put(name, 100);
									}
								}
							} else {
								// Players no longer found online are dropped through the iterator,
								// which avoids a ConcurrentModificationException on the map.
								it.remove();
							}
						}

						Mana.manaMethod(rTime, amount);
					}
				}, rTime);
	}
}
