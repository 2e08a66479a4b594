// Stand-in for Bukkit's Projectile interface: only the member PonyPack calls.
package org.bukkit.entity;

public interface Projectile extends Entity {
	LivingEntity getShooter();
}
