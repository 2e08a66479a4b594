// Stand-in for Bukkit's PlayerEvent: the base of the player events.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
	private final Player player;

	protected PlayerEvent(Player who) { player = who; }
	public final Player getPlayer() { return player; }
}
