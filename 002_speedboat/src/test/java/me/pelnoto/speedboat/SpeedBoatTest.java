/*
 * Checks /sb here, which scales y along with x and z and sets max speed to the number.
 */
package me.pelnoto.speedboat;

import static org.junit.Assert.assertEquals;

import org.bukkit.PluginConsole;
import org.junit.Test;

public class SpeedBoatTest extends PluginConsole {
	static final String BOAT = "boat 0.3 0.1 0.2";
	static final String STILL = "boat velocity (0.3, 0.1, 0.2) max speed 0.4\n";

	@Test
	public void sbScalesTheBoat() throws Exception {
		assertEquals("§5Boat Speed set to 2\nboat velocity (0.6, 0.2, 0.4) max speed 2.0\n",
			run("perm speedboat.speedboat", BOAT, "/sb 2"));
	}

	@Test
	public void sbWithoutNumberShowsUsageAndWithoutPermissionDoesNothing() throws Exception {
		assertEquals("/sb <number>\n" + STILL, run("perm speedboat.speedboat", BOAT, "/sb"));
		// The perm line takes the node back, so /sb 2 prints nothing and leaves the boat as it
		// was.
		assertEquals(STILL, run("perm speedboat.speedboat", "/sb 2"));
	}
}
