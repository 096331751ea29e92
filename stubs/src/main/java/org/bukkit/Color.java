// Stand-in for the Bukkit API: a dye colour.
package org.bukkit;

public class Color {

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int red, int green, int blue) {
		// Parts outside 0 to 255 are not rejected here, unlike Bukkit, which throws.
		return new Color(red << 16 | green << 8 | blue);
	}

	@Override
	public String toString() {
		return String.format("#%06x", rgb);
	}
}
