// Stand-in for Bukkit's Cancellable interface: a cancelled event's action does not happen.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();
	void setCancelled(boolean cancel);
}
