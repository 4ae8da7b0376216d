/*
 * A compact number input laid out left to right: a 13-wide decrease arrow, a GuiRPNumberTextBox
 * that holds the value, a 13-wide increase arrow and a 12-wide reset cross. A click records
 * prevMouseX and, if the superclass accepts it, starts dragging. Each render call first runs
 * func_146119_b, which turns horizontal mouse movement since the last step into a value change,
 * sets a direction flag and notifies the listener. The same render then turns that flag into a
 * named timer that tints the matching arrow. Release clears dragging, and typing goes straight to
 * the textbox.
 */
package syrizo.roleplayassist.client.gui.sliders;

import syrizo.roleplayassist.client.gui.textbox.GuiRPNumberTextBox;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.util.TimerManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

public class GuiRPTextboxSlider extends GuiRPSlider {

    private static final int BACKGROUND_COLOR = 0xFF000000;
    private static final int HIGHLIGHT_COLOR = 0xFFFFFF;
    /**
     * When set, drag steps are larger and the value wraps around within the textbox's 0 to 360
     * range; only the second constructor can set it.
     */
    private boolean degMode = false;
    /**
     * The starting value: the reset button restores it, and the value is compared against it to
     * decide how the reset cross is drawn.
     */
    protected float defaultSliderValue = 0.0f;
    /**
     * Mouse x at the last click or drag step; each drag delta is measured from it.
     */
    private int prevMouseX = 0;
    private float diff = 0.0f;
    /**
     * Set by a drag step and consumed on the next render, where each starts its arrow's highlight
     * timer and is cleared again.
     */
    private Boolean rightHighlight = false, leftHighlight = false;
    private GuiRPNumberTextBox textbox;

    public GuiRPTextboxSlider(GuiScreen parent, int id, int xPos, int yPos, float sliderValue, int high, int low) {
        super(parent, id, xPos, yPos, 58, 12, sliderValue);
        this.defaultSliderValue = sliderValue;
        this.degMode = false;
        // The textbox sits 13 right of xPos, after the decrease button, is 32 wide, and takes low
        // then high as its minimum and maximum.
        this.textbox = new GuiRPNumberTextBox(id + 1, parent, xPos + 13, yPos, 32, 12, sliderValue, low, high, "");
    }

    public GuiRPTextboxSlider(GuiScreen parent, int id, int xPos, int yPos, float sliderValue, boolean degMode) {
        super(parent, id, xPos, yPos, 58, 12, sliderValue);
        this.defaultSliderValue = sliderValue;
        this.degMode = degMode;
        // In degMode the textbox range is 0 to 360, otherwise -999 to 999.
        this.textbox = new GuiRPNumberTextBox(id + 1, parent, xPos + 13, yPos, 32, 12, sliderValue, degMode ? 0 : -999, degMode ? 360 : 999, "");
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (this.field_146125_m) {
            // The drag update runs before drawing, so this frame already shows the new value and
            // the new highlight.
            this.func_146119_b(mc, mouseX, mouseY);

            if (rightHighlight) {
                // Timers under "Highlight-" are deleted before the new one starts, and each timer
                // name ends with field_146127_k so every slider's arrows are keyed by its id.
                TimerManager.deleteTimers("Highlight-");
                TimerManager.initializeTimer("Highlight-right" + this.field_146127_k, 1000L);
                rightHighlight = false;
            }
            if (leftHighlight) {
                TimerManager.deleteTimers("Highlight-");
                TimerManager.initializeTimer("Highlight-left" + this.field_146127_k, 1000L);
                leftHighlight = false;
            }

            // Draw the decrease button
            int dX = this.field_146128_h;
            func_73734_a(dX, this.field_146129_i, this.field_146128_h + 13, this.field_146129_i + 12, BACKGROUND_COLOR);
            // The arrow gets one tint while its timer is running and another otherwise; rotations
            // of 135 and -45 differ by 180, so the same icon points in opposite directions.
            drawIconTexture(mc, dX - 3, this.field_146129_i - 1, 135, GuiResources.ICON_DOUBLE_AAROW, TimerManager.isTimerGoing("Highlight-left" + this.field_146127_k) ? "#E1A5FF" : "#7F7F7F");
            dX += 13;

            // Draw the textbox
            textbox.drawTextBox(mouseX, mouseY, partialTicks);
            dX += textbox.width;

            // Draw the increase button
            func_73734_a(dX, this.field_146129_i, dX + 13, this.field_146129_i + 12, BACKGROUND_COLOR);
            drawIconTexture(mc, dX + 1, this.field_146129_i - 1, -45, GuiResources.ICON_DOUBLE_AAROW, TimerManager.isTimerGoing("Highlight-right" + this.field_146127_k) ? "#E1A5FF" : "#7F7F7F");
            dX += 13;

            // Draw the reset button
            if (isMouseOver(mouseX, mouseY, dX, this.field_146129_i, 12, 12) && textbox.getNumber() != defaultSliderValue) {
                GuiRenderHelper.drawRectNoBlend(dX, this.field_146129_i, dX + 12, this.field_146129_i + 12, HIGHLIGHT_COLOR);
                GuiRenderHelper.drawHoveringDisplayText(mc, mouseX, mouseY, "Reset", 0, this.field_146121_g, GuiRenderHelper.HooverTextDirection.RIGHT);
                drawIconTexture(mc, dX + 1, this.field_146129_i - 1, -45, GuiResources.ICON_CLOSE, "#000000");
            } else {
                func_73734_a(dX, this.field_146129_i, dX + 12, this.field_146129_i + 12, BACKGROUND_COLOR);
                drawIconTexture(mc, dX + 1, this.field_146129_i - 1, -45, GuiResources.ICON_CLOSE, textbox.getNumber() != defaultSliderValue ? "#FF0000" : "#7F7F7F");
            }
        }
    }

