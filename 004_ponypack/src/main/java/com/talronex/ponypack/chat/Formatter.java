/*
 * When Chat-Options.Formatter-Enabled is true, sets each online player's display name to the nick
 * stored in the data file, turning each & into §, so &aGilda becomes §aGilda.
 */
package com.talronex.ponypack.chat;

import com.talronex.ponypack.PonyPack;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Formatter {

	public static void addNicks() {
		if (PonyPack.getInstance().getConfig().getBoolean("Chat-Options.Formatter-Enabled")) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				if (PonyPack.dConfig.getConfig().contains(
						"Players." + p.getName() + ".Nick")) {
					p.setDisplayName(PonyPack.dConfig.getConfig().getString(
							"Players." + p.getName() + ".Nick").replaceAll(
									"&", "\u00a7"));
				}
			}
		}
	}
}
