// Stand-in for Bukkit's PluginManager interface: only the members PonyPack calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	/** The loaded plug-in of that name, or null. */
	Plugin getPlugin(String name);

	/** Registers the listener's @EventHandler methods (one event parameter each). */
	void registerEvents(Listener listener, Plugin plugin);
}
