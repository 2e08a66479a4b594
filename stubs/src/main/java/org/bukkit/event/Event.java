// Stand-in for Bukkit's Event class: the base of every event the host dispatches.
package org.bukkit.event;

public abstract class Event {
}
