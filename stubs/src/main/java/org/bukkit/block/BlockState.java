// Stand-in for Bukkit's BlockState interface: what Block.getState() returns (PonyPack casts it to Sign).
package org.bukkit.block;

public interface BlockState {
}
