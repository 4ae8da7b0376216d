/*
 * Drives the running game through GameRun's text commands (keys, clicks, ticks and screen dumps)
 * and then checks the result in three places: the client's player data and keybind poses, the
 * server player, and the files under the data folder. Most tests share the run built in start().
 * The SMD tests replace it with a run over a temp folder that holds the hand-written model from
 * startWithModel. Helpers read the saved preset and player files back as NBT, while confirm and
 * typeInto bundle the key sequences that dialogs and text boxes need. Several steps sleep between
 * commands so that timed dialog animations finish before the next draw.
 */
package syrizo.roleplayassist.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import syrizo.roleplayassist.GameRun;
import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumKeybindPose;
import syrizo.roleplayassist.common.enums.EnumModelStatus;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;
import syrizo.roleplayassist.network.datatransfer.FileController;
import syrizo.roleplayassist.network.datatransfer.SHA256;

/** The pose page, keybind poses, the player specs panel and the SMD models page, each from the client start. */
public class PoseAndSmdJobsTest {
	/**
	 * Key of the modifier that serverSpeedModifier reads on the server player.
	 */
	private static final UUID SPEED_MODIFIER = UUID.fromString("a776e2b1-cfaf-47e4-9438-37a9f8366f20");
	/**
	 * The SMD tests replace this with the run from startWithModel, so the helpers below always act
	 * on the test's current run.
	 */
	private GameRun run;
	private Minecraft mc;

	@Before
	public void start() throws Exception {
		// Each test gets its own run, ticked once before mc is fetched.
		run = new GameRun();
		run.run("tick");
		mc = Minecraft.func_71410_x();
	}

	private RPPlayerData clientData() {
		// This is the local player's own data; several tests check that edits to a keybind pose do
		// not show up here.
		return ClientProxy.getRPPlayerData(mc.field_71439_g);
	}

	private RPBipedData pose(int i) {
		// Keybind poses are kept apart from the player's own data and are indexed by slot,
		// matching keybind#i.dat on disk.
		return ClientKeybindPoseController.getPoseBipedData(i);
	}

	private double serverSpeedModifier() {
		// The tests expect speed minus one here: -0.3 for a pose speed of 0.7, 0 after a reset,
		// and 1.0 for speed 2.
		return run.game.getServerPlayer().func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(SPEED_MODIFIER).func_111164_d();
	}

	/**
	 * Writes entry as the only element of an NBT list stored under the given name, creating the
	 * parent folders first; this is the layout that read and poseFile expect.
	 */
	private static void write(File file, String list, NBTTagCompound entry) throws Exception {
		NBTTagList tags = new NBTTagList();
		tags.func_74742_a(entry);
		NBTTagCompound compound = new NBTTagCompound();
		compound.func_74782_a(list, tags);
		file.getParentFile().mkdirs();
		CompressedStreamTools.func_74799_a(compound, new FileOutputStream(file));
	}

	private static NBTTagCompound read(File file, String list) throws Exception {
		// Takes element 0 of the named list of compounds (tag type 10); a file written by write
		// holds exactly that one element.
		return CompressedStreamTools.func_74796_a(new FileInputStream(file)).func_150295_c(list, 10).func_150305_b(0);
	}

	private PresetContainer poseFile(int i) throws Exception {
		PresetContainer preset = new PresetContainer();
		// Slot i's file is keybind poses/keybind#i.dat, so poseFile(2) reads keybind#2.dat.
		preset.readFromNBT(read(run.data("keybind poses/keybind#" + i + ".dat"), "Preset"));
		return preset;
	}

	private RPPlayerData serverPlayerFile() throws Exception {
		// Submitting an empty task and blocking on get() waits until the executor reaches it, so
		// the read below follows the saves queued earlier, as long as that executor runs its tasks
		// one at a time.
		RPPlayerData.saveExecutor.submit(() -> { }).get();
		RPPlayerData data = new RPPlayerData();
		// Reads the first file listed in playerdata; the tests rely on that folder holding only
		// this player's file.
		data.readFromNBT(CompressedStreamTools.func_74796_a(new FileInputStream(run.data("playerdata").listFiles()[0])));
		return data;
	}

