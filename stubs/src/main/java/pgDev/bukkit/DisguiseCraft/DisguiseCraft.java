// Stand-in for the DisguiseCraft plug-in: a plug-in named DisguiseCraft whose API records each player's disguise.
package pgDev.bukkit.DisguiseCraft;

import org.bukkit.plugin.java.JavaPlugin;

import pgDev.bukkit.DisguiseCraft.api.DisguiseCraftAPI;

public class DisguiseCraft extends JavaPlugin {
	private static DisguiseCraftAPI api;

	@Override
	public void onEnable() { api = new DisguiseCraftAPI(); }

	/** The API of the DisguiseCraft enabled last. */
	public static DisguiseCraftAPI getAPI() { return api; }
}
