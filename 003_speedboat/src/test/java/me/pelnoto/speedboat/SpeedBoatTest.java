/*
 * Checks /sb, /sbb, the sneak boost, and a worldwide boost that a right click on a boat switches
 * on or off and that each move then applies. Each run returns what its last line printed, ending
 * with the boat's velocity and max speed.
 */
package me.pelnoto.speedboat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.PluginConsole;
import org.junit.Test;

public class SpeedBoatTest extends PluginConsole {
	static final String BOAT = "boat 0.5 0.25 0.75";
	static final String ON = "§5Worldwide speed boost on, speed 2\n";
	static final String STILL = "boat velocity (0.5, 0.25, 0.75) max speed 4.0\n";

	@Test
	public void enableWritesConfigAndLogs() throws Exception {
		assertEnableWritesConfigAndLogs();
	}

	@Test
	public void sbSetsTwiceTheMaxSpeedAndScalesXAndZ() throws Exception {
		// /sb 1.5 scales x and z by 1.5 (0.5 to 0.75), keeps y and sets max speed to twice the
		// number, 3.0.
		String set = "boat velocity (0.75, 0.25, 1.125) max speed 3.0\n";
		assertEquals("§5Boat Speed set to 1.5\n" + set, run("perm speedboat.speedboat", BOAT, "/sb 1.5"));
		assertEquals("§cUse /sb <number>\n" + set, run("/sb"));
		assertEquals("§cUse /sb <number>\n" + set, run("/sb fast"));
		assertEquals("§cYou are not allowed to do that\n" + set, run("perm speedboat.speedboat", "/sb 1"));
	}

	@Test
	public void sbLimitFollowsGameMode() throws Exception {
		run("perm speedboat.speedboat", BOAT);
		// Each row gives a game mode, a speed it accepts and one it refuses. Adventure shares the
		// survival limit until active_adventure_limit is set, after which 2 is refused.
		String[][] limits = {{"survival", "2", "3"}, {"creative", "5", "6"}, {"adventure", "2", "3"}, {"spectator", "0", "0.5"}};
		for(String[] l : limits) {
			run("gamemode " + l[0]);
			assertTrue(l[0], run("/sb " + l[1]).startsWith("§5Boat Speed set to"));
			assertTrue(l[0], run("/sb " + l[2]).startsWith("§5Speed too high"));
		}
		Files.writeString(config(), Files.readString(config()).replace("active_adventure_limit: false", "active_adventure_limit: true"));
		server = null;
		run("perm speedboat.speedboat", BOAT, "gamemode adventure");
		assertTrue(run("/sb 1").startsWith("§5Boat Speed set to"));
		assertTrue(run("/sb 2").startsWith("§5Speed too high"));
	}

	@Test
	public void sbbArmsAndDisarms() throws Exception {
		String armed = "boat velocity (0.5, 0.25, 0.75) max speed 3.0\n";
		assertEquals("§5Boost enabled\n§5Boat Speed: 1.5\n§5Press Sneak Key to boost the Boat\n" + armed,
			run("perm speedboat.speedboatboost", BOAT, "/sbb 1.5"));
		assertEquals("§5Boost disabled\n" + armed, run("/sbb 1"));
	}

	@Test
	public void sneakBoostsWhileArmed() throws Exception {
		run("perm speedboat.speedboatboost", BOAT, "/sbb 2");
		assertEquals(STILL, run("sneak"));
		String boosted = "boat velocity (1.0, 0.25, 1.5) max speed 4.0\n";
		// With speedboat.speedboat added, sneaking doubles x and z, from 0.5 to 1.0.
		assertEquals(boosted, run("perm speedboat.speedboat", "sneak"));
		assertEquals(boosted, run("unsneak"));
	}

	@Test
	public void rightClickTogglesWorldwideBoost() throws Exception {
		String off = "boat velocity (0.5, 0.25, 0.75) max speed 0.4\n";
		// In adventure the click changes nothing. In creative it switches the worldwide boost on
		// with max speed 4.0, and a further click on a new boat switches it off.
		assertEquals(off, run("gamemode adventure", BOAT));
		assertEquals(ON + STILL, run("gamemode creative", BOAT));
		assertEquals(off, run(BOAT));
	}

	@Test
	public void moveBoostsByWorldwideSpeedWhileWorldwideIsOn() throws Exception {
		assertEquals(ON + STILL, run("perm speedboat.speedboatboost", BOAT));
		assertEquals("boat velocity (1.0, 0.25, 1.5) max speed 4.0\n", run("move"));
		// /sbb 1 sets max speed 2.0, yet the move still doubles 1.0 to 2.0. The next click turns
		// the worldwide boost off, so the new boat keeps 0.5 and 0.4.
		assertEquals("boat velocity (2.0, 0.25, 3.0) max speed 2.0\n", run("/sbb 1", "move"));
		assertEquals("boat velocity (0.5, 0.25, 0.75) max speed 0.4\n", run(BOAT, "move"));
	}
}
