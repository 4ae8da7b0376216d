/*
 * Edits a player model's pose one body part at a time, either for the default pose (pose 0) or for
 * a numbered keybind pose held by ClientKeybindPoseController. func_73866_w_ rebuilds every label,
 * button and slider from the current selectedPose and selectedBodyPart. The button handler, the
 * sub GUI callback and the Allow Scale toggle call it again whenever one of these changes. Slider
 * drags in mouseDragged write straight into selectedBodyPartData, then re-mirror the opposite limb
 * when mirroring is on. Edit-mode flags are set only on rpData's parts, and resetAllEdits, pause
 * and save clear them.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.buttons.GuiRPBodyPartButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPIconButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPKeybindPoseButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPToggleButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOBoldTextLabel;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOTextLabel;
import syrizo.roleplayassist.client.gui.labels.GuiRPTextLable;
import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.client.gui.sliders.GuiRPTextboxSlider;
import syrizo.roleplayassist.client.gui.sliders.ISliderListener;
import syrizo.roleplayassist.client.gui.sub.GuiPoseCustomAnimation;
import syrizo.roleplayassist.client.gui.sub.GuiPoseKeybindPullServer;
import syrizo.roleplayassist.client.gui.sub.GuiPoseKeybindPushClient;
import syrizo.roleplayassist.client.gui.sub.GuiPoseKeybindPushDefault;
import syrizo.roleplayassist.client.gui.sub.GuiPoseReset;
import syrizo.roleplayassist.client.gui.sub.GuiPoseResetAll;
import syrizo.roleplayassist.client.gui.sub.GuiPoseSelectPreset;
import syrizo.roleplayassist.client.gui.sub.ISubGuiListener;
import syrizo.roleplayassist.client.gui.util.GuiGroupPosition;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.client.model.animation.EnumPoseAnimation;
import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumKeybindPose;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;

import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;

import org.apache.commons.lang3.StringUtils;

/**
 * Passes itself as the listener when it creates each slider, so drags arrive in mouseDragged; sub
 * GUIs opened here report back through subGuiClosed.
 */
public class GuiPlayerPose extends GuiCharacterWindow<RPPlayerData> implements ISubGuiListener, ISliderListener {
    /**
     * Number of the button whose sub GUI is open, or 0 when none is; func_73863_a keeps that
     * button marked active and subGuiClosed clears it.
     */
    private int subGUIButton;
    private ScaledResolution scaledResolution;

    private GuiRPPOBoldTextLabel poseLabel;
    private String poseLableText;
    /**
     * 0 means the default pose and any other number a keybind pose (see isKeybindActive); it
     * starts at 0, so the screen opens on the default pose.
     */
    private int selectedPose;
    private EnumBodyParts selectedBodyPart;
    /**
     * The part data that sliders and toggles write to: rpData's part for the default pose, or the
     * keybind pose's part, chosen in func_73866_w_.
     */
    private BodyPartData selectedBodyPartData;
    private GuiGroupPosition positionGroup;
    private ArrayList<GuiRPTextLable> positionLables;
    private ArrayList<GuiRPButton> positionSliders;

    private GuiGroupPosition rotationGroup;
    private ArrayList<GuiRPTextLable> rotationLables;
    private ArrayList<GuiRPButton> rotationSliders;

    private GuiGroupPosition scaleGroup;
    private ArrayList<GuiRPTextLable> scaleLables;
    private ArrayList<GuiRPButton> scaleSliders;

    private ArrayList<GuiRPButton> leftButtons;

    private GuiGroupPosition rightButtonGroup;
    private ArrayList<GuiRPButton> rightButtons;

    /**
     * The three slider groups sit 58 pixels apart vertically (83, 141, 199), which leaves room for
     * a header and three 15-pixel rows each.
     */
    public GuiPlayerPose() {
        super();
        this.closeOnEsc = true;
        this.positionGroup = new GuiGroupPosition(22, 83);
        this.rotationGroup = new GuiGroupPosition(22, 141);
        this.scaleGroup = new GuiGroupPosition(22, 199);

        this.rightButtonGroup = new GuiGroupPosition(111, 43);

        this.subGUIButton = 0;
    }

