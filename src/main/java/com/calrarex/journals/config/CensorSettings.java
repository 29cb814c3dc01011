package com.calrarex.journals.config;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.Configuration;

public class CensorSettings {
	
	public static boolean enabled;
	public static Map<String, String> censors = new HashMap<String, String>();
	
	public static void init(Configuration config) {
		
		enabled = config.getBoolean("censor");
		
		Map<String, Object> unformattedCensors = config.getConfigurationSection("censors").getValues(true);

		for(Map.Entry<String, Object> e : unformattedCensors.entrySet()) {
			censors.put(e.getKey().toLowerCase(), e.getValue().toString().toLowerCase());
		}
		
	}
	
}
