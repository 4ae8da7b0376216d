// Stand-in for Minecraft 1.12.2's net.minecraft.client.gui.ScaledResolution (host class; see README).
// The largest whole scale that keeps the screen at least 320x240 (2 for the 854x480 display: 427x240).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution
{
    private final int scaledWidth;
    private final int scaledHeight;
    private final int scaleFactor;

    public ScaledResolution(Minecraft mc)
    {
        int factor = 1;
        while (mc.field_71443_c / (factor + 1) >= 320 && mc.field_71440_d / (factor + 1) >= 240)
            ++factor;
        this.scaleFactor = factor;
        this.scaledWidth = mc.field_71443_c / factor;
        this.scaledHeight = mc.field_71440_d / factor;
    }

    public int func_78326_a()
    {
        return this.scaledWidth;
    }

    public int func_78328_b()
    {
        return this.scaledHeight;
    }

    public int func_78325_e()
    {
        return this.scaleFactor;
    }
}