    @Override
    public void func_73866_w_() {
        // Runs first so poseLableText and the spec panel header are set before the pose label
        // below is built from them.
        initLables();
        super.func_73866_w_();
        this.scaledResolution = new ScaledResolution(Minecraft.func_71410_x());

        // Defaults to BODY on the first build; later rebuilds keep the part chosen through button
        // 1050.
        if (this.selectedBodyPart == null)
            this.selectedBodyPart = EnumBodyParts.BODY;

        // Every rebuild runs this, so the player's metadata follows selectedPose after a pose
        // change; save sets it back to NONE.
        rpData.getPlayerMetaData().setKeybindPose(EnumKeybindPose.fromId(selectedPose));

        // Picks where edits go: a keybind pose reads and writes the controller's data for
        // selectedPose, while pose 0 uses rpData itself, and the spec panel is pointed at the same
        // source.
        if (isKeybindActive() && rpData instanceof RPPlayerData) {
            ((GuiPlayerSpecs) subPanel).useKeybindData(
                    ClientKeybindPoseController.getPosePlayerMetaData(selectedPose),
                    ClientKeybindPoseController.getPoseBipedData(selectedPose));
            selectedBodyPartData = ClientKeybindPoseController
                    .getPoseBipedData(selectedPose)
                    .getPartBodyData(selectedBodyPart);
        } else {
            ((GuiPlayerSpecs) subPanel).usePlayerData(rpData);
            selectedBodyPartData = rpData.getPartBodyData(selectedBodyPart);
        }

        // Together the two calls leave rpData's part for selectedBodyPart in edit mode, even when
        // the edited data is the keybind pose's part.
        if (selectedBodyPartData != null)
            rpData.getPartBodyData(selectedBodyPart).setEditMode(false);

        rpData.getPartBodyData(selectedBodyPart).setEditMode(true);

        // Subtracting half the scaled text width from 64 centers the title on x 64; a string 40
        // pixels wide starts at 44.
        poseLabel = new GuiRPPOBoldTextLabel(
                100, poseLableText,
                64 - (ClientProxy.POBoldFont.getStringWidth(poseLableText, 0.8f) / 2.0f),
                31,
                Color.WHITE.getRGB(),
                0.8f);
        this.addLabel(poseLabel);

        leftButtons = new ArrayList<GuiRPButton>();

        // Mirror is offered only for the four limbs, the same pairs mirror() knows; lock also
        // covers HEAD and TORSO, and parts outside both sets, such as BODY, get neither toggle.
        EnumSet<EnumBodyParts> mirrorable = EnumSet.of(
                EnumBodyParts.ARMLEFT,
                EnumBodyParts.ARMRIGHT,
                EnumBodyParts.LEGLEFT,
                EnumBodyParts.LEGRIGHT);
        EnumSet<EnumBodyParts> lockable = EnumSet.of(
                EnumBodyParts.ARMLEFT,
                EnumBodyParts.ARMRIGHT,
                EnumBodyParts.LEGLEFT,
                EnumBodyParts.LEGRIGHT,
                EnumBodyParts.HEAD,
                EnumBodyParts.TORSO);

        if (mirrorable.contains(selectedBodyPart)) {
            // Toggles start from the part's current flags, so a rebuild keeps their state; the
            // left column steps down 17 pixels per button (43, 60, 77, 94).
            leftButtons.add(new GuiRPToggleButton(
                    1003, 5, 94,
                    13, 13, "Mirror",
                    GuiResources.ICON_MIRROR,
                    GuiRenderHelper.HooverTextDirection.RIGHT,
                    selectedBodyPartData.isMirror()));
        }
        if (lockable.contains(selectedBodyPart)) {
            leftButtons.add(new GuiRPToggleButton(
                    1002, 5, 77,
                    13, 13, "Lock",
                    GuiResources.ICON_LOCK,
                    GuiRenderHelper.HooverTextDirection.RIGHT,
                    selectedBodyPartData.isLock()));
        }

        leftButtons.add(new GuiRPIconButton(
                1001, 5, 60,
                13, 13, "Reset All Parts",
                GuiResources.ICON_RESET_ALL));
        // The tooltip names the part by capitalizing its name field after "Reset ".
        leftButtons.add(new GuiRPIconButton(
                1000, 5, 43,
                13, 13,
                "Reset " + StringUtils.capitalize(selectedBodyPart.name),
                GuiResources.ICON_RESET));

        // The server sync buttons are added only while a keybind pose is selected.
        if (isKeybindActive()) {
            leftButtons.add(new GuiRPIconButton(
                    1102,  5, 183,
                    13,  13, "Push Default to Client",
                    GuiResources.SYNC_D));
            leftButtons.add(new GuiRPIconButton(
                    1101,  5, 164,
                    13,  13, "Push Client to Server",
                    GuiResources.SYNC_C));
            leftButtons.add(new GuiRPIconButton(
                    1100, 5, 147,
                    13, 13, "Pull Server to Client",
                    GuiResources.SYNC_S));
        }
        this.addButtons(leftButtons);

        if (isKeybindActive()) {
            // Right column of four buttons, 17 pixels apart, starting at (111, 43); the two
            // toggles take their initial state from the pose's keybind data.
            rightButtons = new ArrayList<GuiRPButton>();

            rightButtons.add(new GuiRPToggleButton(
                    1503,
                    rightButtonGroup.getX(), rightButtonGroup.getY() + 51,
                    13, 13,
                    "Allow Scale",
                    GuiResources.ICON_S,
                    GuiRenderHelper.HooverTextDirection.RIGHT,
                    ClientKeybindPoseController.getPoseBipedData(selectedPose).getKeybindPoseData().getAllowScale()));

            rightButtons.add(new GuiRPToggleButton(
                    1502,
                    rightButtonGroup.getX(), rightButtonGroup.getY() + 34,
                    13, 13,
                    "Reset On Movement",
                    GuiResources.ICON_RESET_M,
                    GuiRenderHelper.HooverTextDirection.RIGHT,
                    ClientKeybindPoseController.getPoseBipedData(selectedPose).getKeybindPoseData().getResetBasedOnMovement()));

            rightButtons.add(new GuiRPIconButton(
                    1501,
                    rightButtonGroup.getX(), rightButtonGroup.getY() + 17,
                    13, 13,
                    "Custom Animation",
                    GuiResources.ICON_ANIMATION));

            rightButtons.add(new GuiRPIconButton(
                    1500,
                    rightButtonGroup.getX(), rightButtonGroup.getY(),
                    13, 13,
                    "Select Preset",
                    GuiResources.ICON_SKIN));

            this.addButtons(rightButtons);
        }

        // Pose picker; its selection comes back to func_146284_a as case 2000.
        this.addButton(new GuiRPKeybindPoseButton(
                2000, 22, 43,
                selectedPose));

        // Part picker; its selection comes back as case 1050.
        this.addButton(new GuiRPBodyPartButton (
                1050, 22, 58,
                true,
                selectedBodyPart));

        positionLables = new ArrayList<GuiRPTextLable>();
        positionSliders = new ArrayList<GuiRPButton>();
        // Headers are centered at x + 43, half of the 85-pixel header bar drawn in renderBGGui;
        // the axis letters sit 15 pixels apart to line up with the slider rows.
        positionLables.add(new GuiRPPOTextLabel(
                101, "Position",
                positionGroup.getX() + 43 - (ClientProxy.POFont.getStringWidth("Position", 0.6f) / 2.0f),
                positionGroup.getY() + 2,
                Color.WHITE.getRGB(),
                0.6f));
        positionLables.add(new GuiRPPOTextLabel(
                101, "X",
                positionGroup.getX() + 4,
                positionGroup.getY() + 15,
                Color.RED.getRGB(),
                0.6f));
        positionLables.add(new GuiRPPOTextLabel(
                102, "Y",
                positionGroup.getX() + 4,
                positionGroup.getY() + 30,
                Color.GREEN.getRGB(),
                0.6f));
        positionLables.add(new GuiRPPOTextLabel(
                103, "Z",
                positionGroup.getX() + 4,
                positionGroup.getY() + 45,
                Color.BLUE.getRGB(),
                0.6f));

        this.addLabels(positionLables);

        // Translation sliders are built at 0f and then set from the part with the sign flipped, so
        // a stored XTrans of 2 shows as -2; mouseDragged flips it back on the way in.
        GuiRPTextboxSlider xTrans = new GuiRPTextboxSlider(
                this,
                10000,
                positionGroup.getX() + 15,
                positionGroup.getY() + 13,
                0f,
                false
        );
        xTrans.setExtendedSliderValue(-1*selectedBodyPartData.getXTrans());

        positionSliders.add(xTrans);

        GuiRPTextboxSlider yTrans = new GuiRPTextboxSlider(
                this,
                10001,
                positionGroup.getX() + 15,
                positionGroup.getY() + 28,
                0f,
                false
        );
        yTrans.setExtendedSliderValue(-1*selectedBodyPartData.getYTrans());

        positionSliders.add(yTrans);

        GuiRPTextboxSlider zTrans = new GuiRPTextboxSlider(
                this,
                10002,
                positionGroup.getX() + 15,
                positionGroup.getY() + 43,
                0f,
                false
        );
        zTrans.setExtendedSliderValue(-1*selectedBodyPartData.getZTrans());

        positionSliders.add(zTrans);

        this.addButtons(positionSliders);

        rotationLables = new ArrayList<GuiRPTextLable>();
        rotationSliders = new ArrayList<GuiRPButton>();
        rotationLables.add(new GuiRPPOTextLabel(
                104, "Rotation",
                rotationGroup.getX() + 43 - (ClientProxy.POFont.getStringWidth("Rotation", 0.6f) / 2.0f),
                rotationGroup.getY() + 2,
                Color.WHITE.getRGB(),
                0.6f));
        rotationLables.add(new GuiRPPOTextLabel(
                105, "X",
                rotationGroup.getX() + 4,
                rotationGroup.getY() + 15,
                Color.RED.getRGB(),
                0.6f));
        rotationLables.add(new GuiRPPOTextLabel(
                106, "Y",
                rotationGroup.getX() + 4,
                rotationGroup.getY() + 30,
                Color.GREEN.getRGB(),
                0.6f));
        rotationLables.add(new GuiRPPOTextLabel(
                107, "Z",
                rotationGroup.getX() + 4,
                rotationGroup.getY() + 45,
                Color.BLUE.getRGB(),
                0.6f));

        this.addLabels(rotationLables);

        GuiRPTextboxSlider xRot = new GuiRPTextboxSlider(
                this,
                10003,
                rotationGroup.getX() + 15,
                rotationGroup.getY() + 13,
                0f,
                true
        );
        // Rotations are stored in radians but edited as negated degrees: a stored XRot of 0.5
        // shows as about -28.65.
        xRot.setExtendedSliderValue((float) (-1*Math.toDegrees(selectedBodyPartData.getXRot())));

        rotationSliders.add(xRot);

        GuiRPTextboxSlider yRot = new GuiRPTextboxSlider(
                this,
                10004,
                rotationGroup.getX() + 15,
                rotationGroup.getY() + 28,
                0f,
                true
        );
        yRot.setExtendedSliderValue((float) (-1*Math.toDegrees(selectedBodyPartData.getYRot())));

        rotationSliders.add(yRot);

        GuiRPTextboxSlider zRot = new GuiRPTextboxSlider(
                this,
                10005,
                rotationGroup.getX() + 15,
                rotationGroup.getY() + 43,
                0f,
                true
        );
        zRot.setExtendedSliderValue((float) (-1*Math.toDegrees(selectedBodyPartData.getZRot())));

        rotationSliders.add(zRot);

        this.addButtons(rotationSliders);

        // Scale controls appear for the default pose, and for a keybind pose only when its Allow
        // Scale flag is set; renderBGGui checks the same condition, so backgrounds and sliders
        // stay in step.
        if (isKeybindActive()) {
            if (ClientKeybindPoseController.getPoseBipedData(selectedPose).getKeybindPoseData().getAllowScale())
                initScaled();
        } else {
            initScaled();
        }
    }

