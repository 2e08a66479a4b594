package com.talronex.ponypack.pclass.misc.abilities;

import com.talronex.ponypack.PonyPack;

import java.util.HashMap;

public class Flight {
	public static java.util.ArrayList<String> methoded = new java.util.ArrayList();

	static HashMap<String, Integer> flightTick = new HashMap();

	public static java.util.ArrayList<String> clippedWings = new java.util.ArrayList();

	public static java.util.ArrayList<String> cloudWalking = new java.util.ArrayList();

	public static void addFlight() {
		for (org.bukkit.entity.Player p : org.bukkit.Bukkit.getOnlinePlayers()) {
			if ((PonyPack.dConfig.getConfig().contains("Players." + p.getName() + ".Class"))
					&& ((PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 0)
							|| (PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 2)
							|| (PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 4)
							|| (PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 6)
							|| (PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class") == 7)))

			{
				methoded.add(p.getName());
				flightMethod(p,
						PonyPack.dConfig.getConfig().getInt("Players." + p.getName() + ".Class"),
						false);
			}
		}
	}

	public static void flightMethod(final org.bukkit.entity.Player player, int pClass, boolean wasFlying) {
		if (((pClass == 0) || (pClass == 2) || (pClass == 4) || (pClass == 6) || (pClass == 7))
				&& ((player.getFoodLevel() > 6) || (player.hasPermission("pony.bypasscost"))) && (!player.getAllowFlight())) {
			player.setAllowFlight(true);

			player.sendMessage(org.bukkit.ChatColor.BLUE + "[Flight] You can fly now!");
		}
		flightMethod2(player, pClass, false);
	}

	public static void flightMethod2(final org.bukkit.entity.Player player, final int pClass, boolean wasFlying) {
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

		org.bukkit.Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() {
			public void run() {
				if ((PonyPack.dConfig.getConfig().contains("Players." + player.getName() + ".Class"))
						&& (PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == pClass))

				{
					if ((player.isOnline()) && ((player.getGameMode() == org.bukkit.GameMode.SURVIVAL)
							|| (player.getGameMode() == org.bukkit.GameMode.ADVENTURE))
							&& ((pClass == 0) || (pClass == 2) || (pClass == 4) || (pClass == 6) || (pClass == 7))) {
						if (!player.hasPermission("pony.bypasscost")) {
							if (!Flight.clippedWings.contains(player.getName())) {
								if (player.getFoodLevel() > 6) {
									if (!player.getAllowFlight()) {
										player.setAllowFlight(true);

										player.sendMessage(org.bukkit.ChatColor.BLUE + "[Flight] You can fly now!");
									}
									// Flying costs one hunger point somewhere between the 15th and 20th tick
									if (wasFlying) {
										if (Flight.flightTick.containsKey(player.getName())) {
											java.util.Random r = new java.util.Random();
											if (Flight.flightTick.get(player.getName()).intValue() == 1)
												Flight.flightTick.put(player.getName(), Integer.valueOf(2));
											else if (Flight.flightTick.get(player.getName()).intValue() == 2)
												Flight.flightTick.put(player.getName(), Integer.valueOf(3));
											else if (Flight.flightTick.get(player.getName()).intValue() == 3)
												Flight.flightTick.put(player.getName(), Integer.valueOf(4));
											else if (Flight.flightTick.get(player.getName()).intValue() == 4)
												Flight.flightTick.put(player.getName(), Integer.valueOf(5));
											else if (Flight.flightTick.get(player.getName()).intValue() == 5)
												Flight.flightTick.put(player.getName(), Integer.valueOf(6));
											else if (Flight.flightTick.get(player.getName()).intValue() == 6)
												Flight.flightTick.put(player.getName(), Integer.valueOf(7));
											else if (Flight.flightTick.get(player.getName()).intValue() == 7)
												Flight.flightTick.put(player.getName(), Integer.valueOf(8));
											else if (Flight.flightTick.get(player.getName()).intValue() == 8)
												Flight.flightTick.put(player.getName(), Integer.valueOf(9));
											else if (Flight.flightTick.get(player.getName()).intValue() == 9)
												Flight.flightTick.put(player.getName(), Integer.valueOf(10));
											else if (Flight.flightTick.get(player.getName()).intValue() == 10)
												Flight.flightTick.put(player.getName(), Integer.valueOf(11));
											else if (Flight.flightTick.get(player.getName()).intValue() == 11)
												Flight.flightTick.put(player.getName(), Integer.valueOf(12));
											else if (Flight.flightTick.get(player.getName()).intValue() == 12)
												Flight.flightTick.put(player.getName(), Integer.valueOf(13));
											else if (Flight.flightTick.get(player.getName()).intValue() == 13)
												Flight.flightTick.put(player.getName(), Integer.valueOf(14));
											else if (Flight.flightTick.get(player.getName()).intValue() == 14)
												Flight.flightTick.put(player.getName(), Integer.valueOf(15));
											else if (Flight.flightTick.get(player.getName()).intValue() == 15) {
												if (r.nextInt(5) == 0) {
													player.setFoodLevel(player.getFoodLevel() - 1);

													Flight.flightTick.put(player.getName(), Integer.valueOf(1));
												} else {
													Flight.flightTick.put(player.getName(), Integer.valueOf(16));
												}
											} else if (Flight.flightTick.get(player.getName()).intValue() == 16) {
												if (r.nextInt(5) == 0)

												{
													player.setFoodLevel(player.getFoodLevel() - 1);

													Flight.flightTick.put(player.getName(), Integer.valueOf(1));
												} else {
													Flight.flightTick.put(player.getName(), Integer.valueOf(17));
												}
											} else if (Flight.flightTick.get(player.getName()).intValue() == 17) {
												if (r.nextInt(5) == 0)

												{
													player.setFoodLevel(player.getFoodLevel() - 1);

													Flight.flightTick.put(player.getName(), Integer.valueOf(1));
												} else {
													Flight.flightTick.put(player.getName(), Integer.valueOf(18));
												}
											} else if (Flight.flightTick.get(player.getName()).intValue() == 18) {
												if (r.nextInt(5) == 0)

												{
													player.setFoodLevel(player.getFoodLevel() - 1);

													Flight.flightTick.put(player.getName(), Integer.valueOf(1));
												} else {
													Flight.flightTick.put(player.getName(), Integer.valueOf(19));
												}
											} else if (Flight.flightTick.get(player.getName()).intValue() == 19) {
												if (r.nextInt(5) == 0)

												{
													player.setFoodLevel(player.getFoodLevel() - 1);

													Flight.flightTick.put(player.getName(), Integer.valueOf(1));
												} else {
													Flight.flightTick.put(player.getName(), Integer.valueOf(20));
												}
											} else if (Flight.flightTick.get(player.getName()).intValue() == 20) {
												player.setFoodLevel(player.getFoodLevel() - 1);

												Flight.flightTick.put(player.getName(), Integer.valueOf(1));
											}
										} else {
											Flight.flightTick.put(player.getName(), Integer.valueOf(1));
										}
									}
									if (player.isFlying()) {
										Flight.flightMethod2(player, pClass, true);
									} else
										Flight.flightMethod2(player, pClass, false);
								} else {
									if (player.getAllowFlight()) {
										player.setAllowFlight(false);

										player.sendMessage(org.bukkit.ChatColor.BLUE + "[Flight] You can no longer fly...");
									}
									Flight.flightMethod2(player, pClass, false);
								}
							} else {
								if (player.getAllowFlight()) {
									player.setAllowFlight(false);

									player.sendMessage(org.bukkit.ChatColor.RED + "[Flight] Your wings are clipped!");
								}
								Flight.flightMethod2(player, pClass, false);
							}
						} else {
							if (!player.getAllowFlight()) {
								player.setAllowFlight(true);

								player.sendMessage(org.bukkit.ChatColor.BLUE + "[Flight] You can fly now!");
							}
							Flight.flightMethod2(player, pClass, false);
						}
					} else {
						Flight.methoded.remove(player.getName());
					}
				} else {
					player.sendMessage(org.bukkit.ChatColor.BLUE + "[Flight] Your class has changed.");

					switch (PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class")) {
					case 1:
						if ((player.getAllowFlight())
								&& ((player.getGameMode() == org.bukkit.GameMode.SURVIVAL)
										|| (player.getGameMode() == org.bukkit.GameMode.ADVENTURE))) {
							player.setAllowFlight(false);

							player.sendMessage(org.bukkit.ChatColor.BLUE + "[Flight] You can no longer fly...");
						}
						break;
					case 3:
						if ((player.getAllowFlight())
								&& ((player.getGameMode() == org.bukkit.GameMode.SURVIVAL)
										|| (player.getGameMode() == org.bukkit.GameMode.ADVENTURE))) {
							player.setAllowFlight(false);

							player.sendMessage(org.bukkit.ChatColor.BLUE + "[Flight] You can no longer fly...");
						}
						break;
					case 5:
						if ((player.getAllowFlight())
								&& ((player.getGameMode() == org.bukkit.GameMode.SURVIVAL)
										|| (player.getGameMode() == org.bukkit.GameMode.ADVENTURE))) {
							player.setAllowFlight(false);

							player.sendMessage(org.bukkit.ChatColor.BLUE + "[Flight] You can no longer fly...");
						}
						break;
					}

					if (PonyPack.dConfig.getConfig().contains("Players." + player.getName() + ".Class"))
						Flight.flightMethod2(player,
								PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class"),
								false);
					else
						Flight.methoded.remove(player.getName());
				}
			}
		}, rTime);
	}
}
