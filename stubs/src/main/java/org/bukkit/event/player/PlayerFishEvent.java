// Stand-in for Bukkit's PlayerFishEvent: a player has fished up an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerFishEvent extends PlayerEvent implements Cancellable {
	private final Entity caught;

	/**
	 * No getState here; Bukkit's event also reports the fishing state.
	 */
	public PlayerFishEvent(Player player, Entity caught) {
		super(player);
		this.caught = caught;
	}

	public Entity getCaught() { return caught; }

	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
