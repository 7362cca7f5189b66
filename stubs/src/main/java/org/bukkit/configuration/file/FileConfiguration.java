// Stand-in of the Bukkit API (the Minecraft server can't be had here): a YAML file read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Object root;

	public FileConfiguration(File file) {
		try(Reader in = Files.newBufferedReader(file.toPath())) {
			root = new Yaml().load(in);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Follows a dotted path (max_speed.survival) into nested sections; null when a key is missing.
	 */
	private Object get(String path) {
		Object o = root;
		for(String key : path.split("\\.")) o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		return o;
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}
}
