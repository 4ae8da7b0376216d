package syrizo.roleplayassist.client.gui.util;

import syrizo.roleplayassist.client.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;

/**
 * Static drawing helpers shared by the screens, widgets and model renderers: rectangles, textures,
 * hover tooltips and the edit gizmos drawn on a body part or SMD model in edit mode.
 */
public class GuiRenderHelper {

	/** The side of the mouse a tooltip opens on. */
	public enum HooverTextDirection {
		RIGHT,
		LEFT
	}

	private static final float TOOLTIP_SCALE = 0.6F;
	private static final int TOOLTIP_BACKGROUND = 0xF0100010;
	private static final int TOOLTIP_TEXT_COLOR = 0xFFFFFF;

	/** Length of a gizmo axis and radius of a rotation circle, in model units (blocks). */
	private static final float GIZMO_SIZE = 0.5F;
	private static final float SCALE_HANDLE_SIZE = 0.04F;

	/**
	 * Draws the tooltip only while the mouse is inside the box x, y, width, height.
	 */
	public static void drawHoveringDisplayTextCheck(Minecraft mc, int mouseX, int mouseY, String text, int x, int y, int width, int height, HooverTextDirection direction) {
		if (mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height) {
			drawHoveringDisplayText(mc, mouseX, mouseY, text, width, height, direction);
		}
	}

	/**
	 * Draws a one-line tooltip beside the mouse. width and height are the size of the hovered
	 * element: the box starts half the element's width away from the mouse, on the given side,
	 * and is centred on the mouse height. The box is kept inside the screen.
	 */
	public static void drawHoveringDisplayText(Minecraft mc, int mouseX, int mouseY, String text, int width, int height, HooverTextDirection direction) {
		if (text == null || text.isEmpty()) return;

		float textWidth = ClientProxy.POFont.getStringWidth(text, TOOLTIP_SCALE);
		float boxWidth = textWidth + 6;
		float boxHeight = 9;

		float x = direction == HooverTextDirection.LEFT ? mouseX - width / 2f - 6 - boxWidth : mouseX + width / 2f + 6;
		float y = mouseY - boxHeight / 2f;

		ScaledResolution scaledResolution = new ScaledResolution(mc);
		if (x + boxWidth > scaledResolution.func_78326_a()) x = scaledResolution.func_78326_a() - boxWidth;
		if (x < 0) x = 0;
		if (y + boxHeight > scaledResolution.func_78328_b()) y = scaledResolution.func_78328_b() - boxHeight;
		if (y < 0) y = 0;

		// Lifted above the screen's own layers so the tooltip is never covered.
		GlStateManager.func_179094_E();
		GlStateManager.func_179109_b(0, 0, 400);
		drawGradientRect(x, y, x + boxWidth, y + boxHeight, TOOLTIP_BACKGROUND, TOOLTIP_BACKGROUND, 0);
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.func_179098_w();
		ClientProxy.POFont.drawString(text, x + 3, y + 2, TOOLTIP_TEXT_COLOR, false, TOOLTIP_SCALE);
		GlStateManager.func_179121_F();
	}

	/**
	 * A rectangle shading from startColor at the top to endColor at the bottom (both ARGB), at
	 * depth zLevel.
	 */
	public static void drawGradientRect(float left, float top, float right, float bottom, int startColor, int endColor, float zLevel) {
		float startAlpha = (startColor >> 24 & 255) / 255.0F;
		float startRed = (startColor >> 16 & 255) / 255.0F;
		float startGreen = (startColor >> 8 & 255) / 255.0F;
		float startBlue = (startColor & 255) / 255.0F;
		float endAlpha = (endColor >> 24 & 255) / 255.0F;
		float endRed = (endColor >> 16 & 255) / 255.0F;
		float endGreen = (endColor >> 8 & 255) / 255.0F;
		float endBlue = (endColor & 255) / 255.0F;

		GlStateManager.func_179090_x();
		GlStateManager.func_179147_l();
		GlStateManager.func_179118_c();
		GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		GlStateManager.func_179103_j(GL11.GL_SMOOTH);
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder bufferbuilder = tessellator.func_178180_c();
		bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
		bufferbuilder.func_181662_b(right, top, zLevel).func_181666_a(startRed, startGreen, startBlue, startAlpha).func_181675_d();
		bufferbuilder.func_181662_b(left, top, zLevel).func_181666_a(startRed, startGreen, startBlue, startAlpha).func_181675_d();
		bufferbuilder.func_181662_b(left, bottom, zLevel).func_181666_a(endRed, endGreen, endBlue, endAlpha).func_181675_d();
		bufferbuilder.func_181662_b(right, bottom, zLevel).func_181666_a(endRed, endGreen, endBlue, endAlpha).func_181675_d();
		tessellator.func_78381_a();
		GlStateManager.func_179103_j(GL11.GL_FLAT);
		GlStateManager.func_179084_k();
		GlStateManager.func_179141_d();
		GlStateManager.func_179098_w();
	}

