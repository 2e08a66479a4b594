/*
 * On join, restores flight for players whose stored Class is one of the flying classes from the
 * class signs: 0, 2, 4, 6 or 7. The player is added to Flight.methoded, and flightMethod gets the
 * stored number, the same value the sign handler passes for that class.
 */
package com.talronex.ponypack.pclass.misc.watchers;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.pclass.misc.abilities.Flight;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class FlightWatcher implements Listener {

	@EventHandler
	public void pLogin(PlayerJoinEvent e) {
		// Players with no Class entry, such as those who never clicked a class sign, are left
		// alone.
		if (PonyPack.dConfig.getConfig().contains(
				"Players." + e.getPlayer().getName() + ".Class")) {
			if (PonyPack.dConfig.getConfig().getInt(
					"Players." + e.getPlayer().getName() + ".Class") == 0
					|| PonyPack.dConfig.getConfig().getInt(
							"Players." + e.getPlayer().getName() + ".Class") == 2
					|| PonyPack.dConfig.getConfig().getInt(
							"Players." + e.getPlayer().getName() + ".Class") == 4
					|| PonyPack.dConfig.getConfig().getInt(
							"Players." + e.getPlayer().getName() + ".Class") == 6 || PonyPack.dConfig.getConfig().getInt(
									"Players." + e.getPlayer().getName() + ".Class") == 7) {
				Flight.methoded.add(e.getPlayer().getName());
				Flight.flightMethod(e.getPlayer(), PonyPack.dConfig.getConfig().getInt(
						"Players." + e.getPlayer().getName() + ".Class"), false);
			}
		}
	}

}
