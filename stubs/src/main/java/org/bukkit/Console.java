// The stand-in server's console: reads lines from standard input and prints what the players see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] w = line.trim().split("\\s+");
			Player p = w.length > 1 ? server.getPlayer(w[1]) : null;
			try {
				switch (w[0]) {
				case "join": server.join(w[1], w[2], Arrays.copyOfRange(w, 3, w.length)); break;
				case "cmd": server.command(p, w[2], Arrays.copyOfRange(w, 3, w.length)); break;
				case "click": System.out.println(server.click(p, Integer.parseInt(w[2])).isCancelled() ? "click cancelled" : "click not cancelled"); break;
				case "give": p.getInventory().addItem(new ItemStack(Material.valueOf(w[2]))); break;
				case "tick": server.tick(Integer.parseInt(w[1])); break;
				case "die": System.out.println("drops: " + server.die(p)); break;
				case "show": show(p); break;
				default: System.out.println("join, cmd, click, give, tick, die, show or stop");
				}
			} catch (Exception e) {
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
		}
		server.stop();
	}

	// The player's world, worn armour and open inventory
	private static void show(Player p) {
		PlayerInventory worn = p.getInventory();
		System.out.println(p.getName() + " in " + p.getLocation().getWorld().getName() + ": helmet " + worn.getHelmet()
				+ ", chestplate " + worn.getChestplate() + ", leggings " + worn.getLeggings() + ", boots " + worn.getBoots());
		Inventory open = p.getOpenInventory();
		if (open == null) return;
		System.out.println(ChatColor.stripColor(open.getName()) + ":");
		for (int i = 0; i < open.getContents().length; i++) {
			if (open.getItem(i) != null) System.out.println("  " + i + " " + open.getItem(i));
		}
	}
}
