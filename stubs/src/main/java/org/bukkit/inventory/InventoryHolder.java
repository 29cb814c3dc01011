// Stand-in for Bukkit's InventoryHolder, for building and trying the plugin here; not Bukkit's code.
package org.bukkit.inventory;

public interface InventoryHolder {
}
