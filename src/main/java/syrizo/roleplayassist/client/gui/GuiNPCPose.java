/*
 * A pose editor screen for an NPC that edits one body part at a time. Each layout pass reads the
 * selected part's BodyPartData into three groups of textbox sliders (position, rotation, scale)
 * and a set of side buttons. Each slider drag writes the value straight back into that data.
 * Position and rotation are negated on the way in and out, and rotation is shown in degrees but
 * stored in radians. When the part is mirrored, the opposite limb is recopied and flipped after
 * every edit. The reset, reset-all and animation buttons open sub-GUIs, and closing one rebuilds
 * the whole layout from the current data.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.buttons.GuiRPBodyPartButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPIconButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPToggleButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOBoldTextLabel;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOTextLabel;
import syrizo.roleplayassist.client.gui.labels.GuiRPTextLable;
import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.client.gui.sliders.GuiRPTextboxSlider;
import syrizo.roleplayassist.client.gui.sliders.ISliderListener;
import syrizo.roleplayassist.client.gui.sub.GuiNPCCustomAnimation;
import syrizo.roleplayassist.client.gui.sub.GuiPoseReset;
import syrizo.roleplayassist.client.gui.sub.GuiPoseResetAll;
import syrizo.roleplayassist.client.gui.sub.ISubGuiListener;
import syrizo.roleplayassist.client.gui.util.GuiGroupPosition;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.client.model.animation.EnumPoseAnimation;
import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;

import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;

/**
 * Serves as its own sub-GUI and slider listener, so sub-GUI close events and slider drags come
 * back here.
 */
public class GuiNPCPose extends GuiCharacterWindow<RPNpcData> implements ISubGuiListener, ISliderListener {

    /**
     * Id of the button that opened the current sub-GUI, or 0 when none is open; render and
     * subGuiClosed look the button up in buttons by this id.
     */
    private int subGUIButton;

    /**
     * Recomputed on every layout pass so it matches the window size at that moment.
     */
    private ScaledResolution scaledResolution;

    /**
     * Kept across layout passes, so a rebuild stays on the same part; it starts as BODY the first
     * time the layout is built.
     */
    private EnumBodyParts selectedBodyPart;

    /**
     * The part data that the sliders read and write; it is the only part kept in edit mode while
     * the screen is shown.
     */
    private BodyPartData selectedBodyPartData;

    /**
     * The group origins are fixed in the constructor; the label and slider lists are recreated on
     * each layout pass.
     */
    private GuiGroupPosition positionGroup;
    private ArrayList<GuiRPTextLable> positionLables;
    private ArrayList<GuiRPButton> positionSliders;

    private GuiGroupPosition rotationGroup;
    private ArrayList<GuiRPTextLable> rotationLables;
    private ArrayList<GuiRPButton> rotationSliders;

    private GuiGroupPosition scaleGroup;
    private ArrayList<GuiRPTextLable> scaleLables;
    private ArrayList<GuiRPButton> scaleSliders;

    /**
     * Vertical column at x 5, holding 13x13 buttons placed 17 px apart from y 43 downward.
     */
    private ArrayList<GuiRPButton> leftMostButtons;

    private GuiGroupPosition rightButtonGroup;
    private ArrayList<GuiRPButton> rightButtons;

    /**
     * Create the GuiNPCPose
     */
    public GuiNPCPose() {
        super();
        closeOnEsc = true;
        //initialize variables
        // The fixed group origins lay out position, rotation and scale 58 pixels apart down the
        // window.
        positionGroup = new GuiGroupPosition(22, 68);
        rotationGroup = new GuiGroupPosition(22, 126);
        scaleGroup = new GuiGroupPosition(22, 184);
        // The right column starts at y 43, the same row as the reset button and the body part
        // picker.
        rightButtonGroup = new GuiGroupPosition(111, 43);
    }

