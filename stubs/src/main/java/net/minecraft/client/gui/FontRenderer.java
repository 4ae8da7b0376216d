// Stand-in for Minecraft 1.12.2's net.minecraft.client.gui.FontRenderer (host class; see README).
// Nothing is drawn: each string drawn is recorded in FontRenderer.drawn. Width rule: 6 px per character,
// 4 px per space, nothing for a formatting code (the section sign and the character after it).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;

public class FontRenderer
{
    /** Plumbing: every string drawn since the start last cleared it, in order. */
    public static final List<String> drawn = new ArrayList<>();

    public int field_78288_b = 9;

    public FontRenderer(GameSettings gameSettings, ResourceLocation location, TextureManager textureManager, boolean unicode) {}

    public int func_78256_a(String text)
    {
        if (text == null)
            return 0;
        int width = 0;
        for (int i = 0; i < text.length(); ++i)
        {
            char c = text.charAt(i);
            if (c == '\u00a7')
                ++i;
            else
                width += c == ' ' ? 4 : 6;
        }
        return width;
    }

    public int func_78276_b(String text, int x, int y, int color)
    {
        return this.func_175065_a(text, (float) x, (float) y, color, false);
    }

    public int func_175063_a(String text, float x, float y, int color)
    {
        return this.func_175065_a(text, x, y, color, true);
    }

    public int func_175065_a(String text, float x, float y, int color, boolean dropShadow)
    {
        if (text == null)
            return 0;
        synchronized (drawn)
        {
            drawn.add(text);
        }
        return (int) x + this.func_78256_a(text) + (dropShadow ? 1 : 0);
    }
}
