// Stand-in for the Bukkit API: the running server and the inventories it makes.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	// The owner is not kept: the wardrobe passes none
	public static Inventory createInventory(Object owner, int size, String title) {
		// Any size is taken here; Bukkit throws unless it is a multiple of 9.
		return new Inventory(size, title);
	}
}
