/*
 * Lets the player pick a preset, and on each click that preset's body pose is copied onto the
 * selected pose keybind as a preview. A snapshot of the pose data passed in is taken at
 * construction, and cancel() copies it back. Both the preview and the restore act only when the
 * parent is a GuiPlayerPose.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiPlayerPose;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubScrollablePresetListConfirm;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;
import syrizo.roleplayassist.util.RoleplayAssistPoseUtil;

public class GuiPoseSelectPreset extends GuiSubScrollablePresetListConfirm 
{
	RPPlayerData originalData;
	
	public GuiPoseSelectPreset(RPPlayerData poseData, int mainPageX, int mainPageY)
	{
		super(mainPageX, mainPageY, "Select a preset to apply its body pose to this keybind:", "", EnumAnchorPoint.TOP_LEFT);
		// A new object is filled from the NBT that poseData writes, so cancel() has the pose as it
		// stood when the dialog opened.
		originalData = new RPPlayerData();
		originalData.readFromNBT(poseData.writeToNBT());
	}

	//onClick for the custom scroll list
	@Override
	public void customScrollClicked(final int mouseX, final int mouseY, final int button, final GuiRPScroll scroll)
	{
		super.customScrollClicked(mouseX, mouseY, button, scroll);
		// Nothing is copied until a preset has been selected.
		if(this.selectedPresetData != null && parent instanceof GuiPlayerPose)
		{
			// Only scroll id 1, the preset list, copies a pose; clicks on any other list fall to
			// default and do nothing.
			switch(scroll.id)
			{
			case 1: //preset list
				RoleplayAssistPoseUtil.CopyBodyPose(this.selectedPresetData, ClientKeybindPoseController.getPoseBipedData(((GuiPlayerPose)parent).getSelectedPose()));
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void cancel()
	{
		if(parent instanceof GuiPlayerPose)
		{
			//restore the original pose
			RoleplayAssistPoseUtil.CopyBodyPose(originalData, ClientKeybindPoseController.getPoseBipedData(((GuiPlayerPose)parent).getSelectedPose()));
		}
		
		super.cancel();
	}
}
