/*
 * Lets the player pick a custom animation for the selected pose keybind, and each click is applied
 * at once as a preview. The animation in place when the dialog opened is kept so that cancel() can
 * put it back. Both paths cast parent to GuiPlayerPose, so this dialog must be opened from that
 * menu.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiPlayerPose;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubScrollableListConfirm;
import syrizo.roleplayassist.client.model.animation.EnumPoseAnimation;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;

import java.util.List;

public class GuiPoseCustomAnimation extends GuiSubScrollableListConfirm {

	private EnumPoseAnimation originalPose;

	public GuiPoseCustomAnimation(List<String> itemList, EnumPoseAnimation originalPose, String defaultValue, int mainPageX, int mainPageY) {
		
		super(mainPageX, mainPageY, "Select a Custom Animation:", itemList, defaultValue, EnumAnchorPoint.TOP_LEFT);
		this.originalPose = originalPose;
	}

	//onClick for the top custom scroll list
	@Override
	public void customScrollClicked(final int mouseX, final int mouseY, final int button, final GuiRPScroll scroll)
	{
		super.customScrollClicked(mouseX, mouseY, button, scroll);
		
		// A click that leaves nothing selected changes nothing.
		if(scroll.getSelected() != null)
		{
			ClientKeybindPoseController.getPoseBipedData(((GuiPlayerPose)parent).getSelectedPose()).setPoseAnimation(scroll.getSelected());
		}
	}
	
	@Override
	public void cancel()
	{
		// Uses the animation name of the pose captured at construction, which undoes every preview
		// applied by clicks.
		ClientKeybindPoseController.getPoseBipedData(((GuiPlayerPose)parent).getSelectedPose()).setPoseAnimation(originalPose.getAnimationName());
		super.cancel();
	}

}
