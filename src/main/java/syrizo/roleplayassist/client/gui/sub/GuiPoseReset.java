/*
 * Confirmation dialog that resets the data of one body part, named by label in its prompt. It acts
 * when opened from GuiPlayerPose or GuiNPCPose. Under any other parent, onConfirm changes nothing
 * and returns false.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiNPCPose;
import syrizo.roleplayassist.client.gui.GuiPlayerPose;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;

public class GuiPoseReset extends GuiSubConfirm
{
	private BodyPartData bodyPartData;
	/**
	 * Labels are looked up by EnumBodyParts ordinal, so this array must follow that enum's
	 * declaration order and hold an entry for each constant. An ordinal of 7 or more throws during
	 * construction.
	 */
	private static String[] bodyParts = {"Head", "Body", "Torso", "Right Arm", "Left Arm", "Right Leg", "Left Leg"};

	public GuiPoseReset(EnumBodyParts bodyPart, BodyPartData bodyPartData, int mainPageX, int mainPageY)
	{
		super(mainPageX, mainPageY, "Are you sure you want to reset " + bodyParts[bodyPart.ordinal()] + "?", EnumAnchorPoint.TOP_LEFT);
		this.bodyPartData = bodyPartData;
	}


	// ************************************************************************************************************
	// BODYPOSE Reset Body Part CONFIRM BUTTON
	// ************************************************************************************************************
	/**
	 * Reset a single body part
	 */
	@Override
	public Boolean onConfirm()
	{
		if(parent instanceof GuiPlayerPose || parent instanceof GuiNPCPose)
		{
			// Resets the same BodyPartData object the caller passed in, so the caller sees the
			// change.
			bodyPartData.reset();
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
