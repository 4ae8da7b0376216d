/*
 * Starts a dedicated server in a temp folder and checks the files written at start, the reply to
 * an NPC spawn command, and that each of the four mod commands is known.
 */
package syrizo.roleplayassist;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class ServerStartTest {

	@Test
	public void serverStartsTheModAndAnswersItsCommands() throws Exception {
		GameRun run = new GameRun("--server");
		for (int i = 1; i <= 6; i++) {
			// One keybind pose file exists for each of the numbers 1 to 6.
			assertTrue(run.data("keybind poses/keybind#" + i + ".dat").isFile());
		}
		assertTrue(new File(run.dir, "world/rpa_folders.dat").isFile());
		assertTrue(run.run("/rpanpcspawn New Bob 1 64 1 90").contains("Spawned NPC [New/Bob] at 1.0, 64.0, 1.0 with rot 90.0"));
		for (String command : new String[] {"rpa", "rpanpc", "setWHTP", "WHTP"}) {
			// Only absence of "Unknown command" is checked, since the output varies with
			// arguments.
			assertTrue(!run.run("/" + command).contains("Unknown command"));
		}
		run.run("quit");
	}
}