	/**
	 * A filled, blended rectangle in one ARGB colour. The corners may come in any order.
	 */
	public static void drawRect(float left, float top, float right, float bottom, int color) {
		fillRect(left, top, right, bottom, (color >> 24 & 255) / 255.0F, color, true);
	}

	/**
	 * A filled, opaque rectangle in one RGB colour; the colour's alpha byte is ignored, so 0xFFFFFF
	 * is plain white.
	 */
	public static void drawRectNoBlend(int left, int top, int right, int bottom, int color) {
		fillRect(left, top, right, bottom, 1.0F, color, false);
	}

	private static void fillRect(float left, float top, float right, float bottom, float alpha, int color, boolean blend) {
		if (left > right) {
			float swap = left;
			left = right;
			right = swap;
		}
		if (top > bottom) {
			float swap = top;
			top = bottom;
			bottom = swap;
		}

		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder bufferbuilder = tessellator.func_178180_c();
		if (blend) {
			GlStateManager.func_179147_l();
			GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		} else {
			GlStateManager.func_179084_k();
		}
		GlStateManager.func_179090_x();
		GlStateManager.func_179131_c((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, alpha);
		bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181705_e);
		bufferbuilder.func_181662_b(left, bottom, 0.0D).func_181675_d();
		bufferbuilder.func_181662_b(right, bottom, 0.0D).func_181675_d();
		bufferbuilder.func_181662_b(right, top, 0.0D).func_181675_d();
		bufferbuilder.func_181662_b(left, top, 0.0D).func_181675_d();
		tessellator.func_78381_a();
		GlStateManager.func_179098_w();
		GlStateManager.func_179084_k();
	}

	/**
	 * Draws a texture region scaled into width x height. UVs are texture pixels over 256, so the
	 * region 0, 0, 256, 256 is the whole texture.
	 */
	public static void drawTexture(int x, int y, int width, int height, int textureX, int textureY, int textureWidth, int textureHeight, float zLevel) {
		float scaleFactor = 0.00390625F; // 1 / 256
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder bufferbuilder = tessellator.func_178180_c();
		bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
		bufferbuilder.func_181662_b(x, y + height, zLevel).func_187315_a(textureX * scaleFactor, (textureY + textureHeight) * scaleFactor).func_181675_d();
		bufferbuilder.func_181662_b(x + width, y + height, zLevel).func_187315_a((textureX + textureWidth) * scaleFactor, (textureY + textureHeight) * scaleFactor).func_181675_d();
		bufferbuilder.func_181662_b(x + width, y, zLevel).func_187315_a((textureX + textureWidth) * scaleFactor, textureY * scaleFactor).func_181675_d();
		bufferbuilder.func_181662_b(x, y, zLevel).func_187315_a(textureX * scaleFactor, textureY * scaleFactor).func_181675_d();
		tessellator.func_78381_a();
	}

	/*------------ Edit gizmos ------------*/
	// Drawn inside a model part's transform while it is in edit mode. editVar is the code of the
	// value last changed (1-3 rotation X/Y/Z, 4-6 offset X/Y/Z, 7 master scale, 8-10 scale X/Y/Z);
	// the matching axis is drawn highlighted.

	/**
	 * Three axis lines from the part's origin: X red, Y green, Z blue.
	 */
	public static void renderTranslationGizmo(byte editVar) {
		beginGizmo();
		axisLine('x', editVar == 4);
		axisLine('y', editVar == 5);
		axisLine('z', editVar == 6);
		endGizmo();
	}

