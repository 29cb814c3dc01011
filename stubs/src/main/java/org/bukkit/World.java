// Stand-in for Bukkit's World, for building and trying the plugin here: it says what is played; not Bukkit's code.
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.getServer().print("effect " + effect + " (" + data + ") at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("sound " + sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
	}

}
