/*
 * Tracks client texture downloads for biped skins and SMD models so that several data objects can
 * wait on one download. Two static lists hold (resource name, data) pairs. The load methods set
 * the data's status to IN_PROGRESS and then do one of three things: start a download through the
 * TextureManager, queue the data behind a texture that is still downloading, or mark an already
 * loaded texture COMPLETE. The release methods are the only code here that removes entries: they
 * mark every waiting data object for a name COMPLETE and drop it. isBipedResourceDownloading and
 * isSMDResourceDownloading report whether any entry for a name remains.
 */
package syrizo.roleplayassist.client;

import syrizo.roleplayassist.client.resources.ImageDownload;
import syrizo.roleplayassist.client.resources.RPBipedImageBufferDownload;
import syrizo.roleplayassist.client.resources.RPSMDImageBufferDownload;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.SMDDataDynamic;
import syrizo.roleplayassist.common.enums.EnumDownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

public class ResourceControllerDownload
{
	//Download List
	private static final List<rpBipedPair<String, RPBipedData>> rpBipedDataDownloadList = new ArrayList();

	//Download List
	private static final List<rpSMDPair<String, SMDDataDynamic>> rpSMDDataDownloadList = new ArrayList();

	
	
	/**
	 * Worked case for "a:b": the first call finds no texture, queues data A and registers a new
	 * ImageDownload. A second call with B before release finds the texture and the name in the
	 * list, so B is queued too. releaseRPBipedTextures("a:b") then marks both COMPLETE and empties
	 * the list, after which a third call goes straight to COMPLETE.
	 */
	public static ITextureObject loadBipedTexture(RPBipedData rpBipedData, File fileCache, ResourceLocation resourceLocation, ResourceLocation textureResource, String url)
	{
    	//before downloading make the resource loading status not complete
		rpBipedData.setSkinTextureStatus(EnumDownloadStatus.IN_PROGRESS);
    	
		// This string is the key matched in the list and passed to the buffer, so release calls
		// must use the same form.
		String resourceName = resourceLocation.toString();
		
		//texture manager from Minecraft Texture Manager for textures
		TextureManager textureManager = Minecraft.func_71410_x().func_110434_K();
		
		//if iTextureObject is NOT null, then a texture has been loaded before
		ITextureObject iTextureObject = textureManager.func_110581_b(resourceLocation);
		
		if (iTextureObject != null)
		{
			//check for if texture is being downloaded, if so add to download list, else set status complete
			boolean downloading = false;
			
			for (ResourceControllerDownload.rpBipedPair<String, RPBipedData> pair : rpBipedDataDownloadList)
			{
				if (pair.resourceName.equals(resourceName))
				{
					downloading = true;
					break;
				}
			}
			
			if (downloading)
			{
				//queue until the running download finishes
				rpBipedDataDownloadList.add(new ResourceControllerDownload.rpBipedPair<String, RPBipedData>(resourceName, rpBipedData));
			}
			else
			{
				rpBipedData.setSkinTextureStatus(EnumDownloadStatus.COMPLETE);
			}
			
			// Returns the existing object either way; no second download starts for a name already
			// registered.
			return iTextureObject;
		}
		else
		{
			//queue until the download finishes
			rpBipedDataDownloadList.add(new ResourceControllerDownload.rpBipedPair<String, RPBipedData>(resourceName, rpBipedData));
			
			
			//load new resource
			iTextureObject = new ImageDownload(fileCache, url, textureResource, new RPBipedImageBufferDownload(resourceName, false, url), true);
			
			// The new object is registered under resourceLocation, so a later call for the same
			// location takes the branch above.
			textureManager.func_110579_a(resourceLocation, iTextureObject);
			
			ResourceControllerURL.loadedTextures.add(resourceLocation);
			
			return iTextureObject;
		}
	}
	
