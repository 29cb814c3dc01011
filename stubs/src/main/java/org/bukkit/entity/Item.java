// Stand-in for Bukkit's dropped Item, for building and trying the plugin here; not Bukkit's code.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item {

	private final ItemStack stack;
	private final Location location;
	private boolean dead;

	public Item(ItemStack stack, Location location) {
		this.stack = stack;
		this.location = location;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public Location getLocation() {
		return location;
	}

	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}

}
