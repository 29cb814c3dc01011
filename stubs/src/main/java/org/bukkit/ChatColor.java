// Stand-in for Bukkit's ChatColor, for building and trying the plugin here; not Bukkit's code.
package org.bukkit;

public enum ChatColor {

	/**
	 * Only two of Bukkit's colours are defined here.
	 */
	GREEN('a'), AQUA('b');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}

}
