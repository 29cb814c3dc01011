// Stand-in for Bukkit's OfflinePlayer, for building and trying the plugin here; not Bukkit's code.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public class OfflinePlayer {

	private final UUID id;
	private final String name;

	public OfflinePlayer(UUID id, String name) {
		this.id = id;
		this.name = name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return Bukkit.getPlayer(id);
	}

	public boolean isOnline() {
		return getPlayer() != null;
	}

}
