/*
 * Starts a client as Steve and spawns an NPC through the server's command handler. It locks and
 * rotates the head of both the NPC and the player by command, then checks the models that the
 * renderers hand back. The last part reads the render manager's skin map and checks the arm width
 * of each player model.
 */
package syrizo.roleplayassist.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import syrizo.roleplayassist.GameRun;
import syrizo.roleplayassist.client.model.ModelRPNpc;
import syrizo.roleplayassist.client.model.ModelRPPlayer;
import syrizo.roleplayassist.client.renderer.ModelScaleRenderer;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.entities.EntityRPNpc;

/** NPCs and players drawn through the mod's renderers take their part data onto the model. */
public class RenderTest {

	/**
	 * Looks up the entity's renderer, casts it to RenderLivingBase and casts its model to
	 * ModelBiped. A renderer of another kind throws ClassCastException.
	 */
	private static ModelBiped modelOf(Entity entity) {
		return (ModelBiped) ((RenderLivingBase<?>) Minecraft.func_71410_x().func_175598_ae().func_78713_a(entity)).func_177087_b();
	}

	@Test
	public void npcAndPlayerModelsFollowTheirPartData() throws Exception {
		GameRun run = new GameRun("--player", "Steve");
		MinecraftServer server = run.game.getServer();
		run.run("tick");
		// The NPC is spawned on the server directly, with no client round trip, before the client
		// commands run.
		server.func_71187_D().func_71556_a(server, "rpanpcspawn New Bob 2 64 2 0");
		// Each head is locked before it is rotated. The final two ticks carry the changes to the
		// client.
		run.run("/rpanpc New Bob editbody head lock true", "/rpanpc New Bob editbody head xrot 45",
				"/rpa editbody head lock true", "/rpa editbody head yrot 30", "tick 2");

		Minecraft mc = Minecraft.func_71410_x();
		EntityRPNpc npc = null;
		// Keeps the last EntityRPNpc in the client world, which is the only one spawned here.
		for (Entity e : mc.field_71441_e.field_72996_f) {
			if (e instanceof EntityRPNpc) npc = (EntityRPNpc) e;
		}
		ModelBiped npcModel = modelOf(npc);
		assertTrue(npcModel instanceof ModelRPNpc);
		// The command gives degrees and the model holds radians: 45 becomes about 0.785.
		assertEquals(Math.toRadians(45), npcModel.field_78116_c.field_78795_f, 1e-4);

		ModelBiped playerModel = modelOf(mc.field_71439_g);
		assertTrue(playerModel instanceof ModelRPPlayer);
		ClientProxy.getRPPlayerData(mc.field_71439_g).getPartBodyData(EnumBodyParts.HEAD).setEditMode(true);
		// One render pass pushes the part data onto the player model before it is read.
		mc.func_175598_ae().func_188391_a(mc.field_71439_g, 0, 0, 0, 0, 0, false);
		assertEquals(Math.toRadians(30), playerModel.field_78116_c.field_78796_g, 1e-4);
		assertTrue(((ModelScaleRenderer) playerModel.field_78116_c).editMode);

		// the slim-skin renderer's model keeps its 3-wide arms
		Map<String, RenderPlayer> skins = ObfuscationReflectionHelper.getPrivateValue(RenderManager.class, mc.func_175598_ae(), 1);
		for (String skin : new String[] {"default", "slim"}) {
			ModelBox arm = skins.get(skin).func_177087_b().field_178724_i.field_78804_l.get(0);
			// The arm's first box spans 3 units on the slim model and 4 on the default one.
			assertEquals(skin.equals("slim") ? 3 : 4, arm.field_78248_d - arm.field_78252_a, 1e-6);
		}
		run.run("quit");
	}
}
