/*
 * Holds the helpers behind timed spells. animalDis disguises a player through the DisguiseCraft
 * API, and getTarget finds an entity along the player's view. inviRem, cloudWalkMethod and
 * pSecHeal each schedule a task 20 ticks later (one second), charge mana from Mana.playerMana
 * unless the player has pony.bypasscost, and schedule themselves again while their conditions
 * hold. Each chain ends when mana runs low or when the player leaves the flag set that keeps it
 * going: Mana.isInvisible, Flight.cloudWalking or Mana.isHealing.
 */
package com.talronex.ponypack.pclass.misc.abilities;

import com.talronex.ponypack.PonyPack;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;

import pgDev.bukkit.DisguiseCraft.disguise.Disguise;
import pgDev.bukkit.DisguiseCraft.disguise.DisguiseType;

public class SpellMethods {
public static void animalDis(Player p, DisguiseType d) {
		
		// A player who is already disguised keeps the cloned disguise settings and only changes
		// type, while anyone else gets a new disguise with a fresh entity ID.
		if (PonyPack.dcAPI.isDisguised(p)) {
			PonyPack.dcAPI.changePlayerDisguise(p, PonyPack.dcAPI.getDisguise(p).clone().setType(d));
		} else PonyPack.dcAPI.disguisePlayer(p, new Disguise(PonyPack.dcAPI.newEntityID(), d));
		
	}
	
	public static Entity getTarget(Player player, int range) {
		// The ray starts two blocks ahead of the feet location along the eye direction and runs
		// range − 2 blocks. With range 20, that is 18 blocks.
		BlockIterator iterator = new BlockIterator(player.getWorld(), player.getLocation()
				.toVector().add(player.getEyeLocation().getDirection().multiply(2)), player.getEyeLocation().getDirection(), 0.0, range - 2);
				    Block item;
				    while (iterator.hasNext()) {
				      item = iterator.next();
				      // For each block on the ray, every entity within the range box is tested.
				      // The block matches if it lies in the 4×4×4 cube of offsets −2..1 around the
				      // entity's block, so the first match along the ray wins.
				      for (Entity entity : player.getNearbyEntities(range, range, range)) {
				          int acc = 2;
				          for (int x = -acc; x < acc; x++)
				            for (int z = -acc; z < acc; z++)
				              for (int y = -acc; y < acc; y++)
				                if (entity.getLocation().getBlock().getRelative(x, y, z).equals(item))
				                    return entity;
				        }
				    }
				    // Returned when no entity cube meets the ray.
				    return null;
				
	}
	
