/*
 * A row of seven body-part toggles drawn as icons in one 85×23 frame, which records the part under
 * the pointer during each draw and changes selection flags when pressed. The render method resets
 * hoveredPart, and each drawButtonTexture call sets it when its slot's hit box contains the mouse.
 * The press handler then reads that value, so a press acts on whatever the most recent draw
 * recorded. In single-select mode a press clears every flag and sets one; otherwise it flips one
 * flag. The getters turn the flags back into EnumBodyParts, and setMultiSelectedPart sets flags
 * from a map.
 */
package syrizo.roleplayassist.client.gui.buttons;

import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

public class GuiRPBodyPartButton extends GuiRPButton {

    /**
     * One flag per slot, in slot order: index 0 body, 1 head, 2 torso, 3 right arm, 4 left arm, 5
     * right leg, 6 left leg. This is the same order as bodyParts and bodyPartsForIcon, and the
     * public flags can be changed from outside.
     */
    public Boolean body = false;
    public Boolean head = false;
    public Boolean torso = false;
    public Boolean armright = false;
    public Boolean armleft = false;
    public Boolean legright = false;
    public Boolean legleft = false;

    /**
     * Chooses how a press behaves (select exactly one, or toggle), which mode the getters answer
     * for, and the tint of selected icons (green when true, red when false).
     */
    private Boolean singleSelect;
    /**
     * Either -1 for no part or 0..6 as an index into bodyParts and the flag order.
     */
    private int hoveredPart;
    private String[] bodyParts = new String[]{
            "Body",
            "Head",
            "Torso",
            "Right Arm",
            "Left Arm",
            "Right Leg",
            "Left Leg"
    };

    /**
     * Fixed size 85×23 holds seven 12-pixel slots (84) plus the right border at offset 84.
     */
    public GuiRPBodyPartButton(final int buttonId, final int x, final int y, Boolean singleSelect) {
        super(buttonId, x, y, 85, 23, "");
        this.singleSelect = singleSelect;
        hoveredPart = -1;
    }

