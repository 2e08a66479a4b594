/*
 * Gives players whose stored class number is 5 passive and item-driven abilities. Hits they land
 * may poison, confuse or wither the target, and fall damage they take is cut to about a third.
 * Left-clicking with a red or brown mushroom spends mana from the shared Mana.playerMana map for a
 * leap or a timed invisibility. Each handler looks up the class under Players.<name>.Class in
 * PonyPack.dConfig, and the mushroom actions report the balance through Pmana.command afterwards.
 */
package com.talronex.ponypack.pclass;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.commands.Pmana;
import com.talronex.ponypack.pclass.misc.abilities.Mana;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Zebra implements Listener
{
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent e)
	{
		if (e.getDamager() instanceof Player)
		{
			if (PonyPack.dConfig.getConfig().contains("Players." + ((Player) e.getDamager()).getName() + ".Class"))
			{
				if (PonyPack.dConfig.getConfig().getInt("Players." + ((Player) e.getDamager()).getName() + ".Class") == 5)
				{
					Random r = new Random();
					// Effects stack by chance: poison on 10% of hits, then confusion on a further
					// 10% (1% of hits) and wither on a further 10% (0.1% of hits). All last 40
					// ticks, two seconds, at amplifier 1.
					if (r.nextDouble() > 0.9)
					{
						if (e.getEntity() instanceof LivingEntity)
						{
							((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 40, 1));
							if (r.nextDouble() > 0.9)
							{
								((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 40, 1));
								if (r.nextDouble() > 0.9)
								{
									((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 40, 1));
								}
							}
						}
					}
					// A second, independent roll needs three successes in a row, so this path
					// withers roughly one hit in a thousand, and it can land even when the chain
					// above did not.
					if (r.nextDouble() > 0.9)
					{
						if (e.getEntity() instanceof LivingEntity)
						{
							if (r.nextDouble() > 0.9 && r.nextDouble() > 0.9)
							{
								((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 40, 1));
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onFall(EntityDamageEvent e)
	{
		if (e.getCause() == EntityDamageEvent.DamageCause.FALL)
		{
			if (e.getEntity() instanceof Player)
			{
				if (PonyPack.dConfig.getConfig().contains("Players." + ((Player) e.getEntity()).getName() + ".Class"))
				{
					if (PonyPack.dConfig.getConfig().getInt("Players." + ((Player) e.getEntity()).getName() + ".Class") == 5)
					{
						// Example: 10 fall damage becomes 3 after the division and rounding; the
						// player still takes the reduced hit rather than none.
						double dam = Math.round(e.getDamage() / 3);
						e.setDamage((int) dam);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onRLClick(PlayerInteractEvent e)
	{
		if (PonyPack.dConfig.getConfig().contains("Players." + e.getPlayer().getName() + ".Class"))
		{
			if (PonyPack.dConfig.getConfig().getInt("Players." + e.getPlayer().getName() + ".Class") == 5)
			{
				// Left-clicks on air and on blocks both trigger an ability; right-clicks do
				// nothing for this class.
				if ((e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) && e.getPlayer().getItemInHand().getType() != null)
				{
					if (e.getPlayer().getItemInHand().getType() == Material.RED_MUSHROOM)
					{
						// Mana of 32 or less refuses the leap, so 33 is the least that pays its 33
						// cost without going negative; the bypass permission skips the check.
						if (Mana.playerMana.get(e.getPlayer().getName()) <= 32 && !e.getPlayer().hasPermission("pony.bypasscost"))
						{
							e.getPlayer().sendMessage(ChatColor.RED + "Not enough mana.");
							Pmana.command(e.getPlayer(), null, null, null);
						}
						else
						{
							// Each use restores one hunger point, and only below the cap of 20, so
							// the level never rises past it.
							if (e.getPlayer().getFoodLevel() < 20)
							{
								e.getPlayer().setFoodLevel(e.getPlayer().getFoodLevel() + 1);
							}
							// Mana is charged only in adventure or survival, so players in other
							// game modes leap for free.
							if (!e.getPlayer().hasPermission("pony.bypasscost") && (e.getPlayer().getGameMode() == GameMode.ADVENTURE || e.getPlayer().getGameMode() == GameMode.SURVIVAL))
							{
								Mana.playerMana.put(e.getPlayer().getName(), Mana.playerMana.get(e.getPlayer().getName()) - 33);
							}
							Vector v = e.getPlayer().getLocation().getDirection();
							// Flattens the view direction, scales it to length 2 and sets the
							// upward part to 1. Example: facing due east gives a velocity of (2,
							// 1, 0) whatever the pitch.
							v.setY(0).normalize().multiply(2).setY(1);
							e.getPlayer().setVelocity(v);
							e.getPlayer().sendMessage(ChatColor.AQUA + "You leap into the air!");
							if ((e.getPlayer().getGameMode() == GameMode.ADVENTURE || e.getPlayer().getGameMode() == GameMode.SURVIVAL) && !e.getPlayer().hasPermission("pony.bypasscost"))
							{
								// A single mushroom is removed by clearing the hand; otherwise the
								// stack shrinks by one.
								if (e.getPlayer().getItemInHand().getAmount() == 1)
								{
									e.getPlayer().setItemInHand(null);
								}
								else
								{
									e.getPlayer().getItemInHand().setAmount(e.getPlayer().getItemInHand().getAmount() - 1);
								}
							}
							Pmana.command(e.getPlayer(), null, null, null);
						}
					}
					else if (e.getPlayer().getItemInHand().getType() == Material.BROWN_MUSHROOM)
					{
						// Needs at least 20 mana, the cost taken below.
						if (Mana.playerMana.get(e.getPlayer().getName()) <= 19 && !e.getPlayer().hasPermission("pony.bypasscost"))
						{
							e.getPlayer().sendMessage(ChatColor.RED + "Not enough mana.");
							Pmana.command(e.getPlayer(), null, null, null);
						}
						else if (!e.getPlayer().hasPotionEffect(PotionEffectType.INVISIBILITY))
						{
							if (e.getPlayer().getFoodLevel() < 20)
							{
								e.getPlayer().setFoodLevel(e.getPlayer().getFoodLevel() + 1);
							}
							// Unlike the leap, this cost is taken in every game mode unless the
							// player has the bypass permission, while the mushroom itself is still
							// used up only in adventure or survival.
							if (!e.getPlayer().hasPermission("pony.bypasscost"))
							{
								Mana.playerMana.put(e.getPlayer().getName(), Mana.playerMana.get(e.getPlayer().getName()) - 20);
							}
							// 200 ticks are the ten seconds the message promises; the invisibility
							// check above refuses a new cast while any such effect is active, so
							// no mana is spent on a recast.
							e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 1));
							if ((e.getPlayer().getGameMode() == GameMode.ADVENTURE || e.getPlayer().getGameMode() == GameMode.SURVIVAL) && !e.getPlayer().hasPermission("pony.bypasscost"))
							{
								if (e.getPlayer().getItemInHand().getAmount() == 1)
								{
									e.getPlayer().setItemInHand(null);
								}
								else
								{
									e.getPlayer().getItemInHand().setAmount(e.getPlayer().getItemInHand().getAmount() - 1);
								}

							}
							e.getPlayer().sendMessage(ChatColor.AQUA + "You vanish! The effect will last 10 seconds!");
							Pmana.command(e.getPlayer(), null, null, null);
						}
						else
						{
							e.getPlayer().sendMessage(ChatColor.RED + "You're already invisible!");
						}
					}
				}
			}
		}
	}
}
