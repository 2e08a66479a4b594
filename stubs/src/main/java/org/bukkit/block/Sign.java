// Stand-in for Bukkit's Sign interface: only the members PonyPack calls.
package org.bukkit.block;

public interface Sign extends BlockState {
	String getLine(int index);
}
