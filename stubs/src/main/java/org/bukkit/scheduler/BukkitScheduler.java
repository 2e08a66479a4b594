// Stand-in for Bukkit's BukkitScheduler interface: only the members PonyPack calls. Tasks run as ticks pass.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/** Runs the task on the next tick; returns its id. */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task);

	/** Runs the task after the given number of ticks (at least one); returns its id. */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
