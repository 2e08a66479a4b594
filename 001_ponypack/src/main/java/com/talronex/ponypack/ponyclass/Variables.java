/*
 * Holds state shared by the Pegasus and Unicorn listeners as public static collections keyed by
 * player name. The listeners read and write them directly, and entries last until code removes
 * them.
 */
package com.talronex.ponypack.ponyclass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Variables {
	public static List<String> boxNames = new ArrayList<String>();
	public static HashMap<String, Integer> newClass = new HashMap<String, Integer>();
	public static HashMap<String, Integer> oldClass = new HashMap<String, Integer>();
	
	public static HashMap<String, HashMap<String, Double>> zones = new HashMap<String, HashMap<String, Double>>();
	
	/**
	 * Unicorn casts toggle these: a cast adds the name when absent and removes it when present.
	 */
	public static List<String> isInvisible = new ArrayList<String>();
	public static List<String> isHealing = new ArrayList<String>();
	public static List<String> cloudWalking = new ArrayList<String>();
	
	public static HashMap<String, Integer> listIt = new HashMap<String, Integer>();
	public static HashMap<String, List<String>> availableDisg = new HashMap<String, List<String>>();
	
	/**
	 * Spell codes 1 to 7, in the order listed in Unicorn.changeSpell.
	 */
	public static HashMap<String, Integer> playerSelectedSpell = new HashMap<String, Integer>();
	/**
	 * Mana per player, seeded to 100 on join and reduced by spell costs.
	 */
	public static HashMap<String, Integer> playerMana = new HashMap<String, Integer>();
	/**
	 * Flipped on each spell change so selection messages alternate between AQUA and DARK_AQUA.
	 */
	public static HashMap<String, Boolean> pSpellTextColor = new HashMap<String, Boolean>();
	
	public static HashMap<String, Integer> oldFood = new HashMap<String, Integer>();
	
	/**
	 * Pending weather requests from requester name to target name. Keyed by requester, so each
	 * player holds at most one.
	 */
	public static HashMap<String, String> pegWeatherChange = new HashMap<String, String>();
	/**
	 * Names on cooldown, checked by both listeners before an ability fires.
	 */
	public static List<String> cooling = new ArrayList<String>();
	
	public static List<String> clippedWings = new ArrayList<String>();
	public static List<String> flyMethoded = new ArrayList<String>();
	public static List<String> isFlying = new ArrayList<String>();
	public static HashMap<String, Integer> flightTick = new HashMap<String, Integer>();
	
	// Player names per class
	public static List<String> alicorn = new ArrayList<String>();
	public static List<String> pegasus = new ArrayList<String>();
	public static List<String> unicorn = new ArrayList<String>();
	public static List<String> earth = new ArrayList<String>();
	public static List<String> changeling = new ArrayList<String>();
	public static List<String> zebra = new ArrayList<String>();
	public static List<String> griffon = new ArrayList<String>();
	public static List<String> dragon = new ArrayList<String>();
}
