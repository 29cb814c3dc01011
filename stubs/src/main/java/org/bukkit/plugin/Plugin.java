// Stand-in for Bukkit's Plugin, for building and trying the plugin here; not Bukkit's code.
package org.bukkit.plugin;

public interface Plugin {
}