    /**
     * Until the first draw resets it, hoveredPart holds the preselected index, so a press handled
     * before any draw acts on this part. A null selected throws NullPointerException at the
     * switch.
     */
    public GuiRPBodyPartButton(final int buttonId, final int x, final int y, Boolean singleSelect, EnumBodyParts selected) {
        super(buttonId, x, y, 85, 23, "");
        this.singleSelect = singleSelect;
        switch(selected){
            case BODY:
                body = true;
                hoveredPart = 0;
                break;
            case HEAD:
                head = true;
                hoveredPart = 1;
                break;
            case TORSO:
                torso = true;
                hoveredPart = 2;
                break;
            case ARMRIGHT:
                armright = true;
                hoveredPart = 3;
                break;
            case ARMLEFT:
                armleft = true;
                hoveredPart = 4;
                break;
            case LEGRIGHT:
                legright = true;
                hoveredPart = 5;
                break;
            case LEGLEFT:
                legleft = true;
                hoveredPart = 6;
                break;
        }
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (this.field_146125_m) {

            // Main button rectangle.
            GlStateManager.func_179094_E();
            // The frame has top and bottom rows across the full width, plus vertical lines at the
            // left edge, at each slot boundary and at offset width-1, all in one colour constant.
            func_73730_a(this.field_146128_h, this.field_146128_h + this.field_146120_f - 1, this.field_146129_i, -1711276032);
            func_73730_a(this.field_146128_h, this.field_146128_h + this.field_146120_f - 1, this.field_146129_i + this.field_146121_g - 1, -1711276032);
            func_73728_b(this.field_146128_h, this.field_146129_i, this.field_146129_i + this.field_146121_g - 1, -1711276032);
            // i = 1..6 puts dividers at offsets 12, 24, … 72, between the seven slots whose icons
            // start at offset 2 + 12k.
            for (int i = 1; i < 7; i++ ) {
                func_73728_b(this.field_146128_h + (12 * i), this.field_146129_i, this.field_146129_i + this.field_146121_g - 1, -1711276032);
            }
            func_73728_b(this.field_146128_h + this.field_146120_f - 1, this.field_146129_i, this.field_146129_i + this.field_146121_g - 1, -1711276032);

            GlStateManager.func_179121_F();
            GlStateManager.func_179131_c(1F, 1F, 1F, 1F);


            // All of the buttons

            hoveredPart = -1;

            // hoveredPart was reset just above, so only a slot hovered in this frame counts. Hit
            // boxes are 12 wide from offset 1 + 12k, so they never overlap. For example, a mouse
            // at offset 40 falls in 37..48 (k = 3) and gives "Right Arm".
            drawButtonTexture(mc, mouseX, mouseY, this.field_146128_h + 2, this.field_146129_i + 3, 9, 17, GuiResources.ICON_BODY, body);
            drawButtonTexture(mc, mouseX, mouseY, this.field_146128_h + 2 + 12, this.field_146129_i + 3, 9, 17, GuiResources.ICON_BODY_HEAD, head);
            drawButtonTexture(mc, mouseX, mouseY, this.field_146128_h + 2 + 24, this.field_146129_i + 3, 9, 17, GuiResources.ICON_BODY_TORSO, torso);
            drawButtonTexture(mc, mouseX, mouseY, this.field_146128_h + 2 + 36, this.field_146129_i + 3, 9, 17, GuiResources.ICON_ARM_RIGHT, armright);
            drawButtonTexture(mc, mouseX, mouseY, this.field_146128_h + 2 + 48, this.field_146129_i + 3, 9, 17, GuiResources.ICON_ARM_LEFT, armleft);
            drawButtonTexture(mc, mouseX, mouseY, this.field_146128_h + 2 + 60, this.field_146129_i + 3, 9, 17, GuiResources.ICON_LEG_RIGHT, legright);
            drawButtonTexture(mc, mouseX, mouseY, this.field_146128_h + 2 + 72, this.field_146129_i + 3, 9, 17, GuiResources.ICON_LEG_LEFT, legleft);

            // Hover text


            GlStateManager.func_179101_C();
            GlStateManager.func_179138_g(OpenGlHelper.field_77476_b);
            GlStateManager.func_179090_x();
            GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);

            // The label is drawn after all seven icons so it sits on top of them.
            if (hoveredPart != -1)
                GuiRenderHelper.drawHoveringDisplayText(mc, mouseX, mouseY + 5, bodyParts[hoveredPart], 0x0F, 0x0F, GuiRenderHelper.HooverTextDirection.RIGHT);
        } else {
            super.func_191745_a(mc, mouseX, mouseY, partialTicks);
        }
    }


    /**
     * Draws one slot: a highlight background whose texture row reflects the state, then the tinted
     * icon. As a side effect it sets hoveredPart when the mouse is inside this slot.
     */
    private void drawButtonTexture(Minecraft minecraft, int mouseX, int mouseY, int x, int y, int width, int height, ResourceLocation iconTexture, boolean selected) {
        GlStateManager.func_179094_E();

        RenderHelper.func_74518_a();
        GlStateManager.func_179140_f();
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GlStateManager.func_179141_d();
        GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1F);
        GlStateManager.func_179147_l();

        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        minecraft.field_71446_o.func_110577_a(GuiResources.HIGHLIGHT);
        // Selection wins over hover, so a selected slot under the mouse keeps row 0. The rows sit
        // at v = 0, 41 and 82 for states 0, 1 and 2.
        int state = 1;
        if (selected) {
            state = 0;
        }else if (isButtonHovered(mouseX, mouseY, x - 1, y - 2, 12, 21)) {
            state = 2;
        }

        // Checked apart from state so that a selected slot still shows its label and can be
        // pressed again.
        if (isButtonHovered(mouseX, mouseY, x - 1, y - 2, 12, 21))
            hoveredPart = bodyPartsForIcon(iconTexture);

        // The 11×21 background starts one pixel left of and two above the icon, matching the hit
        // box except for its 12th column.
        func_73729_b(x - 1, y - 2, 0, state * 41, 11, 21);
        GlStateManager.func_179084_k();

        minecraft.field_71446_o.func_110577_a(iconTexture);
        GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
        // Selected icons are tinted by mode, hovered ones black, others plain white. The colour is
        // reset to white afterwards so later drawing is not tinted.
        if (state == 0) {
            Color iconColor = Color.WHITE;
            if (singleSelect)
                iconColor = Color.GREEN;
            else
                iconColor = Color.RED;
            GlStateManager.func_179131_c(iconColor.getRed() / 255F, iconColor.getGreen() / 255F, iconColor.getBlue() / 255F, iconColor.getAlpha() / 255F);
        } else if (state == 2) {
            GlStateManager.func_179131_c(0, 0, 0, 1F);
        } else {
            GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
        }
        this.drawTexture(x, y, 0, 0, width, height);
        this.func_146119_b(minecraft, mouseX, mouseY);
        GlStateManager.func_179131_c(1F, 1F, 1F, 1F);

        GlStateManager.func_179121_F();
    }

    /**
     * Compares by reference, so only the exact ResourceLocation instances from GuiResources used
     * in the draw calls match. Any other instance yields -1 and leaves the slot unpressable.
     */
    private int bodyPartsForIcon(ResourceLocation icon) {
        if (icon == GuiResources.ICON_BODY)
            return 0;
        else if (icon == GuiResources.ICON_BODY_HEAD)
            return 1;
        else if (icon == GuiResources.ICON_BODY_TORSO)
            return 2;
        else if (icon == GuiResources.ICON_ARM_RIGHT)
            return 3;
        else if (icon == GuiResources.ICON_ARM_LEFT)
            return 4;
        else if (icon == GuiResources.ICON_LEG_RIGHT)
            return 5;
        else if (icon == GuiResources.ICON_LEG_LEFT)
            return 6;
        else
            return -1;
    }

    /**
     * Uses half-open bounds: x..x+width-1 and y..y+height-1. It returns false while hovering is
     * disabled, which leaves hoveredPart at -1, so presses then do nothing.
     */
    protected boolean isButtonHovered(int mouseX, int mouseY, int x, int y, int width, int height) {
        if (!canHover()) return false;
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * The texture coordinates are (textureX + 0..256) / 256, so with textureX = textureY = 0 they
     * span 0..1 and the whole texture is stretched onto the width×height rectangle. width and
     * height affect only the screen size.
     */
    public void drawTexture(int x, int y, int textureX, int textureY, int width, int height) {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(x + 0, y + height, this.field_73735_i).func_187315_a((textureX + 0) * 0.00390625F, (textureY + 256) * 0.00390625F).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + height, this.field_73735_i).func_187315_a((textureX + 256) * 0.00390625F, (textureY + 256) * 0.00390625F).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + 0, this.field_73735_i).func_187315_a((textureX + 256) * 0.00390625F, (textureY + 0) * 0.00390625F).func_181675_d();
        bufferbuilder.func_181662_b(x + 0, y + 0, this.field_73735_i).func_187315_a((textureX + 0) * 0.00390625F, (textureY + 0) * 0.00390625F).func_181675_d();
        tessellator.func_78381_a();
    }

    /**
     * Acts on hoveredPart from the last draw, not on mouseX and mouseY. It returns true only when
     * the button is visible and a part was hovered at that draw.
     */
    @Override
    public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
        if (this.field_146125_m && hoveredPart != -1){
            // In single mode every flag is cleared first and the pressed one forced true, so
            // pressing the already selected part keeps it selected. In multi mode only the pressed
            // flag flips, for example head false → true → false.
            if (singleSelect){
                Boolean b = false;
                legleft = b;
                legright = b;
                armleft = b;
                armright = b;
                torso = b;
                head = b;
                body = b;
            }
            switch (hoveredPart) {
                case 0:
                    body = (singleSelect ? true : !body);
                    break;
                case 1:
                    head = (singleSelect ? true : !head);
                    break;
                case 2:
                    torso = (singleSelect ? true : !torso);
                    break;
                case 3:
                    armright = (singleSelect ? true : !armright);
                    break;
                case 4:
                    armleft = (singleSelect ? true : !armleft);
                    break;
                case 5:
                    legright = (singleSelect ? true : !legright);
                    break;
                case 6:
                    legleft = (singleSelect ? true : !legleft);
                    break;
            }
            // super's press handling is not called, so display-text cycling from the base class
            // never runs for this button.
            return true;
        }else{
            return false;
        }
    }


    /**
     * Returns null in multi mode or when nothing is set. If several flags are set (possible
     * through the public fields), the first in slot order wins, body before head and so on.
     */
    public EnumBodyParts getSingleSelectedPart(){
        if (!singleSelect){
            return null;
        }else if (body)
            return EnumBodyParts.BODY;
        else if (head)
            return EnumBodyParts.HEAD;
        else if (torso)
            return EnumBodyParts.TORSO;
        else if (armright)
            return EnumBodyParts.ARMRIGHT;
        else if (armleft)
            return EnumBodyParts.ARMLEFT;
        else if (legright)
            return EnumBodyParts.LEGRIGHT;
        else if (legleft)
            return EnumBodyParts.LEGLEFT;
        else
            return null;
    }

    /**
     * Returns null in single mode; otherwise a new list in slot order, which is empty when nothing
     * is selected.
     */
    public ArrayList<EnumBodyParts> getMultiSelectedPart(){
        if (singleSelect){
            return null;
        }else{
            ArrayList<EnumBodyParts> selectedParts = new ArrayList<>();
            if (body)
                selectedParts.add(EnumBodyParts.BODY);
            if (head)
                selectedParts.add(EnumBodyParts.HEAD);
            if (torso)
                selectedParts.add(EnumBodyParts.TORSO);
            if (armright)
                selectedParts.add(EnumBodyParts.ARMRIGHT);
            if (armleft)
                selectedParts.add(EnumBodyParts.ARMLEFT);
            if (legright)
                selectedParts.add(EnumBodyParts.LEGRIGHT);
            if (legleft)
                selectedParts.add(EnumBodyParts.LEGLEFT);

            return selectedParts;
        }
    }

    /**
     * Sets the flag for each part whose data reports isVisible() false. It never clears flags, so
     * earlier selections remain, and it ignores singleSelect.
     */
    public void setMultiSelectedPart(HashMap<EnumBodyParts, BodyPartData> selected){
        for (EnumBodyParts part : selected.keySet()){
            if (!selected.get(part).isVisible()){
                switch (part){
                    case BODY:
                        body = true;
                    break;
                    case HEAD:
                        head = true;
                        break;
                    case TORSO:
                        torso = true;
                        break;
                    case ARMLEFT:
                        armleft = true;
                        break;
                    case ARMRIGHT:
                        armright = true;
                        break;
                    case LEGLEFT:
                        legleft = true;
                        break;
                    case LEGRIGHT:
                        legright = true;
                        break;
                }
            }
        }
    }

}
