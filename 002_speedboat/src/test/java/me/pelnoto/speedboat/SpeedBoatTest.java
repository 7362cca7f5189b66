package me.pelnoto.speedboat;

import static org.junit.Assert.assertEquals;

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
	public void sbScalesTheBoat() throws Exception {
		assertEquals("§5Boat Speed set to 2\nboat velocity (0.6, 0.2, 0.4) max speed 2.0\n",
			run("perm speedboat.speedboat", BOAT, "/sb 2"));
	}

	@Test
	public void sbWithoutNumberShowsUsageAndWithoutPermissionDoesNothing() throws Exception {
		assertEquals("/sb <number>\n" + STILL, run("perm speedboat.speedboat", BOAT, "/sb"));
		assertEquals(STILL, run("perm speedboat.speedboat", "/sb 2"));
	}
}
