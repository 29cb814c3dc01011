// The stand-in server's console, for trying the plugin here: it loads the plugin, then takes one action a line, as the
// console or as a player, and advances the ticks after each; not Bukkit's code.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Console {

	private static final String USAGE = "usage: <console command> | join NAME | op NAME | stop | NAME: /<command>"
			+ " | NAME: inv | NAME: write SLOT page|page | NAME: drop SLOT | NAME: click RAWSLOT | NAME: chest | NAME: die";

	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		Server server = new Server(new File("."), System.getProperty("bukkit.version", "1.12.2-R0.1-SNAPSHOT"), System.out);
		server.enable();
		server.print(USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) act(server, line.trim());
		server.disable();
	}

	/** Carries out one line, then advances the server 20 ticks. */
	public static void act(Server server, String line) {
		try {
			if (!line.isEmpty() && !carryOut(server, line)) server.print(USAGE);
		} catch (NumberFormatException | IndexOutOfBoundsException e) {
			server.print(USAGE);
		} catch (RuntimeException e) {
			server.print("error: " + e + (e.getCause() == null ? "" : ", caused by " + e.getCause()));
		}
		// Ticks pass only here, 20 after each line, unlike a running server, whose clock runs on
		// its own.
		server.getScheduler().advance(20);
	}

	private static boolean carryOut(Server server, String line) {
		int colon = line.indexOf(": ");
		if (line.startsWith("join ")) server.join(line.substring(5).trim());
		else if (line.startsWith("op ")) server.op(line.substring(3).trim());
		else if (colon < 0) return server.dispatchCommand(server.getConsoleSender(), line);
		else {
			Player player = server.getPlayerExact(line.substring(0, colon));
			String action = line.substring(colon + 2).trim();
			String[] words = action.split(" ", 3);
			if (player == null) server.print(line.substring(0, colon) + " is not online");
			else if (action.startsWith("/")) return server.dispatchCommand(player, action.substring(1));
			else if (action.equals("inv")) {
				show(server, player.getName() + "'s inventory:", player.getInventory());
				Inventory top = player.getOpenInventory().getTopInventory();
				if (top.getType() != InventoryType.CRAFTING) show(server, "open: " + top.getTitle(), top);
			} else if (words[0].equals("write")) write(server, player, Integer.parseInt(words[1]), words.length > 2 ? words[2] : "");
			else if (words[0].equals("drop")) drop(server, player, Integer.parseInt(words[1]));
			else if (words[0].equals("click")) click(server, player, Integer.parseInt(words[1]));
			else if (action.equals("chest")) player.openInventory(new Inventory(InventoryType.CHEST, 27, "Chest"));
			else if (action.equals("die")) die(server, player);
			else return false;
		}
		return true;
	}

	private static void show(Server server, String heading, Inventory inventory) {
		server.print(heading);
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) server.print("  " + slot + " " + describe(inventory.getItem(slot)));
		}
	}

	private static String describe(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		String text = item.getType().name();
		if (meta != null && meta.hasDisplayName()) text += " \"" + meta.getDisplayName() + "\"";
		if (meta != null && meta.hasLore()) text += " lore " + meta.getLore();
		if (meta instanceof BookMeta) text += " pages " + ((BookMeta) meta).getPages();
		return text;
	}

	private static void write(Server server, Player player, int slot, String pages) {
		ItemStack book = player.getInventory().getItem(slot);
		if (book == null || book.getType() != Material.BOOK_AND_QUILL) {
			server.print(player.getName() + " has no book and quill in slot " + slot);
			return;
		}
		BookMeta edited = (BookMeta) book.getItemMeta();
		edited.setPages(Arrays.asList(pages.split("\\|")));
		// The edited meta is never written back to the book, unlike the server, which applies it
		// to the slot when the event is not cancelled.
		server.getPluginManager().callEvent(new PlayerEditBookEvent(player, slot, (BookMeta) book.getItemMeta(), edited));
	}

	private static void drop(Server server, Player player, int slot) {
		ItemStack stack = player.getInventory().getItem(slot);
		if (stack == null) {
			server.print(player.getName() + " has nothing in slot " + slot);
			return;
		}
		player.getInventory().setItem(slot, null);
		Item item = new Item(stack, player.getLocation());
		server.getPluginManager().callEvent(new PlayerDropItemEvent(player, item));
		if (!item.isDead()) server.print(describe(stack) + " lies on the ground at " + item.getLocation());
	}

	/** Clicks a raw slot of the open view, the top inventory's slots first; an item not cancelled moves across, as a shift-click does. */
	private static void click(Server server, Player player, int rawSlot) {
		Inventory top = player.getOpenInventory().getTopInventory();
		Inventory bottom = player.getOpenInventory().getBottomInventory();
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), player, rawSlot);
		ItemStack item = event.getCurrentItem();
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) server.print(player.getName() + "'s click was cancelled");
		else if (item != null) {
			Inventory from = rawSlot < top.getSize() ? top : bottom;
			Inventory to = from == top ? bottom : top;
			if (to.firstEmpty() < 0) return;
			from.setItem(from == top ? rawSlot : rawSlot - top.getSize(), null);
			to.addItem(item);
			server.print(player.getName() + " moved " + describe(item) + " to " + to.getTitle());
		}
	}

	private static void die(Server server, Player player) {
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack item : player.getInventory().getContents()) {
			if (item != null) drops.add(item);
		}
		server.getPluginManager().callEvent(new PlayerDeathEvent(drops));
		for (int slot = 0; slot < player.getInventory().getSize(); slot++) player.getInventory().setItem(slot, null);
		List<String> left = new ArrayList<>();
		for (ItemStack item : drops) left.add(describe(item));
		// Drops are only listed, never spawned as items as on a server.
		server.print(player.getName() + " died; drops: " + left);
	}

}
