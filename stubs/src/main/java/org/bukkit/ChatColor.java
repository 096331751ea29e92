// Stand-in for the Bukkit API: chat colour codes.
package org.bukkit;

public enum ChatColor {
	DARK_GRAY('8');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String stripColor(String s) {
		// A null string throws here; Bukkit gives null back.
		return s.replaceAll("\u00A7[0-9a-fk-or]", "");
	}
}
