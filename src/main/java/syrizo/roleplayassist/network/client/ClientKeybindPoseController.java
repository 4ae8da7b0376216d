/*
 * Client-side store of keybind pose presets, held in one static map keyed by the pose number as a
 * string, from "1" up to KeybindPosesUtil.TOTAL_PRESETS. The map is filled either from the
 * keybind#N.dat files in the "keybind poses" directory or from a packet buffer. It is sent on as a
 * copy of the map through Client.sendData. The index getters read presets by number, and
 * setKeybindPose uses a pose's enum ordinal as that number to choose which data to send.
 * restoreDefaults rewrites the pose files from a default folder or from legacy data, then reloads
 * the map from disk.
 */
package syrizo.roleplayassist.network.client;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.data.RPPlayerMetaData;
import syrizo.roleplayassist.common.enums.EnumKeybindPose;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.server.Server;
import syrizo.roleplayassist.util.KeybindPosesUtil;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ClientKeybindPoseController {

	/*
		Loads the six keybind pose files from the "keybind poses" directory
	 */
	public static void loadKeybindPoses()
	{
		KeybindPosesUtil.checkFiles();
		// Cleared first, so a missing or unreadable file leaves its number absent from the map
		// instead of keeping an older preset.
		keybindPoses.clear();

		File poseDir = new File(RoleplayAssist.getDir(), "keybind poses");
		poseDir.mkdirs();

		for (int i = 1; i <= KeybindPosesUtil.TOTAL_PRESETS; i++) {
			String fileName = "keybind#" + i + ".dat";
			File presetFile = new File(poseDir, fileName);

			try
			{
				if (!presetFile.exists()) {
					System.out.println("Missing file: " + presetFile.getAbsolutePath());
					continue;
				}

				NBTTagCompound nbt = CompressedStreamTools.func_74796_a(new FileInputStream(presetFile));
				// Reads the "Preset" list of compound tags (type 10) and uses only its first
				// entry.
				NBTTagList tagList = nbt.func_150295_c("Preset", 10);

				PresetContainer preset = new PresetContainer();
				preset.readFromNBT(tagList.func_150305_b(0));
				// The name is set to the file number, so keybind#3.dat is stored under key "3"
				// whatever name the file held.
				preset.setName(String.valueOf(i));
				preset.setFolder("keybind poses");
				keybindPoses.put(preset.getName(), preset);

			} catch (Exception e) {
				// A failure skips only this file; the other numbers still load.
				System.err.println("Failed to load preset " + i + ": " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	public static void saveKeybindPoses() {
		// save into keybind poses directory
		File dir = new File(RoleplayAssist.getDir() + "/" + "keybind poses");
		// mkdir creates only the last directory level, while loadKeybindPoses uses mkdirs.
		dir.mkdir();
		for (PresetContainer presetContainer : keybindPoses.values()) {
			KeybindPosesUtil.saveKeybindPose(presetContainer);
		}
	}

	public static void sendKeybindPose(EntityPlayerMP player) {
		// reload the keybind poses, then send them
		loadKeybindPoses();
		sendKeybindPoseData(player);
	}

	public static void sendKeybindPoseData(EntityPlayerMP player) {
		// send all keybind poses
		Map<String, PresetContainer> sendKeybindPoses = new HashMap();
		for (String key : keybindPoses.keySet()) {
			sendKeybindPoses.put(key, keybindPoses.get(key));
		}
		Client.sendData(EnumPackets.KEYBINDPOSE_DATA, sendKeybindPoses);
	}

	public static void loadKeybindPoses(ByteBuf buffer)
	{
		// The map is cleared before reading, so a received set fully replaces the old one.
		keybindPoses.clear();
		try {
			// The buffer holds an int count, then an NBT compound and a name string for each
			// entry, and the reader must follow that order. Any read failure ends the loop and
			// keeps the entries read so far.
			int size = buffer.readInt();
			for (int i = 0; i < size; i++) {
				NBTTagCompound compound = Server.readNBT(buffer);
				PresetContainer preset = new PresetContainer();
				preset.readFromNBT(compound);
				String name = Server.readString(buffer);
				keybindPoses.put(name, preset);
			}
		} catch (Exception ignored) {}
	}

	public static RPPlayerData getPosePlayerDataCopy(int i) {
		// Indexes outside 1 to TOTAL_PRESETS return null, so ordinal 0 gets null here.
		if (i < 1 || i > KeybindPosesUtil.TOTAL_PRESETS) return null;

		RPPlayerData posePlayerData = new RPPlayerData();
		// The NBT round trip gives the caller a separate RPPlayerData, so changes to it leave the
		// stored preset as it was; index 2 reads key "2".
		posePlayerData.readFromNBT(keybindPoses.get(i + "").writeToNBT());
		return posePlayerData;
	}

	public static RPPlayerMetaData getPosePlayerMetaData(int i) {
		// Uses the same range rule as getPosePlayerDataCopy but reads the preset directly, without
		// the NBT copy step.
		if (i < 1 || i > KeybindPosesUtil.TOTAL_PRESETS) return null;
		return keybindPoses.get(i + "").getPlayerMetaData();
	}

	public static RPBipedData getPoseBipedData(int i) {
		if (i < 1 || i > KeybindPosesUtil.TOTAL_PRESETS) return null;
		return keybindPoses.get(i + "").getBipedData();
	}

	public static void sendKeybindsToServer() {
    	// Builds the same map copy as sendKeybindPoseData and sends it as a KEYBINDPOSE_DATA
    	// packet.
    	Map<String, PresetContainer> sendKeybindPoses = new HashMap();
        for (String key : keybindPoses.keySet()) {
        	sendKeybindPoses.put(key, keybindPoses.get(key));
        }
	    Client.sendData(EnumPackets.KEYBINDPOSE_DATA, sendKeybindPoses);
    }

	/*
		When setting keybind pose, the matching player data is sent to the server
	*/
	public static void setKeybindPose(RPPlayerData rpData, EnumKeybindPose pose) {
		// The pose is stored on rpData before sending, whichever branch follows.
		rpData.getPlayerMetaData().setKeybindPose(pose);
		/*
			if pose is not NONE then we send the keybind pose's data instead of the player's own
		 */
		NBTTagCompound newCompound;
		if (pose != EnumKeybindPose.NONE) {
			// The ordinal picks the preset, so the enum constant with ordinal 1 selects preset
			// "1".
			newCompound = getPosePlayerDataCopy(pose.ordinal()).writeToNBT();
			Client.sendData(EnumPackets.UPDATE_PLAYER_KEYBIND_DATA, newCompound);
		}
		else {
			// update back to base layer
			newCompound = ClientProxy.getRPPlayerData(Minecraft.func_71410_x().field_71439_g).writeToNBT();
			// The NONE branch sends the local player's data, read again from ClientProxy rather
			// than taken from rpData.
			Client.sendData(EnumPackets.UPDATE_PLAYER_RP_DATA, newCompound);
		}
	}

	public static void restoreDefaults()
		{
			// save existing files to backup
			KeybindPosesUtil.saveToBackup(); // copy files from keybind poses to backup folder

			// Source and destination folders
			File keybindFolder = new File(RoleplayAssist.getDir(), "keybind poses");
			// Default pose files are read from the "default" subfolder inside the pose directory.
			File defaultFolder = new File(keybindFolder, "default");
			keybindFolder.mkdirs(); // ensure target folder exists

			// Copy 6 files (keybind#1.dat to keybind#6.dat)
			for (int i = 1; i <= KeybindPosesUtil.TOTAL_PRESETS; i++) {
				String fileName = "keybind#" + i + ".dat";
				File src = new File(defaultFolder, fileName);
				File dest = new File(keybindFolder, fileName);

				if (src.exists()) {
					try (
							FileInputStream in = new FileInputStream(src);
							FileOutputStream out = new FileOutputStream(dest)
					)
					{
						// Copies in 1024-byte chunks until read returns no more bytes, replacing
						// any existing file of the same name.
						byte[] buffer = new byte[1024];
						int length;
						while ((length = in.read(buffer)) > 0) {
							out.write(buffer, 0, length);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// When there is no default file, the preset is rebuilt from legacy keybind
					// data, put in the map under its own name and written to disk.
					PresetContainer legacyPresetContainer = KeybindPosesUtil.loadLegacyKeybindInformation(i);
					keybindPoses.put(legacyPresetContainer.getName(), legacyPresetContainer);
					KeybindPosesUtil.saveKeybindPose(legacyPresetContainer);
				}
			}

			// reload new files
			loadKeybindPoses();
	}

	/**
	 * Keys are pose numbers written as decimal strings; every method here reads or changes this
	 * one shared map.
	 */
	private static HashMap<String, PresetContainer> keybindPoses = new HashMap<>();
	
}
