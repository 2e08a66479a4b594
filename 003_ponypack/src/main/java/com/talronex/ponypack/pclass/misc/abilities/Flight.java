/*
 * Runs a per-player repeating check that grants or revokes flight for classes 0, 2, 4, 6 and 7 and
 * charges hunger while the player flies. addFlight starts one chain per qualifying online player
 * through flightMethod. Each flightCheck schedules one delayed task that, unless it ends the
 * chain, calls flightCheck again, so the chain lasts until the player leaves survival or
 * adventure, goes offline, or loses the class key. clippedWings blocks flight, cloudWalking is
 * read by CloudWalking, and flightTick holds each player's hunger counter.
 */
package com.talronex.ponypack.pclass.misc.abilities;

import com.talronex.ponypack.PonyPack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class Flight {
	/**
	 * Holds a name for each started check chain, and the chain removes the name when it ends.
	 * addFlight does not test this list, so calling it again while chains run adds the name a
	 * second time and starts a second chain.
	 */
	public static ArrayList<String> methoded = new ArrayList<>();

	/**
	 * Counts consecutive flying checks per player from 1 to 20. A value persists across checks
	 * where the player is not flying, because only the wasFlying branch changes it.
	 */
	static HashMap<String, Integer> flightTick = new HashMap<>();

	public static ArrayList<String> clippedWings = new ArrayList<>();

	public static ArrayList<String> cloudWalking = new ArrayList<>();

	public static void addFlight() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (PonyPack.dConfig.getConfig().contains("Players." + p.getName() + ".Class")
					&& (PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 0
							|| PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 2
							|| PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 4
							|| PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 6
							|| PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 7))

			{
				methoded.add(p.getName());
				flightMethod(p,
						PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class"),
						false);
			}
		}
	}

	public static void flightMethod(final Player player, int pClass, boolean wasFlying) {
		// Flight is granted up front only with a food level of 7 or more, or with the bypass
		// permission. A hungry player therefore starts the loop grounded and is handled by later
		// checks.
		if ((pClass == 0 || pClass == 2 || pClass == 4 || pClass == 6 || pClass == 7)
				&& (player.getFoodLevel() > 6 || player.hasPermission("pony.bypasscost")) && !player.getAllowFlight()) {
			player.setAllowFlight(true);

			player.sendMessage(ChatColor.BLUE + "[Flight] You can fly now!");
		}
		flightCheck(player, pClass, false);
	}

	public static void flightCheck(final Player player, final int pClass, boolean wasFlying) {
		// Delay in server ticks between checks. Classes without a FlightTime entry here (1, 3, 5
		// and any other value) keep the default of 4.
		int rTime = 4;
		switch (pClass) {
		case 0:
			rTime = PonyPack.aConfig.getConfig().getInt("FlightTime.Alicorn");
			break;
		case 1:
		case 3:
		case 5:
		default:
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
		}

		Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() {
			public void run() {
				if (PonyPack.dConfig.getConfig().contains("Players." + player.getName() + ".Class")
						&& PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == pClass)

				{
					// Going offline or leaving survival or adventure ends the chain: no further
					// task is scheduled and the name leaves methoded.
					if (player.isOnline() && (player.getGameMode() == GameMode.SURVIVAL
							|| player.getGameMode() == GameMode.ADVENTURE)
							&& (pClass == 0 || pClass == 2 || pClass == 4 || pClass == 6 || pClass == 7)) {
						// The checks run in priority order. The bypass permission allows flight
						// with no hunger cost, clipped wings then deny it, and after that the food
						// level decides.
						if (!player.hasPermission("pony.bypasscost")) {
							if (!Flight.clippedWings.contains(player.getName())) {
								// A food level of 6 or less revokes flight at this check. The
								// hunger charged below can ground the player by itself: food at 7
								// drops to 6, and the next check revokes flight.
								if (player.getFoodLevel() > 6) {
									if (!player.getAllowFlight()) {
										player.setAllowFlight(true);

										player.sendMessage(ChatColor.BLUE + "[Flight] You can fly now!");
									}
									// Flying costs one hunger point somewhere between the 15th and 20th tick
									if (wasFlying) {
										if (Flight.flightTick.containsKey(player.getName())) {
											Random r = new Random();
											if (Flight.flightTick.get(player.getName()) == 1)
												Flight.flightTick.put(player.getName(), 2);
											else if (Flight.flightTick.get(player.getName()) == 2)
												Flight.flightTick.put(player.getName(), 3);
											else if (Flight.flightTick.get(player.getName()) == 3)
												Flight.flightTick.put(player.getName(), 4);
											else if (Flight.flightTick.get(player.getName()) == 4)
												Flight.flightTick.put(player.getName(), 5);
											else if (Flight.flightTick.get(player.getName()) == 5)
												Flight.flightTick.put(player.getName(), 6);
											else if (Flight.flightTick.get(player.getName()) == 6)
												Flight.flightTick.put(player.getName(), 7);
											else if (Flight.flightTick.get(player.getName()) == 7)
												Flight.flightTick.put(player.getName(), 8);
											else if (Flight.flightTick.get(player.getName()) == 8)
												Flight.flightTick.put(player.getName(), 9);
											else if (Flight.flightTick.get(player.getName()) == 9)
												Flight.flightTick.put(player.getName(), 10);
											else if (Flight.flightTick.get(player.getName()) == 10)
												Flight.flightTick.put(player.getName(), 11);
											else if (Flight.flightTick.get(player.getName()) == 11)
												Flight.flightTick.put(player.getName(), 12);
											else if (Flight.flightTick.get(player.getName()) == 12)
												Flight.flightTick.put(player.getName(), 13);
											else if (Flight.flightTick.get(player.getName()) == 13)
												Flight.flightTick.put(player.getName(), 14);
											else if (Flight.flightTick.get(player.getName()) == 14)
												Flight.flightTick.put(player.getName(), 15);
											else if (Flight.flightTick.get(player.getName()) == 15) {
												if (r.nextInt(5) == 0) {
													player.setFoodLevel(player.getFoodLevel() - 1);

													Flight.flightTick.put(player.getName(), 1);
												} else {
													Flight.flightTick.put(player.getName(), 16);
												}
											} else if (Flight.flightTick.get(player.getName()) == 16) {
												if (r.nextInt(5) == 0)

												{
													player.setFoodLevel(player.getFoodLevel() - 1);

													Flight.flightTick.put(player.getName(), 1);
												} else {
													Flight.flightTick.put(player.getName(), 17);
												}
											} else if (Flight.flightTick.get(player.getName()) == 17) {
												if (r.nextInt(5) == 0)

												{
													player.setFoodLevel(player.getFoodLevel() - 1);

													Flight.flightTick.put(player.getName(), 1);
												} else {
													Flight.flightTick.put(player.getName(), 18);
												}
											} else if (Flight.flightTick.get(player.getName()) == 18) {
												if (r.nextInt(5) == 0)

												{
													player.setFoodLevel(player.getFoodLevel() - 1);

													Flight.flightTick.put(player.getName(), 1);
												} else {
													Flight.flightTick.put(player.getName(), 19);
												}
											} else if (Flight.flightTick.get(player.getName()) == 19) {
												if (r.nextInt(5) == 0)

												{
													player.setFoodLevel(player.getFoodLevel() - 1);

													Flight.flightTick.put(player.getName(), 1);
												} else {
													Flight.flightTick.put(player.getName(), 20);
												}
											} else if (Flight.flightTick.get(player.getName()) == 20) {
												player.setFoodLevel(player.getFoodLevel() - 1);

												Flight.flightTick.put(player.getName(), 1);
											}
										} else {
											// The first flying check for this player starts the
											// counter at 1 without charging.
											Flight.flightTick.put(player.getName(), 1);
										}
									}
									if (player.isFlying()) {
										Flight.flightCheck(player, pClass, true);
									} else
										Flight.flightCheck(player, pClass, false);
								} else {
									if (player.getAllowFlight()) {
										player.setAllowFlight(false);

										player.sendMessage(ChatColor.BLUE + "[Flight] You can no longer fly...");
									}
									Flight.flightCheck(player, pClass, false);
								}
							} else {
								if (player.getAllowFlight()) {
									player.setAllowFlight(false);

									player.sendMessage(ChatColor.RED + "[Flight] Your wings are clipped!");
								}
								Flight.flightCheck(player, pClass, false);
							}
						} else {
							if (!player.getAllowFlight()) {
								player.setAllowFlight(true);

								player.sendMessage(ChatColor.BLUE + "[Flight] You can fly now!");
							}
							Flight.flightCheck(player, pClass, false);
						}
					} else {
						Flight.methoded.remove(player.getName());
					}
				} else {
					// Reached when the stored class no longer matches pClass or the key is gone. A
					// missing key reads as 0 through getInt, so the switch below does nothing and
					// the chain ends at the contains test.
					player.sendMessage(ChatColor.BLUE + "[Flight] Your class has changed.");

					// Only cases 1, 3 and 5 revoke flight, and only in survival or adventure. A
					// change to another flying class keeps the current allowance, and the next
					// check applies the new class's rules.
					switch (PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class")) {
					case 1:
						if (player.getAllowFlight()
								&& (player.getGameMode() == GameMode.SURVIVAL
										|| player.getGameMode() == GameMode.ADVENTURE)) {
							player.setAllowFlight(false);

							player.sendMessage(ChatColor.BLUE + "[Flight] You can no longer fly...");
						}
						break;
					case 3:
						if (player.getAllowFlight()
								&& (player.getGameMode() == GameMode.SURVIVAL
										|| player.getGameMode() == GameMode.ADVENTURE)) {
							player.setAllowFlight(false);

							player.sendMessage(ChatColor.BLUE + "[Flight] You can no longer fly...");
						}
						break;
					case 5:
						if (player.getAllowFlight()
								&& (player.getGameMode() == GameMode.SURVIVAL
										|| player.getGameMode() == GameMode.ADVENTURE)) {
							player.setAllowFlight(false);

							player.sendMessage(ChatColor.BLUE + "[Flight] You can no longer fly...");
						}
						break;
					}

					// The chain continues under the new class with that class's delay. For a class
					// that cannot fly, the next run fails the class test and removes the name from
					// methoded.
					if (PonyPack.dConfig.getConfig().contains("Players." + player.getName() + ".Class"))
						Flight.flightCheck(player,
								PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class"),
								false);
					else
						Flight.methoded.remove(player.getName());
				}
			}
		}, rTime);
	}
}
