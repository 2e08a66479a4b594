/*
 * Holds the names of players already shown the join welcome message.
 */
package com.talronex.ponypack.security;

import java.util.ArrayList;
import java.util.List;

public class Variables {

	public static List<String> hasJoined = new ArrayList<String>();
	
}
