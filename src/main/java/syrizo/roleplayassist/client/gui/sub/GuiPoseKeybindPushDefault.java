/*
 * Confirmation dialog that, when opened from GuiPlayerPose, has ClientKeybindPoseController
 * restore the default pose keybinds on the client. Under any other parent, onConfirm does nothing
 * and returns false. close() hands the dialog back to its parent, or closes the screen when there
 * is none, and saves in both cases.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiPlayerPose;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;

import java.util.HashMap;

public class GuiPoseKeybindPushDefault extends GuiSubConfirm
{
	private HashMap<EnumBodyParts, BodyPartData> bodyData;

	public GuiPoseKeybindPushDefault(int mainPageX, int mainPageY)
	{
		super(mainPageX, mainPageY, "Are you sure you want to push the Default keybinds to your Client? This action will overwrite the existing keybinds on your Client. This action cannot be undone, but a backup will be saved.", EnumAnchorPoint.TOP_LEFT);

	}


	// ************************************************************************************************************
	// Pose Push Default Keybind Data to client button CONFIRM BUTTON
	// ************************************************************************************************************
	/**
	 * Restore the default keybind data on the client
	 */
	@Override
	public Boolean onConfirm()
	{
		if(parent instanceof GuiPlayerPose)
		{
			// The controller does the restoring, so this dialog only gates the call behind the
			// parent check.
			ClientKeybindPoseController.restoreDefaults();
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
