// Stand-in for Bukkit's Listener, for building and trying the plugin here; not Bukkit's code.
package org.bukkit.event;

public interface Listener {
}