    /**
     * Both edges are inclusive, so a box of width 12 at xPos accepts xPos through xPos+12, 13
     * columns.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int xPos, int yPos, int width, int height) {
        return mouseX >= xPos && mouseX <= xPos + width && mouseY >= yPos && mouseY <= yPos + height;
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        if (!this.field_146124_l || !this.field_146125_m) return false;
        // The textbox sees every click on an enabled, visible slider first, so clicking the number
        // focuses it.
        textbox.mouseClicked(mouseX, mouseY, Mouse.getEventButton());
        // The baseline for the first drag step, so movement is counted from the click point and
        // not from an older position.
        prevMouseX = mouseX;
        int dX = this.field_146128_h + 13 + textbox.width + 13;
        // A click on the reset button restores the default even when the value already equals it,
        // and reports the change through mouseDragged, the call this class uses for every value
        // change.
        if (isMouseOver(mouseX, mouseY, dX, this.field_146129_i, 12, 12)) {// Reset the value
            textbox.setNumber(defaultSliderValue);
            if (listener != null) {
                listener.mouseDragged(this);
            }
        }
        // Dragging starts only when the superclass accepts the click.
        if (super.func_146116_c(mc, mouseX, mouseY)) {
            this.setDragging(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Draws a 7x7 tinted icon rotated in place; colorHex must have the form #RRGGBB, because
     * characters 1-2, 3-4 and 5-6 are parsed as hex, so a shorter string throws
     * StringIndexOutOfBoundsException and a non-hex digit throws NumberFormatException.
     */
    private void drawIconTexture(Minecraft minecraft, int xPos, int yPos, int rotation, ResourceLocation iconTexture, String colorHex) {
        GlStateManager.func_179094_E();
        RenderHelper.func_74518_a();
        GlStateManager.func_179140_f();
        GlStateManager.func_179141_d();
        GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1F);
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        minecraft.field_71446_o.func_110577_a(GuiResources.HIGHLIGHT);
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179084_k();
        minecraft.field_71446_o.func_110577_a(iconTexture);
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
        GlStateManager.func_179094_E();
        // Translate to the centre point (xPos+7.5, yPos+7.5), rotate about z, then translate back,
        // so the icon spins about its own centre instead of the screen origin.
        GlStateManager.func_179109_b(xPos + 7.5f, yPos + 7.5f, 0);
        GlStateManager.func_179114_b(rotation, 0, 0, 1);
        GlStateManager.func_179109_b(-(xPos + 7.5f), -(yPos + 7.5f), 0);
        int r = Integer.valueOf(colorHex.substring(1, 3), 16);
        int g = Integer.valueOf(colorHex.substring(3, 5), 16);
        int b = Integer.valueOf(colorHex.substring(5, 7), 16);
        // Each byte becomes a 0 to 1 channel; for example "#7F7F7F" gives 127/255, about 0.498,
        // for r, g and b.
        GlStateManager.func_179131_c(r / 255.0f, g / 255.0f, b / 255.0f, 1.0f);
        int textureWidth = 256, textureHeight = 256;
        drawTexture(xPos + 2.25f, yPos + 2.25f, 7, 7, 0, 0, textureWidth, textureHeight);
        // The colour goes back to white so later drawing is not tinted, and the two pops match the
        // two pushes made above.
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179121_F();
        GlStateManager.func_179121_F();
    }

    /**
     * Draws one textured quad; UVs are texel positions times 1/256, so textureX 0 with
     * textureWidth 256 maps u from 0 to 1, the whole texture.
     */
    public void drawTexture(float x, float y, float width, float height, int textureX, int textureY, int textureWidth, int textureHeight) {
        float textureScale = 0.00390625F;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        // The vertices go bottom-left, bottom-right, top-right, top-left.
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(x + 0.0F, y + height, this.field_73735_i).func_187315_a((textureX + 0) * textureScale, (textureY + textureHeight) * textureScale).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + height, this.field_73735_i).func_187315_a((textureX + textureWidth) * textureScale, (textureY + textureHeight) * textureScale).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + 0.0F, this.field_73735_i).func_187315_a((textureX + textureWidth) * textureScale, (textureY + 0) * textureScale).func_181675_d();
        bufferbuilder.func_181662_b(x + 0.0F, y + 0.0F, this.field_73735_i).func_187315_a((textureX + 0) * textureScale, (textureY + 0) * textureScale).func_181675_d();
        tessellator.func_78381_a();
    }

    @Override
    public void textboxKeyTyped(char typedChar, int keyCode) {
        textbox.textboxKeyTyped(typedChar, keyCode);
        // The listener hears about typing only while the textbox is focused.
        if (listener != null && textbox.isFocused()) {
            listener.mouseDragged(this);
        }
    }

    public float getExtendedSliderValue() {
        // The textbox is where the value lives; the superclass's sliderValue is not updated by
        // this class.
        return textbox.getNumber();
    }

    public void setExtendedSliderValue(float value) {
        textbox.setNumber(value);
    }

    @Override
    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
        if (this.field_146125_m && this.isDragging()) {
            // Calculate the difference and scale based on mouse movement
            this.diff = ((float) (mouseX - prevMouseX) / this.field_146120_f);
            float value = textbox.getNumber();
            // In degMode the fraction is multiplied by 57.2, so 0.5 adds 28.6; otherwise the value
            // moves by 0.5.
            value = (float) (value + (degMode ? diff * 57.2 : diff));
            if (degMode) {
                // Wraps into [0, value_max): with a maximum of 360, 370 becomes 10 and -10 becomes
                // 350, because adding value_max before the second % undoes Java's negative
                // remainder.
                value = ((value % textbox.value_max) + textbox.value_max) % textbox.value_max;
            }
            // Clamps to the textbox range, so outside degMode dragging stops at value_min or
            // value_max instead of wrapping.
            textbox.setNumber(Math.max(Math.min(value, textbox.value_max), textbox.value_min));

            prevMouseX = mouseX;

            // Zero movement leaves both flags as they were.
            if (diff > 0.0f) {
                rightHighlight = true;
                leftHighlight = false;
            }
            if (diff < 0.0f) {
                rightHighlight = false;
                leftHighlight = true;
            }
            if (listener != null) {
                listener.mouseDragged(this);
            }
        }
    }

    @Override
    public void func_146118_a(int mouseX, int mouseY) {
        // Every release ends dragging, after the superclass has handled it.
        super.func_146118_a(mouseX, mouseY);
        this.setDragging(false);
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
