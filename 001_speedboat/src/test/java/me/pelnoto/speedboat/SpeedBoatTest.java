/*
 * Checks the /sb and /sbb commands and the sneak boost by typing console lines. Each run returns
 * what its last line printed, and while the player sits in a boat that output ends with the boat's
 * velocity and max speed.
 */
package me.pelnoto.speedboat;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import org.bukkit.PluginConsole;
import org.junit.Test;

public class SpeedBoatTest extends PluginConsole {
	static final String BOAT = "boat 0.3 0.1 0.2";
	static final String STILL = "boat velocity (0.3, 0.1, 0.2) max speed 0.4\n";

	@Test
	public void enableWritesConfigAndLogs() throws Exception {
		assertEnableWritesConfigAndLogs();
	}

	@Test
	public void sbScalesXAndZOrAllWithYBoost() throws Exception {
		assertEquals("§5Boat Speed set to 2\nboat velocity (0.6, 0.1, 0.4) max speed 2.0\n",
			run("perm speedboat.speedboat", BOAT, "/sb 2"));
		// Dropping the server makes the next run start afresh, reading the rewritten config and
		// granting the permission anew; y_boost then doubles y too, from 0.1 to 0.2.
		Files.writeString(config(), "max_speed: 2\ny_boost: true\n");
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
		// Each perm line toggles its node, so this takes both permissions back.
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
		// Sneaking while armed changes nothing until speedboat.speedboat is also granted.
		assertEquals(STILL, run("sneak"));
		String boosted = "boat velocity (0.6, 0.1, 0.4) max speed 0.4\n";
		assertEquals(boosted, run("perm speedboat.speedboat", "sneak"));
		assertEquals(boosted, run("unsneak"));
		// Sneaking again doubles 0.6 to 1.2, so each boost builds on the current velocity.
		assertEquals("boat velocity (1.2, 0.1, 0.8) max speed 0.4\n", run("sneak"));
		assertEquals("boat velocity (1.2, 0.1, 0.8) max speed 0.4\n", run("/sbb 2", "sneak"));
	}
}
