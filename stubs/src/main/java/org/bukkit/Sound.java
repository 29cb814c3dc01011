// Stand-in for Bukkit's Sound, for building and trying the plugin here; not Bukkit's code.
package org.bukkit;

public enum Sound {
	ENTITY_BAT_TAKEOFF
}
