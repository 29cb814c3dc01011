// Stand-in for Bukkit's Inventory, for building and trying the plugin here: an empty slot holds null; not Bukkit's code.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {

	private final InventoryType type;
	private final String title;
	private final ItemStack[] contents;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		this.contents = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public int firstEmpty() {
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] == null) return slot;
		}
		return -1;
	}

	/**
	 * Fills only empty slots and drops items when full; Bukkit's merges similar stacks and returns
	 * the leftovers.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			if (firstEmpty() >= 0) setItem(firstEmpty(), item);
		}
	}

}
