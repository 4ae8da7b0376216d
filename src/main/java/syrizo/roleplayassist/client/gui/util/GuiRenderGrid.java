package syrizo.roleplayassist.client.gui.util;

import syrizo.roleplayassist.client.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiRenderGrid {

    public static final float LINE_WIDTH = 2.0f;
    public static final float ALPHA_VALUE = 0.5f;
    public static final int CIRCLE_SEGMENTS = 100;

    /**
     * Draws a coordinate grid on the x-z plane with specified parameters.
     * Uses flipped labels when the UI is flipped.
     * Uses custom font rendering for labels.
     *
     * @param insidePart Currently unused.
     * @param yaw Rotational offset for the entire grid in degrees.
     * @param circleSize Radius of the circular boundary containing the grid.
     * @param UIFlip Whether the UI is mirrored.
     * @param gridLength Number of repetitions in each direction from center axis.
     * @param quadSize Size of a grid quad segment.
     */
    public static void drawCoordinateGrid(float insidePart, float yaw, float circleSize, boolean UIFlip, int gridLength, float quadSize) {
        // Set up blending and disable lighting
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179140_f();

        // Setup transformations
        GlStateManager.func_179094_E();
        GlStateManager.func_179090_x();
        GlStateManager.func_187441_d(LINE_WIDTH);
        GlStateManager.func_179114_b(-yaw, 0, 1, 0);

        // Draw grid and axes
        drawGridLines(gridLength, quadSize, circleSize);
        drawCenterLines(gridLength, quadSize, circleSize);
        drawCircularEdge(circleSize);

        // Render labels
        GlStateManager.func_179098_w();
        // The labels start again from the state saved before the grid transform. Their positions
        // take in yaw through cos and sin instead.
        GlStateManager.func_179121_F();
        GlStateManager.func_179094_E();

        // Offset labels slightly
        GlStateManager.func_179109_b(0, 0, -0.09f);
        if (UIFlip) renderFlippedLabels(circleSize, yaw);
        else renderLabels(circleSize, yaw);

        GlStateManager.func_179121_F();

        // Restore OpenGL state
        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179145_e();
    }

    /**
     * Draws the main grid lines (white) that form the grid pattern.
     *
     * @param length Number of lines in each direction.
     * @param space Spacing between lines.
     * @param circleSize Radius of the containing circle.
     */
    private static void drawGridLines(int length, float space, float circleSize) {
        GlStateManager.func_179131_c(1, 1, 1, ALPHA_VALUE);
        // Pass 0 draws one-cell segments along x and pass 1 draws them along z. Each pass draws (2
        // * length + 1)^2 segments, which is 25 for length 2. The segments start at -length *
        // space and end at (length + 1) * space before clipping.
        for (int i = 0; i < 2; i++) {
            for (int x = -length; x <= length; x++) {
                for (int z = -length; z <= length; z++) {
                    float startX = x * space;
                    float startZ = z * space;
                    float endX = i == 0 ? (x + 1) * space : startX;
                    float endZ = i == 0 ? startZ : (z + 1) * space;

                    drawLine(startX, startZ, endX, endZ, circleSize);
                }
            }
        }
    }

    /**
     * Renders the edge of the circular boundary.
     *
     * @param size Radius of the circle.
     */
    private static void drawCircularEdge(float size) {
        GlStateManager.func_179131_c(1, 1, 1, 1);
        // With 100 segments, each step is 2 * PI / 100, about 0.063 radians (3.6 degrees).
        double angleStep = 2 * Math.PI / CIRCLE_SEGMENTS;
        GlStateManager.func_187447_r(GL11.GL_LINE_LOOP);
        for (int i = 0; i < CIRCLE_SEGMENTS; i++) {
            float x = (float)(size * Math.cos(i * angleStep));
            float z = (float)(size * Math.sin(i * angleStep));
            // A y of 0.01 matches the grid lines, so the edge sits at the same height just above
            // the plane.
            GlStateManager.func_187435_e(x, 0.01f, z);
        }
        GlStateManager.func_187437_J();
    }

    /**
     * Helper method to draw a line segment within the circular boundary.
     *
     * @param x1 Start X coordinate.
     * @param z1 Start Z coordinate.
     * @param x2 End X coordinate.
     * @param z2 End Z coordinate.
     * @param circleSize Radius of the containing circle.
     */
    private static void drawLine(float x1, float z1, float x2, float z2, float circleSize) {
        float distance1 = (float) Math.sqrt(Math.pow(x1, 2) + Math.pow(z1, 2));
        float distance2 = (float) Math.sqrt(Math.pow(x2, 2) + Math.pow(z2, 2));

        // A segment with both ends outside the circle is dropped whole.
        if (distance1 > circleSize && distance2 > circleSize) return;

        GlStateManager.func_187447_r(GL11.GL_LINES);

        // Exactly one end is outside here, so the divisor is always positive. t interpolates by
        // distance from the centre. Distance is convex along a segment, so the moved end lands on
        // or inside the circle. For example, radius 2 with the inner end at distance 1 and the
        // outer end at 3 gives t = 0.5, the segment midpoint.
        if (distance1 > circleSize) {
            float t = (circleSize - distance2) / (distance1 - distance2);
            x1 = x2 + t * (x1 - x2);
            z1 = z2 + t * (z1 - z2);
        } else if (distance2 > circleSize) {
            float t = (circleSize - distance1) / (distance2 - distance1);
            x2 = x1 + t * (x2 - x1);
            z2 = z1 + t * (z2 - z1);
        }

        GlStateManager.func_187435_e(x1, 0.01f, z1);
        GlStateManager.func_187435_e(x2, 0.01f, z2);
        GlStateManager.func_187437_J();
    }

    /**
     * Draws a center line with a specific color based on axis.
     *
     * @param x1 Start X coordinate.
     * @param z1 Start Z coordinate.
     * @param x2 End X coordinate.
     * @param z2 End Z coordinate.
     * @param axis 0 for Z-axis (blue), 1 for X-axis (red).
     * @param circleSize Radius of the containing circle.
     */
    private static void drawCenterLine(float x1, float z1, float x2, float z2, int axis, float circleSize) {
        float distance1 = (float) Math.sqrt(Math.pow(x1, 2) + Math.pow(z1, 2));
        float distance2 = (float) Math.sqrt(Math.pow(x2, 2) + Math.pow(z2, 2));

        if (axis == 0){
            GlStateManager.func_179131_c(0, 0, 1, 1);
        }
        else {
            GlStateManager.func_179131_c(1, 0, 0, 1);
        }

        // The colour is set before this return, so it stays in effect even when the segment is
        // clipped away entirely.
        if (distance1 > circleSize && distance2 > circleSize) return;

        GlStateManager.func_187447_r(GL11.GL_LINES);

        // Clips exactly as drawLine does.
        if (distance1 > circleSize) {
            float t = (circleSize - distance2) / (distance1 - distance2);
            x1 = x2 + t * (x1 - x2);
            z1 = z2 + t * (z1 - z2);
        } else if (distance2 > circleSize) {
            float t = (circleSize - distance1) / (distance2 - distance1);
            x2 = x1 + t * (x2 - x1);
            z2 = z1 + t * (z2 - z1);
        }

        GlStateManager.func_187435_e(x1, 0.01f, z1);
        GlStateManager.func_187435_e(x2, 0.01f, z2);
        GlStateManager.func_187437_J();
    }

    /**
     * Draws the center lines for both X and Z axes.
     *
     * @param length Number of lines in each direction.
     * @param space Spacing between lines.
     * @param circleSize Radius of the containing circle.
     */
    private static void drawCenterLines(int length, float space, float circleSize) {
        // Pass 0 (x = 0) is the z axis in blue and pass 1 (z = 0) is the x axis in red. j stops
        // below length, so each axis spans -length * space to length * space.
        for (int i = 0; i < 2; i++) {
            for (int j = -length; j < length; j++) {
                float startX = i == 0 ? 0 : j * space;
                float startZ = i == 0 ? j * space : 0;
                float endX = i == 0 ? 0 : (j + 1) * space;
                float endZ = i == 0 ? (j + 1) * space : 0;

                drawCenterLine(startX, startZ, endX, endZ, i, circleSize);
            }
        }
    }

    /**
     * Renders all axis labels and their background circles.
     *
     * @param circleSize Radius of the containing circle.
     * @param yaw Rotation angle of the grid.
     */
    private static void renderLabels(float circleSize, float yaw) {
        // Calculate positions for each label and its background circle
        float edgeOffset = 0.1f;
        // The label anchors sit every 90 degrees around the circle, starting at yaw. The _circle
        // values are pushed outward by centerOffset. With yaw 0 and circleSize 1, +z is at (1, 0)
        // and +x is at (0, 1).
        float centerOffset = 0.1f;

        // Calculate circle positions
        float xPos_z = (circleSize) * (float)Math.cos(Math.toRadians(yaw));
        float zPos_z = (circleSize) * (float)Math.sin(Math.toRadians(yaw));
        float xPos_z_circle = (circleSize + centerOffset) * (float)Math.cos(Math.toRadians(yaw));
        float zPos_z_circle = (circleSize + centerOffset) * (float)Math.sin(Math.toRadians(yaw));

        float xPos_x = (circleSize) * (float)Math.cos(Math.toRadians(yaw + 90));
        float zPos_x = (circleSize) * (float)Math.sin(Math.toRadians(yaw + 90));
        float xPos_x_circle = (circleSize + centerOffset) * (float)Math.cos(Math.toRadians(yaw + 90));
        float zPos_x_circle = (circleSize + centerOffset) * (float)Math.sin(Math.toRadians(yaw + 90));
        float xNeg_x = (circleSize) * (float)Math.cos(Math.toRadians(yaw + 270));
        float zNeg_x = (circleSize) * (float)Math.sin(Math.toRadians(yaw + 270));
        float xNeg_x_circle = (circleSize + centerOffset) * (float)Math.cos(Math.toRadians(yaw + 270));
        float zNeg_x_circle = (circleSize + centerOffset) * (float)Math.sin(Math.toRadians(yaw + 270));

        float xNeg_z = (circleSize) * (float)Math.cos(Math.toRadians(yaw + 180));
        float zNeg_z = (circleSize) * (float)Math.sin(Math.toRadians(yaw + 180));
        float xNeg_z_circle = (circleSize + centerOffset) * (float)Math.cos(Math.toRadians(yaw + 180));
        float zNeg_z_circle = (circleSize + centerOffset) * (float)Math.sin(Math.toRadians(yaw + 180));

        float circleRadius = 0.14f;

        // Draw circles first
        drawCircleUnderLabel(-zPos_x_circle, 0.0075f, xPos_x_circle + edgeOffset, circleRadius, yaw + 90, 0);
        // Positions are passed as (-z, height, x + edgeOffset). With yaw 0 and circleSize 1, the
        // +z circle lands at (0, 0.0075, 1.2) and +x at (-1.1, 0.0075, 0.1). edgeOffset shifts
        // every label in the same direction.
        drawCircleUnderLabel(-zPos_z_circle, 0.0075f, xPos_z_circle + edgeOffset, circleRadius, yaw, 0);
        drawCircleUnderLabel(-zNeg_x_circle, 0.0075f, xNeg_x_circle + edgeOffset, circleRadius, yaw + 270, 0);
        drawCircleUnderLabel(-zNeg_z_circle, 0.0075f, xNeg_z_circle + edgeOffset, circleRadius, yaw + 180, 0);

        // Then draw labels
        drawLabel(-zPos_x, 0.01f, xPos_x + edgeOffset, "+x", 0xFF0000, yaw + 90, 0);
        // Labels come after their circles and sit 0.0025 higher, so the text is drawn over its
        // background.
        drawLabel(-zPos_z, 0.01f, xPos_z + edgeOffset, "+z", 0x0000FF, yaw, 0);
        drawLabel(-zNeg_x, 0.01f, xNeg_x + edgeOffset, "-x", 0xFF0000, yaw + 270, 0);
        drawLabel(-zNeg_z, 0.01f, xNeg_z + edgeOffset, "-z", 0x0000FF, yaw + 180, 0);
    }

    /**
     * Draws a single label with specified parameters using custom font.
     *
     * @param x X position of the label.
     * @param y Y position of the label.
     * @param z Z position of the label.
     * @param label Text to display.
     * @param color RGB color value.
     * @param yaw Rotation angle of the grid.
     * @param additionalRotationZ Additional rotation angle.
     */
    private static void drawLabel(float x, float y, float z, String label, int color, float yaw, int additionalRotationZ) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, z);

        GlStateManager.func_179114_b(-yaw, 0, 1, 0);
        GlStateManager.func_179114_b(additionalRotationZ, 1, 0, 0);
        GlStateManager.func_179114_b(90, 1, 0, 0);

        float size = 0.0075f;
        GlStateManager.func_179152_a(size, size, size);
        // This offset comes after the scale, so it is in scaled units: 7.333 * 0.0075 is about
        // 0.055 world units.
        GlStateManager.func_179137_b(0, 7.333D, 0);

        float scaleFactor = 1.5f;
        float width = ClientProxy.POFont.getStringWidth(label, scaleFactor);
        // Half the measured width is subtracted so the text is centred on its anchor.
        ClientProxy.POFont.drawString(label, -width / 2, 0, color, false, scaleFactor);

        GlStateManager.func_179121_F();
    }

    /**
     * Draws a textured circle under the label using the circle.png texture.
     *
     * @param x X position of the circle.
     * @param y Y position of the circle.
     * @param z Z position of the circle.
     * @param radius Radius of the circle (stretched by 1.5 along its width).
     * @param yaw Rotation angle of the grid.
     * @param additionalRotationZ Additional rotation angle.
     */
    private static void drawCircleUnderLabel(float x, float y, float z, float radius, float yaw, int additionalRotationZ) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, z);
        GlStateManager.func_179114_b(-yaw, 0, 1, 0);
        GlStateManager.func_179114_b(additionalRotationZ, 1, 0, 0);

        // Scale the whole circle down by half
        GlStateManager.func_179152_a(0.5f, 0.5f, 0.5f);

        // Set color to white with full alpha
        GlStateManager.func_179131_c(1, 1, 1, 1F);

        // Bind the circle texture
        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("roleplayassist", "textures/gui/circle.png"));

        // The quad is 1.5 times wider than it is deep. A radius of 0.14 gives half-extents of 0.21
        // by 0.14, which the halving above reduces to 0.105 by 0.07. Each vertex takes the texture
        // coordinate set just before it, so every pair must stay in this order.
        GlStateManager.func_187447_r(GL11.GL_QUADS);

        // Draw the quad with texture coordinates from 0 to 1
        // First set tex coords, then position (using GL11 directly)
        GL11.glTexCoord2f(0.0f, 0.0f); GL11.glVertex3f(-radius * 1.5f, 0, -radius); // Back left
        GL11.glTexCoord2f(0.0f, 1.0f); GL11.glVertex3f(-radius * 1.5f, 0, radius);  // Front left
        GL11.glTexCoord2f(1.0f, 1.0f); GL11.glVertex3f(radius * 1.5f, 0, radius);   // Front right
        GL11.glTexCoord2f(1.0f, 0.0f); GL11.glVertex3f(radius * 1.5f, 0, -radius);  // Back right

        GlStateManager.func_187437_J();
        GlStateManager.func_179121_F();
    }


    /**
     * Renders labels for a flipped UI.
     *
     * @param circleSize Radius of the containing circle.
     * @param yaw Rotation angle of the grid.
     */
    private static void renderFlippedLabels(float circleSize, float yaw) {
        // Calculate positions for each label and its background circle
        float edgeOffset = 0.1f;
        // Circles sit at y 0.08 and text at 0.185. The circle quads here are not scaled, so a
        // radius of 0.06 gives half-extents of 0.09 by 0.06.
        float centerOffset = 0.005f;
        float height = 0.15f;
        int rotZ = 90;

        float circleRadius = 0.06f;
        int circleRotZ = 270;

        // Calculate positions for text and circles
        float xPos_z = circleSize * (float)Math.cos(Math.toRadians(yaw));
        float zPos_z = circleSize * (float)Math.sin(Math.toRadians(yaw));
        float xPos_z_circle = (circleSize + centerOffset) * (float)Math.cos(Math.toRadians(yaw));
        float zPos_z_circle = (circleSize + centerOffset) * (float)Math.sin(Math.toRadians(yaw));

        float xPos_x = circleSize * (float)Math.cos(Math.toRadians(yaw + 90));
        float zPos_x = circleSize * (float)Math.sin(Math.toRadians(yaw + 90));
        float xPos_x_circle = (circleSize + centerOffset) * (float)Math.cos(Math.toRadians(yaw + 90));
        float zPos_x_circle = (circleSize + centerOffset) * (float)Math.sin(Math.toRadians(yaw + 90));

        float xNeg_x = circleSize * (float)Math.cos(Math.toRadians(yaw + 270));
        float zNeg_x = circleSize * (float)Math.sin(Math.toRadians(yaw + 270));
        float xNeg_x_circle = (circleSize + centerOffset) * (float)Math.cos(Math.toRadians(yaw + 270));
        float zNeg_x_circle = (circleSize + centerOffset) * (float)Math.sin(Math.toRadians(yaw + 270));

        float xNeg_z = circleSize * (float)Math.cos(Math.toRadians(yaw + 180));
        float zNeg_z = circleSize * (float)Math.sin(Math.toRadians(yaw + 180));
        float xNeg_z_circle = (circleSize + centerOffset) * (float)Math.cos(Math.toRadians(yaw + 180));
        float zNeg_z_circle = (circleSize + centerOffset) * (float)Math.sin(Math.toRadians(yaw + 180));

        // Draw white circles first
        drawCircleUnderLabelFlipped(-zPos_x_circle, 0.08f, xPos_x_circle + edgeOffset, circleRadius, yaw + 90, circleRotZ);
        drawCircleUnderLabelFlipped(-zPos_z_circle, 0.08f, xPos_z_circle + edgeOffset, circleRadius, yaw, circleRotZ);
        drawCircleUnderLabelFlipped(-zNeg_x_circle, 0.08f, xNeg_x_circle + edgeOffset, circleRadius, yaw + 270, circleRotZ);
        drawCircleUnderLabelFlipped(-zNeg_z_circle, 0.08f, xNeg_z_circle + edgeOffset, circleRadius, yaw + 180, circleRotZ);

        // Draw text on circles
        drawLabelFlipped(-zPos_x, 0.035f + height, xPos_x + edgeOffset, "+x", 0xFF0000, yaw + 90, rotZ, false);
        drawLabelFlipped(-zPos_z, 0.035f + height, xPos_z + edgeOffset, "+z", 0x0000FF, yaw, rotZ, false);
        drawLabelFlipped(-zNeg_x, 0.035f + height, xNeg_x + edgeOffset, "-x", 0xFF0000, yaw + 270, rotZ, false);
        drawLabelFlipped(-zNeg_z, 0.035f + height, xNeg_z + edgeOffset, "-z", 0x0000FF, yaw + 180, rotZ, false);


        // Each label is drawn a second time, turned 180 degrees, so it reads the right way round
        // from both sides.
        drawLabelFlipped(-zPos_x, 0.035f + height, xPos_x + edgeOffset, "+x", 0xFF0000, yaw + 90, rotZ, true);
        drawLabelFlipped(-zPos_z, 0.035f + height, xPos_z + edgeOffset, "+z", 0x0000FF, yaw, rotZ, true);
        drawLabelFlipped(-zNeg_x, 0.035f + height, xNeg_x + edgeOffset, "-x", 0xFF0000, yaw + 270, rotZ, true);
        drawLabelFlipped(-zNeg_z, 0.035f + height, xNeg_z + edgeOffset, "-z", 0x0000FF, yaw + 180, rotZ, true);
    }

    /**
     * Draws a single label with specified parameters using custom font.
     *
     * @param x X position of the label.
     * @param y Y position of the label.
     * @param z Z position of the label.
     * @param label Text to display.
     * @param color RGB color value.
     * @param yaw Rotation angle of the grid.
     * @param additionalRotationZ Additional rotation angle.
     * @param flip whether the label is turned 180 degrees to face backwards
     */
    private static void drawLabelFlipped(float x, float y, float z, String label, int color, float yaw, int additionalRotationZ, Boolean flip) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, z);

        GlStateManager.func_179114_b(-yaw, 0, 1, 0);
        GlStateManager.func_179114_b(additionalRotationZ, 1, 0, 0);
        GlStateManager.func_179114_b(90, 1, 0, 0);

        if (flip) GlStateManager.func_179114_b(180, 0, 1, 0);


        float size = 0.015f;
        GlStateManager.func_179152_a(size, size, size);
        // At a scale of 0.015, 2.333 scaled units is about 0.035 world units.
        GlStateManager.func_179137_b(0, 2.333D, 0);

        float scaleFactor = 0.75f;
        float width = ClientProxy.POFont.getStringWidth(label, scaleFactor);
        GlStateManager.func_179097_i(); // Disable depth testing to render above other elements
        // The extra -0.6 is in text units and shifts the centred label sideways.
        ClientProxy.POFont.drawString(label, -width / 2 - 0.6f, 0, color, false, scaleFactor);
        GlStateManager.func_179126_j(); // Re-enable depth testing

        GlStateManager.func_179121_F();
    }

    /**
     * Variant of drawCircleUnderLabel without scaling that disables face culling so the circle is visible from both sides.
     */
    private static void drawCircleUnderLabelFlipped(float x, float y, float z, float radius, float yaw, int additionalRotationZ) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, z);
        GlStateManager.func_179114_b(-yaw, 0, 1, 0);
        GlStateManager.func_179114_b(additionalRotationZ, 1, 0, 0);

        // Set color to white with full alpha
        GlStateManager.func_179131_c(1, 1, 1, 1F);

        // Bind the circle texture
        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("roleplayassist", "textures/gui/circle.png"));

        GlStateManager.func_179129_p();
        GlStateManager.func_187447_r(GL11.GL_QUADS);

        // Always use the same coordinates and texture coordinates
        GL11.glTexCoord2f(0.0f, 0.0f); GL11.glVertex3f(-radius * 1.5f, 0, -radius); // Back left
        GL11.glTexCoord2f(0.0f, 1.0f); GL11.glVertex3f(-radius * 1.5f, 0, radius);  // Front left
        GL11.glTexCoord2f(1.0f, 1.0f); GL11.glVertex3f(radius * 1.5f, 0, radius);   // Front right
        GL11.glTexCoord2f(1.0f, 0.0f); GL11.glVertex3f(radius * 1.5f, 0, -radius);  // Back right

        GlStateManager.func_187437_J();
        GlStateManager.func_179089_o();
        GlStateManager.func_179121_F();
    }
}
