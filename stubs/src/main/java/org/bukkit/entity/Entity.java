// Stand-in for Bukkit's Entity interface: only the members PonyPack calls (getFireTicks and getVelocity to read them back).
package org.bukkit.entity;

import java.util.List;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	/** A copy of where the entity is. */
	Location getLocation();
	World getWorld();
	boolean teleport(Location location);

	/** The other entities of its world whose position is within x, y, z of its own. */
	List<Entity> getNearbyEntities(double x, double y, double z);
	int getFireTicks();
	void setFireTicks(int ticks);
	Vector getVelocity();
	void setVelocity(Vector velocity);
	void playEffect(EntityEffect effect);
}
