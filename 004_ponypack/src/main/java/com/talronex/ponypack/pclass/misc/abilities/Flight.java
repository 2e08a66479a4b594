package com.talronex.ponypack.pclass.misc.abilities;

import com.talronex.ponypack.PonyPack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

/**
 * Classes 0, 2, 4, 6 and 7 fly. Each flyer has one self-rescheduling flightCheck task, and names
 * in methoded mark players whose loop is running.
 */
public class Flight {
	
	/**
	 * This is an ArrayList, so it keeps duplicates and remove drops only one occurrence.
	 */
	public static ArrayList<String> methoded = new ArrayList<>();
	
	/**
	 * Per-name count of checks at which the player was flying. Landing never resets it; only a
	 * food charge sets it back to 1.
	 */
	static HashMap<String, Integer> flightTick = new HashMap<>(); 
	
	public static ArrayList<String> clippedWings = new ArrayList<>();
	
	/**
	 * Names here are exempt from CloudWalking's sinking and snow-block rules.
	 */
	public static ArrayList<String> cloudWalking = new ArrayList<>();
	
	public static void addFlight(){
		for(final Player p : Bukkit.getOnlinePlayers()){
			//Has class?
			if(PonyPack.dConfig.getConfig().contains("Players." + p.getName() + ".Class")){
				//Alicorns, Pegasus, Changelings, Griffons, Dragon
				if(PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 0 ||
				   PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 2 ||
				   PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 4 ||
				   PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 6 ||
				   PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 7){
					
					// There is no duplicate check, so each call of addFlight starts another loop
					// for every online flyer.
					methoded.add(p.getName());
					
					flightMethod(p, PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class"), false);
				}
			}
		}
	}
	
	/**
	 * wasFlying is ignored and the first check always starts as not flying. Flight is granted up
	 * front so the player need not wait rTime ticks.
	 */
	public static void flightMethod(final Player player, final int pClass, final boolean wasFlying){
		//Alicorns, Pegasus, Changelings, Griffons, Dragon
		if(pClass == 0 || pClass == 2 || pClass == 4 || pClass == 6 || pClass == 7){
			//Check if the player has enough food.
			if(player.getFoodLevel() > 6 || player.hasPermission("pony.bypasscost")){
				//check to make sure they haven't flight enabled yet
				if(!player.getAllowFlight()){
					//enable it for them, silly.
					player.setAllowFlight(true);
					//Notifies them.
					player.sendMessage(ChatColor.BLUE + "[Flight] You can fly now!");
				}
			}
		}
		flightCheck(player, pClass, false);
	}
	
	public static void flightCheck(final Player player, final int pClass, final boolean wasFlying){
		
		int rTime;
		// Delay in server ticks before the next check, per class. Any other class falls back to 4
		// ticks.
		switch(pClass){
		case 0:
			//Get an alicorn's flight check delay from the abilities config
			rTime = PonyPack.aConfig.getConfig().getInt("FlightTime.Alicorn");
			break;
		case 2:
			rTime = PonyPack.aConfig.getConfig().getInt("FlightTime.Pegasus");
			break;
		case 4:
			rTime = PonyPack.aConfig.getConfig().getInt("FlightTime.Griffon");
			break;
		case 6:
			rTime = PonyPack.aConfig.getConfig().getInt("FlightTime.Changeling");
			break;
		case 7:
			rTime = PonyPack.aConfig.getConfig().getInt("FlightTime.Dragon");
			break;
		default:
			rTime = 4;
			break;
		}
	
		// Each run schedules the next check, so the loop continues until a branch that removes the
		// name from methoded is reached.
		Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable(){

			@Override
			public void run() {
				//Makes sure the player still has the class.
				if(PonyPack.dConfig.getConfig().contains("Players." + player.getName() + ".Class") && PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == pClass){
					//Check to make sure the player is online still.
					if(player.isOnline()){
						//Only continue if the player is still in adventure or survival mode.
						if(player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE){
							//Do this for the following to see if they can fly.
							if(pClass == 0 || pClass == 2 || pClass == 4 || pClass == 6 || pClass == 7){
								
								//does the player have bypass perm?
								if(!player.hasPermission("pony.bypasscost")){
								
									//check to make sure the player is not clipped.
									if(!clippedWings.contains(player.getName())){
										//If the player has more than 3 shanks of food
										if(player.getFoodLevel() > 6){
											//if the player can't fly yet
											if(!player.getAllowFlight()){
												player.setAllowFlight(true);
												player.sendMessage(ChatColor.BLUE + "[Flight] You can fly now!");
											}
											
											//if they were flying at the last check
											if(wasFlying){
												if(flightTick.containsKey(player.getName())){
													final Random r = new Random();
													// Values 1 to 14 just step up. At 15 to 19, each
													// flying check has a 1 in 5 chance to take one food
													// point and reset to 1. At 20 the charge is certain,
													// so a flyer loses one point every 15 to 20 flying
													// checks, and only while food is above 6.
													if(flightTick.get(player.getName()) == 1){
														flightTick.put(player.getName(), 2);
													}else if(flightTick.get(player.getName()) == 2){
														flightTick.put(player.getName(), 3);
													}else if(flightTick.get(player.getName()) == 3){
														flightTick.put(player.getName(), 4);
													}else if(flightTick.get(player.getName()) == 4){
														flightTick.put(player.getName(), 5);
													}else if(flightTick.get(player.getName()) == 5){
														flightTick.put(player.getName(), 6);
													}else if(flightTick.get(player.getName()) == 6){
														flightTick.put(player.getName(), 7);
													}else if(flightTick.get(player.getName()) == 7){
														flightTick.put(player.getName(), 8);
													}else if(flightTick.get(player.getName()) == 8){
														flightTick.put(player.getName(), 9);
													}else if(flightTick.get(player.getName()) == 9){
														flightTick.put(player.getName(), 10);
													}else if(flightTick.get(player.getName()) == 10){
														flightTick.put(player.getName(), 11);
													}else if(flightTick.get(player.getName()) == 11){
														flightTick.put(player.getName(), 12);
													}else if(flightTick.get(player.getName()) == 12){
														flightTick.put(player.getName(), 13);
													}else if(flightTick.get(player.getName()) == 13){
														flightTick.put(player.getName(), 14);
													}else if(flightTick.get(player.getName()) == 14){
														flightTick.put(player.getName(), 15);
													}else if(flightTick.get(player.getName()) == 15){
														if(r.nextInt(5) == 0){
															player.setFoodLevel(player.getFoodLevel() -1);
															flightTick.put(player.getName(), 1);
														}else{
															flightTick.put(player.getName(), 16);
														}
													}else if(flightTick.get(player.getName()) == 16){
														if(r.nextInt(5) == 0){
															player.setFoodLevel(player.getFoodLevel() -1);
															flightTick.put(player.getName(), 1);
														}else{
															flightTick.put(player.getName(), 17);
														}
													}else if(flightTick.get(player.getName()) == 17){
														if(r.nextInt(5) == 0){
															player.setFoodLevel(player.getFoodLevel() -1);
															flightTick.put(player.getName(), 1);
														}else{
															flightTick.put(player.getName(), 18);
														}
													}else if(flightTick.get(player.getName()) == 18){
														if(r.nextInt(5) == 0){
															player.setFoodLevel(player.getFoodLevel() -1);
															flightTick.put(player.getName(), 1);
														}else{
															flightTick.put(player.getName(), 19);
														}
													}else if(flightTick.get(player.getName()) == 19){
														if(r.nextInt(5) == 0){
															player.setFoodLevel(player.getFoodLevel() -1);
															flightTick.put(player.getName(), 1);
														}else{
															flightTick.put(player.getName(), 20);
														}
													}else if(flightTick.get(player.getName()) == 20){
														player.setFoodLevel(player.getFoodLevel() -1);
														flightTick.put(player.getName(), 1);
													}
												}else{
													flightTick.put(player.getName(), 1);
												}
											}
											
											// The current flying state becomes wasFlying for the
											// next run, so hunger is charged only for intervals
											// that started in flight.
											if(player.isFlying()){
												flightCheck(player, pClass, true);
											}else{
												flightCheck(player, pClass, false);
											}
										//Not enough food
										}else{
											//Make sure they don't have flight still
											if(player.getAllowFlight()){
												// At food 6 or less flight is removed but the loop
												// keeps running, so flight returns once food rises
												// above 6.
												player.setAllowFlight(false);
												player.sendMessage(ChatColor.BLUE + "[Flight] You can no longer fly...");
											}
											flightCheck(player, pClass, false);
										}
									
									//People clipped
									}else{
										//Make sure they don't have flight if they're clipped.
										if(player.getAllowFlight()){
											player.setAllowFlight(false);
											player.sendMessage(ChatColor.RED + "[Flight] Your wings are clipped!");
										}
										flightCheck(player, pClass, false);
									}
								
								//The player dose have bypass perm
								}else{
									//Let's make sure they can fly. ;D 
									if(!player.getAllowFlight()){
										player.setAllowFlight(true);
										player.sendMessage(ChatColor.BLUE + "[Flight] You can fly now!");
									}
									// Bypass skips the clip and food checks entirely, so clipped
									// wings never ground these players.
									flightCheck(player, pClass, false);
								}
								
							//If the player no longer has any of the classes with flight.
							}else{
								methoded.remove(player.getName());
							}
						//Gamemode check
						}else{
							// Leaving survival or adventure ends the loop and leaves allowFlight
							// as it is.
							methoded.remove(player.getName());
						}
					//Player went offline
					}else{
						methoded.remove(player.getName());
					}
				//Class Check
				}else{
					//if player's class is changed.
					player.sendMessage(ChatColor.BLUE + "[Flight] Your class has changed.");
					//if the new class is non flying
					switch(PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class")){
					// Only classes 1, 3 and 5 lose flight here. Any other new class keeps whatever
					// allowFlight it had.
					case 1:
					case 3:
					case 5:
						//Let's see if they have flight, we shouldn't put it for a player already in survival/adventure if they're a flyer.
						if(player.getAllowFlight() && (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE)){
							player.setAllowFlight(false);
							player.sendMessage(ChatColor.BLUE + "[Flight] You can no longer fly...");
						}
						break;
					}
					//Recall method with the new class.
					if(PonyPack.dConfig.getConfig().contains("Players." + player.getName() + ".Class")){
						// The next run sees a matching class. If the new class does not fly, that
						// run removes the name and stops.
						flightCheck(player, PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class"), false);
					}else{
						methoded.remove(player.getName());
					}
				}
			}
		}, rTime);
	}
}