	/**
	 * Follows the same flow as loadBipedTexture, using SMDDataDynamic's texture status and the SMD
	 * list.
	 */
	public static ITextureObject loadSMDTexture(SMDDataDynamic smdDataDynamic, File fileCache, ResourceLocation resourceLocation, ResourceLocation textureResource, String url)
	{
    	//before downloading make the resource loading status not complete
		smdDataDynamic.setTextureStatus(EnumDownloadStatus.IN_PROGRESS);
    	
		String resourceName = resourceLocation.toString();
		
		//texture manager from Minecraft Texture Manager for textures
		TextureManager textureManager = Minecraft.func_71410_x().func_110434_K();
		
		//if iTextureObject is NOT null, then a texture has been loaded before
		ITextureObject iTextureObject = textureManager.func_110581_b(resourceLocation);
		
		if (iTextureObject != null)
		{
			//check for if texture is being downloaded, if so add to download list, else set status complete
			boolean downloading = false;
			
			for (ResourceControllerDownload.rpSMDPair<String, SMDDataDynamic> pair : rpSMDDataDownloadList)
			{
				if (pair.resourceName.equals(resourceName))
				{
					downloading = true;
					break;
				}
			}
			
			if (downloading)
			{
				//queue until the running download finishes
				rpSMDDataDownloadList.add(new ResourceControllerDownload.rpSMDPair<String, SMDDataDynamic>(resourceName, smdDataDynamic));
			}
			else
			{
				smdDataDynamic.setTextureStatus(EnumDownloadStatus.COMPLETE);
			}
			
			return iTextureObject;
		}
		else
		{
			//queue until the download finishes
			rpSMDDataDownloadList.add(new ResourceControllerDownload.rpSMDPair<String, SMDDataDynamic>(resourceName, smdDataDynamic));
			
			
			//load new resource
			iTextureObject = new ImageDownload(fileCache, url, textureResource, new RPSMDImageBufferDownload(resourceName, false, url), true);
			
			textureManager.func_110579_a(resourceLocation, iTextureObject);
			
			ResourceControllerURL.loadedTextures.add(resourceLocation);
			
			return iTextureObject;
		}
	}
	
	/**
	 * Marks and removes every entry with this name, not just the first; a name with no entries
	 * changes nothing.
	 */
	public static void releaseRPBipedTextures(String resourceName)
	{
		Iterator<rpBipedPair<String, RPBipedData>> iterator = rpBipedDataDownloadList.iterator();
		
		while (iterator.hasNext())
		{
			rpBipedPair<String, RPBipedData> pair = iterator.next();
			
			if (pair.resourceName.equals(resourceName))
			{
				pair.rpBipedData.setSkinTextureStatus(EnumDownloadStatus.COMPLETE);
				iterator.remove();
			}
		}
	}
	
	public static void releaseSMDTextures(String resourceName)
	{
		Iterator<rpSMDPair<String, SMDDataDynamic>> iterator = rpSMDDataDownloadList.iterator();
		
		while (iterator.hasNext())
		{
			rpSMDPair<String, SMDDataDynamic> pair = iterator.next();
			
			if (pair.resourceName.equals(resourceName))
			{
				pair.smdData.setTextureStatus(EnumDownloadStatus.COMPLETE);
				iterator.remove();
			}
		}
	}
	
	/**
	 * True from the first queueing of a name until releaseRPBipedTextures runs for it.
	 */
	public static boolean isBipedResourceDownloading(String resourceName)
	{
		for (ResourceControllerDownload.rpBipedPair<String, RPBipedData> pair : rpBipedDataDownloadList)
		{
			if (pair.resourceName.equals(resourceName))
			{
				return true;
			}
		}
		
		return false;
	}

	public static boolean isSMDResourceDownloading(String resourceName)
	{
		for (ResourceControllerDownload.rpSMDPair<String, SMDDataDynamic> pair : rpSMDDataDownloadList)
		{
			if (pair.resourceName.equals(resourceName))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Adds an entry without changing the data's status or starting a download; the entry stays
	 * until releaseRPBipedTextures is called for the same name.
	 */
	public static void queueBipedData(String resourceName, RPBipedData data)
	{
		rpBipedDataDownloadList.add(new ResourceControllerDownload.rpBipedPair<String, RPBipedData>(resourceName, data));
	}
	
	public static void queueSMDData(String resourceName, SMDDataDynamic data)
	{
		rpSMDDataDownloadList.add(new ResourceControllerDownload.rpSMDPair<String, SMDDataDynamic>(resourceName, data));
	}

	
	/**
	 * Generic holders, used here only with a String name and the data object waiting on it.
	 */
	static class rpBipedPair<A, B>
	{
		public A resourceName;
		public B rpBipedData;
		
		public rpBipedPair(A resourceName, B rpBipedData)
		{
			this.resourceName = resourceName;
			this.rpBipedData = rpBipedData;
		}
	}
	
	static class rpSMDPair<A, B>
	{
		public A resourceName;
		public B smdData;
		
		public rpSMDPair(A resourceName, B smdData)
		{
			this.resourceName = resourceName;
			this.smdData = smdData;
		}
	}
}