    /**
     * Builds the whole layout, and runs again after every body part change and every sub-GUI
     * close, so each list is recreated and every control is reseeded from the current data.
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        //update scaled resolution
        scaledResolution = new ScaledResolution(Minecraft.func_71410_x());

        // Default selection of EnumBodyPart
        if(selectedBodyPart == null)
            selectedBodyPart = EnumBodyParts.BODY;

        // Deselect branch if new selection
        if(selectedBodyPartData != null)
            selectedBodyPartData.setEditMode(false);

        // Set new branch
        selectedBodyPartData = rpData.getPartBodyData(selectedBodyPart);
        // The previous part's flag is cleared just above, before the field is replaced, so
        // switching parts never leaves two parts in edit mode.
        selectedBodyPartData.setEditMode(true);

        // Centres the title on x 64 by subtracting half its width at scale 0.8.
        addLabel(new GuiRPPOBoldTextLabel(100, "Default Pose", 64 - ClientProxy.POBoldFont.getStringWidth("Default Pose", 0.8f) / 2, 31, Color.WHITE.getRGB(), 0.8f));

        //Add buttons on the left side
        leftMostButtons = new ArrayList<GuiRPButton>();
        EnumSet<EnumBodyParts> mirrorable = EnumSet.of(EnumBodyParts.ARMLEFT, EnumBodyParts.ARMRIGHT, EnumBodyParts.LEGLEFT, EnumBodyParts.LEGRIGHT);
        EnumSet<EnumBodyParts> lockable = EnumSet.of(EnumBodyParts.ARMLEFT, EnumBodyParts.ARMRIGHT, EnumBodyParts.LEGLEFT, EnumBodyParts.LEGRIGHT, EnumBodyParts.HEAD);
        // Mirror is offered only for the four limbs that mirror() can pair. Lock also covers the
        // head, and BODY gets neither, so buttons 1002 and 1003 exist only for those parts. Each
        // toggle starts from the part's stored flag.
        if(mirrorable.contains(selectedBodyPart)) {
            leftMostButtons.add(new GuiRPToggleButton(1003, 5, 94, 13, 13, "Mirror", GuiResources.ICON_MIRROR, GuiRenderHelper.HooverTextDirection.RIGHT, selectedBodyPartData.isMirror()));
        }
        if(lockable.contains(selectedBodyPart)) {
            leftMostButtons.add(new GuiRPToggleButton(1002, 5, 77, 13, 13, "Lock", GuiResources.ICON_LOCK, GuiRenderHelper.HooverTextDirection.RIGHT, selectedBodyPartData.isLock()));
        }
        leftMostButtons.add(new GuiRPIconButton(1001, 5, 60, 13, 13, "Reset All", GuiResources.ICON_RESET_ALL));
        leftMostButtons.add(new GuiRPIconButton(1000, 5, 43, 13, 13, "Reset", GuiResources.ICON_RESET));
        addButtons(leftMostButtons);

        //add Right side buttons
        rightButtons = new ArrayList<GuiRPButton>();
        // The animation sub-GUI opens 13 px to the right of this button, which is the button's
        // width.
        rightButtons.add(new GuiRPIconButton(1500, rightButtonGroup.getX(), rightButtonGroup.getY(), 13, 13, "Custom Animation", GuiResources.ICON_ANIMATION));
        addButtons(rightButtons);

        addButton(new GuiRPBodyPartButton(1050, 22, 43, true, selectedBodyPart));


        //Add labels and sliders for the different pose elements
        positionLables = new ArrayList<GuiRPTextLable>();
        positionSliders = new ArrayList<GuiRPButton>();
        // Each group header strip in renderBGGui is 85 px wide, so group x + 43 minus half the
        // text width centres the title; with x 22 the centre is at 65.
        positionLables.add(new GuiRPPOTextLabel(101, "Position", positionGroup.getX() + 43 - ClientProxy.POFont.getStringWidth("Position", 0.6f) / 2, positionGroup.getY() + 2, Color.WHITE.getRGB(), 0.6f));
        // Label rows at +15, +30 and +45 sit inside the 13x12 boxes drawn at offsets 13, 28 and
        // 43, and beside the sliders at the same offsets.
        positionLables.add(new GuiRPPOTextLabel(101, "X", positionGroup.getX() + 4, positionGroup.getY() + 15, Color.RED.getRGB(), 0.6f));
        positionLables.add(new GuiRPPOTextLabel(102, "Y", positionGroup.getX() + 4, positionGroup.getY() + 30, Color.GREEN.getRGB(), 0.6f));
        positionLables.add(new GuiRPPOTextLabel(103, "Z", positionGroup.getX() + 4, positionGroup.getY() + 45, Color.BLUE.getRGB(), 0.6f));
        addLabels(positionLables);

        // The slider shows the negated translation, and mouseDragged negates again on write, so a
        // stored XTrans of 2 displays as -2 and writes back as 2.
        GuiRPTextboxSlider xTrans = new GuiRPTextboxSlider(this, 10000, positionGroup.getX() + 15, positionGroup.getY() + 13, 0.0f, false);
        xTrans.setExtendedSliderValue(-selectedBodyPartData.getXTrans());
        positionSliders.add(xTrans);
        GuiRPTextboxSlider yTrans = new GuiRPTextboxSlider(this, 10001, positionGroup.getX() + 15, positionGroup.getY() + 28, 0.0f, false);
        yTrans.setExtendedSliderValue(-selectedBodyPartData.getYTrans());
        positionSliders.add(yTrans);
        GuiRPTextboxSlider zTrans = new GuiRPTextboxSlider(this, 10002, positionGroup.getX() + 15, positionGroup.getY() + 43, 0.0f, false);
        zTrans.setExtendedSliderValue(-selectedBodyPartData.getZTrans());
        positionSliders.add(zTrans);

        addButtons(positionSliders);

        rotationLables = new ArrayList<GuiRPTextLable>();
        rotationSliders = new ArrayList<GuiRPButton>();
        rotationLables.add(new GuiRPPOTextLabel(104, "Rotation", rotationGroup.getX() + 43 - ClientProxy.POFont.getStringWidth("Rotation", 0.6f) / 2, rotationGroup.getY() + 2, Color.WHITE.getRGB(), 0.6f));
        rotationLables.add(new GuiRPPOTextLabel(105, "X", rotationGroup.getX() + 4, rotationGroup.getY() + 15, Color.RED.getRGB(), 0.6f));
        rotationLables.add(new GuiRPPOTextLabel(106, "Y", rotationGroup.getX() + 4, rotationGroup.getY() + 30, Color.GREEN.getRGB(), 0.6f));
        rotationLables.add(new GuiRPPOTextLabel(107, "Z", rotationGroup.getX() + 4, rotationGroup.getY() + 45, Color.BLUE.getRGB(), 0.6f));
        addLabels(rotationLables);

        GuiRPTextboxSlider xRot = new GuiRPTextboxSlider(this, 10003, rotationGroup.getX() + 15, rotationGroup.getY() + 13, 0.0f, true);
        // Stored radians are shown as negated degrees: 0.5 rad displays as about -28.6.
        // mouseDragged reverses both steps.
        xRot.setExtendedSliderValue((float) - Math.toDegrees(selectedBodyPartData.getXRot()));
        rotationSliders.add(xRot);
        GuiRPTextboxSlider yRot = new GuiRPTextboxSlider(this, 10004, rotationGroup.getX() + 15, rotationGroup.getY() + 28, 0.0f, true);
        yRot.setExtendedSliderValue((float) - Math.toDegrees(selectedBodyPartData.getYRot()));
        rotationSliders.add(yRot);
        GuiRPTextboxSlider zRot = new GuiRPTextboxSlider(this, 10005, rotationGroup.getX() + 15, rotationGroup.getY() + 43, 0.0f, true);
        zRot.setExtendedSliderValue((float) - Math.toDegrees(selectedBodyPartData.getZRot()));
        rotationSliders.add(zRot);

        addButtons(rotationSliders);

        scaleLables = new ArrayList<GuiRPTextLable>();
        scaleSliders = new ArrayList<GuiRPButton>();
        scaleLables.add(new GuiRPPOTextLabel(108, "Scale", scaleGroup.getX() + 43 - ClientProxy.POFont.getStringWidth("Scale", 0.6f) / 2, scaleGroup.getY() + 2, Color.WHITE.getRGB(), 0.6f));
        scaleLables.add(new GuiRPPOTextLabel(109, "M", scaleGroup.getX() + 4, scaleGroup.getY() + 15, Color.WHITE.getRGB(), 0.6f));
        scaleLables.add(new GuiRPPOTextLabel(110, "X", scaleGroup.getX() + 4, scaleGroup.getY() + 30, Color.RED.getRGB(), 0.6f));
        scaleLables.add(new GuiRPPOTextLabel(111, "Y", scaleGroup.getX() + 4, scaleGroup.getY() + 45, Color.GREEN.getRGB(), 0.6f));
        scaleLables.add(new GuiRPPOTextLabel(112, "Z", scaleGroup.getX() + 4, scaleGroup.getY() + 60, Color.BLUE.getRGB(), 0.6f));
        addLabels(scaleLables);

        // Scale values pass through unchanged in both directions. The scale group has four rows
        // (master plus three axes), so its last label sits at +60.
        GuiRPTextboxSlider mScal = new GuiRPTextboxSlider(this, 10006, scaleGroup.getX() + 15, scaleGroup.getY() + 13, 1.0f, 100, 0);
        mScal.setExtendedSliderValue(selectedBodyPartData.getMasterScale());
        scaleSliders.add(mScal);
        GuiRPTextboxSlider xScal = new GuiRPTextboxSlider(this, 10007, scaleGroup.getX() + 15, scaleGroup.getY() + 28, 1.0f, 100, 0);
        xScal.setExtendedSliderValue(selectedBodyPartData.getXScale());
        scaleSliders.add(xScal);
        GuiRPTextboxSlider yScal = new GuiRPTextboxSlider(this, 10008, scaleGroup.getX() + 15, scaleGroup.getY() + 43, 1.0f, 100, 0);
        yScal.setExtendedSliderValue(selectedBodyPartData.getYScale());
        scaleSliders.add(yScal);
        GuiRPTextboxSlider zScal = new GuiRPTextboxSlider(this, 10009, scaleGroup.getX() + 15, scaleGroup.getY() + 58, 1.0f, 100, 0);
        zScal.setExtendedSliderValue(selectedBodyPartData.getZScale());
        scaleSliders.add(zScal);

        addButtons(scaleSliders);

    }

    /**
     * Draws the default background and the group backgrounds first, so the controls drawn by super
     * end up on top. The opener's active state is set again every frame while a sub-GUI is open.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        renderBGGui();
        if(buttons.get(subGUIButton) != null) {
            buttons.get(subGUIButton).setSubGUIActive(true);

        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * For each group, draws an 85x11 header strip and one 13x12 box behind each axis letter. The
     * loops step by 15, giving offsets 13, 28 and 43 for three rows, with 58 added for the fourth
     * scale row.
     */
    public void renderBGGui() {
        // Render position background
        GuiRenderHelper.drawGradientRect(positionGroup.getX(), positionGroup.getY(), positionGroup.getX() + 85, positionGroup.getY() + 11, 0xC0101010, 0xD0101010, 0f);
        for(int offset = 13; offset <= 43; offset += 15) {
            GuiRenderHelper.drawGradientRect(positionGroup.getX(), positionGroup.getY() + offset, positionGroup.getX() + 13, positionGroup.getY() + offset + 12, 0xC0101010, 0xD0101010, 0f);

        }

        // Render rotation background
        GuiRenderHelper.drawGradientRect(rotationGroup.getX(), rotationGroup.getY(), rotationGroup.getX() + 85, rotationGroup.getY() + 11, 0xC0101010, 0xD0101010, 0f);
        for(int offset = 13; offset <= 43; offset += 15) {
            GuiRenderHelper.drawGradientRect(rotationGroup.getX(), rotationGroup.getY() + offset, rotationGroup.getX() + 13, rotationGroup.getY() + offset + 12, 0xC0101010, 0xD0101010, 0f);

        }

        // Render scale background
        GuiRenderHelper.drawGradientRect(scaleGroup.getX(), scaleGroup.getY(), scaleGroup.getX() + 85, scaleGroup.getY() + 11, 0xC0101010, 0xD0101010, 0f);
        for(int offset = 13; offset <= 58; offset += 15) {
            GuiRenderHelper.drawGradientRect(scaleGroup.getX(), scaleGroup.getY() + offset, scaleGroup.getX() + 13, scaleGroup.getY() + offset + 12, 0xC0101010, 0xD0101010, 0f);

        }
    }

