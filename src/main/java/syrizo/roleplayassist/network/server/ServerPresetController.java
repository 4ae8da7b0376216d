/*
 * Keeps the server's presets in memory, keyed "folder/name", and mirrors them on disk as one
 * compressed NBT file per preset under presets/<folder>/<name>.dat. loadPresets rebuilds both
 * static collections from disk and must run before the others read them. sendPresetData runs
 * loadPresets and then streams everything to one player. The add, replace, rename, move and delete
 * operations change the map or the folder list and then write files through savePreset, which uses
 * isWithin to keep every path inside the presets directory.
 */
package syrizo.roleplayassist.network.server;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.enums.EnumPackets;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ServerPresetController {

	/**
	 * Reloads from disk before sending, so the player gets what is on disk now and the in-memory
	 * map is replaced.
	 */
	public static void sendPresetData(EntityPlayerMP player) {
		loadPresets();
		sendPresetScrollData(player);
	}

	/**
	 * Sends presets and then folders in batches of at most 100, and closes each group with an
	 * empty END packet; for example, 250 presets go out as 100, 100 and 50, followed by
	 * PRESET_DATA_END.
	 */
	public static void sendPresetScrollData(EntityPlayerMP player) {
		Map<String, PresetContainer> sendPresets = new HashMap<String, PresetContainer>();

		for (String key : presets.keySet()) {
			PresetContainer preset = presets.get(key);
			sendPresets.put(key, preset);
			if (sendPresets.size() == 100) {
				// A copy is sent because the batch map is cleared and reused right after.
				Server.sendData(player, EnumPackets.PRESET_DATA_PART, new HashMap<String, PresetContainer>(sendPresets));
				sendPresets.clear();
			}
		}
		// Sends the remainder; this is skipped when the count is zero or an exact multiple of 100,
		// so an empty map yields only the END packet.
		if (!sendPresets.isEmpty()) {
			Server.sendData(player, EnumPackets.PRESET_DATA_PART, sendPresets);
		}

		// Sent even when there are no presets at all.
		Server.sendData(player, EnumPackets.PRESET_DATA_END, new HashMap<String, PresetContainer>());

		// Send folders
		List<String> sendFolders = new ArrayList<String>();
		for (String folder : folders) {
			sendFolders.add(folder);
			if (sendFolders.size() == 100) {
				Server.sendData(player, EnumPackets.PRESET_FOLDER_DATA_PART, new ArrayList<String>(sendFolders));
				sendFolders.clear();
			}
		}

		if (!sendFolders.isEmpty()) {
			Server.sendData(player, EnumPackets.PRESET_FOLDER_DATA_PART, sendFolders);
		}

		Server.sendData(player, EnumPackets.PRESET_FOLDER_DATA_END, new ArrayList<String>());
	}

	/**
	 * Only first-level directories under presets count as folders, and loose files there are
	 * ignored. Each file inside a folder is read as a compressed NBT compound whose "Preset" list
	 * holds the data in element 0.
	 */
	public static void loadPresets() {
		presets = new HashMap<String, PresetContainer>();
		folders = new ArrayList<>();

		File presetDir = new File(RoleplayAssist.getDir() + "/presets");
		// Creates the directory on first run so list() below has something to read.
		presetDir.mkdir();

		String[] folderList = presetDir.list();
		if (folderList.length != 0) {
			for (String folder : folderList) {
				File subFolder = new File(presetDir, folder);
				if (subFolder.isDirectory()) {
					folders.add(folder);

					String[] fileList = subFolder.list();
					for (int i = 0; i < fileList.length; i++) {
						// A failure to read or parse one file skips only that file; the rest still
						// load.
						try {
							File file = new File(subFolder, fileList[i]);
							if (file.exists()) {
								// List type 10 asks for compound tags.
								NBTTagList list = CompressedStreamTools.func_74796_a(new FileInputStream(file)).func_150295_c("Preset", 10);
								NBTTagCompound comp = list.func_150305_b(0);
								PresetContainer preset = new PresetContainer();
								preset.readFromNBT(comp);
								// The name is the file name minus its last four characters, so
								// "knight.dat" becomes "knight", and this replaces whatever
								// readFromNBT set.
								preset.setName(fileList[i].substring(0, fileList[i].length() - 4));
								preset.setFolder(folder);
								presets.put(preset.getFolder() + "/" + preset.getName(), preset);
							}
						} catch (Exception exception) {

						}
					}
				}
			}
		}

	}

	/**
	 * Rewrites every preset in the map, one file each; callers run it after each change, so the
	 * cost grows with the total preset count.
	 */
	public static void savePresets() {
		File presetDir = new File(RoleplayAssist.getDir() + "/presets");
		presetDir.mkdir();
		for (PresetContainer preset : presets.values()) {
			savePreset(preset);
		}
	}

	/**
	 * Writes to name.dat_new first, then moves the current file aside to .dat_old and renames the
	 * new file into place, so a failed write leaves the current .dat untouched. Returns without
	 * writing when the folder or name would resolve outside presets, as with a name of "../../x".
	 */
	public static void savePreset(PresetContainer preset) {
		File presetDir = new File(RoleplayAssist.getDir() + "/presets/" + preset.getFolder());
		String filename = preset.getName() + ".dat";
		if (!isWithin(new File(RoleplayAssist.getDir() + "/presets"), new File(presetDir, filename)))
			return;
		presetDir.mkdirs();
		NBTTagCompound compound = new NBTTagCompound();
		NBTTagList list = new NBTTagList();
		list.func_74742_a(preset.writeToNBT());
		compound.func_74782_a("Preset", list);

		try {
			File newFile = new File(presetDir, filename + "_new");
			File oldFile = new File(presetDir, filename + "_old");
			File currentFile = new File(presetDir, filename);
			CompressedStreamTools.func_74799_a(compound, new FileOutputStream(newFile));
			if (oldFile.exists())
				oldFile.delete();
			currentFile.renameTo(oldFile);
			if (oldFile.exists())
				oldFile.delete();
			newFile.renameTo(currentFile);
			if (newFile.exists())
				newFile.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void addPreset(PresetContainer preset) {
		// The key is "folder/name", as loadPresets builds it.
		presets.put(preset.getFolder() + "/" + preset.getName(), preset);
		// Saves the whole map, not just the new preset.
		savePresets();
	}

	/**
	 * Takes the full "folder/name" key. Deletes the .dat and its backup files only when the path
	 * stays inside presets, but drops the map entry either way.
	 */
	public static void removePreset(String presetName) {
		if (presetName == null) {
			return; // Return early if presetName is null
		}

		PresetContainer preset = presets.get(presetName);
		if (preset == null) {
			return; // Return early if preset is not found
		}

		File presetDir = new File(RoleplayAssist.getDir() + "/presets/" + preset.getFolder());
		try {
			File datFile = new File(presetDir, preset.getName() + ".dat");
			File oldDatFile = new File(presetDir, preset.getName() + ".dat_old");
			File oldOldDatFile = new File(presetDir, preset.getName() + ".dat_old_old");

			if (isWithin(new File(RoleplayAssist.getDir() + "/presets"), datFile)) {
				if (datFile.exists()) {
					datFile.delete();
				}
				if (oldDatFile.exists()) {
					oldDatFile.delete();
				}
				if (oldOldDatFile.exists()) {
					oldOldDatFile.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		presets.remove(presetName);
		savePresets();
	}

	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved first. The trailing
	 * separator means the base itself and a sibling such as presets2 do not count as inside. Any
	 * IOException counts as outside.
	 */
	private static boolean isWithin(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			return target.getCanonicalPath().startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private static void deletePresetFiles(File datFile, File oldDatFile, File oldOldDatFile) {
		try {
			if (datFile.exists()) {
				datFile.delete();
			}
			if (oldDatFile.exists()) {
				oldDatFile.delete();
			}
			if (oldOldDatFile.exists()) {
				oldOldDatFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the given preset under the "folder/name" key built from the arguments, but the file
	 * is written where the preset's own folder and name point.
	 */
	public static void replacePreset(String presetName, String folderName, PresetContainer preset) {
		presets.remove(folderName + "/" + presetName);
		presets.put(folderName + "/" + presetName, preset);
		savePreset(preset);
		savePresets();
	}

	public static PresetContainer getPreset(String preset) {
		return presets.get(preset);
	}

	/**
	 * Both arguments are full keys, and the new name is the part after the first "/", so
	 * "hats/red" gives "red". The copy is made before removePreset deletes the old files.
	 */
	public static void renamePreset(String oldPresetName, String newPresetName) {
		PresetContainer oldPreset = presets.get(oldPresetName);
		if (oldPreset != null) {
			PresetContainer newPreset = oldPreset.copy();
			newPreset.setName(newPresetName.substring(newPresetName.indexOf("/") + 1, newPresetName.length()));

			// Removing the old preset from the map
			removePreset(oldPresetName);

			// Adding the new preset to the map
			presets.put(newPresetName, newPreset);

			// Saving the new preset to file
			savePreset(newPreset);

			// Update the presets
			savePresets();
		}
	}

	/**
	 * Renames the directory on disk first and touches the map only if that succeeds; every preset
	 * in the old folder is then re-keyed under the new folder and saved again.
	 */
	public static void renameFolder(String oldFolderName, String newFolderName) {
		File oldFolder = new File(RoleplayAssist.getDir() + "/presets/" + oldFolderName);
		File newFolder = new File(RoleplayAssist.getDir() + "/presets/" + newFolderName);
		File baseDir = new File(RoleplayAssist.getDir() + "/presets");

		// Check if the old folder exists
		if (isWithin(baseDir, oldFolder) && isWithin(baseDir, newFolder) && oldFolder.exists() && oldFolder.isDirectory()) {
			// Rename the old folder to the new name
			boolean success = oldFolder.renameTo(newFolder);

			if (success) {
				// Update the presets map to reflect the folder rename
				for (PresetContainer preset : new ArrayList<>(presets.values())) {
					if (preset.getFolder().equals(oldFolderName)) {
						presets.remove(oldFolderName + "/" + preset.getName());
						preset.setFolder(newFolderName);
						presets.put(newFolderName + "/" + preset.getName(), preset);
						savePreset(preset);
					}
				}

				// Update the folders list
				folders.remove(oldFolderName);
				folders.add(newFolderName);
			} else {
				// Handle the case where the folder could not be renamed
				System.err.println("Failed to rename folder: " + oldFolderName + " to " + newFolderName);
			}
		} else {
			// Handle the case where the old folder does not exist
			System.err.println("Folder not found: " + oldFolderName);
		}
	}

	/**
	 * Adds to the folder list only when mkdir succeeds. A path outside presets or an existing
	 * directory is reported on standard error and changes nothing.
	 */
	public static void addFolder(String folderName) {
		File newFolder = new File(RoleplayAssist.getDir() + "/presets/" + folderName);

		if (!isWithin(new File(RoleplayAssist.getDir() + "/presets"), newFolder)) {
			System.err.println("Failed to create folder: " + folderName);
		} else if (!newFolder.exists()) {
			boolean success = newFolder.mkdir();
			if (success) {
				// Update the folders list
				folders.add(folderName);
			} else {
				// Handle the case where the folder could not be created
				System.err.println("Failed to create folder: " + folderName);
			}
		} else {
			// Folder already exists, handle accordingly
			System.err.println("Folder already exists: " + folderName);
		}
	}

	/**
	 * An unknown name goes straight to savePresets. For a known folder, matching presets leave the
	 * map through the iterator, which avoids a ConcurrentModificationException while the loop
	 * removes entries.
	 */
	public static void deleteFolder(String folderName) {
		if (folders.contains(folderName)) {
			// Remove folder from folders list
			folders.remove(folderName);

			// Remove all presets within the folder
			Iterator<Map.Entry<String, PresetContainer>> iterator = presets.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, PresetContainer> entry = iterator.next();
				PresetContainer preset = entry.getValue();
				if (preset.getFolder().equals(folderName)) {
					File presetFile = new File(RoleplayAssist.getDir() + "/presets/" + folderName + "/" + preset.getName() + ".dat");
					if (isWithin(new File(RoleplayAssist.getDir() + "/presets"), presetFile))
						presetFile.delete();
					iterator.remove();
				}
			}

			// Delete the folder from the file system
			File folder = new File(RoleplayAssist.getDir() + "/presets/" + folderName);
			if (folder.exists()) {
				// Clears any remaining files, such as backups, because File.delete removes only an
				// empty directory.
				File[] files = folder.listFiles();
				if (files != null) {
					for (File file : files) {
						file.delete();
					}
				}
				folder.delete();
			}
		}
		savePresets();

	}

	/**
	 * The new entry is a deep copy made by a round trip through NBT. It is stored under the new
	 * folder key before removePreset drops the old key.
	 */
	public static void movePreset(String presetName, String oldFolderName, String newFolderName) {
		// Move the preset object from the old folder to the new folder
		PresetContainer preset = presets.get(oldFolderName + "/" + presetName);
		if (preset != null) {
			PresetContainer newPreset = new PresetContainer();
			newPreset.readFromNBT(preset.writeToNBT());

			newPreset.setName(preset.getName());
			newPreset.setFolder(newFolderName);
			presets.put(newFolderName + "/" + presetName, newPreset);
			savePreset(preset);
			removePreset(oldFolderName + "/" + presetName);
		} else {
			// Handle the case where the preset could not be found
			System.err.println("Preset not found: " + presetName + " in folder " + oldFolderName);
		}
	}

	/**
	 * Returns the live list, so changes a caller makes alter the server's state.
	 */
	public static List<String> getFolders() {
		return folders;
	}

	public static List<String> getAllPresetKeys() {
		return new ArrayList<>(presets.keySet());

	}

	/**
	 * Keyed "folder/name"; loadPresets replaces both fields wholesale.
	 */
	private static HashMap<String, PresetContainer> presets = new HashMap<String, PresetContainer>();
	private static ArrayList<String> folders = new ArrayList<>();

}
