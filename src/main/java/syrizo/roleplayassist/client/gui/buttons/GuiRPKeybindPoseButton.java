/*
 * Draws a strip of seven pose slots, a default slot followed by six keybinds, and lets the user
 * pick one by clicking. Each draw outlines the strip, then draws every slot's highlight and icon
 * through drawButtonTexture, which also records the slot under the mouse in hoveredKeybind; after
 * all slots a tooltip names that slot. A press check selects the slot recorded during the last
 * draw, and setSelectedKeybind leaves at most one flag of keybindSelected set.
 */
package syrizo.roleplayassist.client.gui.buttons;

import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;

import java.awt.Color;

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

public class GuiRPKeybindPoseButton extends GuiRPButton {

    /**
     * One flag per slot, indexed like keybindNames and keybindIcons; being public, callers may set
     * several, and getSingleSelectedKeybind then reports the lowest.
     */
    public boolean[] keybindSelected = new boolean[7];
    /**
     * Slot under the mouse at the last draw, or -1 for none.
     */
    private int hoveredKeybind;

    /**
     * Tooltip text per slot; its order must match keybindIcons and keybindSelected.
     */
    private String[] keybindNames = new String[] {
            "Default Pose", // Default
            "Keybind 1",    // 1
            "Keybind 2",    // 2
            "Keybind 3",    // 3
            "Keybind 4",    // 4
            "Keybind 5",    // 5
            "Keybind 6"     // 6
    };

    /**
     * keybindForIcon maps these same constants back to their slot index by reference.
     */
    private ResourceLocation[] keybindIcons = new ResourceLocation[] {
            GuiResources.BUTTON_DEFAULT,
            GuiResources.BUTTON_1,
            GuiResources.BUTTON_2,
            GuiResources.BUTTON_3,
            GuiResources.BUTTON_4,
            GuiResources.BUTTON_5,
            GuiResources.BUTTON_6
            };

