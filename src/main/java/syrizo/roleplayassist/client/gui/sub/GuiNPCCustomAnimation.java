/*
 * Sub-window listing custom animation names that previews each pick at once on a GuiNPCPose
 * parent's NPC metadata, and puts the starting pose's animation back on cancel.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiNPCPose;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubScrollableListConfirm;
import syrizo.roleplayassist.client.model.animation.EnumPoseAnimation;

import java.util.List;

public class GuiNPCCustomAnimation extends GuiSubScrollableListConfirm {
    private EnumPoseAnimation originalPose = null;

    public GuiNPCCustomAnimation(List<String> itemList, EnumPoseAnimation originalPose, String topItem, int x, int y) {
        super(x, y, "Select a Custom Animation:", itemList, topItem, EnumAnchorPoint.TOP_LEFT);
        this.originalPose = originalPose;
    }

    @Override
    public void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiRPScroll scroll) {
        super.customScrollClicked(mouseX, mouseY, mouseButton, scroll);
        // Every click that leaves a selection writes it straight into the NPC metadata, so the
        // pose changes as a preview before any confirmation.
        if(scroll.getSelected() != null && parent instanceof GuiNPCPose) {
            ((GuiNPCPose) this.parent).rpData.getNpcMetaData().setPoseAnimation(scroll.getSelected());
        }
    }

    @Override
    public void cancel() {
        // Cancel undoes the preview by writing back originalPose's animation name; originalPose is
        // dereferenced here, so it must be non-null whenever the parent is a GuiNPCPose.
        if(parent instanceof GuiNPCPose) {
            ((GuiNPCPose)this.parent).rpData.getNpcMetaData().setPoseAnimation(originalPose.getAnimationName());
        }
        super.cancel();
    }
}
