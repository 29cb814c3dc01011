// Stand-in for Bukkit's CommandSender, for building and trying the plugin here; not Bukkit's code.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);

	boolean isOp();

	String getName();

}
