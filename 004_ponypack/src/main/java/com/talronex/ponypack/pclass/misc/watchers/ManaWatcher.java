/*
 * On join, gives players of a mana class a starting mana pool. Those are Class numbers 0, 1, 4, 5,
 * 6 and 7, the same classes the sign handler gives mana to; classes 2 and 3 get none. Players with
 * no stored Class are skipped.
 */
package com.talronex.ponypack.pclass.misc.watchers;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.pclass.misc.abilities.Mana;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ManaWatcher implements Listener {

	@EventHandler
	public void pLogin(PlayerJoinEvent e) {
		if (PonyPack.dConfig.getConfig().contains(
				"Players." + e.getPlayer().getName() + ".Class")) {
			if (PonyPack.dConfig.getConfig().getInt(
					"Players." + e.getPlayer().getName() + ".Class") == 0
					|| PonyPack.dConfig.getConfig().getInt(
							"Players." + e.getPlayer().getName() + ".Class") == 1
							|| PonyPack.dConfig.getConfig().getInt(
									"Players." + e.getPlayer().getName() + ".Class") == 5
									|| PonyPack.dConfig.getConfig().getInt(
											"Players." + e.getPlayer().getName() + ".Class") == 6
									|| PonyPack.dConfig.getConfig().getInt(
											"Players." + e.getPlayer().getName() + ".Class") == 4
									|| PonyPack.dConfig.getConfig().getInt(
											"Players." + e.getPlayer().getName() + ".Class") == 7) {
				// A player who already has a mana entry keeps it. Otherwise mana starts at 100
				// with mTog set to true, as at the class signs.
				if (!Mana.playerMana.containsKey(e.getPlayer().getName())) {
					Mana.playerMana.put(e.getPlayer().getName(), 100);
					Mana.mTog.put(e.getPlayer().getName(), true);
				}
			}
		}
	}
}
