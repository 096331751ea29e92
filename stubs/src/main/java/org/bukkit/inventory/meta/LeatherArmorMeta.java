// Stand-in for the Bukkit API: a leather piece's meta, with its dye colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

	private Color color;

	public Color getColor() {
		// Unset gives null here; Bukkit gives the default leather colour.
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}
}
