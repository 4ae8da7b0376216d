/*
 * Client-side buffer for NPC list data that arrives from the server in parts, plus a record of the
 * NPC this client is editing. The two load methods read packet parts into the npcs map and the
 * folders list. The two send methods hand the gathered data to the open screen, or to its sub-GUI,
 * when one of them implements IScrollNPCData, then start a new empty buffer. The editing NPC and
 * its data are set and cleared together.
 */
package syrizo.roleplayassist.network.client;

import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.network.server.Server;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;

public class ClientNPCController {

	public static RPNpcData getCurrentlyEditingNpcData() {
		return currentlyEditingNpcData;
	}

	public static EntityRPNpc getCurrentlyEditingNpc() {
		return currentlyEditingNpc;
	}

	/**
	 * Sets the entity and its data together; isEditingNPC checks only the data.
	 */
	public static void setCurrentlyEditingNPC(EntityRPNpc entity, RPNpcData rpData) {
    	currentlyEditingNpc = entity;
    	currentlyEditingNpcData = rpData;
    }
    public static void clearCurrentlyEditingNPC() {
    	currentlyEditingNpc = null;
    	currentlyEditingNpcData = null;
    }
    public static boolean isEditingNPC() {
		return currentlyEditingNpcData != null;
	}
    
	public static void loadNPCScrollDataPart(ByteBuf buffer)
	{
		try {
			// Each part holds an int count, then an NBT compound and the NPC's name for each
			// entry. A later entry with the same name replaces an earlier one.
			int size = buffer.readInt();

			for (int i = 0; i < size; i++) {
				NBTTagCompound compound = Server.readNBT(buffer);
				RPNpcData rpData = new RPNpcData();
				rpData.readFromNBT(compound);
				// The same compound is read twice, once for the shared data and once for the
				// NPC-exclusive data.
				rpData.readFromNBTExclusive(compound);
				String name = Server.readString(buffer);
				npcs.put(name, rpData);
				if (ResourceControllerURL.useSkinCache)
				{
					// The NBT snapshot is taken now, so the task builds its biped data from the
					// state at this point; the task is passed to func_152344_a rather than run
					// here.
					NBTTagCompound copy = rpData.writeToNBT();
					Runnable task = () -> {
						RPBipedData bipedData = new RPBipedData();
						bipedData.readFromNBT(copy);
						ResourceControllerURL.verifyOrQueueTexture(bipedData);
					};

					Minecraft.func_71410_x().func_152344_a(task);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public static void loadNPCFolderScrollDataPart(ByteBuf buffer)
	{
		try {
			int size = buffer.readInt();

			for (int i = 0; i < size; i++) {
				String folder = Server.readString(buffer);
				// Folders already present are skipped, so each name appears once, in the order it
				// first arrived.
				if (!folders.contains(folder))
				{
					folders.add(folder);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The buffer is replaced even when no matching screen is open, and in that case the gathered
	 * data is dropped.
	 */
	public static void sendNPCScrollData() {
		GuiScreen gui = Minecraft.func_71410_x().field_71462_r;
		
		// A screen that implements IScrollNPCData is chosen over the sub-GUI of a
		// GuiRPAssistInterface.
		if (gui instanceof IScrollNPCData) // the open gui takes the data itself
		{
			((IScrollNPCData)gui).setNPCData(new Vector<>(npcs.keySet()), npcs);
		}
		
		else if (gui instanceof GuiRPAssistInterface && ((GuiRPAssistInterface)gui).getSubGui() instanceof IScrollNPCData)
		{
			((IScrollNPCData)((GuiRPAssistInterface)gui).getSubGui()).setNPCData(new Vector<>(npcs.keySet()), npcs);
		}
		
		//clear what we've sent
		npcs = new HashMap<>();
	}

	public static void sendNPCFolderScrollData() {
		GuiScreen gui = Minecraft.func_71410_x().field_71462_r;

		if (gui instanceof IScrollNPCData) // the open gui takes the data itself
		{
			((IScrollNPCData)gui).setNPCFolderData(new Vector<>(folders));
		}

		else if (gui instanceof GuiRPAssistInterface && ((GuiRPAssistInterface)gui).getSubGui() instanceof IScrollNPCData)
		{
			((IScrollNPCData)((GuiRPAssistInterface)gui).getSubGui()).setNPCFolderData(new Vector<>(folders));
		}

		//clear what we've sent
		folders = new ArrayList<>();
	}

	/**
	 * Filled by loadNPCScrollDataPart across parts and emptied by each sendNPCScrollData.
	 */
	private static HashMap<String, RPNpcData> npcs = new HashMap<>();
	private static ArrayList<String> folders = new ArrayList<>();
	
	//The npc currently being edited on this client
	private static EntityRPNpc currentlyEditingNpc; 
	/**
	 * Null whenever no NPC is being edited; isEditingNPC reads only this field.
	 */
	private static RPNpcData currentlyEditingNpcData; 
		
	
}
