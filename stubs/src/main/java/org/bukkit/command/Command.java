// Stand-in for Bukkit's plugin command, for building and trying the plugin here; not Bukkit's code.
package org.bukkit.command;

public class Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// With no executor set this throws; Bukkit falls back to the owning plugin's onCommand.
		return executor.onCommand(sender, this, label, args);
	}

}
