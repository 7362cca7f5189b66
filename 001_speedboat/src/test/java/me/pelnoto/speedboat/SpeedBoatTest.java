package me.pelnoto.speedboat;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpeedBoatTest {
	static final String BOAT = "boat 0.3 0.1 0.2";
	static final String STILL = "boat velocity (0.3, 0.1, 0.2) max speed 0.4\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;

	/**
	 * Types the lines into the console, started on first use, and returns what the last printed.
	 */
	private String run(String... lines) throws Exception {
		if(server == null) server = new Server(folder.getRoot(), getClass().getClassLoader());
		String out = "";
		for(String line : lines) out = server.run(line);
		return out;
	}

	@Test
	public void enableWritesConfigAndLogs() throws Exception {
		final List<String> log = new ArrayList<String>();
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord r) { log.add(r.getMessage()); }
			public void flush() {}
			public void close() {}
		});
		run();
		server.stop();
		assertEquals("max_speed: 2\ny_boost: false\n", Files.readString(folder.getRoot().toPath().resolve("SpeedBoat/config.yml")));
		assertEquals(List.of("[SpeedBoat] Enabled!", "[SpeedBoat] Disabled!"), log);
	}

	@Test
	public void sbScalesXAndZOrAllWithYBoost() throws Exception {
		assertEquals("§5Boat Speed set to 2\nboat velocity (0.6, 0.1, 0.4) max speed 2.0\n",
			run("perm speedboat.speedboat", BOAT, "/sb 2"));
		Files.writeString(new File(folder.getRoot(), "SpeedBoat/config.yml").toPath(), "max_speed: 2\ny_boost: true\n");
		server = null;
		assertEquals("§5Boat Speed set to 2\nboat velocity (0.6, 0.2, 0.4) max speed 2.0\n",
			run("perm speedboat.speedboat", BOAT, "/sb 2"));
	}

	@Test
	public void sbAndSbbRefuseMistakes() throws Exception {
		run("perm speedboat.speedboat", "perm speedboat.speedboatboost", BOAT);
		for(String c : new String[] {"sb", "sbb"}) {
			assertEquals("§cUse /" + c + " <number>\n" + STILL, run("/" + c));
			assertEquals("§cUse /" + c + " <number>\n" + STILL, run("/" + c + " fast"));
			assertEquals("§5Speed too high\n" + STILL, run("/" + c + " 2.5"));
		}
		run("perm speedboat.speedboat", "perm speedboat.speedboatboost");
		for(String c : new String[] {"sb", "sbb"}) {
			assertEquals("§cYou are not allowed to do that\n" + STILL, run("/" + c + " 2"));
		}
	}

	@Test
	public void sbbArmsAndDisarms() throws Exception {
		assertEquals("§5Boost enabled\n§5Boat Speed: 2\n§5Press Sneak Key to boost the Boat\n" + STILL,
			run("perm speedboat.speedboatboost", BOAT, "/sbb 2"));
		assertEquals("§5Boost disabled\n" + STILL, run("/sbb 2"));
	}

	@Test
	public void sneakBoostsWhileArmed() throws Exception {
		run("perm speedboat.speedboatboost", BOAT, "/sbb 2");
		assertEquals(STILL, run("sneak"));
		String boosted = "boat velocity (0.6, 0.1, 0.4) max speed 0.4\n";
		assertEquals(boosted, run("perm speedboat.speedboat", "sneak"));
		assertEquals(boosted, run("unsneak"));
		assertEquals("boat velocity (1.2, 0.1, 0.8) max speed 0.4\n", run("sneak"));
		assertEquals("boat velocity (1.2, 0.1, 0.8) max speed 0.4\n", run("/sbb 2", "sneak"));
	}
}
