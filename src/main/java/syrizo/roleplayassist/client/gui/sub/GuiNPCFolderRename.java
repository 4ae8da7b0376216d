package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiManageNPCs;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubTextInput;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

public class GuiNPCFolderRename extends GuiSubTextInput
{
	/**
	 * Kept as the name being renamed; the "New" check and the packet use this, not the typed text.
	 */
	private String folderName; //Current folder name. Starting value.
	/**
	 * Stays empty until onConfirm accepts a name (a refused one is cleared), so close() leaves the
	 * parent alone when nothing was confirmed.
	 */
	private String folderUpdatedName; //The updated name for the folder.

	public GuiNPCFolderRename(String folderName, int mainPageX, int mainPageY) 
	{
		super(mainPageX, mainPageY, folderName, EnumAnchorPoint.TOP_LEFT);
		this.folderName = folderName;
		this.folderUpdatedName = "";
	}


	// ************************************************************************************************************
	// NPC Folder Rename Button CONFIRM BUTTON
	// ************************************************************************************************************
	/**
	 * Save Folder Name changes
	 */
	@Override
	public Boolean onConfirm(String text) 
	{
		folderUpdatedName = text;

		// The limit is inclusive: 20 characters pass, 21 fail.
		if(folderUpdatedName.length() > 20)
		{
			folderUpdatedName = "";
			setSubGui(new GuiError("Folder name cannot be more than 20 characters."));
			return false;
		}

		// Compared ignoring case, so "new" or "NEW" are refused as well.
		if(folderName.equalsIgnoreCase("New"))
		{
			folderUpdatedName = "";
			setSubGui(new GuiError("You cannot rename the default NPC folder."));
			return false;
		}
		
		// No packet is sent when the parent is any other screen; false keeps this sub open.
		if(parent instanceof GuiManageNPCs)
		{
			// The match ignores case, but renaming a folder to its own name in another case is let
			// through.
			if(((GuiManageNPCs)parent).getFolderScroll().getListUppercase().contains(folderUpdatedName.toUpperCase())
					&& !folderName.toUpperCase().equals(folderUpdatedName.toUpperCase()))
			{
				folderUpdatedName = "";
				setSubGui(new GuiError("That folder name already exists. Please choose a different name."));
				return false;
			}
			if(folderUpdatedName.contains("/") || folderUpdatedName.contains("\\"))
			{
				folderUpdatedName = "";
				setSubGui(new GuiError("Folder name cannot contain / or \\."));
				return false;
			}
			Client.sendData(EnumPackets.RENAME_NPC_FOLDER, folderName, folderUpdatedName);
			return true;
		}


		return false;
	}

	/**
	 * Only a GuiManageNPCs parent is told to select the new name and refresh.
	 */
	@Override
	public final void close() 
	{
		if(parent != null)
		{
			if(parent instanceof GuiManageNPCs)
			{
				if(!folderUpdatedName.isEmpty())
				{
					((GuiManageNPCs)parent).setFolderSelected(folderUpdatedName);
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
