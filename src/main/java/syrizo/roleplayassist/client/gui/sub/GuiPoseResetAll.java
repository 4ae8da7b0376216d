/*
 * Resets every body part in the supplied map after confirmation, with further steps that depend on
 * the parent menu. From GuiPlayerPose with a keybind active, the selected pose's animation becomes
 * NONE and its keybind data is overwritten with that of a fresh KeybindPoseData. From GuiNPCPose,
 * the NPC's pose animation becomes NONE. Any other parent leaves everything as it was and returns
 * false.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiNPCPose;
import syrizo.roleplayassist.client.gui.GuiPlayerPose;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.client.model.animation.EnumPoseAnimation;
import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.data.KeybindPoseData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;

import java.util.HashMap;

public class GuiPoseResetAll extends GuiSubConfirm
{
	/**
	 * The empty map from the initializer is replaced by the constructor argument, so the parts
	 * reset are the caller's own objects.
	 */
	private HashMap<EnumBodyParts, BodyPartData> bodyData = new HashMap<EnumBodyParts, BodyPartData>();

	public GuiPoseResetAll(HashMap<EnumBodyParts, BodyPartData> bodyData, int mainPageX, int mainPageY)
	{
		super(mainPageX, mainPageY, "Are you sure you want to reset all body parts?", EnumAnchorPoint.TOP_LEFT);
		this.bodyData = bodyData;

	}


	// ************************************************************************************************************
	// BODYPOSE Reset All Body Parts CONFIRM BUTTON
	// ************************************************************************************************************
	/**
	 * Reset all body parts
	 */
	@Override
	public Boolean onConfirm()
	{
		if(parent instanceof GuiPlayerPose)
		{
			for(BodyPartData partData : bodyData.values())
				partData.reset();
			
			// Without an active keybind, only the body parts are reset, and the pose's animation
			// and keybind data stay as they were.
			if(((GuiPlayerPose)parent).isKeybindActive())
			{
				KeybindPoseData newKeybindData = new KeybindPoseData();
				ClientKeybindPoseController.getPoseBipedData(((GuiPlayerPose)parent).getSelectedPose()).setPoseAnimation(EnumPoseAnimation.NONE.name());
				// Writing a new KeybindPoseData to NBT and reading that into the existing one
				// resets it in place. The object held by the pose data is not replaced.
				ClientKeybindPoseController.getPoseBipedData(((GuiPlayerPose)parent).getSelectedPose()).getKeybindPoseData().readFromNBT(newKeybindData.writeToNBT());
			}
			return true;
		}
		else if (parent instanceof GuiNPCPose)
		{
			for(BodyPartData partData : bodyData.values())
				partData.reset();
			
			((GuiNPCPose)parent).rpData.getNpcMetaData().setPoseAnimation(EnumPoseAnimation.NONE.name());
			return true;
		}

		return false;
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
