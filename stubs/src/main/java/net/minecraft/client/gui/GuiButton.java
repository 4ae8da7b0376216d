// Stand-in for Minecraft 1.12.2's net.minecraft.client.gui.GuiButton (host class; see README).
// Hit-testing works; drawing only sends the label through the font renderer.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

/**
 * Keeps a button's bounds, label and flags for hit-testing; unlike Minecraft's GuiButton, whose
 * draw binds the widgets texture and paints two halves at the row the hover state picks, this stub
 * draws no background and never calls func_146114_a itself.
 */
public class GuiButton extends Gui
{
    protected static final ResourceLocation field_146122_a = new ResourceLocation("textures/gui/widgets.png");
    public int field_146120_f;
    public int field_146121_g;
    public int field_146128_h;
    public int field_146129_i;
    public String field_146126_j;
    public int field_146127_k;
    public boolean field_146124_l;
    public boolean field_146125_m;
    protected boolean field_146123_n;
    public int packedFGColour;

    public GuiButton(int buttonId, int x, int y, String buttonText)
    {
        this(buttonId, x, y, 200, 20, buttonText);
    }

    public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText)
    {
        this.field_146124_l = true;
        this.field_146125_m = true;
        this.field_146127_k = buttonId;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = widthIn;
        this.field_146121_g = heightIn;
        this.field_146126_j = buttonText;
    }

    /** 0 disabled, 1 normal, 2 under the mouse. */
    protected int func_146114_a(boolean mouseOver)
    {
        if (!this.field_146124_l)
            return 0;
        return mouseOver ? 2 : 1;
    }

    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
    {
        if (!this.field_146125_m)
            return;
        this.field_146123_n = this.isInside(mouseX, mouseY);
        this.func_146119_b(mc, mouseX, mouseY);
        int color = 14737632;
        if (this.packedFGColour != 0)
            color = this.packedFGColour;
        else if (!this.field_146124_l)
            color = 10526880;
        else if (this.field_146123_n)
            color = 16777120;
        this.func_73732_a(mc.field_71466_p, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, color);
    }

    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {}

    public void func_146118_a(int mouseX, int mouseY) {}

    /** True when the button is enabled, visible and under the point. */
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY)
    {
        return this.field_146124_l && this.field_146125_m && this.isInside(mouseX, mouseY);
    }

    private boolean isInside(int mouseX, int mouseY)
    {
        return mouseX >= this.field_146128_h && mouseY >= this.field_146129_i
            && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
    }
}
