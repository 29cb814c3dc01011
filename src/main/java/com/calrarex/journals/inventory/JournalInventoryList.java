package com.calrarex.journals.inventory;

import com.calrarex.journals.data.JournalManager;
import com.calrarex.journals.player.Journalist;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class JournalInventoryList {
	
	public static Inventory getInventoryList() {
		
		Inventory invList = Bukkit.createInventory(null, 54, "Public Journals (" + JournalManager.getPublicJournalists().size() + ")");
		
		for(Journalist j : JournalManager.getPublicJournalists())
			invList.addItem(new ItemStack[] { j.getJournal().getItemStack(false) });
		
		return invList;
		
	}
	
}
