/*
 * Runs each preset job of the player menu through GameRun's commands and then checks three things:
 * the files under presets, the lists and selections of the GuiMain captured by openMenu, and the
 * player data on the client or server. Preset files are written and read as compressed NBT holding
 * a Preset list with one entry, the same layout used by writePreset, readPreset and the last test.
 * After each dialog, frames() runs before the menu is checked, since the close and the server's
 * answer only show on later draws and ticks.
 */
package syrizo.roleplayassist.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import syrizo.roleplayassist.GameRun;
import syrizo.roleplayassist.client.gui.sub.GuiPoseSelectPreset;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;

/**
 * The preset jobs of the player menu (F12), each done from the client start as a player would:
 * the folder and preset lists, the preset dialogs and the files the server keeps for them.
 * Positions: folder buttons at x 10 (Refresh 48, New 65, Delete 80, Rename 97), list items 11 px
 * apart from y 50 (folders x 30, presets x 105), Add Preset at 200,35, the preset icons at y 52
 * (Delete 188, Rename 205, Replace 222, Move 239) and Apply at 200,185.
 */
public class PresetJobsTest {
	private GameRun run;
	/**
	 * Set by openMenu and read by the later assertions, so each test's dialogs open over this one
	 * screen.
	 */
	private GuiMain menu;

	@Before
	public void start() throws Exception {
		// A new run for each test, ticked once before any command.
		run = new GameRun();
		run.run("tick");
	}

	private void writePreset(String folder, String name, float cameraOffset) throws Exception {
		PresetContainer preset = new PresetContainer();
		// Only the camera offset is set, so a test can tell whose looks a file holds by that
		// number.
		preset.getPlayerMetaData().setCameraOffset(cameraOffset);
		NBTTagList list = new NBTTagList();
		list.func_74742_a(preset.writeToNBT());
		NBTTagCompound file = new NBTTagCompound();
		file.func_74782_a("Preset", list);
		run.data("presets/" + folder).mkdirs();
		// The folder is created first, so a preset can be written into a folder the menu has never
		// seen.
		CompressedStreamTools.func_74799_a(file, new FileOutputStream(run.data("presets/" + folder + "/" + name + ".dat")));
	}

	private PresetContainer readPreset(String folder, String name) throws Exception {
		NBTTagCompound file = CompressedStreamTools.func_74796_a(new FileInputStream(run.data("presets/" + folder + "/" + name + ".dat")));
		PresetContainer preset = new PresetContainer();
		// Element 0 of the Preset list of compounds (tag type 10).
		preset.readFromNBT(file.func_150295_c("Preset", 10).func_150305_b(0));
		return preset;
	}

	/** F12, the server's lists arrive, then the menu is drawn once so its lists know the mouse. */
	private void openMenu(String... lines) {
		run.run("key F12", "tick", "screen");
		// The cast holds only if F12 left a GuiMain on screen.
		menu = (GuiMain) Minecraft.func_71410_x().field_71462_r;
		run.run(lines);
	}

	/**
	 * Lets the 125 ms of a dialog's animation pass and draws twice, as the game draws every frame:
	 * a closing dialog closes on the first draw, the menu's lists take the mouse again on the
	 * second, and the ticks between bring the server's answer.
	 */
	private void frames() throws InterruptedException {
		Thread.sleep(150);
		run.run("screen", "screen");
	}

	private void erase(int letters) {
		// Presses BACK once per letter; erase(6) clears Knight or Heroes before a new name is
		// typed.
		for (int i = 0; i < letters; i++)
			run.run("key BACK");
	}

	@Test
	public void newFolderThenAddPresetSaveThePlayersLooks() throws Exception {
		// The command sets the player's camera offset to 2, which Add Preset must copy into the
		// file.
		assertTrue(run.run("/rpa camoffset 2").contains("Set camera offset to 2"));
		// New folder at 10,65 takes the typed name; the new folder then appears and is selected.
		openMenu("click 10 65", "type Heroes", "key RETURN");
		frames();
		assertTrue(run.data("presets/Heroes").isDirectory());
		assertEquals(Arrays.asList("Heroes"), menu.getFolderScroll().getList());
		assertEquals("Heroes", menu.getFolderSelected());

		// Add Preset at 200,35 saves the player's current looks under the typed name and selects
		// it.
		run.run("click 200 35", "type Knight", "key RETURN");
		frames();
		assertEquals(2f, readPreset("Heroes", "Knight").getPlayerMetaData().getCameraOffset(), 0);
		assertEquals(Arrays.asList("Knight"), menu.getPresetScroll().getList());
		assertEquals("Knight", menu.getPresetSelected());
	}

	@Test
	public void refreshListsWhatIsOnDiskInPartsOfAHundred() throws Exception {
		openMenu();
		// 101 files are one more than a part of a hundred, so the list must be joined from more
		// than one part.
		for (int i = 0; i < 101; i++)
			writePreset("Heroes", "P" + i, 0);
		run.run("click 10 48");
		Thread.sleep(550);
		run.run("screen", "screen", "click 30 50", "tick");
		assertEquals(Arrays.asList("Heroes"), menu.getFolderScroll().getList());
		assertEquals(101, menu.getPresetScroll().getList().size());
	}

