// Stand-in for Bukkit's Server interface: only the members PonyPack calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	Player[] getOnlinePlayers();

	/** A player whose name starts with the given one (case ignored); an exact name wins. */
	Player getPlayer(String name);
	Player getPlayerExact(String name);
	World getWorld(String name);
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
}
