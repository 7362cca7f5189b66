// Base of the parts' tests: runs the plug-in from the test class path in the console, with its
// data folder in a temporary folder.
package org.bukkit;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

public abstract class PluginConsole {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Server server;

	/**
	 * Types the lines into the console, started on first use, and returns what the last printed.
	 */
	protected String run(String... lines) throws Exception {
		if(server == null) server = new Server(folder.getRoot(), getClass().getClassLoader());
		String out = "";
		for(String line : lines) out = server.run(line);
		return out;
	}

	protected Path config() {
		return folder.getRoot().toPath().resolve("SpeedBoat/config.yml");
	}

	/**
	 * Starts and stops the plug-in: the jar's config.yml is written into SpeedBoat/ and both are logged.
	 */
	protected void assertEnableWritesConfigAndLogs() throws Exception {
		final List<String> log = new ArrayList<String>();
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord r) { log.add(r.getMessage()); }
			public void flush() {}
			public void close() {}
		});
		run();
		server.stop();
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config()));
		assertEquals(List.of("[SpeedBoat] Enabled!", "[SpeedBoat] Disabled!"), log);
	}
}
