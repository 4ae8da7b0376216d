/*
 * Drives the role-play commands end to end against a headless server that GameRun starts, with
 * Steve logged in before each test. Commands run either from the console through run.run, whose
 * returned text is searched for replies, or as Steve through asPlayer. Results are checked on live
 * entities, on NPCs looked up through ServerNPCController, and on player data read back from its
 * saved file. Tests that need presets or persistence write files into the run directory, stop the
 * game and start a new GameRun on that same directory.
 */
package syrizo.roleplayassist.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.ForgeChunkManager;
import syrizo.roleplayassist.GameRun;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPNpcPath;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.network.server.ServerNPCController;

public class CommandsTest {
	private GameRun run;
	private MinecraftServer server;
	/**
	 * Logged in with a random UUID; the saved data file name and any later re-login depend on this
	 * id.
	 */
	private EntityPlayerMP steve;

	@Before
	public void start() throws Exception {
		run = new GameRun("--server");
		server = run.game.getServer();
		steve = server.func_184103_al().login(new GameProfile(UUID.randomUUID(), "Steve"));
		// One tick after login, before any test command runs.
		run.run("tick");
	}

	/**
	 * Runs the line as Steve and ticks once, returning whatever was printed to standard output
	 * meanwhile; the finally restores the old stream, so a failing command does not leave later
	 * output captured.
	 */
	private String asPlayer(String line) {
		java.io.PrintStream old = System.out;
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(out, true));
		try {
			server.func_71187_D().func_71556_a(steve, line);
			run.game.tick(1);
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	/**
	 * Writes a compressed NBT file whose "Preset" list holds one preset, at
	 * presets/<folder>/<name>.dat; each caller restarts the game on the same directory before
	 * using the preset.
	 */
	private void writePreset(String folder, String name, float rotation, float speed) throws Exception {
		PresetContainer preset = new PresetContainer();
		preset.getNpcMetaData().setRotation(rotation);
		preset.getPlayerMetaData().setSpeed(speed);
		NBTTagList list = new NBTTagList();
		list.func_74742_a(preset.writeToNBT());
		NBTTagCompound file = new NBTTagCompound();
		file.func_74782_a("Preset", list);
		run.data("presets/" + folder).mkdirs();
		CompressedStreamTools.func_74799_a(file, new FileOutputStream(run.data("presets/" + folder + "/" + name + ".dat")));
	}

	private RPPlayerData savedData() throws Exception {
		// An empty task is queued and awaited so that, with saves run in submission order, the
		// file already holds them when it is read.
		RPPlayerData.saveExecutor.submit(() -> { }).get();
		File file = run.data("playerdata/Steve-" + steve.func_110124_au() + ".dat");
		RPPlayerData data = new RPPlayerData();
		data.readFromNBT(CompressedStreamTools.func_74796_a(new java.io.FileInputStream(file)));
		return data;
	}

	@Test
	public void rpaChangesAndKeepsThePlayersData() throws Exception {
		// The skin URL ending "?dl=0" is expected back as "?raw=1", and the typed 90 for xrot is
		// stored as π/2 radians.
		run.run("/rpa Steve url https://host/skin.png?dl=0", "/rpa Steve editbody head xrot 90", "/rpa Steve editbody armleft lock true",
				"/rpa Steve camoffset 0.5", "/rpa Steve shadow false");
		RPPlayerData data = savedData();
		assertEquals("https://host/skin.png?raw=1", data.getSkinURL());
		assertEquals(Math.PI / 2, data.getPartBodyData(EnumBodyParts.HEAD).getXRot(), 1e-4);
		assertTrue(data.getPartBodyData(EnumBodyParts.ARMLEFT).isLock());
		assertEquals(0.5f, data.getPlayerMetaData().getCameraOffset(), 0);
		assertFalse(data.getShadow());
	}

	@Test
	public void rpaSpeedAndPresetSetTheMovementSpeed() throws Exception {
		assertTrue(run.run("/rpa Steve speed 2").contains("Set speed of Steve to 2"));
		// The modifier under this fixed UUID holds the speed minus one: speed 2 stores 1, and the
		// preset speed 0.25 later stores -0.75.
		assertEquals(2, steve.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(UUID.fromString("a776e2b1-cfaf-47e4-9438-37a9f8366f20")).func_111164_d() + 1, 1e-6);
		writePreset("walk", "slow", 0, 0.25f);
		run.game.stop();
		run = new GameRun(run.dir, "--server");
		server = run.game.getServer();
		// Logging in with the old UUID makes savedData read the same Steve-<uuid>.dat file.
		steve = server.func_184103_al().login(new GameProfile(steve.func_110124_au(), "Steve"));
		run.run("/rpa Steve preset walk slow");
		assertEquals(0.25, steve.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(UUID.fromString("a776e2b1-cfaf-47e4-9438-37a9f8366f20")).func_111164_d() + 1, 1e-6);
		assertEquals(0.25f, savedData().getPlayerMetaData().getSpeed(), 0);
	}

	@Test
	public void rpaRefusesBadInput() {
		assertTrue(run.run("/rpa Steve editbody tail xrot 1").contains("Invalid body part: tail"));
		assertTrue(run.run("/rpa Steve editbody head spin 1").contains("Invalid type: spin"));
		assertTrue(run.run("/rpa Steve editbody head xrot many").contains("Invalid number: many"));
		// Alex is not logged in here, so the target lookup fails.
		assertTrue(run.run("/rpa Alex speed 5").contains("Could not find"));
		// An unknown preset folder and name yields the usage text.
		assertTrue(run.run("/rpa Steve preset none here").contains("Usage"));
	}

	@Test
	public void rpaAsANonOpPlayerOnlyReachesThemself() {
		server.func_184103_al().login(new GameProfile(UUID.randomUUID(), "Alex"));
		asPlayer("rpa Alex speed 20");
		assertEquals(0, server.func_184103_al().func_152612_a("Alex").func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(UUID.fromString("a776e2b1-cfaf-47e4-9438-37a9f8366f20")).func_111164_d(), 0);
		assertTrue(asPlayer("rpa speed 20").contains("Set speed of Steve to 20"));
	}

	@Test
	public void npcSpawnKeepsNameFolderAndTypedRotation() throws Exception {
		writePreset("looks", "guard", 45, 1);
		run.game.stop();
		run = new GameRun(run.dir, "--server");
		// The typed -90 overrides the preset's 45 and is kept as 270, that is -90 + 360.
		run.run("/rpanpcspawn Town Guard 5 64 5 -90 looks guard");
		// RPNpcPath takes the name first and the folder second, the reverse of the command's
		// argument order.
		EntityRPNpc npc = ServerNPCController.getNpcs().get(new RPNpcPath("Guard", "Town"));
		assertEquals(270f, npc.rpNpcData.getNpcMetaData().getRotation(), 0);
		assertTrue(ServerNPCController.getFolders().contains("Town"));
		assertTrue(run.run("/rpanpcspawn Town Guard 5 64 5 0").contains("already exists"));
		// This name has 21 letters, one over the limit.
		assertTrue(run.run("/rpanpcspawn Town ABCDEFGHIJKLMNOPQRSTU 5 64 5 0").contains("more than 20"));
		assertTrue(run.run("/rpanpcspawn Town Other 5 64 5 0 looks nobody").contains("not found"));
	}

	@Test
	public void rpanpcEditsTheNpc() {
		run.run("/rpanpcspawn New Bob 1 64 1 0");
		run.run("/rpanpc New Bob rotation 30", "/rpanpc New Bob animation wave", "/rpanpc New Bob editbody head yrot 90", "/rpanpc New Bob shadow false");
		EntityRPNpc npc = ServerNPCController.getNpcs().get(new RPNpcPath("Bob", "New"));
		assertEquals(30f, npc.rpNpcData.getNpcMetaData().getRotation(), 0);
		assertEquals("WAVE", npc.rpNpcData.getNpcMetaData().getPoseAnimation().name());
		// As for players, 90 degrees is stored as π/2 radians.
		assertEquals(Math.PI / 2, npc.rpNpcData.getPartBodyData(EnumBodyParts.HEAD).getYRot(), 1e-4);
		assertFalse(npc.rpNpcData.getShadow());
		// The error names the NPC as [folder/name].
		assertTrue(run.run("/rpanpc New Nobody rotation 3").contains("[New/Nobody] not found."));
	}

	@Test
	public void warehouseTeleportGoesThereAndBack() {
		// The first WHTP goes to the stored point; the second returns to where the player stood
		// before it, here (3, 64, 4).
		asPlayer("setWHTP 100 70 -20");
		steve.func_70634_a(3, 64, 4);
		asPlayer("WHTP");
		assertEquals(new BlockPos(100, 70, -20), steve.func_180425_c());
		asPlayer("WHTP");
		assertEquals(new BlockPos(3, 64, 4), steve.func_180425_c());
	}

	@Test
	public void npcsOutliveARestartAndComeBackAfterDeath() throws Exception {
		// "quit" stops the game so the NPC is saved; the new run on the same directory must load
		// Bob with his rotation and folder.
		run.run("/rpanpcspawn Town Bob 1 64 1 0", "/rpanpc Town Bob rotation 33", "quit");
		run = new GameRun(run.dir, "--server");
		server = run.game.getServer();
		run.run("tick");
		EntityRPNpc npc = ServerNPCController.getNpcs().get(new RPNpcPath("Bob", "Town"));
		assertEquals(33f, npc.rpNpcData.getNpcMetaData().getRotation(), 0);
		assertTrue(ServerNPCController.getFolders().contains("Town"));
		// the NPC takes back the chunk ticket it saved; a death or removal releases it
		assertEquals(1, ForgeChunkManager.getPersistentChunksFor(server.func_71218_a(0)).size());

		// Bob dies away from his spawn; 101 ticks later a living Bob must be back at x 1.0 with
		// rotation 33 and still a single chunk ticket.
		npc.func_70634_a(9, 64, 9);
		npc.func_70645_a(new DamageSource("generic"));
		npc.func_70106_y();
		run.game.tick(101);
		EntityRPNpc back = ServerNPCController.getNpcs().get(new RPNpcPath("Bob", "Town"));
		assertTrue(back.func_70089_S());
		assertEquals(1.0, back.field_70165_t, 1e-6);
		assertEquals(33f, back.rpNpcData.getNpcMetaData().getRotation(), 0);
		assertEquals(1, ForgeChunkManager.getPersistentChunksFor(server.func_71218_a(0)).size());

		// This second death must not bring Bob back; findNpc scans the world's loaded entities for
		// a living NPC named Bob, and the ticket count must drop to 0.
		back.func_70645_a(DamageSource.field_76380_i);
		back.func_70106_y();
		run.game.tick(101);
		assertNull(findNpc("Bob"));
		assertEquals(0, ForgeChunkManager.getPersistentChunksFor(server.func_71218_a(0)).size());
	}

	/**
	 * Returns the first living NPC in dimension 0 whose exclusive data carries this name, or null.
	 */
	private EntityRPNpc findNpc(String name) {
		for (Object e : server.func_71218_a(0).field_72996_f) {
			if (e instanceof EntityRPNpc && ((EntityRPNpc) e).func_70089_S() && name.equals(((EntityRPNpc) e).rpNpcData.getNpcExclusiveData().getNpcName())) {
				return (EntityRPNpc) e;
			}
		}
		return null;
	}

	@Test
	public void commandsCompleteTheirArguments() {
		run.run("/rpanpcspawn Town Bob 1 64 1 0");
		// Completion runs from the server as sender, with a null position.
		assertTrue(server.func_71187_D().func_180524_a(server, "rpa Steve editbody h", null).contains("head"));
		assertTrue(server.func_71187_D().func_180524_a(server, "rpa St", null).contains("Steve"));
		assertTrue(server.func_71187_D().func_180524_a(server, "rpanpc Town Bob animation Wa", null).contains("Wave"));
		// Steve is made op before completing rpanpcspawn as Steve, whose folder argument must
		// offer the Town folder created above.
		server.func_184103_al().addOp(new GameProfile(steve.func_110124_au(), "Steve"));
		assertTrue(server.func_71187_D().func_180524_a(steve, "rpanpcspawn T", null).contains("Town"));
		// Only checks that WHTP completion returns a list, not its contents.
		assertNotNull(server.func_71187_D().func_180524_a(server, "WHTP ", null));
	}
}
