// Stand-in for the Bukkit API: the sounds the wardrobe plays.
package org.bukkit;

public enum Sound {
	LEVEL_UP, EXPLODE, CLICK
}
