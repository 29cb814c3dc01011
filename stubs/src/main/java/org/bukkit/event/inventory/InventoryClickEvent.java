// Stand-in for Bukkit's InventoryClickEvent, for building and trying the plugin here: raw slots count the top inventory first; not Bukkit's code.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final InventoryView view;
	private final Player whoClicked;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, Player whoClicked, int rawSlot) {
		this.view = view;
		this.whoClicked = whoClicked;
		this.rawSlot = rawSlot;
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public ItemStack getCurrentItem() {
		int topSize = view.getTopInventory().getSize();
		// A raw slot below zero, such as a click outside the window, throws here, whereas Bukkit
		// returns null.
		return rawSlot < topSize ? view.getTopInventory().getItem(rawSlot) : view.getBottomInventory().getItem(rawSlot - topSize);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

}
