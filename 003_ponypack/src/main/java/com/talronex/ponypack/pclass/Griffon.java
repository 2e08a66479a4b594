/*
 * Gives players whose stored Class is 4 a mana-paid forward dash while flying, plus a melee damage
 * bonus. The dash spends 33 points of Mana.playerMana and one fish, then calls Pmana.command with
 * the player; holders of pony.bypasscost skip both costs.
 */
package com.talronex.ponypack.pclass;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.commands.Pmana;
import com.talronex.ponypack.pclass.misc.abilities.Mana;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

//Griffon
public class Griffon implements Listener {
	
	
	//griffon speed boost
	@EventHandler
	public void onSpeed(PlayerInteractEvent event){
		if(PonyPack.dConfig.getConfig().contains("Players." + event.getPlayer().getName() + ".Class")){
			if(PonyPack.dConfig.getConfig().getInt("Players." + event.getPlayer().getName() + ".Class")==4){
				if(event.getAction() == Action.LEFT_CLICK_AIR && (event.getPlayer().getItemInHand().getType()==Material.COOKED_FISH || event.getPlayer().getItemInHand().getType() == Material.RAW_FISH) && event.getPlayer().isFlying()){
					// Mana of 32 or less is refused, so a dash needs at least 33 and takes exactly
					// 33: 50 mana leaves 17.
					if(Mana.playerMana.get(event.getPlayer().getName())<=32 && !event.getPlayer().hasPermission("pony.bypasscost")){
						event.getPlayer().sendMessage(ChatColor.RED + "Not enough mana." );
						Pmana.command(event.getPlayer(), null, null, null);
					}else{
						// Food rises by 1 only while below 20, so it never passes the normal
						// maximum.
						if(event.getPlayer().getFoodLevel()<20){
							event.getPlayer().setFoodLevel(event.getPlayer().getFoodLevel()+1);
						}
						if(!event.getPlayer().hasPermission("pony.bypasscost")){
							Mana.playerMana.put(event.getPlayer().getName(), Mana.playerMana.get(event.getPlayer().getName())-33);
						}
						Vector v = event.getPlayer().getLocation().getDirection(); // launch along the look direction
						// Tripling the unit look vector gives a speed of 3 blocks per tick in that
						// direction.
						v.multiply(3);
						event.getPlayer().setVelocity(v);
						event.getPlayer().setVelocity(v);
						event.getPlayer().sendMessage(ChatColor.AQUA + "You soar forward at a high speed!" );
						// Fish is consumed only in survival or adventure mode and only without the
						// bypass permission; a single fish clears the hand.
						if((event.getPlayer().getGameMode()==GameMode.ADVENTURE || event.getPlayer().getGameMode()==GameMode.SURVIVAL) && !event.getPlayer().hasPermission("pony.bypasscost") ){
							if(event.getPlayer().getItemInHand().getAmount()==1){
								event.getPlayer().setItemInHand(null);
							}else{
								event.getPlayer().getItemInHand().setAmount(event.getPlayer().getItemInHand().getAmount()-1);
							}
						}
						Pmana.command(event.getPlayer(), null, null, null);	
					}
				}
			}
		}
	}
	
	//griffon strength
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event){
		if(event.getDamager() instanceof Player){
			if(PonyPack.dConfig.getConfig().contains("Players." + ((Player)event.getDamager()).getName() + ".Class")){
				if(PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getDamager()).getName() + ".Class")==4){
					// Outgoing damage is scaled by 1.5 and rounded, so a 5 damage hit becomes 8
					// and a 4 damage hit becomes 6.
					double dam = Math.round(event.getDamage()*1.5);
					event.setDamage((int) dam);
				}
			}
		}
	}

}