	@Test
	public void listsAnsweredAfterTheMenuClosedDoNotPileUpOnTheNextOnes() throws Exception {
		writePreset("Heroes", "Knight", 0);
		// The menu closes before the server's lists come back; the tick lets them arrive with no
		// menu open, and the next menu must still list Heroes just once.
		run.run("key F12", "key ESCAPE", "tick");
		openMenu();
		assertEquals(Arrays.asList("Heroes"), menu.getFolderScroll().getList());
	}

	@Test
	public void renameKeepsThePresetAndReplaceWritesThePlayersLooks() throws Exception {
		writePreset("Heroes", "Knight", 1);
		run.run("/rpa camoffset 3");
		// Picks Heroes, draws so the preset list fills, picks Knight and opens Rename.
		openMenu("click 30 50", "screen", "click 105 50", "click 205 52");
		erase(6);
		run.run("type Paladin", "key RETURN");
		frames();
		assertFalse(run.data("presets/Heroes/Knight.dat").exists());
		// The renamed file keeps its own offset of 1, not the player's 3.
		assertEquals(1f, readPreset("Heroes", "Paladin").getPlayerMetaData().getCameraOffset(), 0);
		assertEquals(Arrays.asList("Paladin"), menu.getPresetScroll().getList());
		assertEquals("Paladin", menu.getPresetSelected());

		// Replace, confirmed with RETURN, overwrites the file with the player's offset of 3.
		run.run("click 222 52", "key RETURN");
		frames();
		assertEquals(3f, readPreset("Heroes", "Paladin").getPlayerMetaData().getCameraOffset(), 0);
	}

	@Test
	public void moveTakesThePresetToTheFolderPicked() throws Exception {
		writePreset("Heroes", "Knight", 1.5f);
		run.data("presets/Villains").mkdirs();
		// Move opens a folder picker; here its entry clicked at 257,90 leads to Villains.
		openMenu("click 30 50", "screen", "click 105 50", "click 239 52");
		frames();
		run.run("click 257 90", "key RETURN");
		frames();
		assertFalse(run.data("presets/Heroes/Knight.dat").exists());
		assertEquals(1.5f, readPreset("Villains", "Knight").getPlayerMetaData().getCameraOffset(), 0);
		// After the move, the menu follows the preset into its new folder.
		assertEquals("Villains", menu.getFolderSelected());
		assertEquals(Arrays.asList("Knight"), menu.getPresetScroll().getList());
		assertEquals("Knight", menu.getPresetSelected());
	}

	@Test
	public void deleteRemovesThePresetAndSelectsTheOneAbove() throws Exception {
		writePreset("Heroes", "Archer", 1);
		// Archer is listed at y 50 and Knight at y 61.
		writePreset("Heroes", "Knight", 1);
		// y 47 is also within Add Preset's column above the icons, but below its 15 rows
		openMenu("click 30 50", "screen", "click 105 61", "click 188 47", "key RETURN");
		frames();
		assertFalse(run.data("presets/Heroes/Knight.dat").exists());
		assertTrue(run.data("presets/Heroes/Archer.dat").exists());
		assertEquals(Arrays.asList("Archer"), menu.getPresetScroll().getList());
		assertEquals("Archer", menu.getPresetSelected());
	}

	@Test
	public void applyTakesThePreviewedPresetAndEscapeSendsIt() throws Exception {
		writePreset("Heroes", "Knight", 4);
		openMenu("click 30 50", "screen", "click 105 50", "click 200 185");
		// Apply changes the client's data at once; the server holds the value after Escape closes
		// the menu.
		assertEquals(4f, RPPlayerData.get(Minecraft.func_71410_x().field_71439_g).getPlayerMetaData().getCameraOffset(), 0);
		run.run("key ESCAPE");
		assertEquals(4f, RPPlayerData.get(run.game.getServerPlayer()).getPlayerMetaData().getCameraOffset(), 0);
	}

	@Test
	public void renameFolderKeepsItsPresetsAndDeleteFolderSelectsTheOneAbove() throws Exception {
		writePreset("Heroes", "Knight", 1);
		run.data("presets/Villains").mkdirs();
		// Folder Rename at 10,97; the six letters of Heroes are erased first.
		openMenu("click 30 50", "screen", "click 10 97");
		erase(6);
		run.run("type Knights", "key RETURN");
		frames();
		assertFalse(run.data("presets/Heroes").exists());
		assertTrue(run.data("presets/Knights/Knight.dat").exists());
		// The renamed folder stays selected and still holds Knight.
		assertEquals(Arrays.asList("Knights", "Villains"), menu.getFolderScroll().getList());
		assertEquals("Knights", menu.getFolderSelected());
		assertEquals(Arrays.asList("Knight"), menu.getPresetScroll().getList());

		// Villains at y 61 is picked and deleted, and the folder above it, Knights, becomes
		// selected.
		run.run("click 30 61", "screen", "click 10 80", "key RETURN");
		frames();
		assertFalse(run.data("presets/Villains").exists());
		assertEquals(Arrays.asList("Knights"), menu.getFolderScroll().getList());
		assertEquals("Knights", menu.getFolderSelected());
	}