    /**
     * Handles clicks by button id. The three sub-GUI cases record the opener id, so render and
     * subGuiClosed can show and clear its active state.
     */
    @Override
    protected void func_146284_a(GuiButton button) {
        super.func_146284_a(button);
        switch(button.field_146127_k) {
            case 1000:
                // The reset panel opens at x 18, right next to the button (x 5 plus width 13), and
                // on the same row, y 43.
                setSubGui(new GuiPoseReset(selectedBodyPart, selectedBodyPartData, 18, 43));
                subGUIButton = 1000;
                buttons.get(1000).setSubGUIActive(true);
                break;
            case 1001:
                // Reset-all is given the data of every body part, not just the selected one, and
                // opens beside its own button at y 60.
                setSubGui(new GuiPoseResetAll(rpData.getAllBodyPartData(), 18, 60));
                subGUIButton = 1001;
                buttons.get(1001).setSubGUIActive(true);
                break;
            case 1002:
                // Reads the toggle's new state, then recopies the opposite limb if mirroring is
                // on, so the pair stays the same.
                selectedBodyPartData.setLock(
                        ((GuiRPToggleButton)buttons.get(1002)).isToggled());
                if(selectedBodyPartData.isMirror())
                    mirror(selectedBodyPart, rpData.getAllBodyPartData());
                break;
            case 1003:
                // Turning mirror on copies the part to its opposite limb at once. Turning it off
                // leaves the opposite limb as it was last copied.
                selectedBodyPartData.setMirror(
                        ((GuiRPToggleButton)buttons.get(1003)).isToggled());
                if(selectedBodyPartData.isMirror())
                    mirror(selectedBodyPart, rpData.getAllBodyPartData());
                break;
            // The picker reports the newly chosen part, and the layout rebuild below then swaps
            // the edit-mode flag and reseeds every slider for that part.
            case 1050:
                if (button instanceof GuiRPBodyPartButton) {
                    selectedBodyPart = ((GuiRPBodyPartButton) button).getSingleSelectedPart();
                    selectedBodyPartData.setEditMode(true);
                }
                this.func_73866_w_();
                break;
            // Animation names are listed in enum order. The sub-GUI also gets the NPC's current
            // pose animation and the NONE name.
            case 1500:
                List<String> animationNames = new ArrayList<String>();
                for(EnumPoseAnimation animation : EnumPoseAnimation.values()) {
                    animationNames.add(animation.getAnimationName());
                }

                setSubGui(new GuiNPCCustomAnimation(animationNames, rpData.getNpcMetaData().getPoseAnimation(), EnumPoseAnimation.NONE.getAnimationName(), rightButtonGroup.getX() + 13, rightButtonGroup.getY()));
                subGUIButton = 1500;
                buttons.get(1500).setSubGUIActive(true);
                break;
            default:
        }
    }

