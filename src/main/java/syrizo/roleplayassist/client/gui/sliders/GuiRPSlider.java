/*
 * Base slider that keeps its position as a 0..1 fraction of a min..max range and converts on the
 * way in and out. A screen implementing ISliderListener is kept as the listener and receives
 * mouseReleased on release; otherwise listener stays null and no notifications are sent.
 */
package syrizo.roleplayassist.client.gui.sliders;

import syrizo.roleplayassist.client.gui.buttons.GuiRPButton;

import net.minecraft.client.gui.GuiScreen;

public class GuiRPSlider extends GuiRPButton {

    protected ISliderListener listener;

    public int field_146127_k;

    /**
     * Fraction of min..max, not the user value. With range -1..1, setting 0.5 stores 0.75. Nothing
     * here bounds it, so setting 2 stores 1.5, and min equal to max makes the float division give
     * a non-finite result.
     */
    protected float sliderValue = 1.0F;
    protected float min;
    protected float max;

    /**
     * GuiRPGradientSlider declares its own dragging field, which hides this one from it.
     */
    protected boolean dragging;

    public GuiRPSlider(GuiScreen PAR_screen, int PAR_id, int PAR_xPos, int PAR_yPos, int widthIn, int heightIn, String PAR_displayString, float PAR_sliderValue, float PAR_min, float PAR_max) {
        super(PAR_id, PAR_xPos, PAR_yPos, widthIn, heightIn, PAR_displayString);

        this.field_146127_k = PAR_id;

        this.min = PAR_min;
        this.max = PAR_max;
        setSliderValue(PAR_sliderValue);

        if (PAR_screen instanceof ISliderListener) {
            listener = (ISliderListener) PAR_screen;
        }

    }

    /**
     * Fixed 0..1 range and empty text.
     */
    public GuiRPSlider(GuiScreen PAR_screen, int PAR_id, int PAR_xPos, int PAR_yPos, int widthIn, int heightIn, float PAR_sliderValue) {
        super(PAR_id, PAR_xPos, PAR_yPos, widthIn, heightIn, "");

        this.field_146127_k = PAR_id;

        this.min = 0;
        this.max = 1;
        setSliderValue(PAR_sliderValue);

        if (PAR_screen instanceof ISliderListener) {
            listener = (ISliderListener) PAR_screen;
        }

    }

    public String getDisplayString() {
        return this.field_146126_j;
    }

    public void setString(String s) {
        this.field_146126_j = s;
    }

    @Override
    public void func_146118_a(int mouseX, int mouseY) {
        this.dragging = false;
        if (this.listener != null) {
            this.listener.mouseReleased(this);
        }
    }

    @Override
    public int func_146114_a(boolean PAR_boolean) {
        return 0;
    }

    public void setSliderValue(float Par_value) {
        this.sliderValue = (Par_value - min) / (max - min);
    }

    public float getSliderValue() {
        return (this.sliderValue * (max - min) + min);
    }

}
