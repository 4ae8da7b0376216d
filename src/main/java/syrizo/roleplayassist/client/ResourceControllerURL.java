/*
 * Keeps URL-downloaded skin textures in step with players and SMD models. Each
 * verifyOrQueueTexture overload picks one of three paths from the shared loadedTextures list and
 * the download controller: start a download, wait behind one in progress, or mark the data
 * COMPLETE. loadPlayerURLs turns that status into a texture, then either applies it through
 * reflection in setPlayerTexture or leaves the player in missingSkinQueue. clearCache deletes
 * every listed texture from the texture manager and empties the list.
 */
package syrizo.roleplayassist.client;

import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.SMDDataDynamic;
import syrizo.roleplayassist.common.enums.EnumDownloadStatus;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

public class ResourceControllerURL 
{
	public static final ResourceLocation MISSING_TEXTURE = new ResourceLocation("roleplayassist","textures/missing.png");
	public static final ResourceLocation MISSING_PLAYER_SKIN = new ResourceLocation("roleplayassist","textures/missing_skin.png");
	
	/**
	 * Shared by both verifyOrQueueTexture overloads and clearCache; a location not in it counts as
	 * not yet downloaded.
	 */
	public static List<ResourceLocation> loadedTextures = new ArrayList<ResourceLocation>();
	public static List<AbstractClientPlayer> missingSkinQueue = new ArrayList<AbstractClientPlayer>();
	
	public static PresetContainer guiNPCData = new PresetContainer();
	public static boolean useSkinCache = true;
	
	/**
	 * Deletes each listed texture from the manager before clearing the list, so none stays loaded
	 * once it is forgotten.
	 */
	public static void clearCache()
	{
		TextureManager manager = Minecraft.func_71410_x().func_110434_K();
		for (ResourceLocation res : loadedTextures)
		{
			manager.func_147645_c(res);
		}
		loadedTextures.clear();
	}
	
	public static void loadPlayerURLs(RPBipedData rpData, AbstractClientPlayer player)
	{		
		ResourceLocation playerTexture = null;
		
		// An empty URL skips the download check and uses the placeholder skin.
		if (rpData.getSkinURL().isEmpty())
		{
			playerTexture = MISSING_PLAYER_SKIN;
		}
		else
		{			
			ResourceControllerURL.verifyOrQueueTexture(rpData);
			// NOT_STARTED and IN_PROGRESS both show the placeholder until the download finishes.
			switch(rpData.getSkinTextureStatus())
			{
				case NOT_STARTED:
					playerTexture = ResourceControllerURL.MISSING_PLAYER_SKIN;
					break;
				case IN_PROGRESS:
					playerTexture = ResourceControllerURL.MISSING_PLAYER_SKIN;
					break;
				case COMPLETE:
					playerTexture = rpData.getSkinTextureResource();
					break;
			}
		}
		
		//check skin for player
		if (!Minecraft.func_71410_x().field_71439_g.func_152122_n())
		{
			// The player waits in the queue instead of being given the texture now.
			ResourceControllerURL.missingSkinQueue.add(player);
		}
		else
		{
			ResourceControllerURL.setPlayerTexture(player, playerTexture);
		}		
	}
	
	
	public static boolean setPlayerTexture(AbstractClientPlayer player, ResourceLocation texture)
	{
		// Reads the first private field of the player; without it nothing can change, so false
		// tells the caller the skin was not set.
		NetworkPlayerInfo info = ObfuscationReflectionHelper.getPrivateValue(AbstractClientPlayer.class, player, 0);
		
		if (info == null)
		{
			return false;
		}
		
		// The field at index 1 maps texture types to locations; only the SKIN entry is replaced.
		Map textures = ObfuscationReflectionHelper.getPrivateValue(NetworkPlayerInfo.class, info, 1);
		textures.put(MinecraftProfileTexture.Type.SKIN, texture);
		
		ObfuscationReflectionHelper.setPrivateValue(NetworkPlayerInfo.class, info, Boolean.valueOf(true), 4);
		
		if (texture == null)
		{
			// A null texture sets the flag at index 4 back to false, undoing the true set just
			// above.
			ObfuscationReflectionHelper.setPrivateValue(NetworkPlayerInfo.class, info, Boolean.valueOf(false), 4);
		}
		
		return true;
	}
	
	public static void ensureTextureLoaded(ResourceLocation texture)
	{
		TextureManager manager = Minecraft.func_71410_x().func_110434_K();
		ITextureObject obj = manager.func_110581_b(texture);
		
		// The second call is made only when the manager holds no object for the location, so a
		// present texture is not loaded again.
		if (obj == null)
		{
			manager.func_110577_a(texture);
		}		
	}
	
	public static void verifyOrQueueTexture(RPBipedData rpData)
	{
		if (rpData.getSkinURL().isEmpty())
		{
			return;
		}
		
		// The location comes from the URL's hash code, so every call with the same URL gives the
		// same location, for example skins/ followed by that number.
		ResourceLocation location = new ResourceLocation("skins/" + rpData.getSkinURL().hashCode());
		rpData.setSkinTextureResource(location);
		
		if (!ResourceControllerURL.loadedTextures.contains(location))
		{
			ResourceControllerDownload.loadBipedTexture(rpData, null, location, MISSING_PLAYER_SKIN, rpData.getSkinURL());
			// The status is left as it was; the download path takes it from here.
			return;
		}
		
		if (ResourceControllerDownload.isBipedResourceDownloading(location.toString()))
		{			
			rpData.setSkinTextureStatus(EnumDownloadStatus.IN_PROGRESS);
			// Queued data is keyed by the location string, the same key the download check uses.
			ResourceControllerDownload.queueBipedData(location.toString(), rpData);
		}
		
		else
		{
			rpData.setSkinTextureStatus(EnumDownloadStatus.COMPLETE);
		}
	}
	
	public static void verifyOrQueueTexture(SMDDataDynamic smdData)
	{
		if (smdData.getUrlTexture().isEmpty())
		{
			return;
		}
		
		ResourceLocation location = smdData.getResLoc();
		
		// Without a resource location there is nothing to look up, so the status stays unchanged.
		if(location == null)
		{
			return;
		}
			
		//if resource has not yet been downloaded:
		if (!ResourceControllerURL.loadedTextures.contains(location))
		{
			ResourceControllerDownload.loadSMDTexture(smdData, null, smdData.getResLoc(), MISSING_TEXTURE, smdData.getUrlTexture());
			return;
		}
		
		//resource is downloading:
		if (ResourceControllerDownload.isSMDResourceDownloading(location.toString()))
		{				
			smdData.setTextureStatus(EnumDownloadStatus.IN_PROGRESS);
			ResourceControllerDownload.queueSMDData(location.toString(), smdData);	
		}
		//resource has been downloaded:
		else
		{
			smdData.setTextureStatus(EnumDownloadStatus.COMPLETE);
		}
	}
	
	/**
	 * Returns the same empty string for any key.
	 */
	public static String errorCheck(String smdKey)
	{
		return "";
	}
}
