package com.calrarex.journals.config;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.Configuration;

/**
 * The class responsible for censoring journal pages
 */
public class JournalCensor {

	/**
	 * Whether words should be censored or not
	 */
	public static boolean enabled;
	/**
	 * The map containing all <String,String> combinations of word to replace/word to replace with
	 */
	public static Map<String,String> censors = new HashMap<String,String>();
	
	/**
	 * Initializes the JournalCensor class using the server config
	 * @param config the configuration
	 */
	public static void init(Configuration config) {
		enabled = config.getBoolean("censor");
		// The config must have a censors section, or this throws on null. Entries are only added,
		// never cleared.
		Map<String,Object> unformattedCensors = config.getConfigurationSection("censors").getValues(true);
		// Both sides are lowercased, so replacements always come out in lower case.
		for (Map.Entry<String, Object> e : unformattedCensors.entrySet()) censors.put(e.getKey().toLowerCase(), e.getValue().toString().toLowerCase());
	}
	
	/**
	 * Replaces censored words (if any) in a String with what they should replace them with.
	 * For a word to be censored, it must be placed in the config as such:
	 * <br><bold>censors:<br>
	 * <tab>[bad word to censor]: [what the word should become]</bold>
	 * <br><bold>censors:
	 * <tab>mom: mother</bold>
	 * @param s the String to see censored words in
	 * @return the input String with censored words replaced
	 */
	public static String censor(String s) {
		if (!enabled) return s;
		String censored = s;
		for (Map.Entry<String,String> e : censors.entrySet()) {
			// Quoting keeps both sides literal and (?i) ignores case: with darn: dang, "DARN it"
			// becomes "dang it".
			censored = censored.replaceAll("(?i)" + Pattern.quote(e.getKey()), Matcher.quoteReplacement(e.getValue()));
		}
		return censored;
	}
	
}
