/*
 * Tracks the server's SMD models, each paired with the list of files it needs, and brings them in
 * from disk or from players. loadSMDs fills the map from models/smd/<folder>/<model>/<model>.dat.
 * loadClientSMD accepts a player's model only if it is newer, saves its .dat and asks that player
 * for each file. finishLoadingFile ticks off each file as it arrives; once a model's list is
 * complete it marks the model LOADED and broadcasts it to all players. Models are matched by their
 * SMD key.
 */
package syrizo.roleplayassist.network.server;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumModelStatus;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.datatransfer.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;

public class ServerSMDController {
	/**
	 * Sends every model in the map to one player, whether it is loaded or not.
	 */
	public static void syncWithClient(EntityPlayerMP player) {
		for (SMDDataStatic smd : ServerSMDController.smds.keySet())
			Server.sendData(player, EnumPackets.SMD_DATA, smd.writeToNBT(), smd.getName(), smd.getFolder());
	}

	/**
	 * Resets both collections, records the first-level folder names under models/smd and takes
	 * each model folder's .dat.
	 */
	public static void loadSMDs() {
		ServerSMDController.folders = new ArrayList<String>();
		ServerSMDController.smds = new HashMap<SMDDataStatic, ArrayList<FileInfo>>();

		File smdDir = new File(RoleplayAssist.getDir() + "/models/smd");
		smdDir.mkdirs();

		String[] folderList = smdDir.list();
		if (folderList.length != 0) {
			for (String folderName : folderList) {
				File folder = new File(smdDir, folderName);
				if (folder.isDirectory()) {
					folders.add(folderName);
					String[] subFolderList = folder.list();
					if (subFolderList.length != 0) {
						for (String smdFolderName : subFolderList) {
							// A subentry counts as a model only if it is a directory holding a
							// .dat with its own name, such as a/m/m.dat. A read failure is printed
							// and that model is skipped.
							File smdFolder = new File(smdDir + "/" + folderName, smdFolderName);
							File dat = new File(smdFolder, smdFolderName + ".dat");
							if (smdFolder.isDirectory() && dat.isFile()) {
								try (FileInputStream in = new FileInputStream(dat)) {
									loadServerSMD(new SMDDataStatic(CompressedStreamTools.func_74796_a(in).func_150295_c("SMD", 10).func_150305_b(0), smdFolderName, folderName));
								} catch (IOException e) {
									e.printStackTrace();
								}
							}

						}
					}
				}
			}
		}
	}

	/**
	 * Models from disk start UNLOADED, with their file lists built but no file marked as arrived.
	 */
	private static void loadServerSMD(SMDDataStatic newSMD) {
		newSMD.setModelStatus(EnumModelStatus.UNLOADED);
		ArrayList<FileInfo> fileListInfo = getFileListInfo(newSMD);
		ServerSMDController.smds.put(newSMD, fileListInfo);
	}

	/**
	 * Dates decide the outcome: an equal or older date from the player is ignored, while a newer
	 * date or an unknown key replaces the server's entry.
	 */
	public static void loadClientSMD(SMDDataStatic newSMD, EntityPlayerMP player) {
		SMDDataStatic serverSMD = getStaticFromKey(newSMD.getSMDKey());
		if (serverSMD != null) {
			System.out.println("SERVER - SMD exists on server. Check to see if it is the same");
			if (serverSMD.getDateModified().isEqual(newSMD.getDateModified())) {
				System.out.println("SERVER - SMDs are the same, do not load");
				return;
			} else {
				if (serverSMD.getDateModified().isAfter(newSMD.getDateModified())) {
					System.out.println("SERVER - Sent SMD is older, do not load");
					return;
				}
				System.out.println("SERVER - SMD is on server but sent SMD is newer. load it.");

			}
		} else
			System.out.println("SERVER - SMD does not exist on the server. Load it.");

		newSMD.setModelStatus(EnumModelStatus.UNLOADED);

		// Stops when the model's folder or name would leave models/smd, so no files are requested
		// then.
		if (!saveSMDDataStatic(newSMD))
			return;

		ArrayList<FileInfo> fileListInfo = getFileListInfo(newSMD);

		for (FileInfo fileInfo : fileListInfo) {
			System.out.println("SERVER - Sent file request to " + player.func_70005_c_() + " for file " + fileInfo.getName());
			// Sends one request per listed file; finishLoadingFile matches arriving files against
			// these same paths.
			Server.sendData(player, EnumPackets.FILE_REQUEST, fileInfo.getName());
		}
		// The newer SMD takes the older one's place.
		ServerSMDController.smds.remove(serverSMD);
		ServerSMDController.smds.put(newSMD, fileListInfo);

	}

