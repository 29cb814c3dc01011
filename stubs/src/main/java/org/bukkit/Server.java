// Stand-in for a Bukkit server, for building and trying the plugin here: it loads the plugin from plugin.yml and keeps its
// commands, listeners, permission defaults, players, operators and ticks; not Bukkit's code, and no game is run.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final File root;
	private final String version;
	private final PrintStream out;
	private final File userCache;
	private final YamlConfiguration users;
	private final Set<String> ops = new HashSet<>();
	private final Map<UUID, Player> online = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private YamlConfiguration description;
	private JavaPlugin plugin;

	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return Server.this.hasPermission(true, name);
		}

		public boolean isOp() {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public Server(File root, String version, PrintStream out) {
		this.root = root;
		this.version = version;
		this.out = out;
		userCache = new File(root, "usercache.yml");
		users = YamlConfiguration.loadConfiguration(userCache);
		Bukkit.server = this;
	}

	/** Reads plugin.yml from the classpath and enables its main class, loaded afresh as a server loads a plugin jar. */
	public void enable() throws IOException, ReflectiveOperationException {
		URL pluginYml = getClass().getClassLoader().getResource("plugin.yml");
		try (Reader reader = new InputStreamReader(pluginYml.openStream(), StandardCharsets.UTF_8)) {
			description = YamlConfiguration.loadConfiguration(reader);
		}
		ConfigurationSection section = description.getConfigurationSection("commands");
		for (String name : section.getValues(false).keySet()) {
			Command command = new Command();
			commands.put(name.toLowerCase(), command);
			for (String alias : section.getConfigurationSection(name).getStringList("aliases")) commands.put(alias.toLowerCase(), command);
		}
		String main = description.getString("main");
		String pluginPackage = main.substring(0, main.lastIndexOf('.') + 1);
		ClassLoader loader = new URLClassLoader(new URL[] {new URL(pluginYml, ".")}, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith(pluginPackage)) return super.loadClass(name, resolve);
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					return loaded != null ? loaded : findClass(name);
				}
			}
		};
		plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
		plugin.init(this, new File(root, "plugins" + File.separator + description.getString("name")));
		plugin.onEnable();
		print(description.getString("name") + " " + description.getString("version") + " enabled on Bukkit " + version);
	}

	public void disable() {
		// Only onDisable is called here; Bukkit's disable also unregisters the plugin's listeners
		// and cancels its scheduled tasks.
		plugin.onDisable();
	}

	public void print(String text) {
		out.println(ChatColor.stripColor(text));
	}

	public String getBukkitVersion() {
		return version;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Command command = getPluginCommand(words[0]);
		// An unknown label gives false with no message, while CraftBukkit also tells the sender
		// the command is unknown.
		if (command == null) return false;
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		// The executor's result is dropped; on Bukkit, a false result sends the command's usage
		// from plugin.yml to the sender.
		command.execute(sender, words[0], args);
		return true;
	}

	/** Follows the permission's default in plugin.yml: true, false, op or not op; op when it names none. */
	public boolean hasPermission(boolean op, String name) {
		ConfigurationSection permissions = description.getConfigurationSection("permissions");
		ConfigurationSection permission = permissions == null ? null : permissions.getConfigurationSection(name);
		String value = permission == null ? null : permission.getString("default");
		if ("true".equals(value)) return true;
		if ("false".equals(value)) return false;
		return "not op".equals(value) ? !op : op;
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public void op(String name) {
		ops.add(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner argument is ignored here, while Bukkit keeps it as the inventory's holder.
		return new Inventory(InventoryType.CHEST, size, title);
	}

	public Player join(String name) {
		Player player = new Player(offlineId(name), name, new Location(world, 0, 64, 0));
		remember(player);
		online.put(player.getUniqueId(), player);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public Player getPlayerExact(String name) {
		for (Player player : online.values()) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public Player getPlayer(UUID id) {
		return online.get(id);
	}

	/** The online player of that name, else an offline player with the UUID an offline-mode server gives that name. */
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayerExact(name);
		return player != null ? player : remember(new OfflinePlayer(offlineId(name), name));
	}

	public OfflinePlayer getOfflinePlayer(UUID id) {
		Player player = getPlayer(id);
		return player != null ? player : new OfflinePlayer(id, users.getString(id.toString()));
	}

	private static UUID offlineId(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	private OfflinePlayer remember(OfflinePlayer player) {
		users.set(player.getUniqueId().toString(), player.getName());
		try {
			users.save(userCache);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return player;
	}

}
