/*
 * Renames an NPC within its folder. onConfirm checks the typed name's length and uniqueness
 * against the parent menu, then sends a RENAME_NPC packet holding the old and new folder/name
 * keys. The dialog opens with the NPC's current name as its default text. When the renamed NPC is
 * the one being edited, its client copy takes the new name too. For a GuiManageNPCs parent,
 * close() then selects the new name.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.EnumMenuType;
import syrizo.roleplayassist.client.gui.GuiMainNPC;
import syrizo.roleplayassist.client.gui.GuiManageNPCs;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubTextInput;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;
import syrizo.roleplayassist.network.client.ClientNPCController;

import java.util.UUID;

public class GuiNPCRename extends GuiSubTextInput
{	
	private String npcName;
	private String folder;
	/**
	 * Stays empty until a name is accepted, and is cleared again when the length check or the
	 * GuiManageNPCs duplicate check refuses a name.
	 */
	private String updatedName; 
	private UUID npcUUID;

	public GuiNPCRename(UUID npcUUID, String npcName, String folderName, int mainPageX, int mainPageY) 
	{
		super(mainPageX, mainPageY, "", EnumAnchorPoint.TOP_LEFT);
		this.npcName = npcName;
		this.folder = folderName;
		// The current name is set here because the superclass constructor was given an empty
		// string.
		this.defaultText = npcName;
		this.updatedName = "";
		this.npcUUID = npcUUID;
	}


	// ************************************************************************************************************
	// NPC NAME CONFIRM BUTTON
	// ************************************************************************************************************
	/**
	 * Save NPC Name changes
	 */
	@Override
	public Boolean onConfirm(String text) 
	{
		updatedName = text;
		
		//npc rename
		if(text.length() > 20)
		{
			updatedName = "";
			setSubGui(new GuiError("NPC name cannot be more than 20 characters."));
			return false;
		}
		
		if(parent instanceof GuiManageNPCs)
		{	
			// The uppercase comparison refuses a name already in the NPC scroll list. A rename
			// that only changes case, such as "bob" to "Bob", is still let through.
			if(((GuiManageNPCs)parent).getNpcScroll().getListUppercase().contains(updatedName.toUpperCase())
					&& !npcName.toUpperCase().equals(updatedName.toUpperCase()))
			{
				updatedName = "";
				setSubGui(new GuiError("An NPC with that name already exists in this folder. Please choose a different name."));
				return false;
			}
			// Both keys are folder + "/" + name, for example "Guards/Bob" becomes "Guards/Robert".
			Client.sendData(EnumPackets.RENAME_NPC, folder + "/" + npcName, folder + "/" + updatedName);
			
			if(parent.getMenuType() == EnumMenuType.NPC_MENU && npcUUID.equals(ClientNPCController.getCurrentlyEditingNpcData().getNpcExclusiveData().getNpcUUID()))
			{
				ClientNPCController.getCurrentlyEditingNpcData().getNpcExclusiveData().setNpcName(updatedName);
			}
			return true;
		}
		else if(parent instanceof GuiMainNPC)
		{
			GuiMainNPC gui = (GuiMainNPC)parent;
			
			// Here the duplicate check is an exact key lookup in the parent's NPC map, so it is
			// case sensitive on the new name. The exemption for the NPC's own name ignores case.
			String checkKey = folder + "/" + updatedName;
			if(gui.getNpcDataMap() != null && gui.getNpcDataMap().containsKey(checkKey) && 
					!npcName.equalsIgnoreCase(updatedName))
			{
				setSubGui(new GuiError("An NPC with that name already exists in this folder. Please choose a different name."));
				return false;
			}
			
			// In this branch the edited copy is renamed before the packet is sent, and no menu
			// type check is made.
			if(npcUUID.equals(ClientNPCController.getCurrentlyEditingNpcData().getNpcExclusiveData().getNpcUUID()))
				ClientNPCController.getCurrentlyEditingNpcData().getNpcExclusiveData().setNpcName(updatedName);	
			Client.sendData(EnumPackets.RENAME_NPC, folder + "/" + npcName, folder + "/" + updatedName);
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
				// updatedName is empty unless onConfirm accepted a name, so the parent's selection is left
				// alone otherwise.
				if(!updatedName.isEmpty())
					((GuiManageNPCs)parent).setNpcSelected(updatedName);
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
