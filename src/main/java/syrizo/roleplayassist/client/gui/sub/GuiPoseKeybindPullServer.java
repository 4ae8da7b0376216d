/*
 * Confirmation dialog that, when opened from GuiPlayerPose, sends a KEYBINDPOSE_DATA_REQUEST
 * packet asking for the server's pose keybinds. Under any other parent, onConfirm sends nothing
 * and returns false. close() hands the dialog back to its parent, or closes the screen when there
 * is none, and saves in both cases.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiPlayerPose;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

import java.util.HashMap;

public class GuiPoseKeybindPullServer extends GuiSubConfirm
{
	private HashMap<EnumBodyParts, BodyPartData> bodyData;

	public GuiPoseKeybindPullServer(int mainPageX, int mainPageY)
	{
		super(mainPageX, mainPageY, "Are you sure you want to pull the Server's keybinds to your Client? This action will overwrite the existing keybinds on your Client. This action cannot be undone, but a backup will be saved.", EnumAnchorPoint.TOP_LEFT);

	}


	// ************************************************************************************************************
	// Pose Pull Keybind Data from server button CONFIRM BUTTON
	// ************************************************************************************************************
	/**
	 * Pull the server keybind data to the client
	 */
	@Override
	public Boolean onConfirm()
	{
		if(parent instanceof GuiPlayerPose)
		{
			// The request carries an empty payload, so the packet type alone identifies it.
			Client.sendData(EnumPackets.KEYBINDPOSE_DATA_REQUEST, "");
			return true;
		}

		return false;
	}

	@Override
	public final void close() 
	{
		// With no parent the dialog is top level, so the whole screen is closed instead.
		if(parent != null)
		{
			parent.closeSubGui(this);
		}
		else
		{
			displayGuiScreen(null);
			field_146297_k.func_71381_h();
		}

		// Runs on both paths, after the dialog has been detached.
		save();
	}
}
