/*
 * Guards journal books, which are recognized by Journal.isValidMeta, through Bukkit listeners.
 * Clicks in the public journal browser fetch the clicked owner's journal, and clicks on journals
 * in other container views are cancelled. Journals are stripped from death drops and destroyed
 * when dropped. Edits to a journal book are written back to the stored journal and saved. Admins
 * are warned on join when Journals.onEnable flagged a bad version.
 */
package com.calrarex.journals.event;

import com.calrarex.journals.Journals;
import com.calrarex.journals.cmd.handler.JournalGetCommand;
import com.calrarex.journals.data.Journal;
import com.calrarex.journals.data.JournalManager;

import java.util.List;
import java.util.ListIterator;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class JournalEvents implements Listener {

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		final Player clicker = (Player) event.getWhoClicked();
		Inventory inventory = event.getInventory();
		InventoryType topInventoryType = event.getView().getTopInventory().getType();
		// The browser is recognized only by its title pattern, and every click in it is cancelled,
		// so no item can be taken out.
		if (inventory.getTitle().startsWith("Public Journals (") && inventory.getTitle().endsWith(")")) {
			ItemStack clickedItem = event.getCurrentItem();
			event.setCancelled(true);
			if (clickedItem != null && clickedItem.hasItemMeta() && Journal.isValidMeta(clickedItem.getItemMeta())) {
				// The owner name is recovered from the display name, so "§bSteve's Journal" gives
				// "Steve".
				String bookOwnerName = Journal.getOwnerName(clickedItem.getItemMeta().getDisplayName());
				try {
					JournalGetCommand.execute(clicker, Bukkit.getOfflinePlayer(bookOwnerName).getUniqueId(), false);
					clicker.closeInventory();
					// The inventory refresh runs two ticks after closing, so the client view
					// resyncs after the cancelled click.
					Bukkit.getScheduler().runTaskLater(Journals.plugin, new Runnable() {
						
						@Override
						public void run() {
							clicker.updateInventory();
						}
					}, 2L);
				} catch (IllegalArgumentException ex) {
					clicker.sendMessage(ex.getMessage());
					clicker.closeInventory();
				}
			}
		}
		// With a chest or other container open, clicking any journal is cancelled, so journals
		// cannot be moved into it.
		if (topInventoryType != InventoryType.CRAFTING && topInventoryType != InventoryType.PLAYER
				&& topInventoryType != InventoryType.CREATIVE && event.getCurrentItem() != null
				&& Journal.isValidMeta(event.getCurrentItem().getItemMeta())) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		List<ItemStack> drops = event.getDrops();
		if (drops != null && !drops.isEmpty()) {
			// The iterator's remove is used so entries can be deleted while looping over the drop
			// list, and removed journals never spawn in the world.
			ListIterator<ItemStack> iterator = drops.listIterator();
			while (iterator.hasNext()) {
				ItemStack nextItem = iterator.next();
				if (nextItem.hasItemMeta()) {
					ItemMeta nextItemMeta = nextItem.getItemMeta();
					if (Journal.isValidMeta(nextItemMeta)) {
						iterator.remove();
					}
				}
			}
		}
	}

	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent event) {
		if (Journal.isValidMeta(event.getItemDrop().getItemStack().getItemMeta())) {
			Item dropped = event.getItemDrop();
			Location dropLoc = dropped.getLocation();
			// The dropped entity is deleted instead of cancelling the event, so the journal leaves
			// the inventory for good.
			dropped.remove();
			dropLoc.getWorld().playEffect(dropLoc, Effect.SMOKE, 16);
			dropLoc.getWorld().playSound(dropLoc, Sound.ENTITY_BAT_TAKEOFF, 1, 0.9f);
		}
	}

	@EventHandler
	public void onPlayerEditBook(PlayerEditBookEvent event) {
		Player editor = event.getPlayer();
		int bookIndex = event.getSlot();
		BookMeta newMeta = event.getNewBookMeta();
		if (Journal.isValidMeta(editor.getInventory().getItem(bookIndex).getItemMeta())) {
			BookMeta oldMeta = event.getPreviousBookMeta();
			List<String> newPages = newMeta.getPages();
			// The player's own edits go to their stored journal, and setPages censors the pages
			// before saveJournals writes them.
			if (Journal.isTheirJournal(editor, editor.getInventory().getItem(bookIndex))) {
				JournalManager.getJournalist(editor).getJournal().setPages(newPages);
				JournalManager.saveJournals();
			} else {
				if (editor.hasPermission("journals.admin") || editor.isOp()) {
					// Others' journals are resolved by the owner name in the previous meta's
					// display name.
					JournalManager.getJournalist(Journal.getOwnerName(oldMeta.getDisplayName())).getJournal()
							.setPages(newPages);
					JournalManager.saveJournals();
				} else {
					editor.sendMessage("\u00a7cYou don't have permission to do this.");
					// Returning here leaves the edited book in its slot unchanged.
					return;
				}
			}
			editor.sendMessage("\u00a7aChanges applied. Use \u00a7b/journal view \u00a7ato see them!");
			// The slot is emptied after saving, so the player must use view to get a fresh copy.
			editor.getInventory().setItem(bookIndex, new ItemStack(Material.AIR));
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player joined = event.getPlayer();
		if (Journals.badVersion && (joined.hasPermission("journals.admin") || joined.isOp())) {
			joined.sendMessage(Journals.VERSION_WARNING);
		}
	}

}
