// Stand-in for Bukkit's PlayerInteractEvent: a player clicks the air or a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action action;
	private final Block clicked;

	public PlayerInteractEvent(Player who, Action action, Block clicked) {
		super(who);
		this.action = action;
		this.clicked = clicked;
	}

	public Action getAction() { return action; }

	/** null when the air was clicked. */
	public Block getClickedBlock() { return clicked; }

	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
