/*
 * Asks which folder an NPC should move to, checks that choice against the parent menu's NPC map,
 * and sends a MOVE_NPC packet with the NPC name, the old folder and the new folder. onConfirm
 * stores the chosen folder in newFolderName and clears it again on every refusal. As a result,
 * close() reselects and reloads a GuiManageNPCs parent only after an accepted move. When the moved
 * NPC is the one currently being edited, its client copy takes the new folder too.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.EnumMenuType;
import syrizo.roleplayassist.client.gui.GuiMainNPC;
import syrizo.roleplayassist.client.gui.GuiManageNPCs;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubScrollableListConfirm;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;
import syrizo.roleplayassist.network.client.ClientNPCController;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GuiNPCMove extends GuiSubScrollableListConfirm
{
	private String npcName;
	private String oldFolderName;
	/**
	 * Stays empty until onConfirm accepts a folder, and close() reads it to decide whether the
	 * parent is refreshed.
	 */
	private String newFolderName;
	private UUID npcUUID;

	public GuiNPCMove(UUID npcUUID, String npcName, String folderName, List<String> originalList, int mainPageX, int mainPageY, EnumAnchorPoint anchorPoint) 
	{
		super(mainPageX, mainPageY, "Which folder do you want to move " + npcName + " to?", originalList, "", anchorPoint);

		this.npcName = npcName;
		this.oldFolderName = folderName;
		this.newFolderName = "";
		this.npcUUID = npcUUID;
	}


	// ************************************************************************************************************
	// NPC Move Button CONFIRM BUTTON
	// ************************************************************************************************************
	/**
	 * Move NPC to folder
	 */
	@Override
	public Boolean onConfirm(String text) 
	{
		newFolderName = text;
		
		if(parent instanceof GuiManageNPCs)
		{	
			HashMap<String, RPNpcData> npcDataMap = ((GuiManageNPCs)parent).getNpcDataMap();
			
			for(String npc : npcDataMap.keySet())
			{
				// NPC map keys take the form folder/name, so moving "Bob" into "Guards" is refused
				// when a key such as "Guards/Bob" exists. This match is case sensitive.
				if(npc.startsWith(newFolderName + "/") && npc.endsWith("/" + npcName))
				{
					setSubGui(new GuiError("An NPC with the name " + npcName + " already exists in the folder named " + newFolderName + ". Please choose a different name."));
					newFolderName = "";
					return false;
				}
			}
			
			// The folder is compared in upper case against the parent's current folder list, so
			// "guards" matches "Guards". On a miss, this dialog's list is refreshed from the
			// parent before the error is shown.
			if(!((GuiManageNPCs)parent).getFolderScroll().getListUppercase().contains(newFolderName.toUpperCase()))
			{
				setSubGui(new GuiError("That folder has been deleted. Please pick a new folder."));
				this.updateList(((GuiManageNPCs)parent).getFolderScroll().getList());
				newFolderName = "";
				return false;
			}
			
			// Sent only after both the duplicate check and the folder check pass.
			Client.sendData(EnumPackets.MOVE_NPC, npcName, oldFolderName, newFolderName);
		
			//NPC Menu
			if(this.parent.getMenuType() == EnumMenuType.NPC_MENU && 
					npcUUID.equals(ClientNPCController.getCurrentlyEditingNpcData().getNpcExclusiveData().getNpcUUID()))
			{
				// Keeps the client copy of the NPC being edited in step with the move, but only
				// when the parent is in the NPC menu and the UUIDs match.
				ClientNPCController.getCurrentlyEditingNpcData().getNpcExclusiveData().setNpcFolder(newFolderName);
			}
			return true;
		}
		
		else if (parent instanceof GuiMainNPC)
		{
			GuiMainNPC main = ((GuiMainNPC)parent);
			HashMap<String, RPNpcData> npcDataMap = main.getNpcDataMap();
			
			for(String npcKey : npcDataMap.keySet())
			{
				if(npcKey.startsWith(newFolderName + "/") && npcKey.endsWith("/" + npcName))
				{
					setSubGui(new GuiError("An NPC with the name " + npcName + " already exists in the folder named " + newFolderName));
					newFolderName = "";
					return false;
				}
			}
			
			Client.sendData(EnumPackets.MOVE_NPC, npcName, oldFolderName, newFolderName);
		
			// This branch makes no menu type check or folder existence check, so the UUID match
			// alone decides whether the edited copy is updated.
			if(npcUUID.equals(ClientNPCController.getCurrentlyEditingNpcData().getNpcExclusiveData().getNpcUUID()))
			{
				ClientNPCController.getCurrentlyEditingNpcData().getNpcExclusiveData().setNpcFolder(newFolderName);
			}
			return true;
		}

		return false;
	}

	@Override
	public final void close() 
	{
		if(parent != null)
		{
			if(parent instanceof GuiManageNPCs)
			{
				// An empty value means no move was accepted, so the parent keeps its selection.
				// Otherwise the new folder and the moved NPC are both selected before initPacket
				// reloads the parent.
				if(!newFolderName.isEmpty())
				{
					((GuiManageNPCs)parent).setFolderSelected(newFolderName);
					((GuiManageNPCs)parent).setNpcSelected(npcName);
					((GuiManageNPCs)parent).initPacket();
				}
			}

			parent.closeSubGui(this);
		}
		else
		{
			displayGuiScreen(null);
			field_146297_k.func_71381_h();
		}

		save();
	}
}
