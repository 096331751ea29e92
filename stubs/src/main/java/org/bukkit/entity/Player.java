// Stand-in for the Bukkit API: an online player; what they are shown is printed to the console.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private final World world;
	// The word op makes the player an operator
	public final Set<String> permissions;
	public final List<String> messages = new ArrayList<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;

	public Player(String name, World world, Set<String> permissions) {
		this.name = name;
		this.world = world;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return new Location(world);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	// The inventory the player has open, or null
	public Inventory getOpenInventory() {
		// Bukkit returns an InventoryView here, never null; this stub gives the inventory itself,
		// or null once closed.
		return open;
	}

	public boolean isOp() {
		return permissions.contains("op");
	}

	public boolean hasPermission(String permission) {
		return isOp() || permissions.contains(permission);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		show("opens " + inventory.getName());
	}

	public void closeInventory() {
		if (open != null) show("closes " + open.getName());
		open = null;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored; only the sound is printed.
		show("hears " + sound);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		show(message);
	}

	private void show(String s) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(s));
	}
}
