// Stand-in for Bukkit's PlayerMoveEvent: fired before the move; cancelling keeps the player where it was.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
	/**
	 * Bukkit's has getFrom, getTo.
	 */
	public PlayerMoveEvent(Player player) { super(player); }

	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
