// Stand-in for Bukkit's InventoryType, for building and trying the plugin here; not Bukkit's code.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, CRAFTING, CREATIVE, PLAYER
}
