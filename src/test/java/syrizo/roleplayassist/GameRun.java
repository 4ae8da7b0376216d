/*
 * Starts Main with --gameDir set to a new temp folder or a given one, feeds it console lines and
 * captures standard output while they run. Tests pass dir back in to restart on the same saved
 * data, and data() finds files under roleplayassist/.
 */
package syrizo.roleplayassist;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import net.minecraft.client.main.Main;

/**
 * Drives the stand-in's start in-process and returns what each console line printed.
 */
public class GameRun {
	public final File dir;
	public final Main game;

	public GameRun(String... extraArgs) throws Exception {
		this(Files.createTempDirectory("rpa").toFile(), extraArgs);
	}

	public GameRun(File dir, String... extraArgs) throws Exception {
		this.dir = dir;
		// The two --gameDir entries come first, then the extra arguments in order, for example
		// --server.
		String[] args = new String[2 + extraArgs.length];
		args[0] = "--gameDir";
		args[1] = dir.getPath();
		System.arraycopy(extraArgs, 0, args, 2, extraArgs.length);
		this.game = Main.start(args);
	}

	public String run(String... lines) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The stream flushes on each line. The finally block puts the old System.out back even
		// when a line throws.
		System.setOut(new PrintStream(out, true));
		try {
			for (String line : lines) {
				game.run(line);
			}
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	public File data(String path) {
		return new File(dir, "roleplayassist/" + path);
	}
}
