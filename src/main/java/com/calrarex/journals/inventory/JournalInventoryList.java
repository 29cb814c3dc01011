/*
 * Builds a 54-slot inventory showing the item of each public journal, titled with their count.
 */
package com.calrarex.journals.inventory;

import com.calrarex.journals.data.JournalManager;
import com.calrarex.journals.player.Journalist;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class JournalInventoryList {
	
	public static Inventory getInventoryList() {
		
		// The public list is built twice here, once for the title count, e.g. "Public Journals
		// (3)", and again for the items.
		Inventory invList = Bukkit.createInventory(null, 54, "Public Journals (" + JournalManager.getPublicJournalists().size() + ")");
		
		for(Journalist j : JournalManager.getPublicJournalists())
			invList.addItem(j.getJournal().getItemStack(false));
		
		return invList;
		
	}
	
}
