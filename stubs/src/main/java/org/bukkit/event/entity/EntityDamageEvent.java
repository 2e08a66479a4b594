// Stand-in for Bukkit's EntityDamageEvent: the entity loses the (final) damage unless it is cancelled.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
	/**
	 * Only six causes here; Bukkit's DamageCause also has DROWNING, VOID, SUFFOCATION and many
	 * more.
	 */
	public enum DamageCause {
		ENTITY_ATTACK, PROJECTILE, FALL, FIRE, FIRE_TICK, LAVA
	}

	private final Entity entity;
	private final DamageCause cause;
	private double damage;
	private boolean cancelled;

	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
		this.entity = damagee;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity() { return entity; }
	public DamageCause getCause() { return cause; }
	public double getDamage() { return damage; }
	public void setDamage(double damage) { this.damage = damage; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
