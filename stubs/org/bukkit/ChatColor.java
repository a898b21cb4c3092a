// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) { this.code = code; }
	public String toString() { return "§" + code; }

	public static String translateAlternateColorCodes(char altChar, String text) {
		// Matches lowercase codes only; Bukkit also accepts uppercase codes.
		return text.replaceAll(altChar + "([0-9a-fk-or])", "§$1");
	}
}
