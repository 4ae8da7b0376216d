package syrizo.roleplayassist.client.renderer.smd;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import syrizo.roleplayassist.GameRun;
import syrizo.roleplayassist.client.ResourceControllerSMD;

/** A hand-made model in the data folder, found at the client start and loaded with its animation. */
public class SmdLoadTest {

	@Test
	public void modelLoadsWithBonesFramesAndAnAnimatedVertex() throws Exception {
		Path dir = Files.createTempDirectory("rpa");
		Path model = dir.resolve("roleplayassist/models/smd/grp/mdl");
		Files.createDirectories(model);
		Files.writeString(model.resolve("mdl.pqc"), "$body body.smd\n$anim idle idle.smd\n");
		Files.writeString(model.resolve("body.smd"), "version 1\nnodes\n0 \"root\" -1\n1 \"arm\" 0\nend\nskeleton\ntime 0\n0 0 0 0 0 0 0\n1 0 0 10 0 0 0\nend\n"
				+ "triangles\nskin.bmp\n1 1 0 10 0 0 1 0 0 1 1 1\n1 0 1 10 0 0 1 1 0 1 1 1\n0 0 0 0 0 0 1 0 1\nend\n");
		Files.writeString(model.resolve("idle.smd"), "version 1\nnodes\n0 \"root\" -1\n1 \"arm\" 0\nend\nskeleton\ntime 0\n0 0 0 0 0 0 0\n1 0 0 10 0 0 0\n"
				+ "time 1\n1 0 0 10 0 0 1.5707964\nend\n");
		GameRun run = new GameRun(dir.toFile());

		ValveStudioModel studio = ResourceControllerSMD.getSMDModel("grp/mdl");
		assertEquals("[root, arm]", studio.getBoneList().toString());
		assertEquals(2, studio.anims.get("idle").totalFrames);
		DeformVertex vertex = studio.body.verts.get(0);
		studio.currentAnimation.setCurrentFrame(0);
		studio.animate();
		assertEquals(1, vertex.curX, 1e-4);
		assertEquals(0, vertex.curY, 1e-4);
		studio.currentAnimation.setCurrentFrame(1);
		studio.animate();
		assertEquals(0, vertex.curX, 1e-4);
		assertEquals(1, vertex.curY, 1e-4);
		assertEquals(10, vertex.curZ, 1e-4);
		run.run("quit");
	}
}
