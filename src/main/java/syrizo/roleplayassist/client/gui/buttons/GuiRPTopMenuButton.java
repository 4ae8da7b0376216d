/*
 * Draws a fixed-height menu tab whose active flag marks it as the selected entry. Each draw stores
 * the hover flag, turns active and hover into a state from 0 to 2, draws the HIGHLIGHT resource at
 * an offset of state times 40, and centres the 0.8-scale label. Clicks are accepted only on a
 * hovered tab with field_146125_m set that is not active, using the hover from the last draw. An
 * already active tab therefore ignores clicks until setActive(false). Equality and hashing use the
 * button id alone.
 */
package syrizo.roleplayassist.client.gui.buttons;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.client.renderer.POFontRenderer;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;

public class GuiRPTopMenuButton extends GuiRPButton {
    private boolean active;
    private boolean hover = false;
    private boolean rotated = false;

    private IButtonListener listener;

    public GuiRPTopMenuButton(int buttonId,
                              int x,
                              int y,
                              int width,
                              String buttonText) {
        super(buttonId, x, y, buttonText);

        this.active = false;
        this.field_146120_f = width;
        // Every tab is 15 high; with the label offset (15 - 12) / 2 the text sits at y + 1.
        this.field_146121_g = 15;
    }


    /**
     * Returns 0 if the button is active, 1 if the mouse is NOT hovering over
     * this button and 2 if it IS hovering over this button.
     */
    @Override
    public int func_146114_a(boolean isHovered) {
        int state = 1;

        // Active wins over hover, so the selected tab keeps state 0 even when the mouse is over
        // it.
        if (this.active) {
            state = 0;
        } else if (isHovered) {
            state = 2;
        }

        return state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        GuiRPTopMenuButton that = (GuiRPTopMenuButton) obj;
        // Two tabs with the same id are equal whatever their position or text; hashCode uses the
        // same field so the two stay consistent in hashed collections.
        return this.field_146127_k == that.field_146127_k;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.field_146127_k);
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!this.field_146125_m) {
            return;
        }
        mc.func_110434_K().func_110577_a(GuiResources.HIGHLIGHT);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        this.hover = this.isButtonHovered(mouseX, mouseY);
        int state = this.func_146114_a(this.hover);
        this.func_73729_b(this.field_146128_h, this.field_146129_i, 0, state * 40, this.field_146120_f, this.field_146121_g);
        GlStateManager.func_179084_k();
        this.func_146119_b(mc, mouseX, mouseY);

        POFontRenderer fontrenderer = ClientProxy.POFont;
        int buttonWidth = this.field_146120_f;

        GlStateManager.func_179094_E();//push

        if (rotated) {
            // Center the current matrix translation
            GlStateManager.func_179109_b(this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + this.field_146121_g / 2, 0);
            // Rotate (Euler)
            GlStateManager.func_179114_b(90, 0, 0, 1);
            // Un-center the matrix translation
            GlStateManager.func_179109_b(-(this.field_146128_h + this.field_146120_f / 2), -(this.field_146129_i + this.field_146121_g / 2), 0);
        }

        int textColor = Color.WHITE.getRGB();
        // Only an inactive tab turns black on hover, matching the clicks it accepts.
        if (hover && !this.active) {
            textColor = Color.BLACK.getRGB();
        }

        GlStateManager.func_179137_b(0.0D, 2.666D, 0.0D);
        fontrenderer.drawString(this.field_146126_j, (float) (this.field_146128_h + buttonWidth / 2) - (float) fontrenderer.getStringWidth(this.field_146126_j, 0.8f) / 2.0F, this.field_146129_i + (this.field_146121_g - 12) / 2, textColor, false, 0.8f);

        GlStateManager.func_179121_F();//pop

    }

    @Override
    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
    }

    public void func_146118_a(int mouseX, int mouseY) {
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setActive(Boolean state) {
        this.active = state;
    }

    public Boolean isActive() {
        return this.active;
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        // The reverse of the text button: here the tab must not be active.
        boolean retVal = !this.active && this.field_146125_m && this.hover;

        if (retVal && this.listener != null) {
            this.listener.actionPerformed(this);
        }

        return retVal;
    }
}
