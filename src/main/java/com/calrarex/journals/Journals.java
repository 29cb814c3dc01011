/*
 * Plugin entry point that wires the journal system together on enable. It publishes itself and the
 * journals folder through static fields, flags servers whose Bukkit version starts with 1.9.4,
 * loads the config into the censor, loads journalists, and then registers the journals command
 * handler and the event listener. The version flag is read later when admins join.
 */
package com.calrarex.journals;

import com.calrarex.journals.cmd.JournalCommandHandler;
import com.calrarex.journals.config.JournalCensor;
import com.calrarex.journals.data.JournalManager;
import com.calrarex.journals.event.JournalEvents;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Journals extends JavaPlugin {

	public static Plugin plugin;
	public static File bookFolder;

	public static boolean badVersion;
	public static final String VERSION_WARNING = "\u00a73[\u00a76Journals\u00a73] \u00a79It seems that you are using a version of CraftBukkit that is known to be incompatible with Journals. Please consider updating your server to the latest version to ensure that this plugin works as intended.";
	
	@Override
	@SuppressWarnings("deprecation")
	public void onEnable() {
		plugin = this;
		badVersion = false;
		
		//initialize compatibility stuff
		String ver = getServer().getBukkitVersion();
		// A prefix check, so any 1.9.4 build string counts as the incompatible version.
		if (ver.startsWith("1.9.4")) {
			badVersion = true;
			Bukkit.getConsoleSender().sendMessage(VERSION_WARNING);
		}
		
		//initialize config
		saveDefaultConfig();
		// Runs after saveDefaultConfig, so a fresh install has the bundled config on disk before
		// the censor reads its censor and censors keys.
		JournalCensor.init(getConfig());
		
		bookFolder = new File(getDataFolder() + File.separator + "journals");
		if (!bookFolder.exists()) bookFolder.mkdir();
		JournalManager.loadJournalists();
		
		getServer().getPluginCommand("journals").setExecutor(new JournalCommandHandler());
		getServer().getPluginManager().registerEvents(new JournalEvents(), this);
	}
	
	@Override
	public void onDisable() {
		// Clears the shared statics when the plugin is disabled.
		plugin = null;
		bookFolder = null;
	}
	
}
