// Stand-in for Bukkit's Monster interface (zombies, skeletons, creepers, spiders).
package org.bukkit.entity;

public interface Monster extends LivingEntity {
}
