/*
 * Pairs a player's UUID with an optional Journal and saves both to a per-player YAML file. Name
 * and player lookups call Bukkit by UUID each time, so nothing else about the player is cached.
 * save() turns toMap() output into the file's "data" section, and fromConfigurationSection
 * rebuilds an instance from the same "userid" and "journal" keys.
 */
package com.calrarex.journals.player;

import com.calrarex.journals.Journals;
import com.calrarex.journals.data.Journal;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Journalist {
	
	private UUID uuid;
	
	private Journal journal;

	public Journalist(UUID uuid) {
		this.setUUID(uuid);
	}
	public Journalist(OfflinePlayer player) {
		this(player.getUniqueId());
	}
	
	public Journal getJournal() {
		return journal;
	}
	public void setJournal(Journal journal) {
		this.journal = journal;
	}
	public void removeJournal() {
		// Leaves a Journal object in place instead of null; hasJournal() returns false both for
		// null and when the journal reports isEmpty().
		this.journal = new Journal(this, false, null);
	}
	public boolean hasJournal() {
		if(this.getJournal() == null || this.getJournal().isEmpty()) return false;
		return true;
	}

	public UUID getUUID() {
		return uuid;
	}
	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}
	
	public File getDataFile() {
        // One file per player, for example <uuid>.yml inside Journals.bookFolder.
        return new File(Journals.bookFolder + File.separator + this.uuid.toString() + ".yml");
	}
	
	/** Convenience methods **/
	
	public OfflinePlayer getOfflinePlayer() {
		return Bukkit.getOfflinePlayer(this.uuid);
	}
	public Player getPlayer() {
		return this.getOfflinePlayer().getPlayer();
	}
	public String getName() {
		return this.getOfflinePlayer().getName();
	}
	
	public boolean isOnline() {
		Player player = Bukkit.getPlayer(this.uuid);
		// Bukkit.getPlayer returns null for a player who is not online, so the null check comes
		// first.
		return player != null && player.isOnline();
	}
	
	/** Static check **/
	
	public static boolean hasJournalInInv(Player p) {
		return hasJournalInInv(p.getInventory());
	}
	public static boolean hasJournalInInv(Inventory inv) {
		for(ItemStack i : inv.getContents()) {
			// Empty slots are null and are skipped; the method returns true at the first item
			// whose meta passes Journal.isValidMeta.
			if(i != null && i.hasItemMeta() && Journal.isValidMeta(i.getItemMeta())) return true;
		}
		return false;
	}
	
	public static Journalist fromConfigurationSection(ConfigurationSection section) {
		if(section == null) return null;
		// UUID.fromString throws when "userid" is missing or not a valid UUID.
		UUID uuid = UUID.fromString(section.getString("userid"));
		Journal journal = Journal.fromConfigurationSection(section.getConfigurationSection("journal"));
		
		Journalist ret = new Journalist(uuid);
		ret.setJournal(journal);
		return ret;
	}

	public Map<String, Object> toMap() {
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("userid", this.getUUID().toString());
		if(this.hasJournal()) {
			ret.put("journal", this.getJournal().toMap());
		} else {
			// Writes an empty map so the "journal" key is present even without a journal.
			ret.put("journal", new HashMap<String, Object>());
		}
		return ret;
	}
	
	public void save() throws IOException {
		Map<String, Object> saveMap = this.toMap();
		// Loads the existing file first so other top-level keys survive; createSection replaces
		// only "data".
		FileConfiguration bookConfiguration = YamlConfiguration.loadConfiguration(this.getDataFile());
		bookConfiguration.createSection("data", saveMap);
		bookConfiguration.save(this.getDataFile());
	}
}
