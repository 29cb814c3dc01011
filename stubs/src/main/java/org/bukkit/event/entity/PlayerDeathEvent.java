// Stand-in for Bukkit's PlayerDeathEvent, for building and trying the plugin here; not Bukkit's code.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent {

	private final List<ItemStack> drops;

	public PlayerDeathEvent(List<ItemStack> drops) {
		this.drops = drops;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}

}