    /**
     * Clears the edit flag on the selected part when the screen pauses, so that no part stays
     * flagged.
     */
    @Override
    public void pause() {
        if(selectedBodyPartData != null)
            selectedBodyPartData.setEditMode(false);
    }

    /**
     * Press and release do nothing here; every data write happens in mouseDragged.
     */
    @Override
    public void mousePressed(GuiRPSlider slider) {

    }

    @Override
    public void mouseReleased(GuiRPSlider slider) {

    }

    @Override
    public void func_146281_b() {

    }

    /**
     * Clears the opener's active state and resets the id to 0, then rebuilds the layout so sliders
     * and toggles show the data as the sub-GUI left it.
     */
    @Override
    public void subGuiClosed(GuiRPAssistInterface subgui) {
        if(buttons.get(subGUIButton) != null) {
            buttons.get(subGUIButton).setSubGUIActive(false);
            subGUIButton = 0;
        }
        this.func_73866_w_();
    }

    /**
     * Slider ids match those created in the layout pass, and each write undoes the display
     * transform: dragging the X rotation slider to 90 stores toRadians(-90), about -1.571. Super
     * runs first so the slider's own handling happens before the value is read.
     */
    @Override
    public void mouseDragged(GuiRPSlider slider) {
        super.mouseDragged(slider);
        switch(slider.field_146127_k) {
            case 10000:
                selectedBodyPartData.setXTrans(-((GuiRPTextboxSlider)slider).getExtendedSliderValue());
                break;
            case 10001:
                selectedBodyPartData.setYTrans(-((GuiRPTextboxSlider)slider).getExtendedSliderValue());
                break;
            case 10002:
                selectedBodyPartData.setZTrans(-((GuiRPTextboxSlider)slider).getExtendedSliderValue());
                break;
            case 10003:
                selectedBodyPartData.setXRot((float) Math.toRadians(-((GuiRPTextboxSlider)slider).getExtendedSliderValue()));
                break;
            case 10004:
                selectedBodyPartData.setYRot((float) Math.toRadians(-((GuiRPTextboxSlider)slider).getExtendedSliderValue()));
                break;
            case 10005:
                selectedBodyPartData.setZRot((float) Math.toRadians(-((GuiRPTextboxSlider)slider).getExtendedSliderValue()));
                break;
            case 10006:
                selectedBodyPartData.masterScale(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
                break;
            case 10007:
                selectedBodyPartData.setXScale(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
                break;
            case 10008:
                selectedBodyPartData.setYScale(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
                break;
            case 10009:
                selectedBodyPartData.setZScale(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
                break;
            case 10010:
                selectedBodyPartData.setOpacity(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
            default:
        }
        // Mirroring after every drag keeps the opposite limb in step as the slider moves.
        if(selectedBodyPartData.isMirror()) {
            mirror(selectedBodyPart, rpData.getAllBodyPartData());
        }
    }

    /**
     * Pairs each right limb with its left limb and the other way round. Any other part returns
     * without changes.
     */
    public void mirror(EnumBodyParts selectedBodyPart, HashMap<EnumBodyParts, BodyPartData> bodyData) {
        EnumBodyParts mirrorPartType = null;
        switch(selectedBodyPart) {
            case ARMRIGHT:
                mirrorPartType = EnumBodyParts.ARMLEFT;
                break;
            case ARMLEFT:
                mirrorPartType = EnumBodyParts.ARMRIGHT;
                break;
            case LEGRIGHT:
                mirrorPartType = EnumBodyParts.LEGLEFT;
                break;
            case LEGLEFT:
                mirrorPartType = EnumBodyParts.LEGRIGHT;
                break;
            default:
                return;
        }

        if (mirrorPartType == null) {
            return;
        }

        BodyPartData sourcePart = bodyData.get(selectedBodyPart);
        BodyPartData mirrorPart = bodyData.get(mirrorPartType);

        // Missing data for either side is logged to stderr, and neither part is changed.
        if (sourcePart == null || mirrorPart == null) {
            // Handle missing body part
            System.err.println("Mirror error: missing part data for " + selectedBodyPart + " or " + mirrorPartType);
            return;
        }

        // Serialises the source and reads it into the mirror part, so fields that are not flipped
        // below (Y and Z translation, X rotation, scales) match the source exactly.
        mirrorPart.readFromNBT(sourcePart.writeToNBT());

        // Flip the copied pose across the body's vertical plane
        mirrorPart.setXTrans(-mirrorPart.getXTrans());
        mirrorPart.setYRot(-mirrorPart.getYRot());
        mirrorPart.setZRot(-mirrorPart.getZRot());

    }
}
