// Stand-in for Bukkit's Player, for building and trying the plugin here: what it is sent is printed; not Bukkit's code.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends OfflinePlayer implements CommandSender {

	private final Location location;
	private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36, "Inventory");
	private final Inventory crafting = new Inventory(InventoryType.CRAFTING, 5, "Crafting");
	private InventoryView view;

	public Player(UUID id, String name, Location location) {
		super(id, name);
		this.location = location;
		closeInventory();
	}

	public Location getLocation() {
		return location;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	/**
	 * Returns nothing in this stub, whereas Bukkit's openInventory returns the opened
	 * InventoryView.
	 */
	public void openInventory(Inventory top) {
		view = new InventoryView(top, inventory);
	}

	public void closeInventory() {
		view = new InventoryView(crafting, inventory);
	}

	public void updateInventory() {
		Bukkit.getServer().print(getName() + "'s inventory is sent again");
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + getName() + "] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return Bukkit.getServer().hasPermission(isOp(), name);
	}

	@Override
	public boolean isOp() {
		return Bukkit.getServer().isOp(getName());
	}

}
