// Stand-in for Bukkit's EntityEffect enum: only the effect PonyPack plays.
package org.bukkit;

public enum EntityEffect {
	HURT
}
