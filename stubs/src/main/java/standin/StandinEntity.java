// Stand-in for Bukkit's entities: an id, a place, a velocity and fire ticks; StandinEntity.ShotArrow is an arrow.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

/**
 * teleport() here always returns true, unlike Bukkit, which can refuse, as for a dead entity or
 * one with a passenger.
 */
public abstract class StandinEntity implements Entity {
	final StandinServer server;
	final String id;
	Location location;
	private Vector velocity = new Vector(0, 0, 0);
	int fireTicks;

	StandinEntity(StandinServer server, String id, Location location) {
		this.server = server;
		this.id = id;
		this.location = location.clone();
	}

	/** The player's name, or the mob's id (such as zombie1). */
	public String getId() { return id; }
	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }

	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (StandinEntity e : server.entities()) {
			Location l = e.location;
			if (e != this && l.getWorld() == location.getWorld() && Math.abs(l.getX() - location.getX()) <= x
					&& Math.abs(l.getY() - location.getY()) <= y && Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int ticks) { fireTicks = ticks; }
	public Vector getVelocity() { return new Vector(velocity.getX(), velocity.getY(), velocity.getZ()); }
	public void setVelocity(Vector v) { velocity = new Vector(v.getX(), v.getY(), v.getZ()); }

	/** Effects only show, so the console prints them: [effect] HURT zombie1. */
	public void playEffect(EntityEffect effect) { server.print("[effect] " + effect + " " + id); }

	@Override
	public String toString() { return id; }

	/** An arrow shot by an entity. */
	static final class ShotArrow extends StandinEntity implements Arrow {
		private final LivingEntity shooter;

		ShotArrow(StandinServer server, LivingEntity shooter, Location location) {
			super(server, "arrow", location);
			this.shooter = shooter;
		}

		public LivingEntity getShooter() { return shooter; }
	}
}
