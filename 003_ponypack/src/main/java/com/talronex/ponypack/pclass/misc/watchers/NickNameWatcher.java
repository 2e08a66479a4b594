/*
 * On join, when the main config's Chat-Options.Formatter-Enabled is true, copies the player's Nick
 * from the data config into their display name. A missing flag reads as false, so the feature
 * stays off by default.
 */
package com.talronex.ponypack.pclass.misc.watchers;

import com.talronex.ponypack.PonyPack;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * 
 * This watches for the nick configurations.
 * 
 *
 */

public class NickNameWatcher implements Listener {

    /*
     * Sets the player's display name from their stored nickname.
     * 
     * 
     */

    @EventHandler
    public void pLogin(PlayerJoinEvent e) {

        if (PonyPack.getInstance().getConfig().getBoolean("Chat-Options.Formatter-Enabled")) {

            if (PonyPack.dConfig.getConfig().contains("Players." + e.getPlayer().getName() + ".Nick")) {
                // Each & becomes the section sign, Minecraft's formatting prefix, so a stored
                // "&cBob" is shown as "§cBob".
                e.getPlayer()
                        .setDisplayName(PonyPack.dConfig.getConfig()
                                .getString("Players." + e.getPlayer().getName() + ".Nick").replaceAll("&", "\u00a7"));
            }

        }

    }
}
