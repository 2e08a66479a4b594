// Stand-in for Bukkit's Plugin interface: only the members PonyPack calls (getName for the plug-in manager).
package org.bukkit.plugin;

public interface Plugin {
	String getName();
	boolean isEnabled();
}
