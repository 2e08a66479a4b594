// Stand-in for Bukkit's CommandSender interface: only the members PonyPack calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	String getName();
	boolean hasPermission(String permission);
}
