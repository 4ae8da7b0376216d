/*
 * Draws a slider as a rounded black backing, a track of overlapping one-pixel bands shaded dark to
 * light, an accent highlight running from the track's centre toward the value, and a ring-shaped
 * knob, laid out horizontally or vertically. A press that the parent's func_146116_c accepts maps
 * the mouse to a 0..1 value, snaps it, notifies the listener and sets the dragging flag. Each
 * render through func_191745_a then calls func_146119_b, which keeps following the mouse while
 * that flag holds, and func_146118_a clears it on release. All shapes are built by drawRoundedRect
 * from drawRect quads and drawCircle triangle fans, with later draws covering earlier ones.
 */
package syrizo.roleplayassist.client.gui.sliders;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.opengl.GL11;

public class GuiRPGradientSlider extends GuiRPSlider {

    /**
     * When true, snapToValues moves values lying within 0.0065 of 0, 0.5 or 1 onto those points
     * after every press or drag update.
     */
    protected boolean snapValues = false;
    /**
     * Switches both the layout in func_191745_a and the mouse axis used for the value; false means
     * the value follows mouseX.
     */
    protected boolean isVertical = false;
    /**
     * Controls only the rounded black backing; the track and knob are drawn either way.
     */
    protected boolean background = true;
    /**
     * Declared again here, so it hides GuiRPSlider's dragging field; isDragging and setDragging
     * touch only this one, which is why func_146118_a has to clear both.
     */
    protected boolean dragging;
    /**
     * The ON colours shade the highlighted stretch of the track and the knob, blended by
     * interpolateColor according to position or value.
     */
    private static final Color ON_COLOR_START = new Color(14788095);
    private static final Color ON_COLOR_END = new Color(12340440);
    /**
     * The OFF colours shade the unhighlighted track from its left or top end toward the other.
     */
    private static final Color OFF_COLOR_DARK = new Color(1842204);
    private static final Color OFF_COLOR_LIGHT = new Color(4276545);
    /**
     * Both colours carry a full alpha byte; drawCircle and drawRect read alpha from the top byte,
     * so a colour written without it, such as 0x000000, would be drawn fully transparent.
     */
    private static final int INNER_CIRCLE_COLOR = 0xFF000000; //Color for the inner circle
    private static final int BACKGROUND_COLOR = 0xFF000000; // Default background color
    /**
     * Fraction of the bar's short side used for the knob diameter and, after dividing by 7.5, for
     * the backing's padding; a 20-pixel side gives a 15-pixel knob and 2 pixels of padding.
     */
    private static final float CIRCLE_INDICATOR_SIZE = 0.75f; // Scale for the circle indicator

    /**
     * Passes widthIn 20 and heightIn 150 to GuiRPSlider; the other constructor replaces both
     * afterwards.
     */
    public GuiRPGradientSlider(GuiScreen PAR_screen, int PAR_id, int PAR_xPos, int PAR_yPos, String PAR_displayString, float PAR_sliderValue, float PAR_min, float PAR_max) {
        super(PAR_screen, PAR_id, PAR_xPos, PAR_yPos, 20, 150, PAR_displayString, PAR_sliderValue, PAR_min, PAR_max);

    }

    /**
     * Builds with the default size, then overwrites field_146120_f and field_146121_g with the
     * given size, and gives a listening screen one mouseDragged call before any mouse input.
     */
    public GuiRPGradientSlider(GuiScreen PAR_screen, int PAR_id, int PAR_xPos, int PAR_yPos, int width, int height, float PAR_sliderValue, float PAR_min, float PAR_max) {
        this(PAR_screen, PAR_id, PAR_xPos, PAR_yPos, "", PAR_sliderValue, PAR_min, PAR_max);

        this.field_146120_f = width;
        this.field_146121_g = height;
        if (this.listener != null) {
            this.listener.mouseDragged(this);
        }
    }

    public void setSnapValues(boolean PAR_boolean) {
        this.snapValues = PAR_boolean;
    }