	/**
	 * A circle around the given axis ('x', 'y' or 'z'), showing the rotation about it.
	 */
	public static void renderRotCircle(char axis, byte editVar) {
		boolean highlighted = (axis == 'x' && editVar == 1) || (axis == 'y' && editVar == 2) || (axis == 'z' && editVar == 3);
		beginGizmo();
		axisColor(axis, highlighted);
		GlStateManager.func_187447_r(GL11.GL_LINE_LOOP);
		for (int i = 0; i < 32; i++) {
			double angle = Math.PI * 2 * i / 32;
			float a = (float) (Math.cos(angle) * GIZMO_SIZE);
			float b = (float) (Math.sin(angle) * GIZMO_SIZE);
			switch (axis) {
			case 'x':
				GlStateManager.func_187435_e(0, a, b);
				break;
			case 'y':
				GlStateManager.func_187435_e(a, 0, b);
				break;
			default:
				GlStateManager.func_187435_e(a, b, 0);
				break;
			}
		}
		GlStateManager.func_187437_J();
		endGizmo();
	}

	/**
	 * Axis lines ending in small boxes; the master scale (7) highlights all three.
	 */
	public static void renderScaleGizmo(byte editVar) {
		beginGizmo();
		scaleHandle('x', editVar == 7 || editVar == 8);
		scaleHandle('y', editVar == 7 || editVar == 9);
		scaleHandle('z', editVar == 7 || editVar == 10);
		endGizmo();
	}

	private static void beginGizmo() {
		GlStateManager.func_179094_E();
		GlStateManager.func_179090_x();
		GlStateManager.func_179140_f();
		GlStateManager.func_179097_i();
	}

	private static void endGizmo() {
		GlStateManager.func_187441_d(1.0F);
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.func_179126_j();
		GlStateManager.func_179145_e();
		GlStateManager.func_179098_w();
		GlStateManager.func_179121_F();
	}

	/** Red, green or blue by axis; yellow and thicker when highlighted. */
	private static void axisColor(char axis, boolean highlighted) {
		GlStateManager.func_187441_d(highlighted ? 3.0F : 1.5F);
		if (highlighted) GlStateManager.func_179131_c(1.0F, 1.0F, 0.0F, 1.0F);
		else if (axis == 'x') GlStateManager.func_179131_c(1.0F, 0.0F, 0.0F, 1.0F);
		else if (axis == 'y') GlStateManager.func_179131_c(0.0F, 1.0F, 0.0F, 1.0F);
		else GlStateManager.func_179131_c(0.0F, 0.0F, 1.0F, 1.0F);
	}

	private static void axisLine(char axis, boolean highlighted) {
		axisColor(axis, highlighted);
		GlStateManager.func_187447_r(GL11.GL_LINES);
		GlStateManager.func_187435_e(0, 0, 0);
		GlStateManager.func_187435_e(axis == 'x' ? GIZMO_SIZE : 0, axis == 'y' ? GIZMO_SIZE : 0, axis == 'z' ? GIZMO_SIZE : 0);
		GlStateManager.func_187437_J();
	}

	private static void scaleHandle(char axis, boolean highlighted) {
		axisLine(axis, highlighted);
		float cx = axis == 'x' ? GIZMO_SIZE : 0;
		float cy = axis == 'y' ? GIZMO_SIZE : 0;
		float cz = axis == 'z' ? GIZMO_SIZE : 0;
		float s = SCALE_HANDLE_SIZE;
		// The outline of a small box at the end of the axis.
		GlStateManager.func_187447_r(GL11.GL_LINES);
		for (int i = 0; i < 4; i++) {
			float ax = (i & 1) == 0 ? -s : s;
			float ay = (i & 2) == 0 ? -s : s;
			GlStateManager.func_187435_e(cx + ax, cy + ay, cz - s);
			GlStateManager.func_187435_e(cx + ax, cy + ay, cz + s);
			GlStateManager.func_187435_e(cx + ax, cy - s, cz + ay);
			GlStateManager.func_187435_e(cx + ax, cy + s, cz + ay);
			GlStateManager.func_187435_e(cx - s, cy + ax, cz + ay);
			GlStateManager.func_187435_e(cx + s, cy + ax, cz + ay);
		}
		GlStateManager.func_187437_J();
	}
}
