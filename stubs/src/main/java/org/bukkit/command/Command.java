// Stand-in for Bukkit's Command class: only the member PonyPack calls.
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) { this.name = name; }
	public String getName() { return name; }
}
