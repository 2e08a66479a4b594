// Stand-in for Bukkit's PlayerGameModeChangeEvent: fired before the change; cancelling keeps the old mode.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerGameModeChangeEvent extends PlayerEvent implements Cancellable {
	/**
	 * No getNewGameMode, unlike Bukkit.
	 */
	public PlayerGameModeChangeEvent(Player player) { super(player); }

	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
