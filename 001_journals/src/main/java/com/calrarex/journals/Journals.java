package com.calrarex.journals;

import com.calrarex.journals.cmd.JournalCommandHandler;
import com.calrarex.journals.config.CensorSettings;
import com.calrarex.journals.data.JournalManager;
import com.calrarex.journals.event.JournalEvents;

import java.io.File;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * <h1>Journals</h1>
 */
public class Journals extends JavaPlugin {
	
	/**
	 * The instance of this plugin.
	 */
	public static Plugin plugin;
	
	/**
	 * The folder where all journals are stored.
	 */
	public static File bookFolder;
	
	@Override
	public void onEnable() {
		plugin = this;
		// Writes config.yml from the jar only when it is missing, so CensorSettings below always
		// reads a config with the bundled defaults present.
		saveDefaultConfig();
		CensorSettings.init(getConfig());
		bookFolder = new File(getDataFolder() + File.separator + "journals");
		// Journals are loaded from this folder next, so it has to exist before loadJournalists
		// runs.
		if (!bookFolder.exists()) bookFolder.mkdir();
		// Loaded before the command and listener are registered, so no command or event sees an
		// empty journalist list.
		JournalManager.loadJournalists();

		getServer().getPluginCommand("journals").setExecutor(new JournalCommandHandler());
		getServer().getPluginManager().registerEvents(new JournalEvents(), this);
	}
	
	@Override
	public void onDisable() {
		plugin = null;
		bookFolder = null;
	}
}
