// Stand-in for Minecraft 1.12.2's net.minecraft.client.gui.Gui (host class; see README). Drawing does
// nothing, except that text goes through the font renderer (which records it).
package net.minecraft.client.gui;

import net.minecraft.util.ResourceLocation;

public class Gui
{
    public static final ResourceLocation field_110325_k = new ResourceLocation("textures/gui/options_background.png");
    protected float field_73735_i;

    protected void func_73730_a(int startX, int endX, int y, int color) {}

    protected void func_73728_b(int x, int startY, int endY, int color) {}

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {}

    protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {}

    public void func_73732_a(FontRenderer fontRendererIn, String text, int x, int y, int color)
    {
        fontRendererIn.func_175063_a(text, (float) (x - fontRendererIn.func_78256_a(text) / 2), (float) y, color);
    }

    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {}

    public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {}
}