	public static void inviRem(final Player player, final LivingEntity target) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() {
	        @Override
	        public void run() {
	        	// An offline player gets no action and no reschedule, so the chain simply ends.
	        	if (player.isOnline()) {
	            if (Mana.isInvisible.contains(player.getName())) {
	            
	            // Mana from 4 to 18 both warns and still pays. For example, 7 warns and drops to
	            // 3, and on the next tick 3 is not greater than 3, so the player becomes visible.
	            if (Mana.playerMana.containsKey(player.getName()) && Mana.playerMana.get(player.getName()) < 19) {
	            	player.sendMessage(ChatColor.GOLD + "Warning: Low on mana. Will become visible soon...");
	            }
	            
	            if (Mana.playerMana.containsKey(player.getName()) && Mana.playerMana.get(player.getName()) > 3) {
	            	for (Player toHide : Bukkit.getOnlinePlayers()) {
	            		// The hide is repeated every tick, so players who joined since the last
	            		// tick are covered too.
	            		toHide.hidePlayer(player);
	            	}
		            		if (!player.hasPermission("pony.bypasscost")) {
		            			Mana.playerMana.put(player.getName(), Mana.playerMana.get(player.getName()) - 4);
		            		}
		            		inviRem(player, target);
			            } else {
			            	for (Player toHide : Bukkit.getOnlinePlayers()) {
			            		toHide.showPlayer(player);
			            	}
			            	
			            	Mana.isInvisible.remove(player.getName());
			            	
			            	player.sendMessage(ChatColor.RED + "Not enough mana to maintain invisibility...");
			            }
	        } else {
	        	// Reached when the player has left isInvisible, which ends the chain and shows
	        	// them to everyone.
	        	for (Player toHide : Bukkit.getOnlinePlayers()) {
            		toHide.showPlayer(player);
            	}
            	
            	Mana.isInvisible.remove(player.getName());
            	
            	player.sendMessage(ChatColor.GOLD + "You are now visible!");
	        }
	        }
	        }
	    }, 20L);
	}

	public static void cloudWalkMethod(final Player player) {
		PonyPack.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() {
	        @Override
	        public void run() {
	        	if (Flight.cloudWalking.contains(player.getName())) {
	        				// Each second costs 5 mana. For example, 12 goes to 7, then to 2, and
	        				// then cloud walking stops.
	        				if (Mana.playerMana.containsKey(player.getName()) && Mana.playerMana.get(player.getName()) >= 5) {
			        			if (!player.hasPermission("pony.bypasscost")) {
			        				Mana.playerMana.put(player.getName(), Mana.playerMana.get(player.getName()) - 5);
			        			}
			        		cloudWalkMethod(player);
			        		} else {
			        			Flight.cloudWalking.remove(player.getName());
			        			player.sendMessage(ChatColor.RED + "Out of mana, cloudwalking stopped.");
			        		}
	        	}
	        }
		}, 20L);	
	}

	/**
	 * In self mode the player must stay on the block from pLoc, and in other mode the target must
	 * stay within 5 blocks while the player is in isHealing. Each tick heals 1 point, capped at
	 * max health, and needs more than 10 mana but costs 5. For example, 15 heals and drops to 10,
	 * and the next tick stops.
	 */
	public static void pSecHeal(final Player player, final LivingEntity target, final Boolean self,
	final Location pLoc) {

	Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() {
	@Override
	public void run() {
	if (self) {
	// The start location is only passed in when healing oneself
	final int locX = pLoc.getBlockX();
	final int locY = pLoc.getBlockY();
	final int locZ = pLoc.getBlockZ();

	if (player.getLocation().getBlockX() == locX && player.getLocation().getBlockY() == locY
	&& player.getLocation().getBlockZ() == locZ) {

	if (target.getHealth() < target.getMaxHealth()) {

	if (Mana.playerMana.containsKey(player.getName()) && Mana.playerMana.get(player.getName()) > 10) {
	target.setHealth(Math.min(target.getHealth() + 1, target.getMaxHealth()));
	player.sendMessage(ChatColor.GOLD + "Healing...");
	if (!player.hasPermission("pony.bypasscost")) {
	Mana.playerMana.put(player.getName(), Mana.playerMana.get(player.getName()) - 5);
	}

	// The current location is passed as the next start, so any block change before the next tick
	// ends the healing.
	pSecHeal(player, target, true, player.getLocation());
	} else {
	player.sendMessage(ChatColor.RED + "Not enough mana to continue healing...");
	}

	} else {
	player.sendMessage(ChatColor.RED + "You're at full HP.");
	}

	} else {
	player.sendMessage(ChatColor.RED + "DON'T MOVE WHILE HEALING!");
	}
	} else {
	if (player.getNearbyEntities(5D, 5D, 5D).contains(target)) {

	if (Mana.isHealing.contains(player.getName())) {

	if (target.getHealth() < target.getMaxHealth()) {
	if (Mana.playerMana.containsKey(player.getName()) && Mana.playerMana.get(player.getName()) > 10) {
	target.setHealth(Math.min(target.getHealth() + 1, target.getMaxHealth()));
	player.sendMessage(ChatColor.GOLD + "Healing...");
	if (!player.hasPermission("pony.bypasscost")) {
	Mana.playerMana.put(player.getName(), Mana.playerMana.get(player.getName()) - 5);
	}
	// No location is passed, because other mode tests range instead.
	pSecHeal(player, target, false, null);
	} else {
	player.sendMessage(ChatColor.RED + "Not enough mana to continue healing...");
	}

	} else {
	player.sendMessage(ChatColor.RED + "Target at full HP.");
	}
	} else {
	player.sendMessage(ChatColor.GOLD + "Stopped healing.");
	}

	} else {
	player.sendMessage(ChatColor.RED + "Your target has left healing range.");
	}
	}

	}
	}, 20L);

}
}
