// Stand-in for Bukkit's PlayerEditBookEvent, for building and trying the plugin here; not Bukkit's code.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.BookMeta;

public class PlayerEditBookEvent {

	private final Player player;
	private final int slot;
	private final BookMeta previousMeta;
	private final BookMeta newMeta;

	public PlayerEditBookEvent(Player player, int slot, BookMeta previousMeta, BookMeta newMeta) {
		this.player = player;
		this.slot = slot;
		this.previousMeta = previousMeta;
		this.newMeta = newMeta;
	}

	public Player getPlayer() {
		return player;
	}

	public int getSlot() {
		return slot;
	}

	/**
	 * These getters return the stored meta itself, whereas Bukkit's return copies.
	 */
	public BookMeta getPreviousBookMeta() {
		return previousMeta;
	}

	public BookMeta getNewBookMeta() {
		return newMeta;
	}

}