    /**
     * The fixed 85x13 size fits seven 12-pixel slots plus the closing edge line (7 * 12 + 1 = 85);
     * a selectedKeybind outside 0-6 leaves no slot selected.
     */
    public GuiRPKeybindPoseButton(int id, int x, int y, int selectedKeybind){
    	super(id, x, y, 85, 13, "");

        this.setSelectedKeybind(selectedKeybind);
        hoveredKeybind = -1;

    }
    
    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
    {
        if (this.field_146125_m) // Vanilla visible
        {

            GlStateManager.func_179094_E();
            // Top and bottom edges, then the left edge, six dividers at 12-pixel steps and the
            // right edge at x + 84.
            this.func_73730_a(field_146128_h, field_146128_h+field_146120_f-1, field_146129_i, -1711276032);
            this.func_73730_a(field_146128_h, field_146128_h+field_146120_f-1, field_146129_i+field_146121_g-1, -1711276032);
            this.func_73728_b(field_146128_h, field_146129_i, field_146129_i+field_146121_g-1, -1711276032);

            for (int i = 1; i < 7; i++) {
                this.func_73728_b(field_146128_h+12*i, field_146129_i, field_146129_i+field_146121_g-1, -1711276032);
            }

            this.func_73728_b(field_146128_h+field_146120_f-1, field_146129_i, field_146129_i+field_146121_g-1, -1711276032);
            GlStateManager.func_179121_F();
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

            // Cleared before the slot pass so a slot counts as hovered only if the mouse is over
            // it in this draw.
            hoveredKeybind = -1;
            for (int i = 0; i < 7; i++) {
                // Slot i's 9x9 icon sits at (x + 2 + 12 * i, y + 2); slot 3, for example, at x +
                // 38.
                this.drawButtonTexture(mc, mouseX, mouseY, field_146128_h+2+12*i, field_146129_i+2, 9, 9, keybindIcons[i], keybindSelected[i]);
            }

            GlStateManager.func_179101_C();
            GlStateManager.func_179138_g(OpenGlHelper.field_77476_b);
            GlStateManager.func_179090_x();
            GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);

            // Drawn after every slot and after the GL cleanup, 5 pixels below the mouse.
            if (hoveredKeybind != -1) {
                GuiRenderHelper.drawHoveringDisplayText(mc, mouseX, mouseY+5, keybindNames[hoveredKeybind], 15, 15, GuiRenderHelper.HooverTextDirection.RIGHT);
            }

        } else {
            // Vanilla not visible
            super.func_191745_a(mc, mouseX, mouseY, partialTicks);
        }

    }

    private void drawButtonTexture(Minecraft minecraft, int mouseX, int mouseY, int x, int y, int width, int height, ResourceLocation iconTexture, boolean selected) {
        GlStateManager.func_179094_E();
        RenderHelper.func_74518_a();
        GlStateManager.func_179140_f();

        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GlStateManager.func_179141_d();
        GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1F); // alpha cut off
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        minecraft.field_71446_o.func_110577_a(GuiResources.HIGHLIGHT);

        // A selected slot keeps state 0 even under the mouse, so its highlight row and green tint
        // never change on hover; other slots use 2 when hovered and 1 otherwise.
        int state = 1;

        if (selected) {
            state = 0;
        } else if (isButtonHovered(mouseX, mouseY, x-2, y-1, 11, 13)) {
            state = 2;
        }

        // Hover is recorded even for the selected slot, so its tooltip still shows and clicking it
        // selects it again.
        if (isButtonHovered(mouseX, mouseY, x-2, y-1, 11, 13)) {
            hoveredKeybind = keybindForIcon(iconTexture);
        }

        // An 11x11 highlight, one pixel larger than the icon on each side, from the row at v = 41
        // * state.
        func_73729_b(x-1, y-1, 0, 41 * state, 11, 11);

        GlStateManager.func_179084_k();
        minecraft.field_71446_o.func_110577_a(iconTexture);
        GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);

        // Selected slots are tinted full green; Color's 0-255 channels are divided by 255 for the
        // 0-1 range.
        if (state == 0) {
            Color iconColor = Color.GREEN;
            GlStateManager.func_179131_c(iconColor.getRed()/255F, iconColor.getGreen()/255F, iconColor.getBlue()/255F, iconColor.getAlpha()/255F);
        } else {
            if(state == 2) {
                GlStateManager.func_179131_c(0.0F, 0.0F, 0.0F, 1.0F); // hovering icon is black
            } else {
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F); // white icon when not being hovered
            }
        }

        drawTexture(x, y, 0, 0, width, height);

        func_146119_b(minecraft, mouseX, mouseY);

        // Resets the tint so the next slot and later drawing start uncoloured.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        GlStateManager.func_179121_F();
    }

    /**
     * Compares by reference rather than equals, so only the exact GuiResources constants match;
     * anything else gives -1.
     */
    private int keybindForIcon(ResourceLocation icon) {
        if (icon == GuiResources.BUTTON_DEFAULT) {
            return 0; // Default
        } else if (icon == GuiResources.BUTTON_1) {
            return 1; // 1
        } else if (icon == GuiResources.BUTTON_2) {
            return 2; // 2
        } else if (icon == GuiResources.BUTTON_3) {
            return 3; // 3
        } else if (icon == GuiResources.BUTTON_4) {
            return 4; // 4
        } else if (icon == GuiResources.BUTTON_5) {
            return 5; // 5
        } else if (icon == GuiResources.BUTTON_6) {
            return 6; // 6
        }
        return -1;
    }


    /**
     * The rectangle is half-open: x and y are inside, x + width and y + height are not; canHover
     * returning false rules out any hover.
     */
    protected boolean isButtonHovered(int mouseX, int mouseY, int x, int y, int width, int height) {
        if(!canHover()) {
            return false;
        }

        return (mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height);

    }

    /**
     * The texture span is fixed at 256 here, so with textureX and textureY of 0 the whole texture
     * is stretched over the width by height quad.
     */
    public void drawTexture(int x, int y, int textureX, int textureY, int width, int height) {
        float scaleFactor = 0.00390625f; //1.0F / 256.0F;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(x + 0, y + height, this.field_73735_i).func_187315_a((textureX + 0) * scaleFactor, (textureY + 256) * scaleFactor).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + height, this.field_73735_i).func_187315_a((textureX + 256) * scaleFactor, (textureY + 256) * scaleFactor).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + 0, this.field_73735_i).func_187315_a((textureX + 256) * scaleFactor, (textureY + 0) * scaleFactor).func_181675_d();
        bufferbuilder.func_181662_b(x + 0, y + 0, this.field_73735_i).func_187315_a((textureX + 0) * scaleFactor, (textureY + 0) * scaleFactor).func_181675_d();
        tessellator.func_78381_a();
    }

    @Override
    public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY)
    {

        // Uses the hover found in the last draw rather than the given mouse position, while visible.
        if (this.field_146125_m && hoveredKeybind != -1) {
            // Replaces any earlier selection and returns true even when this slot was already
            // selected.
            this.setSelectedKeybind(hoveredKeybind);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the lowest selected index, or -1 when no flag is set.
     */
    public int getSingleSelectedKeybind() {
        for (int i = 0; i < this.keybindSelected.length; i++) {
            if (this.keybindSelected[i]) {
                return i;
            }
        }
        return -1; // no keybind selected
    }

    /**
     * Only the matching index becomes true; an index outside 0-6, such as -1, clears every slot.
     */
    public void setSelectedKeybind(int selectedIndex) {
        for (int i = 0; i < this.keybindSelected.length; i++) {
            this.keybindSelected[i] = (i == selectedIndex);
        }
    }
	
}
