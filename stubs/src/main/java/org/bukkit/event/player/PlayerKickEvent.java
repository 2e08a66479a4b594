// Stand-in for Bukkit's PlayerKickEvent: unless cancelled the player leaves and the leave message (if not null) is shown.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerKickEvent extends PlayerEvent implements Cancellable {
	private String leaveMessage;

	public PlayerKickEvent(Player who, String leaveMessage) {
		super(who);
		this.leaveMessage = leaveMessage;
	}

	public String getLeaveMessage() { return leaveMessage; }
	public void setLeaveMessage(String leaveMessage) { this.leaveMessage = leaveMessage; }

	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