    /**
     * Builds four scale rows, master scale first, so this group is one row taller than the
     * position and rotation groups.
     */
    private void initScaled() {
        scaleLables = new ArrayList<GuiRPTextLable>();
        scaleSliders = new ArrayList<GuiRPButton>();
        scaleLables.add(new GuiRPPOTextLabel(
                108, "Scale",
                scaleGroup.getX() + 43 - (ClientProxy.POFont.getStringWidth("Scale", 0.6f) / 2.0f),
                scaleGroup.getY() + 2,
                Color.WHITE.getRGB(),
                0.6f));

        scaleLables.add(new GuiRPPOTextLabel(
                109, "M",
                scaleGroup.getX() + 4,
                scaleGroup.getY() + 15,
                Color.WHITE.getRGB(),
                0.6f));
        scaleLables.add(new GuiRPPOTextLabel(
                110, "X",
                scaleGroup.getX() + 4,
                scaleGroup.getY() + 30,
                Color.RED.getRGB(),
                0.6f));
        scaleLables.add(new GuiRPPOTextLabel(
                111, "Y",
                scaleGroup.getX() + 4,
                scaleGroup.getY() + 45,
                Color.GREEN.getRGB(),
                0.6f));
        scaleLables.add(new GuiRPPOTextLabel(
                112, "Z",
                scaleGroup.getX() + 4,
                scaleGroup.getY() + 60,
                Color.BLUE.getRGB(),
                0.6f));

        this.addLabels(scaleLables);

        // Scale sliders are built at 1f and then show the stored scale as is, with no sign flip or
        // unit change, unlike position and rotation.
        GuiRPTextboxSlider mScal = new GuiRPTextboxSlider(
                this,
                10006,
                scaleGroup.getX() + 15,
                scaleGroup.getY() + 13,
                1f,
                100, 0
        );
        mScal.setExtendedSliderValue(selectedBodyPartData.getMasterScale());

        scaleSliders.add(mScal);

        GuiRPTextboxSlider xScal = new GuiRPTextboxSlider(
                this,
                10007,
                scaleGroup.getX() + 15,
                scaleGroup.getY() + 28,
                1f,
                100, 0
        );
        xScal.setExtendedSliderValue(selectedBodyPartData.getXScale());

        scaleSliders.add(xScal);

        GuiRPTextboxSlider yScal = new GuiRPTextboxSlider(
                this,
                10008,
                scaleGroup.getX() + 15,
                scaleGroup.getY() + 43,
                1f,
                100, 0
        );
        yScal.setExtendedSliderValue(selectedBodyPartData.getYScale());

        scaleSliders.add(yScal);

        GuiRPTextboxSlider zScal = new GuiRPTextboxSlider(
                this,
                10009,
                scaleGroup.getX() + 15,
                scaleGroup.getY() + 58,
                1f,
                100, 0
        );
        zScal.setExtendedSliderValue(selectedBodyPartData.getZScale());

        scaleSliders.add(zScal);

        this.addButtons(scaleSliders);
    }

