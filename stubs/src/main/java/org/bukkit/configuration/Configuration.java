// Stand-in for Bukkit's Configuration, for building and trying the plugin here; not Bukkit's code.
package org.bukkit.configuration;

public class Configuration extends ConfigurationSection {
}