	/** A confirm dialog closes once its shrink animation has run, on the next draw. */
	private void confirm() throws Exception {
		run.run("key RETURN");
		// 150 ms outlasts the 125 ms dialog animation, so the screen command that follows is the
		// draw that closes it.
		Thread.sleep(150);
		run.run("screen");
	}

	/** Opens the pose page on keybind pose n. */
	private void openPose(int n) {
		// F12 opens the menu and the click at 40,5 opens the pose tab; slot n's button sits at x
		// 26 + 12n, so openPose(2) clicks 50,47.
		run.run("key F12", "click 40 5", "click " + (26 + 12 * n) + " 47");
	}

	private void typeInto(String click, String text) {
		// The five BACK presses clear up to five characters already in the box, such as the four
		// of 0.70, before the new text is typed.
		run.run(click, "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "type " + text);
	}

	@Test
	public void keybindKeySetsThePoseAndItsSpeedAndPressingAgainResetsIt() throws Exception {
		// Binding H to slot 2 and pressing it applies pose 2, whose speed shows as 0.70 on its
		// page; the two ticks carry the change to the server.
		run.run("bind key.roleplayassist.keybind_2 H", "key H", "tick 2");
		assertEquals(EnumKeybindPose.KEYBIND_2, clientData().getPlayerMetaData().getKeybindPose());
		// The server modifier is speed - 1 = -0.3, and the client-side value checked next is 0.05
		// * 0.7 = 0.035.
		assertEquals(0.7 - 1, serverSpeedModifier(), 1e-6);
		assertEquals(0.05F * 0.7F, mc.field_71439_g.field_71075_bZ.func_75093_a(), 1e-6);

		// Pressing the same key again clears the pose: the modifier returns to 0, the client value
		// to 0.05, and the saved player file keeps speed 1.
		run.run("key H", "tick 2");
		assertEquals(EnumKeybindPose.NONE, clientData().getPlayerMetaData().getKeybindPose());
		assertEquals(0.0, serverSpeedModifier(), 1e-6);
		assertEquals(0.05F, mc.field_71439_g.field_71075_bZ.func_75093_a(), 1e-6);
		assertEquals(1.0F, serverPlayerFile().getPlayerMetaData().getSpeed(), 0F);
	}

	@Test
	public void movingEndsOnlyAPoseThatResetsOnMovement() {
		run.run("bind key.roleplayassist.keybind_1 H", "bind key.roleplayassist.keybind_2 J", "tick 40");
		EntityPlayerSP player = mc.field_71439_g;
		for (String key : new String[] {"H", "J"}) {
			run.run("key " + key);
			// the game moves the player within its update, after the last position was kept
			player.field_70165_t += 0.5;
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		// pose 1 was reset on its move (else J would have left it set), pose 2 stays
		assertEquals(EnumKeybindPose.KEYBIND_2, clientData().getPlayerMetaData().getKeybindPose());
	}

	@Test
	public void poseTextBoxEditsTheKeybindPoseAndEscapeWritesItsFile() throws Exception {
		// The default locale is swapped only around the typing and restored in finally, so later
		// tests see the usual one.
		Locale locale = Locale.getDefault();
		// the boxes take "." under a decimal-comma locale too
		Locale.setDefault(Locale.GERMANY);
		try {
			openPose(2);
			String shown = run.run("screen");
			assertTrue(shown.contains("text \"Keybind Pose #2 Specs\""));
			assertTrue(shown.contains("text \"0.70\""));
			typeInto("click 60 100", "1.5");
		} finally {
			Locale.setDefault(locale);
		}
		// The typed 1.5 is stored with its sign flipped, and only in the keybind pose, not in the
		// player's own body data.
		assertEquals(-1.5F, pose(2).getPartBodyData(EnumBodyParts.BODY).getXTrans(), 0F);
		assertEquals(0F, clientData().getPartBodyData(EnumBodyParts.BODY).getXTrans(), 0F);

		// Escape leaves the page, writes slot 2's file and leaves the player with no active
		// keybind pose.
		run.run("key ESCAPE");
		assertEquals(-1.5F, poseFile(2).getBipedData().getPartBodyData(EnumBodyParts.BODY).getXTrans(), 0F);
		assertEquals(EnumKeybindPose.NONE, clientData().getPlayerMetaData().getKeybindPose());
	}

	@Test
	public void mirrorOnAKeybindLimbMirrorsThatPose() {
		// pose 1 has both legs mirrored; the body part button's right leg cell
		openPose(1);
		run.run("click 88 68");
		// Types 30 into the right leg's box; the left leg must follow with the negated Y rotation,
		// while the player's own legs stay at 0.
		typeInto("click 60 172", "30");
		float yRot = pose(1).getPartBodyData(EnumBodyParts.LEGRIGHT).getYRot();
		assertEquals(-yRot, pose(1).getPartBodyData(EnumBodyParts.LEGLEFT).getYRot(), 1e-6);
		assertEquals(0F, clientData().getPartBodyData(EnumBodyParts.LEGLEFT).getYRot(), 0F);
	}

	@Test
	public void pushPullAndDefaultDialogsMoveTheKeybindPoses() throws Exception {
		openPose(2);
		typeInto("click 60 100", "1.5");
		// Once confirmed, the button at 8,167 writes the slot to its file and adds one file to the
		// backup folder.
		run.run("click 8 167");
		confirm();
		run.run("tick");
		assertEquals(-1.5F, poseFile(2).getBipedData().getPartBodyData(EnumBodyParts.BODY).getXTrans(), 0F);
		assertEquals(1, run.data("keybind poses/backup").list().length);

		// The in-memory value is changed to 7; the button at 8,150 then reads the file back and
		// restores -1.5.
		pose(2).getPartBodyData(EnumBodyParts.BODY).setXTrans(7F);
		run.run("click 8 150");
		confirm();
		run.run("tick 2");
		assertEquals(-1.5F, pose(2).getPartBodyData(EnumBodyParts.BODY).getXTrans(), 0F);

		// the default folder's copy of slot 5 is what Push Default restores
		PresetContainer custom = new PresetContainer();
		custom.setName("5");
		custom.getPlayerMetaData().setSpeed(3F);
		write(run.data("keybind poses/default/keybind#5.dat"), "Preset", custom.writeToNBT());
		// The button at 8,186 replaces the slots from the default folder: slot 2, which has no
		// default file written here, ends at 0, slot 5 takes speed 3, and a second backup is made.
		run.run("click 8 186");
		confirm();
		assertEquals(0F, pose(2).getPartBodyData(EnumBodyParts.BODY).getXTrans(), 0F);
		assertEquals(3F, ClientKeybindPoseController.getPosePlayerMetaData(5).getSpeed(), 0F);
		assertEquals(2, run.data("keybind poses/backup").list().length);
	}

	@Test
	public void resetAndResetAllDialogsResetTheKeybindPose() throws Exception {
		openPose(2);
		typeInto("click 60 100", "1.5");
		// The button at 8,47, once confirmed, returns the pose's body X translation to 0.
		run.run("click 8 47");
		confirm();
		assertEquals(0F, pose(2).getPartBodyData(EnumBodyParts.BODY).getXTrans(), 0F);

		// The flag is set by hand so the button at 8,64 can be seen clearing it along with the
		// animation.
		pose(2).getKeybindPoseData().setResetBasedOnMovement(true);
		run.run("click 8 64");
		confirm();
		assertEquals("NONE", pose(2).getPoseAnimation().name());
		assertTrue(!pose(2).getKeybindPoseData().getResetBasedOnMovement());
	}

	@Test
	public void cancelledAnimationAndPresetPickersRestoreTheKeybindPose() throws Exception {
		// A preset in folder f with body X translation 3, to be picked and previewed below.
		PresetContainer preset = new PresetContainer();
		preset.getBipedData().getPartBodyData(EnumBodyParts.BODY).setXTrans(3F);
		write(run.data("presets/f/p.dat"), "Preset", preset.writeToNBT());
		openPose(2);

		// pose 2 crawls; picking Dance previews it, Escape puts the crawl back
		run.run("click 114 63");
		// Waits out the picker's opening animation before clicking inside it.
		Thread.sleep(150);
		run.run("click 150 103");
		assertEquals("DANCE", pose(2).getPoseAnimation().name());
		// Escape closes the picker; after the sleep, the screen command lets the close finish, and
		// the earlier animation is back.
		run.run("key ESCAPE");
		Thread.sleep(150);
		run.run("screen");
		assertEquals("CRAWL", pose(2).getPoseAnimation().name());

		pose(2).getPartBodyData(EnumBodyParts.BODY).setXTrans(1F);
		// The button at 114,47 opens the preset picker; the ticks bring its folder list and, after
		// f is picked, its preset list; picking p previews body value 3.
		run.run("click 114 47", "tick 2");
		Thread.sleep(150);
		run.run("click 150 78", "tick 2", "click 250 78");
		assertEquals(3F, pose(2).getPartBodyData(EnumBodyParts.BODY).getXTrans(), 0F);
		// Leaving with Escape puts back the 1 that was set by hand.
		run.run("key ESCAPE");
		Thread.sleep(150);
		run.run("screen");
		assertEquals(1F, pose(2).getPartBodyData(EnumBodyParts.BODY).getXTrans(), 0F);
	}

	@Test
	public void specsPanelIsSavedOnCloseToTheServerFileAndSpeed() throws Exception {
		// On the specs panel, the box at y 188 takes speed 2, the box at y 203 takes camera offset
		// -1, and the click at 100,228 flips shadow from its default.
		run.run("key F12");
		typeInto("click 40 188", "2");
		typeInto("click 40 203", "-1");
		// Escape closes and saves; with speed 2 the server modifier is 2 - 1 = 1 and the client
		// value is 0.05 * 2 = 0.1.
		run.run("click 100 228", "key ESCAPE", "tick 2");

		RPPlayerData saved = serverPlayerFile();
		assertEquals(2F, saved.getPlayerMetaData().getSpeed(), 0F);
		assertEquals(-1F, saved.getPlayerMetaData().getCameraOffset(), 0F);
		assertEquals(clientData().getShadow(), saved.getShadow());
		assertEquals(!new RPPlayerData().getShadow(), saved.getShadow());
		assertEquals(1.0, serverSpeedModifier(), 1e-6);
		assertEquals(0.1F, mc.field_71439_g.field_71075_bZ.func_75093_a(), 1e-6);
	}

	private GameRun startWithModel(boolean textured) throws Exception {
		// The temp folder serves as the game folder; the model sits at
		// roleplayassist/models/smd/grp/mdl, so its key is grp/mdl.
		Path dir = Files.createTempDirectory("rpa");
		Path model = dir.resolve("roleplayassist/models/smd/grp/mdl");
		Files.createDirectories(model);
		// The .pqc names body.smd as both the body and the idle animation; the smd has one root
		// bone and one triangle that names skin.bmp.
		Files.writeString(model.resolve("mdl.pqc"), "$body body.smd\n$anim idle body.smd\n");
		Files.writeString(model.resolve("body.smd"), "version 1\nnodes\n0 \"root\" -1\nend\nskeleton\ntime 0\n0 0 0 0 0 0 0\nend\n"
				+ "triangles\nskin.bmp\n0 1 0 0 0 0 1 0 0\n0 0 1 0 0 0 1 1 0\n0 0 0 0 0 0 1 0 1\nend\n");
		// When textured is false there is no skin.png, which
		// modelWithoutTextureOpensTheLoadPageInItsErrorState relies on.
		if (textured)
			Files.copy(getClass().getResourceAsStream("/assets/roleplayassist/textures/missing.png"), model.resolve("skin.png"));
		// The run starts over dir and ticks once before the test receives it.
		GameRun game = new GameRun(dir.toFile());
		game.run("tick");
		return game;
	}

	@Test
	public void smdModelIsListedLoadedAddedAndSavedWithThePlayer() throws Exception {
		run = startWithModel(true);
		// F12, then the models tab at 90,5, then the model's list entry at 350,47; the page offers
		// to load the still unloaded model.
		String shown = run.run("key F12", "click 90 5", "click 350 47", "screen");
		assertTrue(shown.contains("text \"mdl\""));
		assertTrue(shown.contains("\"Load Model?\"\n"));

		// 200,185 opens the load window and 200,35 loads; after confirming, the models page is
		// back and mdl.dat sits next to the model files.
		run.run("click 200 185");
		assertTrue(mc.field_71462_r instanceof GuiSMDModelsLoad);
		run.run("click 200 35");
		confirm();
		assertTrue(mc.field_71462_r instanceof GuiSMDModels);
		assertTrue(run.data("models/smd/grp/mdl/mdl.dat").isFile());

		// The same 200,185 button now adds the loaded model to the player.
		run.run("click 200 185");
		assertEquals("grp/mdl", clientData().getSMDModelList().get(0).getSMDKey());
		// a rotation typed in degrees still shows in degrees once the page is rebuilt
		typeInto("click 150 141", "90");
		assertTrue(run.run("click 8 47", "click 8 47", "screen").contains("text \"90.00\""));
		// Escape sends the list to the server; both the live server data and the saved file then
		// hold grp/mdl.
		run.run("key ESCAPE", "tick 2");
		assertEquals("grp/mdl", RPPlayerData.get(run.game.getServerPlayer()).getSMDModelList().get(0).getSMDKey());
		assertEquals("grp/mdl", serverPlayerFile().getSMDModelList().get(0).getSMDKey());
	}

	@Test
	public void loadWindowLeftWithEscapeKeepsTheModelAsItWasLoaded() throws Exception {
		run = startWithModel(true);
		// Leaving the first load window with Escape loads nothing, so the model stays UNLOADED.
		run.run("key F12", "click 90 5", "click 350 47", "click 200 185", "key ESCAPE");
		assertEquals(EnumModelStatus.UNLOADED, ResourceControllerSMD.getConfigData("grp/mdl").getModelStatus());

		run.run("key F12", "click 90 5", "click 350 47", "click 200 185");
		// The box at y 203 sets the scale to 2.5 before loading.
		typeInto("click 60 203", "2.5");
		run.run("click 200 35");
		confirm();
		// Reconfigure opens a load window again; Escape leaves the loaded scale
		run.run("click 233 47");
		confirm();
		run.run("key ESCAPE");
		assertEquals(2.5F, ResourceControllerSMD.getConfigData("grp/mdl").getMasterScale(), 0F);
	}

	@Test
	public void npcSmdPageLoadsAStaticModelAndReturnsToTheNpc() throws Exception {
		run = startWithModel(true);
		// With only a $body line, the model has no animation.
		Files.writeString(run.data("models/smd/grp/mdl/mdl.pqc").toPath(), "$body body.smd\n");
		// These steps end on an NPC's menu, as the check on rpData below shows; the model is then
		// loaded from that menu's models tab.
		run.run("look block 2 63 2 up", "key Y", "tick 105", "click 90 5", "click 350 47", "click 200 185", "click 200 35");
		confirm();
		run.run("tick", "screen");
		assertTrue(mc.field_71462_r instanceof GuiSMDModels);
		// The models page reopened after loading belongs to the NPC, not to the player.
		assertTrue(((GuiSMDModels<?>) mc.field_71462_r).rpData instanceof RPNpcData);
	}

	@Test
	public void modelWithoutABodyLineOpensItsLoadPage() throws Exception {
		run = startWithModel(true);
		// Only an $anim line is left, and reloadSMD rereads the model before the page is opened.
		Files.writeString(run.data("models/smd/grp/mdl/mdl.pqc").toPath(), "$anim idle body.smd\n");
		ResourceControllerSMD.reloadSMD("grp/mdl");
		run.run("key F12", "click 90 5", "click 350 47", "click 200 185");
		assertTrue(run.run("screen").contains("\"Load Model\""));
	}

	@Test
	public void loadingAModelUploadsItsFilesAndTheServerSendsItBack() throws Exception {
		run = startWithModel(true);
		// Loads and accepts in one go; the output of every command is collected so the log lines
		// of both sides can be searched.
		String shown = run.run("key F12", "click 90 5", "click 350 47", "click 200 185", "click 200 35", "key RETURN");
		Thread.sleep(150);
		shown += run.run("screen");
		// Polls up to 100 times, 20 ms apart and ticking each time, until the client reports
		// receiving grp/mdl.
		for (int i = 0; i < 100 && !shown.contains("CLIENT - Received SMD data for grp/mdl"); i++) {
			Thread.sleep(20);
			shown += run.run("tick");
		}
		// The server asked the player for the files and checked them by SHA, and the client never
		// had to ask for any.
		assertTrue(shown.contains("SERVER - Sent file request to Player for file /models/smd/grp/mdl/mdl.pqc\n"));
		assertTrue(shown.contains("SERVER - SHA values are the same, set final file and delete temp : "));
		assertTrue(shown.contains("roleplayassist/models/smd/grp/mdl/skin.png_temp\n"));
		assertTrue(shown.contains("CLIENT - Received SMD data for grp/mdl\n"));
		assertTrue(!shown.contains("CLIENT - Sent file request"));

		// A newer version (a new scale) takes the old one's place and is done only once all its files are in
		run.run("click 233 47");
		confirm();
		typeInto("click 60 203", "2.5");
		shown = run.run("click 200 35", "key RETURN");
		// shown restarts here; the loop waits until at least four SHA matches are logged (split
		// then gives five parts), and three more ticks follow.
		for (int i = 0; i < 100 && shown.split("SHA values are the same").length < 5; i++) {
			Thread.sleep(20);
			shown += run.run("tick");
		}
		shown += run.run("tick 3");
		assertTrue(shown.contains("SERVER - SMD is on server but sent SMD is newer. load it.\n"));
		// Everything logged before the finishing line must include each file's _temp line; if that
		// line never appears, indexOf gives -1 and substring throws.
		String beforeDone = shown.substring(0, shown.indexOf("ALL SMD FILES HAVE FINISHED LOADING"));
		for (String file : new String[] { "mdl.pqc", "body.smd", "skin.png" })
			assertTrue(beforeDone.contains("grp/mdl/" + file + "_temp\n"));
	}

	@Test
	public void fileRequestsAreAnsweredOnlyFromInsideTheDataFolder() throws Exception {
		run = startWithModel(true);
		// A folder beside the data folder, reachable only through the .. in the first request.
		File sibling = new File(run.dir, "roleplayassist2/notes.txt");
		sibling.getParentFile().mkdirs();
		Files.writeString(sibling.toPath(), "kept on the server");
		// Cleared so that only hashes from the two requests below can be found.
		FileController.receivedSHAValues.clear();
		Client.sendData(EnumPackets.FILE_REQUEST, "/../roleplayassist2/notes.txt");
		Client.sendData(EnumPackets.FILE_REQUEST, "/models/smd/grp/mdl/mdl.pqc");
		String pqc = SHA256.calculateSHA256(run.data("models/smd/grp/mdl/mdl.pqc"));
		// Waits for the answer to the second request, then sleeps and ticks once more, so an
		// answer to the first request, which was sent earlier, would also be in.
		for (int i = 0; i < 100 && !FileController.receivedSHAValues.containsValue(pqc); i++) {
			Thread.sleep(20);
			run.run("tick");
		}
		Thread.sleep(100);
		run.run("tick");
		assertTrue(FileController.receivedSHAValues.containsValue(pqc));
		assertTrue(!FileController.receivedSHAValues.containsValue(SHA256.calculateSHA256(sibling)));
	}

	@Test
	public void removingAnEquippedModelTakesItFromThePlayer() throws Exception {
		run = startWithModel(true);
		run.run("key F12", "click 90 5", "click 350 47", "click 200 185", "click 200 35");
		confirm();
		// 200,185 adds the model to the player, and 8,64, once confirmed, removes it again.
		run.run("click 200 185", "click 8 64");
		confirm();
		assertEquals(0, clientData().getSMDModelList().size());
	}

	@Test
	public void modelWithoutTextureOpensTheLoadPageInItsErrorState() throws Exception {
		run = startWithModel(false);
		run.run("key F12", "click 90 5", "click 350 47", "click 200 185");
		// Without skin.png the page offers Reload Model instead of Load Model.
		String shown = run.run("screen");
		assertTrue(shown.contains("\"Reload Model\""));
		assertTrue(!shown.contains("\"Load Model\""));
	}
}
