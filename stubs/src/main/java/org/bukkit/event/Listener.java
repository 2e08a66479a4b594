// Stand-in for Bukkit's Listener interface: its @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
