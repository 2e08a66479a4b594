/*
 * Gives griffon players flight on join if it has not been started yet, and multiplies the damage
 * of their attacks by 1.5, rounded.
 */
package com.talronex.ponypack.ponyclass;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Griffon implements Listener
{
	@EventHandler
	public void onJoin(PlayerJoinEvent event)
	{
		if(Variables.griffon.contains(event.getPlayer().getName()))
		{
			if(!Variables.flyMethoded.contains(event.getPlayer().getName()))
			{
				Methods.flyMethod(event.getPlayer(), 0.5);
			}
		}
	}
	
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event)
	{
		if(event.getDamager() instanceof Player)
		{
			if(Variables.griffon.contains(((Player) event.getDamager()).getName()))
			{
				// Example: 5 damage becomes 7.5, which rounds to 8, and 4 becomes exactly 6.
				double dam = Math.round(event.getDamage() * 1.5);
				event.setDamage((int) dam);
			}
		}
	}
}
