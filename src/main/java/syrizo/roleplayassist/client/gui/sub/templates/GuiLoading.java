package syrizo.roleplayassist.client.gui.sub.templates;

import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import org.lwjgl.opengl.GL11;

/**
 * Spinner of 16 segments drawn on a translucent 70 px square at screen centre. It closes itself
 * once lifetime ms have passed.
 */
public class GuiLoading extends GuiRPAssistInterface {
    private int animationTick;
    private int colorTick;
    private final float speed = 2.7F;
    private final float distanceFromCenter = 25;
    private final float lineLength = 12;
    private final float lineThickness = 4;
    private final int lifetime; // in milliseconds
    private final long startTimestamp;

    // Constructor taking the lifetime of the loading screen in milliseconds
    public GuiLoading(int time) {
        this.lifetime = time;
        // The lifetime counts from construction, not from when the screen is first drawn.
        this.startTimestamp = System.currentTimeMillis();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - startTimestamp;

        // Close the GUI if the lifetime has expired
        if (elapsedTime >= lifetime) {
            // There is no return, so the rest of this frame is still drawn after closing.
            func_146281_b();
        }

        // Increment animation tick
        animationTick++;
        // For example, tick 10 gives (int) 27.0 = 27.
        colorTick = (int) (animationTick * speed);

        // Get screen center for drawing
        int centerX = field_146294_l / 2;
        int centerY = field_146295_m / 2;

        // Draw transparent black square
        drawTransparentBlackSquare(centerX, centerY);

        // Draw loading animation on top of transparent square
        drawLoadingAnimation(centerX, centerY, colorTick);

        // Call superclass draw method for other elements
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    // Draws a transparent black square in the center of the screen
    private void drawTransparentBlackSquare(int x, int y) {
        int squareSize = 70; // Size of the square
        int squareX = x - squareSize / 2;
        int squareY = y - squareSize / 2;

        // Color: Transparent black with 50% opacity
        int color = 0x80000000; // ARGB format with alpha set to 0x80 (50%)

        // Draw the square
        func_73734_a(squareX, squareY, squareX + squareSize, squareY + squareSize, color);
    }

    private void drawLoadingAnimation(int x, int y, int tick) {
        // Every push in this method must be matched by a pop, or the translation leaks into later
        // drawing.
        GlStateManager.func_179094_E(); // Save the current matrix
        GlStateManager.func_179109_b(x, y, 0); // Translate to the center

        // Enable blending
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Number of segments around the circle
        int numLines = 16;
        // 360 / 16 = 22.5 degrees per segment.
        float angleIncrement = 360.0f / numLines;

        for (int i = 0; i < numLines; i++) {
            // Get brightness for each line based on the current tick and index
            float brightness = getBrightness(i, tick);
            // An opaque grey with equal channels. Brightness 0.1 gives 25 in each channel.
            int color = ((int) (brightness * 255) << 16) | ((int) (brightness * 255) << 8) | (int) (brightness * 255) | 0xFF000000;

            GlStateManager.func_179094_E(); // Save matrix for each line

            // Rotate and translate for each loading segment
            GlStateManager.func_179114_b(-i * angleIncrement, 0, 0, 1);
            // The segment starts 25 above the rotated centre and runs 12 back toward it, so it
            // spans distances 13 to 25.
            GlStateManager.func_179109_b(0, -distanceFromCenter, 0);

            // Draw each rounded segment
            drawRoundedRect(-lineThickness / 2, 0, lineThickness, lineLength, 2, color);

            GlStateManager.func_179121_F(); // Restore matrix for the next line
        }

        GlStateManager.func_179121_F(); // Restore the matrix after drawing
    }

    // Helper function to draw rounded rectangles
    private void drawRoundedRect(float x, float y, float width, float height, float cornerRadius, int color) {
        // Draw the main body of the rectangle
        GuiRenderHelper.drawRect(x + cornerRadius, y, x + width - cornerRadius, y + height, color);
        // Two overlapping bars form a cross, and the four circles below fill the cut corners.
        GuiRenderHelper.drawRect(x, y + cornerRadius, x + width, y + height - cornerRadius, color);

        // Draw rounded corners
        drawCircle(x + cornerRadius, y + cornerRadius, cornerRadius, color); // Top-left
        drawCircle(x + width - cornerRadius, y + cornerRadius, cornerRadius, color); // Top-right
        drawCircle(x + cornerRadius, y + height - cornerRadius, cornerRadius, color); // Bottom-left
        drawCircle(x + width - cornerRadius, y + height - cornerRadius, cornerRadius, color); // Bottom-right
    }

    // Draw a filled circle as a triangle fan
    private void drawCircle(float x, float y, float radius, int color) {
        float r = (color >> 16 & 0xFF) / 255.0f; // Red component
        float g = (color >> 8 & 0xFF) / 255.0f;  // Green component
        float b = (color & 0xFF) / 255.0f;       // Blue component
        float a = (color >> 24 & 0xFF) / 255.0f; // Alpha component

        GlStateManager.func_179147_l(); // Enable blending
        GlStateManager.func_179090_x(); // Disable texturing
        GlStateManager.func_187428_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO
        );
        GlStateManager.func_179131_c(r, g, b, a);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        bufferbuilder.func_181668_a(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.field_181705_e);

        // Center vertex
        bufferbuilder.func_181662_b(x, y, 0.0D).func_181675_d();

        // Outer vertices around the circle
        for (int i = 0; i <= 360; i++) {
            double angle = Math.toRadians(i);
            bufferbuilder.func_181662_b(x + Math.sin(angle) * radius, y + Math.cos(angle) * radius, 0.0D).func_181675_d();
        }

        tessellator.func_78381_a();

        GlStateManager.func_179098_w(); // Re-enable texturing
        // Blending is left off after each corner, even though drawLoadingAnimation turned it on.
        GlStateManager.func_179084_k();  // Disable blending
    }

    // Brightness of a segment for the current tick
    private float getBrightness(int lineIndex, int tick) {
        // Divisor applied to the tick to slow down the cycle
        float animationSpeed = 11.851851f;
        float minBrightness = 0.1f;
        float maxBrightness = 1.0f;
        float range = maxBrightness - minBrightness;

        // Use the tick with modulo to create discrete steps for each line
        int phase = (int) ((tick / animationSpeed + lineIndex) % 16);  // This controls when a line "activates"

        // Create a trailing effect by calculating the brightness based on the modulo of the current tick and index
        if (phase < 9) {
            // A trailing effect: lines start bright and get dimmer as they trail
            return minBrightness + (range * ((8 - phase) / 8.0f)); // Fading trail effect
        } else {
            return minBrightness; // Stay dim for all other lines
        }
    }


    @Override
    public final void func_146281_b() {
        // Closes straight away, unlike GuiError, with no closing animation.
        if (parent != null) {
            parent.closeSubGui(this);
        } else {
            displayGuiScreen(null);
            this.field_146297_k.func_71381_h();
        }
        this.save();
    }


    @Override
    public void save() {

    }

    @Override
    public void pause() {

    }

}