    /**
     * Sets the pose title and the spec panel's header text and color: for pose 3 the title is
     * "Keybind Pose #3" with a green "Keybind Pose #3 Specs" header, and pose 0 gives "Default
     * Pose" with a white "Player Specs" header.
     */
    private void initLables () {
        if (rpData instanceof RPPlayerData) {
            if (isKeybindActive()) {
                this.poseLableText = "Keybind Pose #" + selectedPose;
                ((GuiPlayerSpecs) subPanel).groupHeaderLable = "Keybind Pose #" + selectedPose + " Specs";
                ((GuiPlayerSpecs) subPanel).groupHeaderColor = Color.GREEN.getRGB();
            } else {
                this.poseLableText = "Default Pose";
                ((GuiPlayerSpecs) subPanel).groupHeaderLable = "Player Specs";
                ((GuiPlayerSpecs) subPanel).groupHeaderColor = Color.WHITE.getRGB();
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        this.renderBGGui();

        // Looks up the button stored under subGUIButton and, if one is found, keeps it marked
        // active on every frame while its sub GUI is open.
        if (buttons.get(subGUIButton) != null)
            buttons.get(subGUIButton).setSubGUIActive(true);

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Draws dark bars behind each group: an 85x11 header bar, then a 13x12 cell behind each axis
     * letter.
     */
    public void renderBGGui() {
        // POSITION
        GuiRenderHelper.drawGradientRect(
                positionGroup.getX(), positionGroup.getY(),
                positionGroup.getX() + 85, positionGroup.getY() + 11,
                0xC0101010, 0xD0101010, 0);

        // Offsets 13, 28 and 43 place the three cells behind the X, Y and Z labels, which sit at
        // 15, 30 and 45.
        for (int offset = 13; offset <= 43; offset += 15) {
            GuiRenderHelper.drawGradientRect(
                    positionGroup.getX(), positionGroup.getY() + offset,
                    positionGroup.getX() + 13, positionGroup.getY() + offset + 12,
                    0xC0101010, 0xD0101010, 0);
        }

        // ROTATION
        GuiRenderHelper.drawGradientRect(
                rotationGroup.getX(), rotationGroup.getY(),
                rotationGroup.getX() + 85, rotationGroup.getY() + 11,
                0xC0101010, 0xD0101010, 0);

        for (int offset = 13; offset <= 43; offset += 15) {
            GuiRenderHelper.drawGradientRect(
                    rotationGroup.getX(), rotationGroup.getY() + offset,
                    rotationGroup.getX() + 13, rotationGroup.getY() + offset + 12,
                    0xC0101010, 0xD0101010, 0);
        }

        // SCALE
        if (isKeybindActive()) {
            if (ClientKeybindPoseController.getPoseBipedData(selectedPose).getKeybindPoseData().getAllowScale()) {
                GuiRenderHelper.drawGradientRect(
                        scaleGroup.getX(), scaleGroup.getY(),
                        scaleGroup.getX() + 85, scaleGroup.getY() + 11,
                        0xC0101010, 0xD0101010, 0);

                // Offsets run 13, 28, 43 and 58 for the four scale rows M, X, Y and Z.
                for (int offset = 13; offset <= 58; offset += 15) {
                    GuiRenderHelper.drawGradientRect(
                            scaleGroup.getX(), scaleGroup.getY() + offset,
                            scaleGroup.getX() + 13, scaleGroup.getY() + offset + 12,
                            0xC0101010, 0xD0101010, 0);
                }
            }
        } else {
            GuiRenderHelper.drawGradientRect(
                    scaleGroup.getX(), scaleGroup.getY(),
                    scaleGroup.getX() + 85, scaleGroup.getY() + 11,
                    0xC0101010, 0xD0101010, 0);

            for (int offset = 13; offset <= 58; offset += 15) {
                GuiRenderHelper.drawGradientRect(
                        scaleGroup.getX(), scaleGroup.getY() + offset,
                        scaleGroup.getX() + 13, scaleGroup.getY() + offset + 12,
                        0xC0101010, 0xD0101010, 0);
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // The superclass handles the click first; the number in field_146127_k then picks the
        // action.
        super.func_146284_a(button);
        switch (button.field_146127_k) {
            case 1000:
                // Sub GUIs open beside the left column at x 18, level with the button that opened
                // them.
                setSubGui(new GuiPoseReset(
                        selectedBodyPart,
                        selectedBodyPartData,
                        18,  43));
                subGUIButton = 1000;
                buttons.get(1000).setSubGUIActive(true);
                break;

            case 1001:
                // Reset All acts on whichever pose is being edited: every part of the keybind
                // pose, or every part of rpData.
                if (isKeybindActive()) {
                    setSubGui(new GuiPoseResetAll(
                            ClientKeybindPoseController.getPoseBipedData(selectedPose).getAllBodyPartData(),
                            18, 60));
                } else {
                    setSubGui(new GuiPoseResetAll(
                            rpData.getAllBodyPartData(),
                            18, 60));
                }
                subGUIButton = 1001;
                buttons.get(1001).setSubGUIActive(true);
                break;

            // Locks the selected part
            case 1002:
                // Stores the toggle's new state on the part; if mirroring is on, the opposite limb
                // is then recopied from this part.
                selectedBodyPartData.setLock(((GuiRPToggleButton)buttons.get(button.field_146127_k)).isToggled());

                if (selectedBodyPartData.isMirror())
                    mirror(selectedBodyPart, (isKeybindActive() ? ClientKeybindPoseController.getPoseBipedData(selectedPose) : rpData).getAllBodyPartData());
                break;

            case 1003:
                // Mirrors part to opposite, if it can.
                selectedBodyPartData.setMirror(((GuiRPToggleButton)buttons.get(button.field_146127_k)).isToggled());

                // Switching mirror on copies this part to its opposite at once; switching it off
                // leaves the opposite part as it was.
                if (selectedBodyPartData.isMirror())
                    mirror(selectedBodyPart, (isKeybindActive() ? ClientKeybindPoseController.getPoseBipedData(selectedPose) : rpData).getAllBodyPartData());
                break;

            case 1050:
                // Changes the part
                if (button instanceof GuiRPBodyPartButton) {
                    // Edit flags on all rpData parts are cleared before the new part is flagged,
                    // so only one part stays in edit mode.
                    resetAllEdits();

                    selectedBodyPart = ((GuiRPBodyPartButton) button).getSingleSelectedPart();
                    rpData.getPartBodyData(selectedBodyPart).setEditMode(true);
                }
                // The rebuild runs even if the button is not a GuiRPBodyPartButton, and it loads
                // the chosen part's values into the sliders.
                this.func_73866_w_();
                break;

            case 1100:
                // Pull Server Data to Client
                setSubGui(new GuiPoseKeybindPullServer(18, 147));
                subGUIButton = 1100;
                buttons.get(1100).setSubGUIActive(true);
                break;

            case 1101:
                // Push Client Data to Server
                setSubGui(new GuiPoseKeybindPushClient(18, 164));
                subGUIButton = 1101;
                buttons.get(1101).setSubGUIActive(true);
                break;

            case 1102:
                // Push Default Player Data to Client
                setSubGui(new GuiPoseKeybindPushDefault(18, 183));
                subGUIButton = 1102;
                buttons.get(1102).setSubGUIActive(true);
                break;

            case 1500:
                // Load Preset Pose
                setSubGui(new GuiPoseSelectPreset(ClientKeybindPoseController.getPosePlayerDataCopy(selectedPose), rightButtonGroup.getX() + 13, rightButtonGroup.getY()));
                subGUIButton = 1500;
                buttons.get(1500).setSubGUIActive(true);
                break;

            case 1501:
                // Set custom animation
                List<String> animationNames = new ArrayList<String>();
                // Names are collected in enum declaration order; NONE's name and the pose's
                // current animation are passed separately.
                for(EnumPoseAnimation animation : EnumPoseAnimation.values()) {
                    animationNames.add(animation.getAnimationName());
                }

                setSubGui(new GuiPoseCustomAnimation(
                        animationNames,
                        ClientKeybindPoseController.getPoseBipedData(selectedPose).getPoseAnimation(),
                        EnumPoseAnimation.NONE.getAnimationName(),
                        rightButtonGroup.getX() + 13, rightButtonGroup.getY() + 17));
                subGUIButton = 1501;
                buttons.get(1501).setSubGUIActive(true);
                break;

            case 1502:
                // Reset on movement
                ClientKeybindPoseController.getPoseBipedData(selectedPose)
                        .getKeybindPoseData()
                        .setResetBasedOnMovement(((GuiRPToggleButton) buttons.get(button.field_146127_k)).isToggled());
                break;

            case 1503:
                // Allow Scale
                ClientKeybindPoseController.getPoseBipedData(selectedPose)
                        .getKeybindPoseData()
                        .setAllowScale(((GuiRPToggleButton) buttons.get(button.field_146127_k)).isToggled());
                // The rebuild adds or drops the scale sliders to match the new Allow Scale state.
                this.func_73866_w_();
                break;

            case 2000:
                if (button instanceof GuiRPKeybindPoseButton) {
                    // Edits on the old pose's parts are cleared before switching; the rebuild then
                    // sets the player's metadata to the new pose and loads its part.
                    this.resetAllEdits();
                    this.selectedPose = ((GuiRPKeybindPoseButton) button).getSingleSelectedKeybind();
                }
                this.func_73866_w_();
                break;
        }
    }

    @Override
    public void pause() {
        // Turns edit mode off on rpData's selected part, as save does, but unlike save it leaves
        // the keybind pose set in the player's metadata.
        if (selectedBodyPartData != null)
            rpData.getPartBodyData(selectedBodyPart).setEditMode(false);
    }

    @Override
    public void save() {
        super.save();

        // Keybind poses are saved after the superclass save, then the preview pose and the edit
        // mode are dropped.
        ClientKeybindPoseController.saveKeybindPoses();
        rpData.getPlayerMetaData().setKeybindPose(EnumKeybindPose.NONE);

        if (selectedBodyPartData != null)
            rpData.getPartBodyData(selectedBodyPart).setEditMode(false);
    }

    @Override
    public void func_146281_b() {}

    @Override
    /*
        Closing a sub GUI reloads this GUI, and with it the edited part data.
     */
    public void subGuiClosed(GuiRPAssistInterface subgui) {
        // subGUIButton goes back to 0 only when a button was found under it; the rebuild then
        // reloads every slider from part data the sub GUI may have changed.
        if (buttons.get(subGUIButton) != null) {
            buttons.get(subGUIButton).setSubGUIActive(false);
            subGUIButton =0;
        }
        this.func_73866_w_();
    }

    @Override
    public void mousePressed(GuiRPSlider slider) {}

    @Override
    public void mouseReleased(GuiRPSlider slider) {}

    @Override
    public void mouseDragged(GuiRPSlider slider) {
        // Parent handling runs before the slider value is written into the part.
        super.mouseDragged(slider);

        switch (slider.field_146127_k) {
            case 10000:
                // The sign flip undoes the one applied for display: a shown -2 is stored as 2.
                selectedBodyPartData.setXTrans(-1*((GuiRPTextboxSlider) slider).getExtendedSliderValue());
                break;
            case 10001:
                selectedBodyPartData.setYTrans(-1*((GuiRPTextboxSlider) slider).getExtendedSliderValue());
                break;
            case 10002:
                selectedBodyPartData.setZTrans(-1*((GuiRPTextboxSlider) slider).getExtendedSliderValue());
                break;

            case 10003:
                // Shown degrees are negated and converted back to radians: -28.65 becomes about
                // 0.5.
                selectedBodyPartData.setXRot((float) Math.toRadians(-1*((GuiRPTextboxSlider) slider).getExtendedSliderValue()));
                break;
            case 10004:
                selectedBodyPartData.setYRot((float) Math.toRadians(-1*((GuiRPTextboxSlider) slider).getExtendedSliderValue()));
                break;
            case 10005:
                selectedBodyPartData.setZRot((float) Math.toRadians(-1*((GuiRPTextboxSlider) slider).getExtendedSliderValue()));
                break;

            case 10006:
                // Master scale goes through masterScale rather than a setter; the three axis
                // scales are stored exactly as shown.
                selectedBodyPartData.masterScale(((GuiRPTextboxSlider) slider).getExtendedSliderValue());
                break;
            case 10007:
                selectedBodyPartData.setXScale(((GuiRPTextboxSlider) slider).getExtendedSliderValue());
                break;
            case 10008:
                selectedBodyPartData.setYScale(((GuiRPTextboxSlider) slider).getExtendedSliderValue());
                break;
            case 10009:
                selectedBodyPartData.setZScale(((GuiRPTextboxSlider) slider).getExtendedSliderValue());
                break;
        }

        // Re-mirrors after every drag so the opposite limb follows live, in the part map of the
        // pose being edited.
        if (selectedBodyPartData.isMirror())
            mirror(selectedBodyPart, (isKeybindActive() ? ClientKeybindPoseController.getPoseBipedData(selectedPose) : rpData).getAllBodyPartData());

        // Copies the edit variable from the edited part onto rpData's part, which is a different
        // object when a keybind pose is being edited.
        rpData.getPartBodyData(selectedBodyPart).setEditVar(selectedBodyPartData.getEditVar());
    }

    /**
     * Copies a limb's data to the opposite limb through an NBT round trip, then flips the sign of
     * X translation and of Y and Z rotation. Every other value is left as the copy set it. An arm
     * at XTrans 3 and YRot 0.2 gives the other arm XTrans -3 and YRot -0.2, while its XRot stays
     * the same.
     */
    public void mirror(EnumBodyParts selectedBodyPart, HashMap<EnumBodyParts, BodyPartData> bodyData) {
        EnumBodyParts mirrorPartType = null;

        switch (selectedBodyPart) {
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
            // Any part other than the four limbs has no opposite, so nothing is copied.
            default:
                return;
        }

        if (mirrorPartType == null) {
            return;
        }

        BodyPartData sourcePart = bodyData.get(selectedBodyPart);
        BodyPartData mirrorPart = bodyData.get(mirrorPartType);

        // Both parts need data; otherwise nothing is copied and an error is printed.
        if (sourcePart != null && mirrorPart != null) {
            // The opposite part is overwritten with whatever the source's NBT holds before the
            // sign flips below are applied.
            mirrorPart.readFromNBT(sourcePart.writeToNBT());
            mirrorPart.setXTrans(-mirrorPart.getXTrans());
            mirrorPart.setYRot(-mirrorPart.getYRot());
            mirrorPart.setZRot(-mirrorPart.getZRot());

        } else {
            System.err.println("Mirror error: missing part data for " + selectedBodyPart + " or " + mirrorPartType);
        }
    }

    // ======================-- public helper methods --===================== //

    public boolean isKeybindActive() {
        // Pose 0 is the default pose; any other number is a keybind pose.
        return selectedPose != 0;
    }

    public int getSelectedPose() {
        return selectedPose;
    }

    public void syncKeybindPoseData(BodyPartData bodyPartData) {
        if (isKeybindActive()) {

        }
    }

    /**
     * Turns edit mode off and sets the edit variable to 0 on every part of rpData; keybind pose
     * data is not touched.
     */
    public void resetAllEdits() {
        for (EnumBodyParts part : EnumBodyParts.values()) {
            BodyPartData partData = rpData.getPartBodyData(part);

            partData.setEditMode(false);
            partData.setEditVar((byte) 0);
        }
    }
}
