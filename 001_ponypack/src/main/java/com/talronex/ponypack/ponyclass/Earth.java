/*
 * Gives earth players, and alicorns, which share every earth check here, a sprint speed boost,
 * splash damage from their arrows and melee hits, and a reduction in damage taken. The file also
 * lets any fishing hook occasionally clip the wings of a flying-class player for a short time.
 * Class membership is read by name from the Variables sets. Clipped players go into
 * Variables.clippedWings, and a scheduled task removes them again.
 */
package com.talronex.ponypack.ponyclass;

import com.talronex.ponypack.PonyPack;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Earth implements Listener
{	
	@EventHandler(ignoreCancelled=true)
	public void onSprint(PlayerToggleSprintEvent event)
	{
		if(Variables.earth.contains(event.getPlayer().getName()) || Variables.alicorn.contains(event.getPlayer().getName()))
		{
			// Speed amplifier 2 is level III and lasts 1000 ticks. Ending the sprint removes every
			// Speed effect on the player.
			if(event.isSprinting())
			{
				event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000, 2));
			}
			else
			{
				event.getPlayer().removePotionEffect(PotionEffectType.SPEED);
			}
		}
	}
	
	@EventHandler
	public void arrowMod(ProjectileHitEvent event)
	{
		if(event.getEntity() instanceof Arrow && event.getEntity().getShooter() instanceof Player)
		{
			Player shooter = (Player) event.getEntity().getShooter();
			if(Variables.earth.contains(shooter.getName()) || Variables.alicorn.contains(shooter.getName()))
			{
				// The hit arrow is the centre of a box reaching 2 blocks along each axis.
				for(Entity e : event.getEntity().getNearbyEntities(2, 2, 2))
				{
					// Players are never splashed, so the bonus only hurts mobs and other
					// non-player living entities.
					if(!(e instanceof Player))
					{
						if(e instanceof LivingEntity)
						{
							((LivingEntity) e).damage(1);
							e.playEffect(EntityEffect.HURT);
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void armorMod(EntityDamageByEntityEvent event)
	{
		if(event.getDamager() instanceof Player)
		{
			if(Variables.earth.contains(((Player) event.getDamager()).getName()) || Variables.alicorn.contains(((Player) event.getDamager()).getName()))
			{
				// Splash is taken around the entity that was struck. It uses the hit's original
				// damage, because the reduction below only applies when the victim is itself earth
				// or alicorn.
				for(Entity e : event.getEntity().getNearbyEntities(2, 2, 2))
				{
					if(!(e instanceof Player))
					{
						if(e instanceof LivingEntity)
						{
							// Each nearby non-player living entity takes about half the hit's
							// damage, rounded to a whole number.
							double dam = Math.round(event.getDamage() / 2);
							((LivingEntity) e).damage((int) dam);
							e.playEffect(EntityEffect.HURT);
						}
					}
				}
			}
		}
		
		if(event.getEntity() instanceof Player)
		{
			if(Variables.earth.contains(((Player) event.getEntity()).getName()) || Variables.alicorn.contains(((Player) event.getEntity()).getName()))
			{
				// Damage taken is divided by 1.75 and rounded. Example: 10 gives 5.71, which
				// becomes 6, and 7 gives exactly 4.
				double dam = Math.round(event.getDamage() / 1.75);
				event.setDamage((int) dam);
			}
		}
	}
	
	@EventHandler
	public void fishFlyCancel(PlayerFishEvent event)
	{
		if(event.getCaught() instanceof Player)
		{
			// Only the winged classes can be clipped. Earth, unicorn and zebra players are
			// ignored.
			if(Variables.alicorn.contains(((Player) event.getCaught()).getName()) || Variables.pegasus.contains(((Player) event.getCaught()).getName()) || Variables.changeling.contains(((Player) event.getCaught()).getName()) || Variables.griffon.contains(((Player) event.getCaught()).getName()) || Variables.dragon.contains(((Player) event.getCaught()).getName()))
			{
				Random r = new Random();
				// randInt is 0 to 9. A non-alicorn with 5 to 9 takes the first branch. A value of
				// 4, or an alicorn with 5 to 9, takes the second. Both branches do the same thing,
				// so any listed class is clipped on 4 to 9, six times in ten.
				int randInt = r.nextInt(10);
				if(randInt > 4 && !Variables.alicorn.contains(((Player) event.getCaught()).getName()))
				{
					Variables.clippedWings.add(((Player) event.getCaught()).getName());
					((Player) event.getCaught()).setAllowFlight(false);
					((Player) event.getCaught()).sendMessage("Your wings are clipped!");
					// The anonymous Runnable can only capture a final local, so the name is copied
					// out before scheduling.
					final String caught = ((Player) event.getCaught()).getName();
					
					// A sync delayed task runs on the main server thread. The delay of 150 ticks
					// is 7.5 seconds at 20 ticks per second. The task only clears the clipped
					// state and sends a message; it does not turn flight back on itself.
					Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable()
					{
						@Override
						public void run() 
			    		{
							Variables.clippedWings.remove(caught);
							// The player may have logged off in the meantime
							Player caughtPlayer = Bukkit.getPlayer(caught);
							if(caughtPlayer != null)
							{
								caughtPlayer.sendMessage("Your wings are no longer clipped!");
							}
			    		}
					}, 150);
				}
				
				else if(randInt > 3)
				{
					Variables.clippedWings.add(((Player) event.getCaught()).getName());
					((Player) event.getCaught()).setAllowFlight(false);
					((Player) event.getCaught()).sendMessage("Your wings are clipped!");
					final String caught = ((Player) event.getCaught()).getName();
					
					Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable()
					{
						@Override
						public void run() 
			    		{
							Variables.clippedWings.remove(caught);
							// The player may have logged off in the meantime
							Player caughtPlayer = Bukkit.getPlayer(caught);
							if(caughtPlayer != null)
							{
								caughtPlayer.sendMessage("Your wings are no longer clipped!");
							}
			    		}
					}, 150);
				}
			}
		}
	}
}