	@Test
	public void dialogsRefuseNamesInUseWithSlashesOrTooLong() throws Exception {
		writePreset("Heroes", "Knight", 1);
		writePreset("Heroes", "Archer", 1);
		writePreset("Villains", "Knight", 1);
		// With no folder picked, Add Preset opens no dialog.
		openMenu("click 200 35");
		assertNull(menu.getSubGui());

		// A name already in use in another case, one with a slash and one of 21 letters each give
		// an error; the two Escapes close the error and then the dialog.
		for (String name : new String[] {"heroes", "Town/Guard", "ABCDEFGHIJKLMNOPQRSTU"}) {
			run.run("click 10 65", "type " + name, "key RETURN");
			assertTrue(name, menu.getSubGui() instanceof GuiError);
			run.run("key ESCAPE", "key ESCAPE");
			frames();
		}
		// None of the refused folders was selected.
		assertEquals("", menu.getFolderSelected());
		run.run("click 30 50", "screen");
		// KNIGHT clashes with Knight by case alone, and the backslash is refused like the slash.
		for (String name : new String[] {"KNIGHT", "a\\b"}) {
			run.run("click 200 35", "type " + name, "key RETURN");
			assertTrue(name, menu.getSubGui() instanceof GuiError);
			run.run("key ESCAPE", "key ESCAPE");
			frames();
		}
		assertEquals("", menu.getPresetSelected());
		// Renaming Archer to a name in use or one with a slash fails, and Archer stays selected.
		for (String name : new String[] {"knight", "Arch/er"}) {
			run.run("click 105 50", "click 205 52");
			erase(6);
			run.run("type " + name, "key RETURN");
			assertTrue(name, menu.getSubGui() instanceof GuiError);
			run.run("key ESCAPE", "key ESCAPE");
			frames();
			assertEquals("Archer", menu.getPresetSelected());
		}
		run.run("click 10 97");
		erase(6);
		// A folder rename that contains a slash is refused as well.
		run.run("type Villains/Heroes", "key RETURN");
		assertTrue(menu.getSubGui() instanceof GuiError);
		run.run("key ESCAPE", "key ESCAPE");
		frames();
		assertEquals("Heroes", menu.getFolderSelected());

		// Moving Knight to Villains, which already holds a Knight, gives an error, and the file
		// checks below show that nothing on disk changed.
		run.run("click 105 61", "click 239 52");
		frames();
		run.run("click 257 90", "key RETURN");
		assertTrue(menu.getSubGui() instanceof GuiError);
		assertEquals(Arrays.asList("Archer", "Knight"), Arrays.asList(run.data("presets/Heroes").list()).stream().map(f -> f.replace(".dat", "")).sorted().toList());
		assertEquals(Arrays.asList("Heroes", "Villains"), Arrays.asList(run.data("presets").list()).stream().sorted().toList());
	}

	@Test
	public void selectPresetCopiesItsBodyPoseIntoTheKeybindPose() throws Exception {
		PresetContainer wave = new PresetContainer();
		// A one-unit X rotation of the head, which must reach keybind pose 3 unchanged.
		wave.getBipedData().getPartBodyData(EnumBodyParts.HEAD).rotate(1f, 0f, 0f);
		NBTTagList list = new NBTTagList();
		list.func_74742_a(wave.writeToNBT());
		NBTTagCompound file = new NBTTagCompound();
		file.func_74782_a("Preset", list);
		run.data("presets/Poses").mkdirs();
		CompressedStreamTools.func_74799_a(file, new FileOutputStream(run.data("presets/Poses/wave.dat")));

		// Pose tab, keybind pose #3, Select Preset; the dialog's lists sit at x 135 and 233, y 73.
		openMenu("click 40 5", "screen", "click 60 49", "screen", "click 115 47");
		frames();
		// With a folder but no preset picked, neither Enter nor Confirm (at 220,165) closes it.
		run.run("click 145 80", "screen", "key RETURN", "click 220 165");
		frames();
		assertTrue(((GuiRPAssistInterface<?>) Minecraft.func_71410_x().field_71462_r).getSubGui() instanceof GuiPoseSelectPreset);
		// Picking wave and pressing RETURN closes the dialog and copies its head rotation into
		// slot 3.
		run.run("click 243 80", "key RETURN");
		frames();
		assertEquals(1f, ClientKeybindPoseController.getPoseBipedData(3).getPartBodyData(EnumBodyParts.HEAD).getXRot(), 0);
	}
}