    /**
     * The value is not remapped when this changes, so a value taken along one axis is simply
     * reused along the other.
     */
    public void setVertical(boolean PAR_boolean) {
        this.isVertical = PAR_boolean;
    }

    public void setBG(boolean PAR_boolean) {
        this.background = PAR_boolean;
    }

    /**
     * Each visible frame updates the hover flag, lets func_146119_b move the value if a drag is in
     * progress, then paints backing, track and knob between func_179094_E and the matching
     * func_179121_F, with func_179109_b(0, 0, 300) applied in between.
     */
    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (this.field_146125_m) {
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(0.0F, 0.0F, 300.0F);
            // The hover flag is true only when the mouse lies in the half-open box starting at
            // (field_146128_h, field_146129_i) and spanning field_146120_f by field_146121_g.
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;

            // Update the slider value based on mouse position
            this.func_146119_b(mc, mouseX, mouseY);

            // Background padding along the short side of the slider
            float bgExtension = 0;
            // Worked example, horizontal 150 by 20: bgExtension = 20 / 7.5 * 0.75 = 2, bgX = x -
            // 7.5, bgY = y - 2, bgWidth = 165, bgHeight = 24, so the backing overhangs each end by
            // half a knob and still covers the knob at value 0 or 1.
            if (isVertical) {
                bgExtension = (this.field_146120_f / 7.5f) * CIRCLE_INDICATOR_SIZE;
            } else {
                bgExtension = (this.field_146121_g / 7.5f) * CIRCLE_INDICATOR_SIZE;
            }
            // The division is done on ints before widening, so a short side of 21 gives a radius
            // of 10, not 10.5.
            float radius = isVertical ? this.field_146120_f / 2 : this.field_146121_g / 2;
            float bgX, bgY, bgWidth, bgHeight;

            // The vertical branch mirrors the horizontal one with the axes swapped: bgExtension on
            // the left and right, and half a knob above and below.
            if (isVertical) {
                bgX = this.field_146128_h - bgExtension;
                bgY = this.field_146129_i - (this.field_146120_f * CIRCLE_INDICATOR_SIZE) / 2F;
                bgWidth = this.field_146120_f + bgExtension * 2f;
                bgHeight = this.field_146121_g + (this.field_146120_f * CIRCLE_INDICATOR_SIZE);
            } else {
                bgX = this.field_146128_h - (this.field_146121_g * CIRCLE_INDICATOR_SIZE) / 2f;
                bgY = this.field_146129_i - bgExtension;
                bgWidth = this.field_146120_f + (this.field_146121_g * CIRCLE_INDICATOR_SIZE);
                bgHeight = this.field_146121_g + bgExtension * 2f;
            }

            if (background) {
                // Draw background with rounded corners
                drawRoundedRect(bgX, bgY, bgWidth, bgHeight, radius, BACKGROUND_COLOR);
            }

            // Draw the color gradient
            if (isVertical) {
                drawVerticalGradient();
            } else {
                drawHorizontalGradient();
            }

            GlStateManager.func_179121_F();
        }
    }

    /**
     * Draws the track, then repaints the highlighted columns, then the knob; the order matters
     * because each later draw covers what is beneath it.
     */
    private void drawHorizontalGradient() {
        float barHeight = this.field_146121_g;
        float barWidth = this.field_146120_f; // Keep full width
        float barX = this.field_146128_h;
        // The bar is two fifths of the height thick and centred; for height 20 it spans y + 6 to y
        // + 14, with radius 4.
        float barY = this.field_146129_i + (this.field_146121_g / 2.0f) - (barHeight / 5.0f); // Center the bar vertically
        float barYEnd = this.field_146129_i + (this.field_146121_g / 2.0f) + (barHeight / 5.0f); // Center the bar vertically
        float barXEnd = this.field_146128_h + barWidth;
        float barMid = this.field_146128_h + barWidth / 2.0f;
        float radius = barHeight / 5.0f; // Radius for rounded corners

        // Draw each pixel line of the bar with rounded corners
        for (int i = 0; i < (barXEnd - barX) - radius * 4.0f; i++) {
            // progress is divided by the full width rather than by the loop length, so for width
            // 150 the last band gets 133 / 150, about 0.89.
            float progress = (float) i / (barXEnd - barX);
            float colorPos = barX + i + radius * 2.0f;
            int startColor = interpolateColor(OFF_COLOR_DARK, OFF_COLOR_LIGHT, progress);
            // Each width-1 rounded rect is widened by drawRoundedRect into a blob from colorPos -
            // 7 to colorPos + 8 (radius 4). Starting at barX + 2r and stopping 4r short keeps the
            // track inside the control: for width 150, i runs 0..133, colorPos goes from x + 8 to
            // x + 141, and the blobs cover x + 1 to x + 149.
            drawRoundedRect(colorPos, barY, 1, barYEnd - barY, radius, startColor);
        }

        // Highlight the part of the bar between the center and the slider value
        for (int i = 0; i < (barXEnd - barX) - radius * 4.0f; i++) {
            // Only columns between a gap of 1.5r on either side of barMid and the value's position
            // are repainted. For width 150, r 4 and value 0.75, colorPos runs from x + 81 up to x
            // + 75 + 0.25 * 142 = x + 110.5, ending at the knob centre. Values within 6 / 142 of
            // 0.5 paint nothing, and exactly 0.5 matches neither branch.
            float progress = (float) i / (barXEnd - barX);
            float colorPos = barX + i + radius * 2.0f;
            if (colorPos < barMid - radius * 1.5f && colorPos >= barMid - (0.5f - this.sliderValue) * (barWidth - 8) && this.sliderValue < 0.5f) {
                // Blending ON_COLOR_END to ON_COLOR_START at 1 - progress gives the same mix as
                // ON_COLOR_START to ON_COLOR_END at progress, so both sides share one gradient
                // running across the whole bar.
                int startColor = interpolateColor(ON_COLOR_END, ON_COLOR_START, 1-progress);
                drawRoundedRect(colorPos, barY, 1, barYEnd - barY, radius, startColor);
            } else if (colorPos >= barMid + radius * 1.5f && colorPos <= barMid + (this.sliderValue - 0.5f) * (barWidth - 8) && this.sliderValue > 0.5f) {
                int startColor = interpolateColor(ON_COLOR_START, ON_COLOR_END, progress);
                drawRoundedRect(colorPos, barY, 1, barYEnd - barY, radius, startColor);
            }
        }

        // Calculate the position of the circle
        float circleSize = barHeight * CIRCLE_INDICATOR_SIZE;
        // The (int) cast moves the knob in whole pixels; its centre runs from x + 4 at value 0 to
        // x + width - 4 at 1, the mapping that func_146119_b inverts. For width 150 and value
        // 0.75, (int) 106.5 = 106, so the 15-pixel knob starts at x + 102.5.
        float circleX = this.field_146128_h + (int)(this.sliderValue * (barWidth - 8)) + 4 - circleSize / 2.0F;
        float circleY = this.field_146129_i + (this.field_146121_g / 2.0f) - circleSize / 2.0f; // Center the circle vertically

        // Interpolate the color for the circle
        int circleColor = interpolateColor(ON_COLOR_START, ON_COLOR_END, this.sliderValue);

        // Draw the outer circle
        drawCircle(circleX, circleY, circleSize, circleSize, circleColor);

        // Draw the inner circle
        float innerCircleSize = circleSize / 2f;
        // A half-size black disc centred in the knob, which leaves a coloured ring a quarter of
        // the knob wide.
        float innerCircleX = circleX + (circleSize - innerCircleSize) / 2f;
        float innerCircleY = circleY + (circleSize - innerCircleSize) / 2f;
        drawCircle(innerCircleX, innerCircleY, innerCircleSize, innerCircleSize, INNER_CIRCLE_COLOR);
    }

    /**
     * Same construction as drawHorizontalGradient with x and y swapped; value 0 puts the knob
     * centre at the top (y + 4) and 1 at y + height - 4.
     */
    private void drawVerticalGradient() {
        float barHeight = this.field_146121_g;
        float barWidth = this.field_146120_f;
        // The bar is two fifths of the width thick and centred; for width 20 it spans x + 6 to x +
        // 14.
        float barX = this.field_146128_h + (barWidth / 2.0f) - (barWidth / 5.0f); // Center the bar horizontally
        float barXEnd = this.field_146128_h + (barWidth / 2.0f) + (barWidth / 5.0f); // Center the bar horizontally
        float barY = this.field_146129_i;
        float barYEnd = this.field_146129_i + barHeight;
        float barMid = this.field_146129_i + barHeight / 2.0f;
        float radius = barWidth / 5.0f; // Radius for rounded corners

        // Draw each pixel line of the bar with rounded corners
        for (int i = 0; i < (barYEnd - barY) - radius * 4.0f; i++) {
            float progress = (float) i / (barYEnd - barY);
            float colorPos = barY + i + radius * 2.0f;
            int startColor = interpolateColor(OFF_COLOR_DARK, OFF_COLOR_LIGHT, progress);
            drawRoundedRect(barX, colorPos, barXEnd - barX, 1, radius, startColor);
        }

        // Highlight the part of the bar between the center and the slider value
        for (int i = 0; i < (barYEnd - barY) - radius * 4.0f; i++) {
            float progress = (float) i / (barYEnd - barY);
            float colorPos = barY + i + radius * 2.0f;
            // Highlighted rows use the same centre gap and value bound as the horizontal case,
            // measured along the height.
            if (colorPos < barMid - radius * 1.5f && colorPos >= barMid - (0.5f - this.sliderValue) * (barHeight - 8) && this.sliderValue < 0.5f) {
                int startColor = interpolateColor(ON_COLOR_END, ON_COLOR_START, 1-progress);
                drawRoundedRect(barX, colorPos, barXEnd - barX, 1, radius, startColor);
            } else if (colorPos >= barMid + radius * 1.5f && colorPos <= barMid + (this.sliderValue - 0.5f) * (barHeight - 8) && this.sliderValue > 0.5f) {
                int startColor = interpolateColor(ON_COLOR_START, ON_COLOR_END, progress);
                drawRoundedRect(barX, colorPos, barXEnd - barX, 1, radius, startColor);
            }
        }

        // Calculate the position of the circle
        float circleSize = barWidth * CIRCLE_INDICATOR_SIZE;
        float circleX = this.field_146128_h + (barWidth / 2.0f) - circleSize / 2.0f; // Center the circle horizontally
        float circleY = this.field_146129_i + (int)(this.sliderValue * (barHeight - 8)) + 4 - circleSize / 2.0f;

        // Interpolate the color for the circle
        int circleColor = interpolateColor(ON_COLOR_START, ON_COLOR_END, this.sliderValue);

        // Draw the outer circle
        drawCircle(circleX, circleY, circleSize, circleSize, circleColor);

        // Draw the inner circle
        float innerCircleSize = circleSize / 2f;
        float innerCircleX = circleX + (circleSize - innerCircleSize) / 2f;
        float innerCircleY = circleY + (circleSize - innerCircleSize) / 2f;
        drawCircle(innerCircleX, innerCircleY, innerCircleSize, innerCircleSize, INNER_CIRCLE_COLOR);
    }

    /**
     * Blends each channel linearly and truncates toward zero with the int cast, so red 200 to 100
     * at fraction 0.25 gives 175. Color(r, g, b) is opaque, so the result always has alpha 255 and
     * is drawn solid.
     */
    private int interpolateColor(Color color1, Color color2, float fraction) {
        // Ensure the fraction is clamped between 0 and 1
        fraction = MathHelper.func_76131_a(fraction, 0.0f, 1.0f);

        // Calculate the interpolated color components
        int red = (int) (color1.getRed() * (1 - fraction) + color2.getRed() * fraction);
        int green = (int) (color1.getGreen() * (1 - fraction) + color2.getGreen() * fraction);
        int blue = (int) (color1.getBlue() * (1 - fraction) + color2.getBlue() * fraction);

        // Return the interpolated color
        return new Color(red, green, blue).getRGB();
    }

    /**
     * Fills an ellipse inscribed in the box (x, y, width, height) as a triangle fan: a centre
     * vertex, then 361 rim points at 1-degree steps from 0 to 360 inclusive, so the last point
     * repeats the first and closes the ring. The ARGB colour is split into 0..1 floats and set
     * once for the whole fan.
     */
    private void drawCircle(float x, float y, float width, float height, int color) {
        // Extract the RGBA values from the color integer
        float red = ((color >> 16) & 0xFF) / 255.0f;
        float green = ((color >> 8) & 0xFF) / 255.0f;
        float blue = (color & 0xFF) / 255.0f;
        float alpha = ((color >> 24) & 0xFF) / 255.0f;

        // Enable blending
        GlStateManager.func_179147_l();

        // Disable textures for solid color rendering
        GlStateManager.func_179090_x();

        // Set the blend function
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

        // Set the color for the circle
        GlStateManager.func_179131_c(red, green, blue, alpha);

        // Begin drawing a filled circle
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        // A triangle fan: a centre vertex, then rim points.
        bufferbuilder.func_181668_a(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.field_181705_e);

        // Draw the center of the circle
        bufferbuilder.func_181662_b(x + width / 2.0D, y + height / 2.0D, 0.0D).func_181675_d();

        // Calculate and draw the edges of the circle
        for (int i = 0; i <= 360; ++i) {
            double angle = Math.toRadians(i);
            // sin drives x and cos drives y, so angle 0 sits at the centre plus height / 2 on y;
            // when width and height differ, the shape is an ellipse.
            double xOffset = Math.sin(angle) * width / 2.0D;
            double yOffset = Math.cos(angle) * height / 2.0D;
            bufferbuilder.func_181662_b(x + width / 2.0D + xOffset, y + height / 2.0D + yOffset, 0.0D).func_181675_d();
        }

        // Finish drawing the circle
        tessellator.func_78381_a();

        // Re-enable textures for further rendering
        GlStateManager.func_179098_w();

        // Disable blending
        GlStateManager.func_179084_k();
    }

    /**
     * Two overlapping rects form a plus shape, one inset by radius left and right and one inset
     * top and bottom, and four circles of diameter 2 * radius fill the corners. Nothing keeps
     * radius within the size: with width 1 and radius 4, the first rect becomes x - 3 to x + 4
     * after drawRect's swap, the second has zero height, and the circles reach from x - 7 to x +
     * 8.
     */
    private void drawRoundedRect(float x, float y, float width, float height, float radius, int color) {
        // Draw the main rectangle
        drawRect(x + radius, y, x + width - radius, y + height, color);
        drawRect(x, y + radius, x + width, y + height - radius, color);

        // Draw the four corners
        drawCircle(x, y, radius * 2, radius * 2, color);
        drawCircle(x + width - radius * 2, y, radius * 2, radius * 2, color);
        drawCircle(x, y + height - radius * 2, radius * 2, radius * 2, color);
        drawCircle(x + width - radius * 2, y + height - radius * 2, radius * 2, radius * 2, color);
    }

    /**
     * Called from func_191745_a every frame, so while dragging the value follows the mouse even
     * outside the control. Horizontally, value = (mouseX - (x + 4)) / (width - 8), so for width
     * 150 a mouseX of x + 75 gives 71 / 142 = 0.5. The vertical formula reduces to (mouseY - (y +
     * 4)) / (height - 8), the same mapping on y.
     */
    @Override
    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
        if (this.field_146125_m && isDragging()) {

            if (this.isVertical) {
                this.sliderValue = 1.0F - (float) (this.field_146121_g - 8 - mouseY + this.field_146129_i + 4) / (float) (this.field_146121_g - 8);
            } else {
                this.sliderValue = (float) (mouseX - (this.field_146128_h + 4)) / (float) (this.field_146120_f - 8);
            }

            // Bounding to 0..1 happens before snapping, so a drag past either end yields exactly 0
            // or 1.
            this.sliderValue = MathHelper.func_76131_a(this.sliderValue, 0.0F, 1.0F);

            this.snapToValues();

            if (this.listener != null) {
                this.listener.mouseDragged(this);
            }

        }

    }



    /**
     * Hit testing is left to the parent's func_146116_c. On a hit, the value jumps to the pressed
     * point with the same mapping as func_146119_b, the listener is notified, and dragging is set
     * so later frames keep following the mouse. On a miss, it returns false and leaves the value
     * untouched.
     */
    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        if (super.func_146116_c(mc, mouseX, mouseY)) {

            if (this.isVertical) {
                this.sliderValue = 1.0F - (float) (this.field_146121_g - 8 - mouseY + this.field_146129_i + 4) / (float) (this.field_146121_g - 8);
            } else {
                this.sliderValue = (float) (mouseX - (this.field_146128_h + 4)) / (float) (this.field_146120_f - 8);
            }

            this.sliderValue = MathHelper.func_76131_a(this.sliderValue, 0.0F, 1.0F);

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

    /**
     * Tests 0, 0.5 and 1 in that order with a tolerance of 0.0065, which for width 150 is about
     * 0.9 pixel of mouse travel; 0.496 becomes 0.5, while 0.507 stays.
     */
    protected void snapToValues() {

        if (this.snapValues) {

            if (Math.abs(this.sliderValue - 0.0F) <= 0.0065F) {
                this.sliderValue = 0.0F;
            } else if (Math.abs(this.sliderValue - 0.5F) <= 0.0065F) {
                this.sliderValue = 0.5F;
            } else if (Math.abs(this.sliderValue - 1.0F) <= 0.0065F) {
                this.sliderValue = 1.0F;
            }

        }

    }

    /**
     * The parent clears its own dragging field and sends mouseReleased; this class's separate
     * field must also be cleared, or func_146119_b would keep moving the value after release.
     */
    @Override
    public void func_146118_a(int mouseX, int mouseY) {
        super.func_146118_a(mouseX, mouseY);
        this.setDragging(false);
    }


    /**
     * Static filled quad between two corners given in either order, with the colour read as ARGB
     * from the int.
     */
    public static void drawRect(float left, float top, float right, float bottom, int color) {
        // Ensure the rectangle coordinates are in the correct order
        if (left < right) {
            float temp = left;
            left = right;
            right = temp;
        }
        if (top < bottom) {
            float temp = top;
            top = bottom;
            bottom = temp;
        }

        // Extract the alpha, red, green, and blue components from the color integer
        float alpha = ((color >> 24) & 0xFF) / 255.0F;
        float red = ((color >> 16) & 0xFF) / 255.0F;
        float green = ((color >> 8) & 0xFF) / 255.0F;
        float blue = (color & 0xFF) / 255.0F;

        // Get the tessellator instance
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();

        // Enable blending
        GlStateManager.func_179147_l();

        // Disable texturing
        GlStateManager.func_179090_x();

        // Set the blending function
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

        // Set the color for the rectangle
        GlStateManager.func_179131_c(red, green, blue, alpha);

        // Begin drawing quads
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181705_e);
        bufferbuilder.func_181662_b(left, bottom, 0.0D).func_181675_d();
        bufferbuilder.func_181662_b(right, bottom, 0.0D).func_181675_d();
        bufferbuilder.func_181662_b(right, top, 0.0D).func_181675_d();
        bufferbuilder.func_181662_b(left, top, 0.0D).func_181675_d();

        // Draw the quads
        tessellator.func_78381_a();

        // Re-enable texturing
        GlStateManager.func_179098_w();

        // Disable blending
        GlStateManager.func_179084_k();
    }


    public boolean isDragging() {
        return dragging;
    }

    /**
     * Set true by a successful press and false on release; func_146119_b does nothing while it is
     * false.
     */
    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
