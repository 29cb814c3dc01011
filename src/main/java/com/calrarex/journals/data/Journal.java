package com.calrarex.journals.data;

import com.calrarex.journals.config.JournalCensor;
import com.calrarex.journals.player.Journalist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The class that represents a player's journal.<br>
 * A journal is really just a book, but containing metadata which can be
 * saved to a config.
 */
public class Journal {
	
	private Journalist owner;

	private boolean isPublic;

	/**
	 * Never null or empty after construction: setPages turns missing content into one blank page.
	 */
	private List<String> pages;
	
	/**
	 * Constructs a Journal from a Bukkit instance of BookMeta from a book
	 * @param m the BookMeta to construct a Journal from
	 */
	public Journal(BookMeta m) {
		// Reads back what getBookMeta writes: the title is the owner's name, found here by name,
		// and the first lore line starts with Public or Private. The book must have lore.
		setOwner(new Journalist(Bukkit.getOfflinePlayer(ChatColor.stripColor(m.getTitle()))));
		setPublic(ChatColor.stripColor(m.getLore().get(0)).toLowerCase().startsWith("public"));
		setPages(m.getPages());
	}
	/**
	 * Constructs a Journal from a Journalist instance with specified preferences.
	 * @param journalist the owner
	 * @param p whether the Journal should be public or not
	 * @param content the journal content, can be null
	 */
	public Journal(Journalist journalist, boolean p, List<String> content) {
		setOwner(journalist);
		setPublic(p);
		setPages(content == null || content.isEmpty() ? Arrays.asList("") : content);
	}
	/**
	 * Gets the owner of this journal, who is a Journalist
	 * @return the Journalist that owns this journal
	 */
	public Journalist getOwner() {
		return owner;
	}
	/**
	 * Sets the Journalist that owns this Journal
	 * @param owner the Journalist
	 */
	public void setOwner(Journalist owner) {
		this.owner = owner;
	}
	/**
	 * Whether or not the Journal is public or private
	 * @return whether the Journal is public or not
	 */
	public boolean isPublic() {
		return isPublic;
	}
	/**
	 * Sets the public/private status of this journal to the parameter specified
	 * @param b whether the journal should be public or not
	 */
	public void setPublic(boolean b) {
		isPublic = b;
	}
	/**
	 * Determines if the Journal is empty, where it has no pages
	 * @return true if this journal is empty, false otherwise
	 */
	public boolean isEmpty() {
		if (pages == null || pages.isEmpty()) return true;
		return false;
	}

	/**
	 * Gets the characters that make up the pages of this journal
	 * @return a List of the pages, with each element being a page
	 */
	public List<String> getPages() {
		return pages;
	}

	/**
	 * Sets the pages of this journal to a new content
	 * @param c the new content to set
	 */
	public void setPages(List<String> c) {
		// Null or empty content becomes one blank, uncensored page; other content is censored page
		// by page into a new list, leaving c as passed.
		if (c == null || c.isEmpty()) {
			c = Arrays.asList("");
		} else {
			List<String> censoredPages = new ArrayList<>();
			for (String s : c) censoredPages.add(JournalCensor.censor(s));
			c = censoredPages;
		}
		pages = c;
	}
	/**
	 * Gets an instance of the BookMeta data for this Journal, acting as a BookMeta builder
	 * @return the BookMeta of this journal
	 */
	public BookMeta getBookMeta() {
		// The "'s Journal" display name and the "Public/Private Journal" lore set here are what
		// isValidMeta and getOwnerName read back.
		BookMeta m = (BookMeta)new ItemStack(Material.WRITTEN_BOOK).getItemMeta();
		String name = owner.getOfflinePlayer().getName();
		String publ = isPublic ? "Public" : "Private";
		m.setDisplayName("\u00a7b" + name + "'s Journal");
		m.setTitle(name);
		m.setAuthor(name);
		m.setLore(Arrays.asList("\u00a78" + publ + " Journal"));
		m.setPages(pages);
		return m;
	}
	/**
	 * Gets the ItemStack form of this journal
	 * @param writable whether the ItemStack form should be a writable book
	 * @return an ItemStack form of this journal
	 */
	@SuppressWarnings("deprecation")
	public ItemStack getItemStack(boolean writable) {
		ItemStack result = writable ? new ItemStack(Material.BOOK_AND_QUILL) : new ItemStack(Material.WRITTEN_BOOK);
		result.setItemMeta(getBookMeta());
		return result;
	}
	
	// strips the trailing "'s Journal" from a journal's display name
	public static String getOwnerName(String disp) {
		// Drops the last 10 characters, the length of "'s Journal", then the colour: "§bSteve's
		// Journal" gives "Steve". Shorter input throws.
		return ChatColor.stripColor(disp.substring(0, disp.length() - 10));
	}
	
	/**
	 * Matches by exact, case-sensitive name, trimmed on both sides.
	 */
	public static boolean isTheirJournal(Player p, ItemStack item) {
		if (isValidMeta(item.getItemMeta())) {
			String player = p.getName();
			String disp = item.getItemMeta().getDisplayName();
			String name = getOwnerName(disp);
			return name.trim().equals(player.trim());
		} else {
			return false;
		}
	}
	/**
	 * Determines if a provided ItemMeta belongs to a valid Journal
	 * @param meta the ItemMeta to analyze
	 * @return whether this ItemMeta is valid or not
	 */
	public static boolean isValidMeta(ItemMeta meta) {
		// Case is ignored: the first lore line must start with public or private and contain "
		// journal", and the display name must contain "'s journal".
		if (!(meta instanceof BookMeta) || !meta.hasLore() || !meta.hasDisplayName()) return false;
		String firstLine = ChatColor.stripColor(meta.getLore().get(0).toLowerCase());
		boolean hasJournalLore = firstLine.contains(" journal");
		boolean startsMine = firstLine.startsWith("public") || firstLine.startsWith("private");
		boolean hasJournalName = meta.getDisplayName().toLowerCase().contains("'s journal");
		return hasJournalLore && startsMine && hasJournalName;
	}
	/**
	 * Creates an instance of Journal from a provided ConfigurationSection
	 * @param c the ConfigurationSection
	 * @return the Journal this config leads to
	 */
	public static Journal fromConfigurationSection(ConfigurationSection c) {
		if (c == null) return null;
		// A missing ownerid throws; missing pages become one blank page.
		UUID ownerID = UUID.fromString(c.getString("ownerid"));
		boolean isPublic = c.getBoolean("public");
		List<String> content = c.getStringList("pages");
		return new Journal(new Journalist(ownerID), isPublic, content);
	}
	/**
	 * Converts this Journal into a map of values, to be used when saving to a config
	 * @return a map of values for a config
	 */
	public Map<String,Object> toMap() {
		Map<String,Object> result = new HashMap<>();
		// Keys must match those fromConfigurationSection reads.
		result.put("ownerid", owner.getUUID().toString());
		result.put("public", isPublic);
		result.put("pages", pages);
		return result;
	}
	
}
