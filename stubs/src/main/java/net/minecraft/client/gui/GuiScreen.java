// Stand-in for Minecraft 1.12.2's net.minecraft.client.gui.GuiScreen (host class; see README).
// Input handling works (init on setWorldAndResolution, button hit-test and actionPerformed, Escape
// closes); drawing only draws the buttons, whose labels go through the font renderer.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui
{
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;
    private GuiButton selectedButton;

    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        for (int i = 0; i < this.field_146292_n.size(); ++i)
            this.field_146292_n.get(i).func_191745_a(this.field_146297_k, mouseX, mouseY, partialTicks);
    }

    /** Escape (key 1) closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException
    {
        if (keyCode == 1)
        {
            this.field_146297_k.func_147108_a(null);
            if (this.field_146297_k.field_71462_r == null)
                this.field_146297_k.func_71381_h();
        }
    }

    /** A left click presses the first enabled, visible button under the point and reports it. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        if (mouseButton == 0)
        {
            for (int i = 0; i < this.field_146292_n.size(); ++i)
            {
                GuiButton button = this.field_146292_n.get(i);
                if (button.func_146116_c(this.field_146297_k, mouseX, mouseY))
                {
                    this.selectedButton = button;
                    this.func_146284_a(button);
                }
            }
        }
    }

    protected void func_146286_b(int mouseX, int mouseY, int state)
    {
        if (this.selectedButton != null && state == 0)
        {
            this.selectedButton.func_146118_a(mouseX, mouseY);
            this.selectedButton = null;
        }
    }

    protected void func_146284_a(GuiButton button) throws IOException {}

    public void func_146280_a(Minecraft mc, int width, int height)
    {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        this.func_73866_w_();
    }

    public void func_73866_w_() {}

    public void func_73876_c() {}

    public void func_146281_b() {}

    public boolean func_73868_f()
    {
        return true;
    }

    public void func_146276_q_()
    {
        this.func_146270_b(0);
    }

    public void func_146270_b(int tint)
    {
        if (this.field_146297_k.field_71441_e != null)
            this.func_73733_a(0, 0, this.field_146294_l, this.field_146295_m, -1072689136, -804253680);
        else
            this.func_146278_c(tint);
    }

    public void func_146278_c(int tint) {}

    /** Plumbing: the buttons of this screen, for the start's screen dump. */
    public List<GuiButton> getButtonList()
    {
        return this.field_146292_n;
    }

    /** Plumbing: delivers a typed key to this screen, as a keyboard event. */
    public void handleKeyTyped(char typedChar, int keyCode) throws IOException
    {
        Keyboard.setEvent(keyCode, typedChar, true);
        this.func_73869_a(typedChar, keyCode);
        Keyboard.setEvent(keyCode, typedChar, false);
    }

    /** Plumbing: delivers a mouse button press at scaled coordinates, as a mouse event. */
    public void handleMouseClick(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        Mouse.setEventButton(mouseButton);
        Mouse.setButtonDown(mouseButton, true);
        this.func_73864_a(mouseX, mouseY, mouseButton);
    }

    /** Plumbing: delivers the release of a mouse button at scaled coordinates. */
    public void handleMouseRelease(int mouseX, int mouseY, int mouseButton)
    {
        Mouse.setEventButton(mouseButton);
        Mouse.setButtonDown(mouseButton, false);
        this.func_146286_b(mouseX, mouseY, mouseButton);
        Mouse.setEventButton(-1);
    }
}
