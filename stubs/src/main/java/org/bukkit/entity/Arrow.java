// Stand-in for Bukkit's Arrow interface.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
