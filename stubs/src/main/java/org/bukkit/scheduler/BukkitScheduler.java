// Stand-in for Bukkit's scheduler, for building and trying the plugin here: a task runs once the server has advanced that many ticks; not Bukkit's code.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<>();
	private final List<Long> dueTicks = new ArrayList<>();
	private long tick;

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.add(task);
		dueTicks.add(tick + delay);
	}

	public void advance(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			for (int i = 0; i < tasks.size(); i++) {
				if (dueTicks.get(i) > tick) continue;
				dueTicks.remove(i);
				tasks.remove(i--).run();
			}
		}
	}

}
