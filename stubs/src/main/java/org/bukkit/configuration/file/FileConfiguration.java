// Stand-in for Bukkit's FileConfiguration: the flat values read from a config.yml.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<?, ?> values;

	public FileConfiguration(Map<?, ?> values) {
		this.values = values;
	}

	public int getInt(String path) {
		Object value = values == null ? null : values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
