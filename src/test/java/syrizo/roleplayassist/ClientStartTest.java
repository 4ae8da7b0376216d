/*
 * Each test builds a GameRun in a fresh temp folder and ticks once. It then feeds console lines
 * such as keys, clicks at fixed screen coordinates, looks and ticks, and checks the client's
 * screen and player against the server's player and NPCs. serverNpc scans the server world for the
 * first EntityRPNpc, so a test that spawns a single NPC can find it without knowing its name.
 */
package syrizo.roleplayassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.GuiMain;
import syrizo.roleplayassist.client.gui.GuiMainNPC;
import syrizo.roleplayassist.client.gui.GuiManageNPCs;
import syrizo.roleplayassist.client.gui.GuiPlayerPose;
import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.sub.GuiColorPicker;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumDownloadStatus;
import syrizo.roleplayassist.entities.EntityRPNpc;

/** The jobs of the client start (Main without --server), each tried from the start. */
public class ClientStartTest {
	private GameRun run;
	private Minecraft mc;

	@Before
	public void start() throws Exception {
		// A new game per test, so no NPCs, screens or player data carry over between tests.
		run = new GameRun();
		run.run("tick");
		mc = Minecraft.func_71410_x();
	}

	private EntityRPNpc serverNpc() {
		// Returns the first EntityRPNpc in func_71218_a(0).field_72996_f, or null when there is
		// none.
		for (Entity e : run.game.getServer().func_71218_a(0).field_72996_f) {
			if (e instanceof EntityRPNpc)
				return (EntityRPNpc) e;
		}
		return null;
	}

	@Test
	public void f12OpensThePlayerMenuWhoseTabsSwitchAndEscapeSaves() {
		// The "screen" line prints the open screen's buttons and texts, which the loop below
		// searches.
		String shown = run.run("key F12", "screen");
		assertTrue(mc.field_71462_r instanceof GuiMain);
		for (String text : new String[] {"button -1 at 0,0", "\"Pose\"", "\"SMD Models\"", "\"Manage NPCs\"", "text \"Player Specs\""})
			assertTrue(text, shown.contains(text));
		// Clicks the Pose tab at 40,5, then the Manage NPCs tab at 350,5, and checks that the
		// proxy's menu reports the tab now shown.
		run.run("click 40 5");
		assertTrue(mc.field_71462_r instanceof GuiPlayerPose);
		run.run("click 350 5");
		assertTrue(mc.field_71462_r instanceof GuiManageNPCs);
		assertSame(mc.field_71462_r, ClientProxy.playerMenu.getActiveGUI());

		// The speed is set only on the client's copy. Reading 0.5 on the server player after
		// ESCAPE shows that closing the menu sends it.
		RPPlayerData.get(mc.field_71439_g).getPlayerMetaData().setSpeed(0.5F);
		run.run("key ESCAPE");
		assertNull(mc.field_71462_r);
		assertTrue(mc.field_71415_G);
		assertEquals(0.5F, RPPlayerData.get(run.game.getServerPlayer()).getPlayerMetaData().getSpeed(), 0F);
	}

	@Test
	public void yCreatesAnNpcOnABlockOrEditsTheNpcLookedAt() {
		// The NPC is made on block 2,63,2 and lands centred at x and z 2.5. The 105 ticks give it
		// time to appear before the screen opens.
		run.run("look block 2 63 2 up", "key Y", "tick 105");
		EntityRPNpc npc = serverNpc();
		assertEquals(2.5, npc.field_70165_t, 0.0);
		assertEquals(2.5, npc.field_70161_v, 0.0);
		assertTrue(mc.field_71462_r instanceof GuiMainNPC);
		assertEquals(npc.func_110124_au(), ((GuiRPAssistInterface<?>) mc.field_71462_r).entity.func_110124_au());

		run.run("key ESCAPE");
		assertNull(mc.field_71462_r);
		run.run("look entity " + npc.func_110124_au(), "key Y", "tick");
		assertTrue(mc.field_71462_r instanceof GuiMainNPC);
		assertEquals(npc.func_110124_au(), ((GuiRPAssistInterface<?>) mc.field_71462_r).entity.func_110124_au());

		run.run("key ESCAPE");
		// A second profile logged in on the server holds the edit lock, so Y is refused with a
		// chat message and no screen.
		EntityPlayerMP alex = run.game.getServer().func_184103_al().login(new GameProfile(UUID.randomUUID(), "Alex"));
		npc.rpNpcData.getNpcExclusiveData().setEditingPlayer(alex);
		assertTrue(run.run("key Y", "tick").contains("That NPC is already being edited."));
		assertNull(mc.field_71462_r);
	}

	@Test
	public void attackHurtsAnNpcOnlyWhenItsInvulnerableSpecIsOff() {
		// Spawns an NPC, closes its menu and looks at it so the attacks below hit it.
		run.run("look block 2 63 2 up", "key Y", "tick 100", "key ESCAPE", "look entity rpanpc");
		EntityRPNpc npc = serverNpc();
		run.run("attack 20");
		assertTrue(npc.func_70089_S());
		// its menu again; the Invulnerable toggle in the specs sits at 111,222
		run.run("key Y", "tick", "click 117 228", "key ESCAPE", "attack 20");
		assertFalse(npc.func_70089_S());
	}

	@Test
	public void colorPickerClickJustRightOfThePaletteReadsNoPixel() {
		mc.func_147108_a(new GuiColorPicker());
		// the 256 px palette spans x 85 to 340 on the 427 px screen
		run.run("click 340 100", "click 341 100");
		assertTrue(mc.field_71462_r instanceof GuiColorPicker);
	}

	@Test
	public void camOffsetSetsTheFirstPersonEyeHeight() {
		run.run("/rpa camoffset 0.5");
		// The expected eye height is the base 1.62 plus the 0.5 offset, 2.12.
		assertEquals(1.62F + 0.5F, mc.field_71439_g.func_70047_e(), 1e-6F);
	}

	@Test
	public void warehouseKeyTeleportsThereAndBack() {
		// Sets the warehouse point at 100,70,-20. The first 0 key moves the player there and the
		// second returns it to x 0.
		run.run("/setWHTP 100 70 -20");
		assertTrue(run.run("key 0").contains("Teleported to Warehouse."));
		run.run("tick");
		assertEquals(100.0, run.game.getServerPlayer().field_70165_t, 0.0);
		assertEquals(-20.0, mc.field_71439_g.field_70161_v, 0.0);
		assertTrue(run.run("key 0").contains("Teleported back."));
		assertEquals(0.0, run.game.getServerPlayer().field_70165_t, 0.0);
	}

	@Test
	public void joiningQueuesTheLocalPlayersSkin() throws Exception {
		String url = getClass().getResource("/assets/roleplayassist/textures/missing_skin.png").toString();
		run.run("/rpa url " + url, "quit");
		// Waits for queued saves to finish by blocking on an empty task sent to the same executor,
		// before the restart reads the folder.
		RPPlayerData.saveExecutor.submit(() -> { }).get();
		// A second GameRun on the same folder restarts with the saved URL, and joining must start
		// the skin download.
		new GameRun(run.dir).run("tick");
		RPPlayerData data = RPPlayerData.get(Minecraft.func_71410_x().field_71439_g);
		assertEquals(url, data.getSkinURL());
		assertNotEquals(EnumDownloadStatus.NOT_STARTED, data.getSkinTextureStatus());
	}
}
