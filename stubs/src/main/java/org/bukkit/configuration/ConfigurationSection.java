// Stand-in for Bukkit's ConfigurationSection, for building and trying the plugin here: nested maps are sections; not Bukkit's code.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();

	public String getString(String path) {
		// The path is looked up as one key, so a dotted path such as "censors.darn" finds nothing
		// here; Bukkit walks dotted paths into child sections.
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public List<String> getStringList(String path) {
		List<String> result = new ArrayList<>();
		if (values.get(path) instanceof List) {
			for (Object value : (List<?>) values.get(path)) result.add(String.valueOf(value));
		}
		return result;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = values.get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> result = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			result.put(e.getKey(), e.getValue());
			if (deep && e.getValue() instanceof ConfigurationSection) {
				for (Map.Entry<String, Object> child : ((ConfigurationSection) e.getValue()).getValues(true).entrySet()) {
					result.put(e.getKey() + "." + child.getKey(), child.getValue());
				}
			}
		}
		return result;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public ConfigurationSection createSection(String path, Map<?, ?> map) {
		ConfigurationSection section = new ConfigurationSection();
		section.fill(map);
		values.put(path, section);
		return section;
	}

	protected void fill(Map<?, ?> map) {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			if (e.getValue() instanceof Map) createSection(String.valueOf(e.getKey()), (Map<?, ?>) e.getValue());
			else values.put(String.valueOf(e.getKey()), e.getValue());
		}
	}

	protected Map<String, Object> toMap() {
		Map<String, Object> result = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Object value = e.getValue();
			result.put(e.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return result;
	}

}
