package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

import java.util.UUID;

public class GuiNPCTeleport extends GuiSubConfirm
{
	private UUID npcUUID;

	/**
	 * Only the UUID is kept; the name is used only in the prompt.
	 */
	public GuiNPCTeleport(UUID npcUUID, String npcName, int mainPageX, int mainPageY) 
	{
		super(mainPageX, mainPageY, "Are you sure you want to teleport to  " + npcName + "?", EnumAnchorPoint.TOP_LEFT);
		this.npcUUID = npcUUID;
	}


	// ************************************************************************************************************
	// NPC Teleport Button CONFIRM BUTTON
	// ************************************************************************************************************
	/**
	 * Teleport player to the NPC
	 */
	@Override
	public Boolean onConfirm()
	{
		// The UUID travels as its string form, so the receiver must parse it back.
		Client.sendData(EnumPackets.NPC_TELEPORT, npcUUID.toString());
		// Runs after the packet is queued. The menu is closed as Esc closes it, so it is saved.
		parent.close();
		return true;
	}

	@Override
	public final void close() 
	{
		if(parent != null)
		{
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
