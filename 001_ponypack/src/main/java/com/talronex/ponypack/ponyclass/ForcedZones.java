/*
 * Forces a class on players while they stand inside configured boxes, and gives them their own
 * class back when they leave. Every move event looks up the box at the player's location. Entering
 * a box records the player's class in oldClass on first entry and the forced class in newClass,
 * then swaps the name between the Variables class sets. Leaving all boxes reverses this and clears
 * both maps. Class numbers 1 to 8 map to the alicorn, pegasus, unicorn, earth, changeling, zebra,
 * griffon and dragon sets.
 */
package com.talronex.ponypack.ponyclass;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class ForcedZones implements Listener
{
	/**
	 * Returns the forcedClass of the first box in boxNames order that strictly contains loc, or 9
	 * when none does. The bounds are exclusive, so for a box with lowX 0 and highX 10, x = 0 is
	 * outside and x = 0.5 is inside. Each box map must hold all seven keys.
	 */
	public int returnForcedClass(Location loc)
	{
		for(String boxName : Variables.boxNames)
		{
			HashMap<String, Double> box = Variables.zones.get(boxName);
			if(loc.getX() > box.get("lowX") && loc.getX() < box.get("highX"))
			{
				if(loc.getY() > box.get("lowY") && loc.getY() < box.get("highY"))
				{
					if(loc.getZ() > box.get("lowZ") && loc.getZ() < box.get("highZ"))
					{
						return box.get("forcedClass").intValue();
					}
				}
			}
		}
		return 9;
	}
	
	public void startClass(Player player, Integer pClass)
	{
		// Mana is only set up once per player: classes 1, 3, 6, 8 and 5 start at 100 with the
		// rates shown. Classes 2, 4 and 7 get no mana here.
		if(!Variables.playerMana.containsKey(player.getName()))
		{
			switch(pClass)
			{
			case 1:
				Variables.playerMana.put(player.getName(), 100);
				Methods.manaMethod(player, 4.0);
				break;
			case 3:
			case 6:
			case 8:
				Variables.playerMana.put(player.getName(), 100);
				Methods.manaMethod(player, 3.0);
				break;
			case 5:
				Variables.playerMana.put(player.getName(), 100);
				Methods.manaMethod(player, 2.0);
				break;
			}
		}
		// Flight is likewise started at most once. Classes 3, 4 and 6 get none, and a class of 0
		// or 9 matches no case in either switch.
		if(!Variables.flyMethoded.contains(player.getName()))
		{
			switch(pClass)
			{
			case 1:
				Methods.flyMethod(player, 1.0);
				break;
			case 2:
				Methods.flyMethod(player, 0.75);
				break;
			case 5:
			case 8:
				Methods.flyMethod(player, 0.25);
				break;
			case 7:
				Methods.flyMethod(player, 0.5);
				break;
			}
		}
	}
	
	public void changeIn(Player player, Integer pClass)
	{
		// equals is false when no newClass is recorded yet, so the first entry into a box always
		// runs startClass.
		if(!pClass.equals(Variables.newClass.get(player.getName())))
		{
			startClass(player, pClass);
		}
		// A recorded newClass means the player moved between boxes or within one. Only the
		// previous forced class is swapped out, and oldClass keeps the class from before the first
		// box.
		if(Variables.newClass.containsKey(player.getName()))
		{
			switch(Variables.newClass.get(player.getName()))
			{
			case 1:
				Variables.alicorn.remove(player.getName());
				break;
			case 2:
				Variables.pegasus.remove(player.getName());
				break;
			case 3:
				Variables.unicorn.remove(player.getName());
				break;
			case 4:
				Variables.earth.remove(player.getName());
				break;
			case 5:
				Variables.changeling.remove(player.getName());
				break;
			case 6:
				Variables.zebra.remove(player.getName());
				break;
			case 7:
				Variables.griffon.remove(player.getName());
				break;
			case 8:
				Variables.dragon.remove(player.getName());
				break;
			}
			Variables.newClass.put(player.getName(), pClass);
			switch(pClass)
			{
			case 1:
				Variables.alicorn.add(player.getName());
				break;
			case 2:
				Variables.pegasus.add(player.getName());
				break;
			case 3:
				Variables.unicorn.add(player.getName());
				break;
			case 4:
				Variables.earth.add(player.getName());
				break;
			case 5:
				Variables.changeling.add(player.getName());
				break;
			case 6:
				Variables.zebra.add(player.getName());
				break;
			case 7:
				Variables.griffon.add(player.getName());
				break;
			case 8:
				Variables.dragon.add(player.getName());
				break;
			}
		}
		else
		{
			// On first entry the player's current class is taken from the first set that holds
			// their name, in the order 1 to 8. Only that one set is cleared, and 0 records that
			// they had none.
			if(Variables.alicorn.contains(player.getName()))
			{
				Variables.alicorn.remove(player.getName());
				Variables.oldClass.put(player.getName(), 1);
			}
			else if(Variables.pegasus.contains(player.getName()))
			{
				Variables.pegasus.remove(player.getName());
				Variables.oldClass.put(player.getName(), 2);
			}
			else if(Variables.unicorn.contains(player.getName()))
			{
				Variables.unicorn.remove(player.getName());
				Variables.oldClass.put(player.getName(), 3);
			}
			else if(Variables.earth.contains(player.getName()))
			{
				Variables.earth.remove(player.getName());
				Variables.oldClass.put(player.getName(), 4);
			}
			else if(Variables.changeling.contains(player.getName()))
			{
				Variables.changeling.remove(player.getName());
				Variables.oldClass.put(player.getName(), 5);
			}
			else if(Variables.zebra.contains(player.getName()))
			{
				Variables.zebra.remove(player.getName());
				Variables.oldClass.put(player.getName(), 6);
			}
			else if(Variables.griffon.contains(player.getName()))
			{
				Variables.griffon.remove(player.getName());
				Variables.oldClass.put(player.getName(), 7);
			}
			else if(Variables.dragon.contains(player.getName()))
			{
				Variables.dragon.remove(player.getName());
				Variables.oldClass.put(player.getName(), 8);
			}
			else
			{
				Variables.oldClass.put(player.getName(), 0);
			}
			Variables.newClass.put(player.getName(), pClass);
			switch(pClass)
			{
			case 1:
				Variables.alicorn.add(player.getName());
				break;
			case 2:
				Variables.pegasus.add(player.getName());
				break;
			case 3:
				Variables.unicorn.add(player.getName());
				break;
			case 4:
				Variables.earth.add(player.getName());
				break;
			case 5:
				Variables.changeling.add(player.getName());
				break;
			case 6:
				Variables.zebra.add(player.getName());
				break;
			case 7:
				Variables.griffon.add(player.getName());
				break;
			case 8:
				Variables.dragon.add(player.getName());
				break;
			}
		}
		
	}
	
	
	/**
	 * This runs on every move. Outside all boxes with nothing recorded, it only removes two absent
	 * keys.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent event)
	{
		// A value of 9 means outside every box, so whatever forced class was applied is undone.
		if(returnForcedClass(event.getPlayer().getLocation()) == 9)
		{
			if(Variables.newClass.containsKey(event.getPlayer().getName()))
			{
				switch(Variables.newClass.get(event.getPlayer().getName()))
				{
				case 1:
					Variables.alicorn.remove(event.getPlayer().getName());
					break;
				case 2:
					Variables.pegasus.remove(event.getPlayer().getName());
					break;
				case 3:
					Variables.unicorn.remove(event.getPlayer().getName());
					break;
				case 4:
					Variables.earth.remove(event.getPlayer().getName());
					break;
				case 5:
					Variables.changeling.remove(event.getPlayer().getName());
					break;
				case 6:
					Variables.zebra.remove(event.getPlayer().getName());
					break;
				case 7:
					Variables.griffon.remove(event.getPlayer().getName());
					break;
				case 8:
					Variables.dragon.remove(event.getPlayer().getName());
					break;
				}
			}
			if(Variables.oldClass.containsKey(event.getPlayer().getName()))
			{
				// A stored 0 falls through both startClass and the switch, which leaves the player
				// with no class.
				startClass(event.getPlayer(), Variables.oldClass.get(event.getPlayer().getName()));
				switch(Variables.oldClass.get(event.getPlayer().getName()))
				{
				case 1:
					Variables.alicorn.add(event.getPlayer().getName());
					break;
				case 2:
					Variables.pegasus.add(event.getPlayer().getName());
					break;
				case 3:
					Variables.unicorn.add(event.getPlayer().getName());
					break;
				case 4:
					Variables.earth.add(event.getPlayer().getName());
					break;
				case 5:
					Variables.changeling.add(event.getPlayer().getName());
					break;
				case 6:
					Variables.zebra.add(event.getPlayer().getName());
					break;
				case 7:
					Variables.griffon.add(event.getPlayer().getName());
					break;
				case 8:
					Variables.dragon.add(event.getPlayer().getName());
					break;
				}
			}
			// Clearing both maps makes the next box entry capture the class fresh.
			Variables.newClass.remove(event.getPlayer().getName());
			Variables.oldClass.remove(event.getPlayer().getName());
		}
		else
		{
			// Inside a box, changeIn applies the box's class on every move. When it is unchanged,
			// the name is removed from and added back to the same set.
			changeIn(event.getPlayer(), returnForcedClass(event.getPlayer().getLocation()));
		}
	}
}
