// Stand-in for Bukkit's Material, for building and trying the plugin here; not Bukkit's code.
package org.bukkit;

public enum Material {
	AIR, BOOK_AND_QUILL, WRITTEN_BOOK
}
