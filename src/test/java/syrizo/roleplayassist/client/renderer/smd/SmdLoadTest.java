/*
 * Builds SMD models by hand in a temp game folder, starts a GameRun over it and checks what
 * ResourceControllerSMD made of them. One test checks the bone list, the animation frames and a
 * vertex moved by its bone. The other checks how drawing a player with several equipped models
 * copes with a model marked loaded by hand and one whose files vanished.
 */
package syrizo.roleplayassist.client.renderer.smd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import net.minecraft.client.Minecraft;
import syrizo.roleplayassist.GameRun;
import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.data.SMDDataDynamic;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumModelStatus;

/** A hand-made model in the data folder, found at the client start and loaded with its animation. */
public class SmdLoadTest {

	@Test
	public void modelLoadsWithBonesFramesAndAnAnimatedVertex() throws Exception {
		Path dir = Files.createTempDirectory("rpa");
		Path model = dir.resolve("roleplayassist/models/smd/grp/mdl");
		Files.createDirectories(model);
		// The body has a root bone and an arm bone 10 along z; its first vertex, at (1, 0, 10), is
		// bound to the arm with full weight.
		Files.writeString(model.resolve("mdl.pqc"), "$body body.smd\n$anim idle idle.smd\n");
		Files.writeString(model.resolve("body.smd"), "version 1\nnodes\n0 \"root\" -1\n1 \"arm\" 0\nend\nskeleton\ntime 0\n0 0 0 0 0 0 0\n1 0 0 10 0 0 0\nend\n"
				+ "triangles\nskin.bmp\n1 1 0 10 0 0 1 0 0 1 1 1\n1 0 1 10 0 0 1 1 0 1 1 1\n0 0 0 0 0 0 1 0 1\nend\n");
		// idle holds the arm still at time 0 and turns it at time 1, which gives two frames.
		Files.writeString(model.resolve("idle.smd"), "version 1\nnodes\n0 \"root\" -1\n1 \"arm\" 0\nend\nskeleton\ntime 0\n0 0 0 0 0 0 0\n1 0 0 10 0 0 0\n"
				+ "time 1\n1 0 0 10 0 0 1.5707964\nend\n");
		GameRun run = new GameRun(dir.toFile());

		ValveStudioModel studio = ResourceControllerSMD.getSMDModel("grp/mdl");
		assertEquals("[root, arm]", studio.getBoneList().toString());
		assertEquals(2, studio.anims.get("idle").totalFrames);
		DeformVertex vertex = studio.body.verts.get(0);
		// At frame 0 the vertex stays at x 1, y 0.
		studio.currentAnimation.setCurrentFrame(0);
		studio.animate();
		assertEquals(1, vertex.curX, 1e-4);
		assertEquals(0, vertex.curY, 1e-4);
		// At frame 1 the arm's turn moves the vertex's 1-unit offset from x onto y while z stays
		// at 10, giving (0, 1, 10).
		studio.currentAnimation.setCurrentFrame(1);
		studio.animate();
		assertEquals(0, vertex.curX, 1e-4);
		assertEquals(1, vertex.curY, 1e-4);
		assertEquals(10, vertex.curZ, 1e-4);
		run.run("quit");
	}

	@Test
	public void equippedModelsAfterAnUnloadedOrMissingOneAreDrawnWithTheirChosenTexture() throws Exception {
		Path dir = Files.createTempDirectory("rpa");
		for (String name : new String[] {"a", "b", "c"}) {
			Path model = dir.resolve("roleplayassist/models/smd/grp/" + name);
			Files.createDirectories(model);
			Files.writeString(model.resolve(name + ".pqc"), "$body body.smd\n");
			Files.writeString(model.resolve("body.smd"), "version 1\nnodes\n0 \"root\" -1\nend\nskeleton\ntime 0\n0 0 0 0 0 0 0\nend\n"
					+ "triangles\nskin.bmp\n0 1 0 0 0 0 1 0 0\n0 0 1 0 0 0 1 1 0\n0 0 0 0 0 0 1 0 1\nend\n");
			// Each model gets both skin.png and hat.png, so either can be chosen as its texture.
			for (String png : new String[] {"skin.png", "hat.png"})
				Files.copy(getClass().getResourceAsStream("/assets/roleplayassist/textures/missing.png"), model.resolve(png));
		}
		GameRun run = new GameRun(dir.toFile());
		run.run("tick");
		Minecraft mc = Minecraft.func_71410_x();
		SMDDataStatic b = ResourceControllerSMD.getConfigData("grp/b");
		// b is marked LOADED by hand; whether its model itself is built is only checked after
		// drawing.
		b.setModelStatus(EnumModelStatus.LOADED);
		b.setMainTexture(b.getAdditionalTexture("skin.png"));
		// c is loaded, but its .pqc is gone by its first draw
		ResourceControllerSMD.getConfigData("grp/c").setModelStatus(EnumModelStatus.LOADED);
		Files.delete(dir.resolve("roleplayassist/models/smd/grp/c/c.pqc"));
		RPPlayerData data = ClientProxy.getRPPlayerData(mc.field_71439_g);
		// Equipped in the order a (left as found), c, then b, each asking for hat.png.
		for (String key : new String[] {"grp/a", "grp/c", "grp/b"}) {
			SMDDataDynamic model = new SMDDataDynamic();
			model.setSMDKey(key);
			model.setTexture("hat.png");
			data.addSMDModel(model);
		}
		// Two passes over the player; afterwards c has gone to ERROR, while b, which comes after
		// both, has its model loaded and its hat.png texture resolvable.
		mc.func_175598_ae().func_188391_a(mc.field_71439_g, 0, 0, 0, 0, 0, false);
		mc.func_175598_ae().func_188391_a(mc.field_71439_g, 0, 0, 0, 0, 0, false);
		assertEquals(EnumModelStatus.ERROR, ResourceControllerSMD.getConfigData("grp/c").getModelStatus());
		assertTrue(b.isValveModelLoaded());
		assertNotNull(mc.func_110434_K().func_110581_b(b.getAdditionalTexture("hat.png")));
		run.run("quit");
	}
}
