/*
 * Makes the gradient slider's range able to grow past -1..1. While a drag holds the mouse in the
 * outer 5% at either end, each movement adds to an unbounded extendedSliderValue, and min or max
 * is moved to follow it. sliderValue stays the clamp of that value to 0..1, so the knob rests at
 * the end while the range widens. A press records prevMouseX and arms a one-time rescale, which
 * func_146119_b applies on the first frame near an edge.
 */
package syrizo.roleplayassist.client.gui.sliders;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.math.MathHelper;

public class GuiRPGradientSliderExtended extends GuiRPGradientSlider {

    /**
     * Not bounded like sliderValue. The constructors store the given value unscaled, so with range
     * -1..1 a start of 0 gives extendedSliderValue 0 but sliderValue 0.5.
     */
    protected float extendedSliderValue = 0;
    private int prevMouseX = 0;
    private Boolean init = false;




    public GuiRPGradientSliderExtended(GuiScreen PAR_screen, int PAR_id, int PAR_xPos, int PAR_yPos, String PAR_displayString, float PAR_sliderValue) {
        super(PAR_screen, PAR_id, PAR_xPos, PAR_yPos, PAR_displayString, PAR_sliderValue, -1, 1);
        this.extendedSliderValue = PAR_sliderValue;

    }

    public GuiRPGradientSliderExtended(GuiScreen PAR_screen, int PAR_id, int PAR_xPos, int PAR_yPos, int width, int height, float PAR_sliderValue) {
        super(PAR_screen, PAR_id, PAR_xPos, PAR_yPos, width, height, PAR_sliderValue, -1, 1);
        this.extendedSliderValue = PAR_sliderValue;
    }

    @Override
    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
        if (this.field_146125_m && isDragging()) {

            float diff = 0;
            // Mouse position as a fraction of the width; strictly between 0.05 and 0.95 it
            // replaces the value. Outside that band, the movement since the previous frame is
            // added instead, so 15 pixels right on width 150 adds 0.1.
            float sliderBounds = ((float)(mouseX-field_146128_h)/(float)field_146120_f);
            if(sliderBounds > 0.05 && sliderBounds < 0.95){
                this.extendedSliderValue = sliderBounds;
            }
            else {
                // Near the edges, keep extending the value by the relative mouse movement
                diff = ((float)(mouseX-prevMouseX)/(float)field_146120_f);
                this.extendedSliderValue += diff;
            }
            this.prevMouseX = mouseX;

            if(init && (this.sliderValue > 0.95 || this.sliderValue < 0.05)){
                init=false;
                // Runs once per press, on the first update where the previous sliderValue is
                // outside 0.05..0.95; it maps the fraction into the current range, so 0.97 with
                // -1..1 becomes 0.94.
                this.extendedSliderValue = this.extendedSliderValue * (max-min) + min;
            }


            // Widens the range to reach the value: 1.3 gives -1..1.3, and getSliderValue then
            // returns 1.3; -0.2 gives -1.2..1, and getSliderValue returns -1.2. Values in (0, 1]
            // leave min and max unchanged.
            if(this.extendedSliderValue > 1){
                this.min = -1;
                this.max = this.extendedSliderValue;
            }
            if(this.extendedSliderValue <= 0){
                this.max = 1;
                this.min = this.extendedSliderValue - 1;
            }

            this.sliderValue = MathHelper.func_76131_a(this.extendedSliderValue, 0.0F, 1.0F);

            this.snapToValues();

            if (this.listener != null) {
                this.listener.mouseDragged(this);
            }

        }

    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        // Uses its own hit box, 4 pixels wider on the left and 3 on the right, instead of the
        // parent's test. The value comes from mouseX only, as (mouseX - (x + 3)) / (width - 7),
        // whatever isVertical says.
        if (this.field_146124_l && this.field_146125_m && mouseX >= this.field_146128_h-4 && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f + 3 && mouseY < this.field_146129_i + this.field_146121_g) {

            this.prevMouseX = mouseX;
            init = true;

            this.extendedSliderValue = (float) (mouseX - (this.field_146128_h + 3)) / (float) (this.field_146120_f - 7);


            this.sliderValue = MathHelper.func_76131_a(this.extendedSliderValue, 0.0F, 1.0F);

            this.snapToValues();

            if (this.listener != null) {
                this.listener.mouseDragged(this);
            }

            this.setDragging(true);
            return true;
        } else {
            return false;
        }
    }


    public float getExtendedSliderValue() {
        return extendedSliderValue;
    }

    /**
     * Leaves min and max as they are.
     */
    public void setExtendedSliderValue(float extendedSliderValue) {
        this.extendedSliderValue = extendedSliderValue;
        this.sliderValue = MathHelper.func_76131_a(this.extendedSliderValue, 0.0F, 1.0F);
    }
}
