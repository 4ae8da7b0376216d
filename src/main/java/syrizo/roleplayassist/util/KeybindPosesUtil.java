/*
 * Stores the six numbered keybind pose presets as compressed NBT files named keybind#N.dat in a
 * keybind poses folder under the mod directory. checkFiles creates any missing preset file from
 * the built-in defaults in loadLegacyKeybindInformation and writes it through saveKeybindPose. It
 * then copies each preset once into a default subfolder. saveToBackup separately zips the current
 * .dat files into a timestamped archive in a backup subfolder.
 */
package syrizo.roleplayassist.util;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.enums.EnumBodyParts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class KeybindPosesUtil {

	public static final int TOTAL_PRESETS = 6;
	public static final String PRESET_DIR = "keybind poses";
	public static final String DEFAULT_DIR = "default";
	public static final String BACKUP_DIR = "backup";

	/**
	 * Checks if the files for saving and loading keybind poses are present. Creates a folder and prepares the pose files if they do not exist.
	 */
	public static void checkFiles() {
		File baseDir = new File(RoleplayAssist.getDir(), PRESET_DIR);
		if (!baseDir.exists()) { baseDir.mkdirs(); }

		// Presets run from 1 to TOTAL_PRESETS inclusive; an existing file is never overwritten
		// here, so user edits survive restarts.
		for (int i = 1; i <= TOTAL_PRESETS; i++) {
			String fileName = "keybind#" + i + ".dat";
			File file = new File(baseDir, fileName);
			if (!file.exists()) {
				PresetContainer preset = loadLegacyKeybindInformation(i);
				// The name doubles as the file suffix in saveKeybindPose, so preset 3 must be
				// named "3" to land in keybind#3.dat.
				preset.setName(String.valueOf(i));
				preset.setFolder(PRESET_DIR);
				saveKeybindPose(preset);
			}
		}

		File backupDir = new File(baseDir, DEFAULT_DIR);
		if (!backupDir.exists()) { backupDir.mkdirs(); }

		for (int i = 1; i <= TOTAL_PRESETS; i++) {
			String backupFileName = "keybind#" + i + ".dat";
			File backupFile = new File(backupDir, backupFileName);
			File sourceFile = new File(baseDir, backupFileName);

			// Each default copy is made only once, from whatever the main file holds at that
			// moment, and is not refreshed later.
			if (!backupFile.exists() && sourceFile.exists()) {
				try (FileInputStream fis = new FileInputStream(sourceFile);
					 FileOutputStream fos = new FileOutputStream(backupFile)) {
					byte[] buffer = new byte[1024];
					int length;
					// Copies in 1024-byte chunks; a failure on one file is printed and the loop
					// moves on to the next preset.
					while ((length = fis.read(buffer)) > 0) {
						fos.write(buffer, 0, length);
					}
				}
				catch (Exception e) { e.printStackTrace(); }
			}
		}
	}

	/**
	 * Saves the keybind data to a .dat file
	 * @param preset The keybind data that will be saved
	 */
	public static void saveKeybindPose(PresetContainer preset) {
		File keybindPosesDir = new File(RoleplayAssist.getDir(), PRESET_DIR);
		keybindPosesDir.mkdirs();

		NBTTagCompound compound = new NBTTagCompound();
		NBTTagList list = new NBTTagList();
		// The file holds a compound with a single-element list under the key Preset, wrapping the
		// preset's own NBT.
		list.func_74742_a(preset.writeToNBT());
		compound.func_74782_a("Preset", list);

		String filename = "keybind#" + preset.getName() + ".dat";
		// The data is first written to a _new file, and the current file is moved aside and
		// replaced only after that write returns; any exception is printed rather than thrown, so
		// callers get no signal of failure.
		try {
			File newFile = new File(keybindPosesDir, filename + "_new");
			File oldFile = new File(keybindPosesDir, filename + "_old");
			File currentFile = new File(keybindPosesDir, filename);
			CompressedStreamTools.func_74799_a(compound, new FileOutputStream(newFile));
			if (oldFile.exists())
				oldFile.delete();

			currentFile.renameTo(oldFile);

			if (oldFile.exists())
				oldFile.delete();

			newFile.renameTo(currentFile);
			if (newFile.exists())
				newFile.delete();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Builds the built-in default keybind pose for the given preset number
	 * @param i Preset number to build
	 * @return Preset with assigned number
	 */
	public static PresetContainer loadLegacyKeybindInformation(int i) {
		// Only numbers 1 to 6 get a name and folder; any other number returns a new
		// PresetContainer with no fields set by this method.
		PresetContainer preset = new PresetContainer();
		if (i == 1) {
			preset.setName("1");
			preset.setFolder(PRESET_DIR);
			preset.getPlayerMetaData().setSpeed(1.0f);
			preset.getPlayerMetaData().setCameraOffset(-0.5f);
			preset.getBipedData().getKeybindPoseData().setResetBasedOnMovement(true);

			// Head - no change

			// Body
			preset.getBipedData().getPartBodyData(EnumBodyParts.BODY).setYTrans(0.5344828f);

			// Left Leg
			preset.getBipedData().getPartBodyData(EnumBodyParts.LEGLEFT).setMirror(true);
			preset.getBipedData().getPartBodyData(EnumBodyParts.LEGLEFT).setLock(true);
			preset.getBipedData().getPartBodyData(EnumBodyParts.LEGLEFT).rotate(-1.4137167f, -0.31415927f, -0.07853982f);

			// Right Leg
			preset.getBipedData().getPartBodyData(EnumBodyParts.LEGRIGHT).setMirror(true);
			preset.getBipedData().getPartBodyData(EnumBodyParts.LEGRIGHT).setLock(true);
			preset.getBipedData().getPartBodyData(EnumBodyParts.LEGRIGHT).rotate(-1.4137167f, -5.969026f, -6.204646f);

			// Left Arm
			preset.getBipedData().getPartBodyData(EnumBodyParts.ARMLEFT).rotate(-0.62831855f, 0.0f, 0.0f);

			// Right Arm
			preset.getBipedData().getPartBodyData(EnumBodyParts.ARMRIGHT).rotate(-0.62831855f, 0.0f, 0.0f);
		}
		else if (i == 2) {
			preset.setName("2");
			preset.setFolder(PRESET_DIR);
			preset.getPlayerMetaData().setSpeed(0.7f);
			preset.getPlayerMetaData().setCameraOffset(-0.85f);
			// Presets 2 to 4 rely on a named pose animation instead of per-part rotations; presets
			// 5 and 6 get only a name and folder.
			preset.getBipedData().setPoseAnimation("CRAWL");
			preset.getBipedData().getKeybindPoseData().setResetBasedOnMovement(false);
		}
		else if (i == 3) {
			preset.setName("3");
			preset.setFolder(PRESET_DIR);
			preset.getBipedData().setPoseAnimation("HUG");
			preset.getBipedData().getKeybindPoseData().setResetBasedOnMovement(true);
		}
		else if (i == 4) {
			preset.setName("4");
			preset.setFolder(PRESET_DIR);
			preset.getBipedData().setPoseAnimation("DANCE");
			preset.getBipedData().getKeybindPoseData().setResetBasedOnMovement(true);
		}
		else if (i == 5) {
			preset.setName("5");
			preset.setFolder(PRESET_DIR);
		}
		else if (i == 6) {
			preset.setName("6");
			preset.setFolder(PRESET_DIR);
		}
		return preset;
	}

	/**
	 * Writes a backup_<current millis>.zip holding every file directly in the keybind poses folder
	 * whose name ends in .dat; subfolders such as default and backup are not walked, and each run
	 * creates a new archive.
	 */
	public static void saveToBackup() {
		try {
			File keybindPosesDir = new File(RoleplayAssist.getDir(), PRESET_DIR);
			File backupDir = new File(keybindPosesDir, BACKUP_DIR);
			backupDir.mkdirs();

			String backupFileName = "backup_" + System.currentTimeMillis() + ".zip";
			File backupZip = new File(backupDir, backupFileName);

			try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(backupZip))) {
				// listFiles returns null if the folder is missing or unreadable, in which case an
				// empty archive is left behind.
				File[] filesToBackup = keybindPosesDir.listFiles((dir, name) -> name.endsWith(".dat"));
				if (filesToBackup != null) {
					byte[] bufferData = new byte[1024];

					for (File file : filesToBackup) {
						try (FileInputStream fis = new FileInputStream(file)) {
							ZipEntry zipEntry = new ZipEntry(file.getName());
							zos.putNextEntry(zipEntry);

							int len;
							while ((len = fis.read(bufferData)) > 0) {
								zos.write(bufferData, 0, len);
							}
							zos.closeEntry();
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
