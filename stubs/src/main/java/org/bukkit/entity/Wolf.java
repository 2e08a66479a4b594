// Stand-in for Bukkit's Wolf interface: only the member PonyPack calls. A wolf turns angry when a player hurts it.
package org.bukkit.entity;

public interface Wolf extends LivingEntity {
	boolean isAngry();
}
