// Stand-in for Bukkit's GameMode enum.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE
}