	/**
	 * Builds data-folder-relative paths of the model's files. For example, pqc "b.pqc" of model
	 * "a/m" becomes "/models/smd/a/m/b.pqc".
	 */
	public static ArrayList<FileInfo> getFileListInfo(SMDDataStatic newSMD) {
		ArrayList<FileInfo> fileListInfo = new ArrayList<FileInfo>();

		FileInfo pqc = new FileInfo("/models/smd/" + newSMD.getFolder() + "/" + newSMD.getName() + "/" + newSMD.getPqc());
		fileListInfo.add(pqc);

		FileInfo smdModel = new FileInfo("/models/smd/" + newSMD.getFolder() + "/" + newSMD.getName() + "/" + newSMD.getModelSMD());
		fileListInfo.add(smdModel);

		HashMap<String, String> animationSMDs = newSMD.getAnimationSMD();
		for (Map.Entry<String, String> entry : animationSMDs.entrySet()) {
			FileInfo smdAnimation = new FileInfo("/models/smd/" + newSMD.getFolder() + "/" + newSMD.getName() + "/" + entry.getValue());
			fileListInfo.add(smdAnimation);
		}

		ArrayList<ResourceLocation> pngTextures = newSMD.getTextures();
		for (ResourceLocation texture : pngTextures) {
			// The player skin that the client's loadTextures adds (ResourceControllerSMD.PLAYER_SKIN,
			// a client class) names no file.
			if (texture.toString().endsWith("/smd:*body texture*"))
				continue;
			// Only the texture's resource path follows /models/smd/, without the model's folder
			// and name, unlike the other entries.
			FileInfo textureFile = new FileInfo("/models/smd/" + texture.func_110623_a());
			fileListInfo.add(textureFile);
		}
		return fileListInfo;
	}

	/**
	 * Uses the same write-new, move-aside, rename scheme as the preset files. Returns false only
	 * when the path escapes models/smd; a failed write is printed and still returns true.
	 */
	public static boolean saveSMDDataStatic(SMDDataStatic smdDataStatic) {

		NBTTagCompound compound = new NBTTagCompound();
		NBTTagList list = new NBTTagList();
		list.func_74742_a(smdDataStatic.writeToNBT());
		compound.func_74782_a("SMD", list);
		String filename = smdDataStatic.getName() + ".dat";

		File smdDir = new File(RoleplayAssist.getDir() + "/models/smd/" + smdDataStatic.getFolder() + "/" + smdDataStatic.getName());
		if (!isWithin(new File(RoleplayAssist.getDir() + "/models/smd"), new File(smdDir, filename)))
			return false;
		smdDir.mkdirs();

		try {
			File newFile = new File(smdDir, filename + "_new");
			File oldFile = new File(smdDir, filename + "_old");
			File currentFile = new File(smdDir, filename);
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
		return true;
	}

	/**
	 * Marks the matching file and rescans that model's whole list. The first model found fully
	 * loaded is completed and the search stops, so one path completes at most one model.
	 */
	public static void finishLoadingFile(String completeFolderPath) {

		for (Map.Entry<SMDDataStatic, ArrayList<FileInfo>> entry : ServerSMDController.smds.entrySet()) {
			SMDDataStatic key = entry.getKey();
			ArrayList<FileInfo> fileInfos = entry.getValue();
			for (FileInfo fileInfo : fileInfos) {
				if (fileInfo.getName().equals(completeFolderPath)) {
					fileInfo.setLoaded(true);
					Boolean checkFullLoad = true;
					for (FileInfo fileInfoCheck : fileInfos) {
						if (!fileInfoCheck.getLoaded()) {
							checkFullLoad = false;
						}
					}
					if (checkFullLoad) {
						loadingComplete(key);
						return;
					}
				}
			}
		}
	}

	private static void loadingComplete(SMDDataStatic smd) {
		System.out.println("ALL SMD FILES HAVE FINISHED LOADING, SENDING DATA TO CLIENTS...");
		// The status is set before writeToNBT is called, so the broadcast data is written after
		// the change.
		smd.setModelStatus(EnumModelStatus.LOADED);
		Server.sendToAll(EnumPackets.SMD_DATA, smd.writeToNBT(), smd.getName(), smd.getFolder());
	}

	/**
	 * Uses the same canonical-path check as the preset controller: the base directory itself and
	 * paths resolving outside it fail.
	 */
	private static boolean isWithin(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			return target.getCanonicalPath().startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Scans the map keys in turn and returns the first match, or null.
	 */
	private static SMDDataStatic getStaticFromKey(String smdKey) {
		for (Map.Entry<SMDDataStatic, ArrayList<FileInfo>> entry : ServerSMDController.smds.entrySet()) {
			SMDDataStatic staticSMD = entry.getKey();
			if (staticSMD.getSMDKey().equals(smdKey)) {
				return staticSMD;
			}
		}
		return null;
	}

	public ServerSMDController() {

	}

	/**
	 * Maps each model to its required files and their arrival flags.
	 */
	private static HashMap<SMDDataStatic, ArrayList<FileInfo>> smds = new HashMap<SMDDataStatic, ArrayList<FileInfo>>();
	private static ArrayList<String> folders = new ArrayList<String>();

}
