package syrizo.roleplayassist.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;

/**
 * Text at any scale for the mod's screens. The text is drawn by the game's font renderer inside a
 * scaled matrix, so x and y are screen positions and scale 1 is the game's own text size.
 */
public class POFontRenderer {

	public POFontRenderer() {
	}

	/**
	 * Width of the text at the given scale, in screen pixels.
	 */
	public float getStringWidth(String text, float scale) {
		return getFontRenderer().func_78256_a(text) * scale;
	}

	/**
	 * Draws the text with its top-left corner at x, y. color is RGB; shadow adds the game's drop
	 * shadow.
	 */
	public void drawString(String text, float x, float y, int color, boolean shadow, float scale) {
		GlStateManager.func_179094_E();
		GlStateManager.func_179109_b(x, y, 0);
		GlStateManager.func_179152_a(scale, scale, 1.0F);
		getFontRenderer().func_175065_a(text, 0, 0, color, shadow);
		GlStateManager.func_179121_F();
	}

	private FontRenderer getFontRenderer() {
		return Minecraft.func_71410_x().field_71466_p;
	}
}
