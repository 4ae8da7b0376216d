package syrizo.roleplayassist.client;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.client.renderer.smd.SMDException;
import syrizo.roleplayassist.client.renderer.smd.ValveStudioModel;
import syrizo.roleplayassist.client.resourcepack.SMDResourcePack;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumModelStatus;
import syrizo.roleplayassist.network.datatransfer.FileInfo;
import syrizo.roleplayassist.network.server.ServerSMDController;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Every field is static but is only created by the constructor, so the static methods need one
 * instance built first, and building another instance empties all caches.
 */
public class ResourceControllerSMD 
{
	private static HashMap<String, ValveStudioModel> loadedSMDs;
	private static HashMap<String, SMDDataStatic> smdDataConfig;
	private static HashMap<String, ArrayList<FileInfo>> smdFiles;
	
	private static ArrayList<String> folderList;
	
	public static ResourceLocation PLAYER_SKIN = new ResourceLocation("smd:*body texture*");
	
	public ResourceControllerSMD()
	{
		loadedSMDs = new HashMap<String, ValveStudioModel>();
		smdDataConfig = new HashMap<String, SMDDataStatic>();
		smdFiles = new HashMap<String, ArrayList<FileInfo>>();
		folderList = new ArrayList<String>();
		
	}
	
	/**
	 * Will return a valve model with the given modelKey, if it doesn't exist yet will be added to cache.  Make sure you catch the SMDException when you call this.
	 */
	public static ValveStudioModel getSMDModel(String modelKey) throws SMDException
	{
		
		// A null entry, including one stored after a failed load, makes the next call try to build
		// the model again.
		if(ResourceControllerSMD.loadedSMDs.get(modelKey) == null)
		{
			ValveStudioModel model = null;
			
			//first check if the model being stored in the cache is actually the model we want.
			if(loadedSMDs.get(modelKey) != null && //there is an object stored in the ValveModelCache
					smdDataConfig.get(modelKey) != null && //there is an object stored in smdDataConfig
							smdDataConfig.get(modelKey).getPqcFullPath().equals(loadedSMDs.get(modelKey).getPQC()) //the pqc paths match.
							)
			{
				model = loadedSMDs.get(modelKey);
			}
			
			//the contents of the ValveStudioCache is now wrong, generate a new valve model.
			if(model == null)
			{
				try {
					// A key with no entry in smdDataConfig fails here with a NullPointerException,
					// which is not caught.
					model = new ValveStudioModel(
							new ResourceLocation(new StringBuilder().append(smdDataConfig.get(modelKey).getPqcFullPath()).toString()),         //SMD model path
							modelKey                                  //model key
					);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			//store actual model data in ValveModelCache
			loadedSMDs.put(modelKey, model);
		}
		// Returns null when the model file threw an IOException.
		return loadedSMDs.get(modelKey);
	}
	
	public void loadSMDs()
	{
		// Config and folder list are rebuilt, but loadedSMDs is kept, so models already built stay
		// cached.
		smdDataConfig = new HashMap<String, SMDDataStatic>();
		SMDDataStatic smdStatic;
		folderList = new ArrayList<String>();

		File modelsDir = new File(RoleplayAssist.getDir()+"/models");
		// mkdir creates one level only, so models must exist before models\smd.
		modelsDir.mkdir();
		File smdDir = new File(RoleplayAssist.getDir()+"/models/smd");
		smdDir.mkdir();
		
		// Each call adds another resource pack for this folder; packs are never removed.
		Minecraft mc = Minecraft.func_71410_x();
       	File smdFolder = new File(mc.field_71412_D, "roleplayassist/models/smd");
       	SMDResourcePack smdResourcePack = new SMDResourcePack(smdFolder);
       	registerResourcePack(smdResourcePack);	
		
		//all groupfolders
		File[] smdGroupFolders = smdDir.listFiles(new FileFilter()
		{
			@Override
			public boolean accept(File file) {
				return file.isDirectory();
			}			
		});
		
		//each groupfolder 
		if(smdGroupFolders != null)
		for(final File groupfolder : smdGroupFolders)
		{
			folderList.add(groupfolder.getName());
			
			//all modelfolders
			File[] smdModelFolders = groupfolder.listFiles(new FileFilter()
			{
				@Override
				public boolean accept(File file) {
					return file.isDirectory();
				}
				
			});
			
			//each modelfolder 
			if(smdModelFolders != null)
			for(File modelfolder : smdModelFolders)
			{
				smdStatic = loadSMD(groupfolder, modelfolder);
				
				if(smdStatic != null)
				{
					// Models with the same key overwrite each other; the last one listed wins.
					smdDataConfig.put(smdStatic.getSMDKey(), smdStatic);
				}
			}
		}
	}
	

	/**
	 * A .dat file takes precedence over a .pqc. Returns null when the folder has neither, or when
	 * reading throws.
	 */
	public static SMDDataStatic loadSMD(File groupfolder, File modelfolder)
	{
		SMDDataStatic smdStatic = null;
		
		//check if there are DAT files
		File[] datFiles = modelfolder.listFiles(new FilenameFilter()
		{
			@Override
			public boolean accept(File file, String string) {
				return string.endsWith(".dat");
			}
			
		});
		//there are DAT files
		if(datFiles.length > 0)
		{
			//there is a single DAT file
			if(datFiles.length == 1)
			{
				//check dat file exists.
				if(datFiles[0].exists())
				{
					try {
						smdStatic = loadDAT(datFiles[0], modelfolder.getName(), groupfolder.getName());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			else
			{
				//ERROR, multiple configs per folder
				smdStatic = new SMDDataStatic(modelfolder.getName(), groupfolder.getName());
				// An ERROR entry is returned instead of null so the model still shows up in the
				// lists.
				smdStatic.setModelStatus(EnumModelStatus.ERROR);
				smdStatic.setError("ERROR_MULTIPLE_DATS");
			}
		}
		//there are no DAT files
		else
		{
			//find PQC
			File[] pqcFiles = modelfolder.listFiles(new FilenameFilter()
			{
				@Override
				public boolean accept(File dir, String name) {
					return name.endsWith(".pqc");
				}	
			});
			//pqc files have been found
			if(pqcFiles.length > 0)
			{
				//there is only one PQC file
				if(pqcFiles.length == 1)
				{
					try {
						smdStatic = loadPQC(pqcFiles[0], modelfolder, groupfolder.getName());
						// Textures are only read once the PQC has loaded; if loadPQC throws, the
						// result stays null.
						smdStatic = loadTextures(smdStatic, pqcFiles[0], modelfolder);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				//there are multiple PQC files
				else
				{
					//ERROR, multiple PQCs found.
					smdStatic = new SMDDataStatic(modelfolder.getName(), groupfolder.getName());
					smdStatic.setModelStatus(EnumModelStatus.ERROR);
					smdStatic.setError("ERROR_MULTIPLE_PQC");
				}
			}
		}
		return smdStatic;
	}
	
	public static SMDDataStatic loadDAT(File file, String modelfolder, String groupfolder) throws IOException 
	{
		//read
		NBTTagList list = CompressedStreamTools.func_74796_a(new FileInputStream(file)).func_150295_c("SMD", 10); //file
		// Only the first compound of the "SMD" list is used, matching what saveSMDDataStatic
		// writes.
		NBTTagCompound comp = list.func_150305_b(0);

		SMDDataStatic smdStatic = new SMDDataStatic(modelfolder, groupfolder);
		smdStatic.readFromNBT(comp);

		//check
		if(!errorCheck(smdStatic))
		{
			smdStatic.setModelStatus(EnumModelStatus.LOADED);
		}
		
		return smdStatic;
	}
	
	public static SMDDataStatic loadPQC(File file, File modelfolderFile, String groupfolder) throws IOException
	{
		SMDDataStatic smdStatic = new SMDDataStatic(modelfolderFile.getName(), groupfolder);
		// Backslashes are turned into slashes so "smd/" is also found in Windows paths.
		int index = file.getPath().replace('\\', '/').indexOf("smd/");
		
		// Stores the path relative to the model folder, e.g. ".../smd/grp/mdl/sub/a.pqc" gives
		// "sub/a.pqc".
		smdStatic.setPqc(file.getPath().replace('\\', '/').substring(index + ("smd/" + groupfolder + "/" + modelfolderFile.getName()+"/").length()));
		smdStatic.setSmds(file);
		return smdStatic;
	}
	
	public static SMDDataStatic loadTextures(SMDDataStatic smdStatic, File file, File modelfolderFile)
	{
		// Cleared first so a reload does not add the same textures twice.
		smdStatic.clearTextures();
		int index = file.getPath().replace('\\', '/').indexOf("smd/");
		//find textures
		File[] pngFiles = modelfolderFile.listFiles(new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".png");
			}
			
		});
		if(pngFiles.length > 0)
		{
			for(File pngFile : pngFiles)
			{
				index = pngFile.getPath().replace('\\', '/').indexOf("smd/");
				// e.g. ".../smd/grp/mdl/a.png" becomes "smd:grp/mdl/a.png".
				smdStatic.addTexture(new ResourceLocation("smd:" + pngFile.getPath().replace('\\', '/').substring(
						index + "smd/".length()
				)));
			}
			// Added after at least one PNG, so the player skin is never the main texture.
			smdStatic.addTexture(PLAYER_SKIN);
			//set main texture to be the first texture
			smdStatic.setMainTexture((ResourceLocation) smdStatic.getTextures().get(0));			
		}
		else
		{
			//ERROR, no textures
			System.out.println("ERROR_MISSING_TEXTURES");
			smdStatic.setModelStatus(EnumModelStatus.ERROR);
			smdStatic.setError("ERROR_MISSING_TEXTURES");
		}
		return smdStatic;
	}
	
	public static Boolean errorCheck(SMDDataStatic smdStatic)
	{
		smdStatic.setModelStatus(EnumModelStatus.ERROR);
		return false;
	}

	public static void reloadSMD(String smdKey) throws IOException
	{
		SMDDataStatic oldSMDStatic = smdDataConfig.get(smdKey);
		if(oldSMDStatic == null)
		{
			throw new IOException("Model with key " + smdKey + " not found.");
		}
		
		File groupfolder = new File(RoleplayAssist.getDir()+"/models/smd/" + oldSMDStatic.getFolder());
		File modelfolder = new File(RoleplayAssist.getDir()+"/models/smd/" + oldSMDStatic.getFolder() + "/" + oldSMDStatic.getName());
		
		SMDDataStatic smdStatic = loadSMD(groupfolder, modelfolder);
		if(smdStatic != null)
		{	
			//regenerate textures
			File pqcFile = new File(modelfolder, smdStatic.getPqc());
			// Textures are scanned again here, even for a model read from a .dat.
			smdStatic = loadTextures(smdStatic, pqcFile, modelfolder);
			smdDataConfig.put(smdStatic.getSMDKey(), smdStatic);
			
			// Dropping the built model makes getSMDModel rebuild it from the new config. If
			// loadSMD returned null, the old config and model are kept.
			if(loadedSMDs.containsKey(smdKey))
			{
				System.out.println("REMOVING VALVE MODEL!");
				loadedSMDs.remove(smdKey);
			}
		}
	}
	
	public static boolean saveSMDDataStatic(String modelKey)
	{
		SMDDataStatic smdDataStatic = smdDataConfig.get(modelKey);
		
		if(smdDataStatic == null)
		{
			return false;
		}
		
		NBTTagCompound compound = new NBTTagCompound();
		NBTTagList list = new NBTTagList();
		// Same layout that loadDAT reads: a list named "SMD" holding one compound.
		list.func_74742_a(smdDataStatic.writeToNBT());
		compound.func_74782_a("SMD", list);
		
		String filename = smdDataStatic.getName() + ".dat";
		
		//save modelfolder
		File smdDir = new File(RoleplayAssist.getDir()+"/models/smd/" + smdDataStatic.getFolder() + "/" + smdDataStatic.getName() );
		smdDir.mkdirs();
		
		//------------------------------------deleting old dat file (all the data is in the static obj now)-------------------------------------//
		//find existing dats
		File[] existingDatFiles = smdDir.listFiles(new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".dat");
			}
				
		});

		//deleting old dat files; the one of this name is replaced below only once the new one is written
		for(File file : existingDatFiles)
		{
			if(!file.getName().equals(filename)) file.delete();
		}
		//-------------------------------------------------------------------------------//
		
		try
		{
			// The _new and _old names do not end in ".dat", so the .dat filters ignore them.
			File file = new File(smdDir, filename + "_new");
			File file2 = new File(smdDir, filename + "_old");
			File file3 = new File(smdDir, filename);
			//save
			CompressedStreamTools.func_74799_a(compound, new FileOutputStream(file));
			
			if (file2.exists()) 
			{
				file2.delete();
			}
			file3.renameTo(file2);
			if (file2.exists()) 
			{
				file2.delete();
			}
			file.renameTo(file3);
			if (file.exists()) 
			{
				file.delete();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// True even when writing failed; false only for an unknown key.
		return true;
	}
	
	@SideOnly(Side.CLIENT)
	public static boolean registerResourcePack(IResourcePack pack){
	try {
	// The field is looked up by name; if it is missing, the exception is caught and false is
	// returned.
	Field field = FMLClientHandler.class.getDeclaredField("resourcePackList");
	field.setAccessible(true);
	List<IResourcePack> packs = (List<IResourcePack>) field.get(FMLClientHandler.instance());
	  packs.add(pack);
	  IResourceManager manager = Minecraft.func_71410_x().func_110442_L();
	// Adds the pack to the running manager too, so it can be used without a full resource reload.
	if(manager instanceof SimpleReloadableResourceManager){
	  ((SimpleReloadableResourceManager)manager).func_110545_a(pack);
	}
	  return true;
	} 
	catch (Exception e) {
	e.printStackTrace();
	}
	return false;
	}

	
	public static List<String> getSMDFolderList()
	{
		// This is the live list, and it is replaced on each loadSMDs.
		return folderList;
	}
	
	public static ArrayList<SMDDataStatic> getSMDModelList(String folder)
	{
		ArrayList<SMDDataStatic> uniqueModelSet = new ArrayList<SMDDataStatic>();
		
		//get models from all folders
		Collection<SMDDataStatic> smdDataList = smdDataConfig.values();
		
		//keep each smddata belonging to the chosen folder
		for(SMDDataStatic smdData : smdDataList)
		{
			if(smdData.getFolder().equals(folder))
			{
				uniqueModelSet.add(smdData);
			}
		}
		
		// Order follows HashMap iteration and is not defined.
		ArrayList<SMDDataStatic> uniqueSMDModelList = new ArrayList<SMDDataStatic>(uniqueModelSet);
		return uniqueSMDModelList;
	}

	public static Boolean checkResLoc(ResourceLocation resourceLocation) 
	{
		TextureManager texturemanager = Minecraft.func_71410_x().func_110434_K();
		ITextureObject object = texturemanager.func_110581_b(resourceLocation);
		// Only checks what the texture manager already holds; nothing is loaded.
		if (object == null) 
		{
			return false;
        }
		return true;
	}
	
	public static SMDDataStatic getConfigData(String smdKey)
	{
		return smdDataConfig.get(smdKey);
	}
	
	/**
	 * Holds a model the server sent, marked DOWNLOADING, and returns the files to ask for. Its .dat
	 * is saved as the server saves the one it takes, so the reload after the last file reads it.
	 */
	public static ArrayList<FileInfo> downloadSMD(SMDDataStatic smdStatic)
	{
		smdStatic.setModelStatus(EnumModelStatus.DOWNLOADING);
		// As on the server, a model whose path fails the check asks for nothing.
		if(!ServerSMDController.saveSMDDataStatic(smdStatic))
			return new ArrayList<FileInfo>();
		smdDataConfig.put(smdStatic.getSMDKey(), smdStatic);
		smdFiles.put(smdStatic.getSMDKey(), ServerSMDController.getFileListInfo(smdStatic));
		return smdFiles.get(smdStatic.getSMDKey());
	}
	
	/**
	 * Marks an arrived file loaded; true when that was the last file of a downloading model.
	 */
	public static boolean finishLoadingFile(String completeFolderPath)
	{
		for(ArrayList<FileInfo> fileInfos : smdFiles.values())
			for(FileInfo fileInfo : fileInfos)
				if(fileInfo.getName().equals(completeFolderPath))
					fileInfo.setLoaded(true);
		return smdFiles.values().removeIf(fileInfos -> fileInfos.stream().allMatch(FileInfo::getLoaded));
	}

}
