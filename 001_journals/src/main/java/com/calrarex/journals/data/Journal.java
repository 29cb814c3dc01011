package com.calrarex.journals.data;

import com.calrarex.journals.player.Journalist;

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

public class Journal {

	private Journalist owner;
	private boolean isPublic;
	private List<String> pages;
	
	public Journal(BookMeta meta) {
		setOwner(new Journalist(Bukkit.getOfflinePlayer(ChatColor.stripColor(meta.getTitle()))));
		setPublic(ChatColor.stripColor(meta.getLore().get(0)).toLowerCase().startsWith("public"));
		setPages(meta.getPages());
	}
	
	public Journal(Journalist owner, boolean isPublic, List<String> pages) {
		setOwner(owner);
		setPublic(isPublic);
		setPages(pages != null && !pages.isEmpty() ? pages : Arrays.asList(""));
	}
	
	public Journalist getOwner() {
		return owner;
	}

	public void setOwner(Journalist owner) {
		this.owner = owner;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}
	
	public boolean isEmpty() {
		if(pages == null || pages.isEmpty())
			return true;
		return false;
	}

	public List<String> getPages() {
		return pages;
	}

	public void setPages(List<String> pages) {
		this.pages = pages;
	}
	
	public BookMeta getBookMeta() {
		
		BookMeta meta = (BookMeta) new ItemStack(Material.WRITTEN_BOOK).getItemMeta();
		
		String ownerName = owner.getOfflinePlayer().getName();
		String publicTag = isPublic ? "Public" : "Private";
		
		meta.setDisplayName("§b" + ownerName + "'s Journal");
		meta.setTitle(ownerName);
		meta.setAuthor(ownerName);
		meta.setLore(Arrays.asList("§8" + publicTag + " Journal"));
		meta.setPages(pages);
		
		return meta;
		
	}
	
	public ItemStack getItemStack(boolean edit) {
		
		ItemStack result = edit ? new ItemStack(Material.BOOK_AND_QUILL) : new ItemStack(Material.WRITTEN_BOOK);
		result.setItemMeta(getBookMeta());
		return result;
		
	}
	
	public static String getOwnerName(String displayName) {
		return ChatColor.stripColor(displayName.substring(0, displayName.length() - 10));
	}
	
	public static boolean isTheirJournal(Player p, ItemStack item) {
		
		if(isValidMeta(item.getItemMeta())) {
		
			String playerName = p.getName();
			
			String displayName = item.getItemMeta().getDisplayName();
			String bookName = getOwnerName(displayName);
			
			return bookName.trim().equals(playerName.trim());
			
		}
		
		else
			return false;
		
	}
	
	public static boolean isValidMeta(ItemMeta meta) {
		
		if(meta instanceof BookMeta && meta.hasLore() && meta.hasDisplayName()) {
			
			String firstLine = ChatColor.stripColor(meta.getLore().get(0).toLowerCase());
			
			boolean firstHasJournal = firstLine.contains(" journal");
			boolean privateOrPublic = firstLine.startsWith("public") || firstLine.startsWith("private");
			
			boolean hasJournalName = meta.getDisplayName().toLowerCase().contains("'s journal");
			
			if(firstHasJournal && privateOrPublic && hasJournalName)
				return true;
			else
				return false;
			
		}
		
		else
			return false;
		
	}
	
	public static Journal fromConfigurationSection(ConfigurationSection section) {
		if(section == null)
			return null;
		
		UUID ownerID = UUID.fromString(section.getString("ownerid"));
		boolean isPublic = section.getBoolean("public");
		List<String> pages = section.getStringList("pages");
		
		return new Journal(new Journalist(ownerID), isPublic, pages);
	}
	
	public Map<String, Object> toMap() {
		
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("ownerid", owner.getUUID().toString());
		result.put("public", isPublic);
		result.put("pages", pages);
		return result;
		
	}
	
}
