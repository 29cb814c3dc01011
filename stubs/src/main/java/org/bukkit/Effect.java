// Stand-in for Bukkit's Effect, for building and trying the plugin here; not Bukkit's code.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES, SMOKE
}
