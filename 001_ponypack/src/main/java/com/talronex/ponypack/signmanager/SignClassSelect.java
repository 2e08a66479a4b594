/*
 * Turns a right click on a sign into a class change by matching the sign's first line against the
 * configured SignText entries. A match clears old membership through
 * SignClassMethods.removeFromClass and adds the name to the new class list. It then sets up mana
 * and flight through Methods where the class needs them, writes the list to the data config,
 * saves, and sends the player to the class spawn. Flying classes start flight only once per
 * player, tracked by Variables.flyMethoded.
 */
package com.talronex.ponypack.signmanager;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.ponyclass.Methods;
import com.talronex.ponypack.ponyclass.Variables;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignClassSelect implements Listener {

	@EventHandler
	public void classSelect(PlayerInteractEvent event) {
		// Only block right clicks are handled, so a clicked block is present; any block that is
		// not a wall or standing sign is ignored.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (event.getClickedBlock().getType() == Material.WALL_SIGN
					|| event.getClickedBlock().getType() == Material.SIGN_POST) {
				Sign sign = (Sign) event.getClickedBlock().getState();
				String signText = sign.getLine(0);
				// Matching uses equals on the whole first line, so it must equal the configured
				// text exactly.
				if (signText.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Alicorn"))) {
					// Removing the player from every class first means only the new class list
					// holds the name after the add.
					SignClassMethods.removeFromClass(event.getPlayer());
					Variables.alicorn.add(event.getPlayer().getName());
					// Alicorn resets mana to 100 and passes 4.0 to manaMethod, while Unicorn,
					// Earth and Zebra reset to 100 and pass 3.0.
					Variables.playerMana.put(event.getPlayer().getName(), 100);
					Methods.manaMethod(event.getPlayer(), 4.0);
					PonyPack.dConfig.getConfig().set("Players.Alicorn",
							Variables.alicorn);
					Methods.saveClassesConf();
					PonyPack.dConfig.saveConfig();
					event.getPlayer().sendMessage(
							ChatColor.GREEN + "You are now in the Alicorn class.");
					// trySpawn is called with false, so a stored class spawn is preferred over the
					// default one.
					SignClassMethods.trySpawn(event.getPlayer(), false);
					// flyMethod starts only if the name is not yet in flyMethoded; the value
					// passed differs by class: 1.0 here, 0.75 for Pegasus, 0.5 for Griffon, and
					// 0.25 for Changeling and Dragon.
					if (!Variables.flyMethoded.contains(event.getPlayer().getName())) {
						Methods.flyMethod(event.getPlayer(), 1.0);
					}
				} else if (signText.equals(PonyPack.aConfig.getConfig()
						.getString("SignText.Pegasus"))) {
					// Pegasus, Changeling and Griffon set no mana and call no manaMethod, so any
					// existing mana entry stays in the map.
					SignClassMethods.removeFromClass(event.getPlayer());
					Variables.pegasus.add(event.getPlayer().getName());
					PonyPack.dConfig.getConfig().set("Players.Pegasus",
							Variables.pegasus);
					Methods.saveClassesConf();
					PonyPack.dConfig.saveConfig();
					event.getPlayer().sendMessage(
							ChatColor.GREEN + "You are now in the Pegasus class.");
					SignClassMethods.trySpawn(event.getPlayer(), false);
					if (!Variables.flyMethoded.contains(event.getPlayer().getName())) {
						Methods.flyMethod(event.getPlayer(), 0.75);
					}
				} else if (signText.equals(PonyPack.aConfig.getConfig()
						.getString("SignText.Unicorn"))) {
					SignClassMethods.removeFromClass(event.getPlayer());
					Variables.unicorn.add(event.getPlayer().getName());
					Variables.playerMana.put(event.getPlayer().getName(), 100);
					Methods.manaMethod(event.getPlayer(), 3.0);
					PonyPack.dConfig.getConfig().set("Players.Unicorn",
							Variables.unicorn);
					Methods.saveClassesConf();
					PonyPack.dConfig.saveConfig();
					event.getPlayer().sendMessage(
							ChatColor.GREEN + "You are now in the Unicorn class.");
					SignClassMethods.trySpawn(event.getPlayer(), false);
				} else if (signText.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Earth"))) {
					SignClassMethods.removeFromClass(event.getPlayer());
					Variables.earth.add(event.getPlayer().getName());
					Variables.playerMana.put(event.getPlayer().getName(), 100);
					Methods.manaMethod(event.getPlayer(), 3.0);
					PonyPack.dConfig.getConfig().set("Players.Earth", Variables.earth);
					Methods.saveClassesConf();
					PonyPack.dConfig.saveConfig();
					event.getPlayer().sendMessage(
							ChatColor.GREEN + "You are now in the Earth Pony class.");
					SignClassMethods.trySpawn(event.getPlayer(), false);
				} else if (signText.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Changeling"))) {
					SignClassMethods.removeFromClass(event.getPlayer());
					Variables.changeling.add(event.getPlayer().getName());
					PonyPack.dConfig.getConfig().set("Players.Changeling",
							Variables.changeling);
					Methods.saveClassesConf();
					PonyPack.dConfig.saveConfig();
					event.getPlayer().sendMessage(
							ChatColor.GREEN + "You are now in the Changeling class.");
					SignClassMethods.trySpawn(event.getPlayer(), false);
					if (!Variables.flyMethoded.contains(event.getPlayer().getName())) {
						Methods.flyMethod(event.getPlayer(), 0.25);
					}
				} else if (signText.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Zebra"))) {
					SignClassMethods.removeFromClass(event.getPlayer());
					Variables.zebra.add(event.getPlayer().getName());
					Variables.playerMana.put(event.getPlayer().getName(), 100);
					Methods.manaMethod(event.getPlayer(), 3.0);
					PonyPack.dConfig.getConfig().set("Players.Zebra", Variables.zebra);
					Methods.saveClassesConf();
					PonyPack.dConfig.saveConfig();
					event.getPlayer().sendMessage(
							ChatColor.GREEN + "You are now in the Zebra class.");
					SignClassMethods.trySpawn(event.getPlayer(), false);
				} else if (signText.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Griffon"))) {
					SignClassMethods.removeFromClass(event.getPlayer());
					Variables.griffon.add(event.getPlayer().getName());
					PonyPack.dConfig.getConfig().set("Players.Griffon",
							Variables.griffon);
					Methods.saveClassesConf();
					PonyPack.dConfig.saveConfig();
					event.getPlayer().sendMessage(
							ChatColor.GREEN + "You are now in the Griffon class.");
					SignClassMethods.trySpawn(event.getPlayer(), false);
					if (!Variables.flyMethoded.contains(event.getPlayer().getName())) {
						Methods.flyMethod(event.getPlayer(), 0.5);
					}
				} else if (signText.equals(PonyPack.aConfig.getConfig().getString(
						"SignText.Dragon"))) {
					SignClassMethods.removeFromClass(event.getPlayer());
					Variables.dragon.add(event.getPlayer().getName());
					PonyPack.dConfig.getConfig().set("Players.Dragon",
							Variables.dragon);
					Methods.saveClassesConf();
					PonyPack.dConfig.saveConfig();
					event.getPlayer().sendMessage(
							ChatColor.GREEN + "You are now in the Dragon class.");
					SignClassMethods.trySpawn(event.getPlayer(), false);
					if (!Variables.flyMethoded.contains(event.getPlayer().getName())) {
						Methods.flyMethod(event.getPlayer(), 0.25);
					}
					// Dragon keeps an existing mana balance and sets 100 only when the player has
					// none, so a Unicorn with 40 mana who switches to Dragon still has 40;
					// manaMethod is called either way.
					if (!Variables.playerMana.containsKey(event.getPlayer()
							.getName())) {
						Variables.playerMana.put(event.getPlayer().getName(), 100);
					}
					Methods.manaMethod(event.getPlayer(), 3.0);
				}
				// These saves run for any sign click that reaches here, even when no class text
				// matched, and repeat the save already done in a matched branch.
				Methods.saveClassesConf();
				PonyPack.dConfig.saveConfig();
			}
		}
	}
}
