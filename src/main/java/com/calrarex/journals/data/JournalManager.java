/*
 * Keeps a shared in-memory registry of Journalist objects that are looked up by player UUID,
 * filled from YAML files in the book folder and written back through each journalist's save. Any
 * lookup of an unknown player creates and registers a new non-public journal for them. Because of
 * that, loadJournalists should run before lookups: a journalist created first would make the
 * file-loaded one for the same UUID be skipped.
 */
package com.calrarex.journals.data;

import com.calrarex.journals.Journals;
import com.calrarex.journals.player.Journalist;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JournalManager {
	
	/**
	 * Static and shared by all callers; getJournalists hands out this same list, so changes made
	 * by a caller change the registry.
	 */
	private static List<Journalist> journalists = new ArrayList<Journalist>();
	
	public static List<Journalist> getPublicJournalists() {
		
		List<Journalist> publicJournalists = new ArrayList<Journalist>();
		for(Journalist j : journalists) {
			if(j.getJournal().isPublic())
				publicJournalists.add(j);
		}
		return publicJournalists;
		
	}
	
	public static List<Journalist> getJournalists() {
		return journalists;
	}
	
	/**
	 * Runs two linear scans for a known player; for an unknown one it registers a fresh Journalist
	 * whose journal is built with false and null, so merely looking someone up adds them.
	 */
	public static Journalist getJournalist(OfflinePlayer player) {
		
		if(isRegistered(player)) {
			
			for(Journalist j : journalists) {
				if(j.getUUID().equals(player.getUniqueId()))
					return j;
			}
			
			return null;
			
		}
		
		else {
			Journalist journalist = new Journalist(player);
			journalist.setJournal(new Journal(journalist, false, null));
			journalists.add(journalist);
			return journalist;
		}
		
	}
	
	public static Journalist getJournalist(UUID id) {
		
		return getJournalist(Bukkit.getOfflinePlayer(id));
		
	}
	
	/**
	 * Resolves the name to an offline player's UUID first, so the name-based lookup also creates
	 * an entry when none exists.
	 */
	public static Journalist getJournalist(String username) {
		
		return getJournalist(Bukkit.getOfflinePlayer(username).getUniqueId());
		
	}
	
	public static boolean isRegistered(OfflinePlayer player) {
		
		for(Journalist j : journalists) {
			if(j.getUUID().equals(player.getUniqueId()))
				return true;
		}
		
		return false;
		
	}
	
	public static boolean isRegistered(Journalist journalist) {
		return isRegistered(journalist.getOfflinePlayer());
	}
	
	public static Journalist loadJournalist(File file) {
		FileConfiguration journalConfiguration = YamlConfiguration.loadConfiguration(file);
		return Journalist.fromConfigurationSection(journalConfiguration.getConfigurationSection("data"));
	}
	
	public static void loadJournalists() {
		File parentFolder = Journals.bookFolder;
		for(File f : parentFolder.listFiles()) {
			Journalist loaded = loadJournalist(f);
			// Skips files that give no journalist, a journalist without a journal, or a UUID
			// already in the list, so the first entry for a UUID wins.
			if(loaded != null && loaded.hasJournal() && !isRegistered(loaded))
				journalists.add(loaded);
		}
	}
	
	public static void saveJournals() {
		for(Journalist j : journalists) {
			// Each save is wrapped separately, so one failing write is printed and the loop still
			// saves the rest.
			try {
				j.save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
