// Stand-in for the Bukkit API: one item, with its data value and, once set, its meta.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Unlike Bukkit's, stacks compare by identity and a set meta is returned uncopied.
 */
public class ItemStack {

	private final Material type;
	private final short data;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	// The amount is not kept: the wardrobe deals in single items
	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	// Leather armour carries a colour
	public ItemMeta getItemMeta() {
		if (meta != null) return meta;
		return type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		String s = type + (data != 0 ? ":" + data : "");
		if (meta instanceof LeatherArmorMeta && ((LeatherArmorMeta) meta).getColor() != null) s += " " + ((LeatherArmorMeta) meta).getColor();
		if (meta != null && meta.getDisplayName() != null) s += " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"";
		return s;
	}
}
