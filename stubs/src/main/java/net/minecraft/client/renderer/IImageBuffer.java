// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.IImageBuffer (host class; see README).
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;

public interface IImageBuffer
{
    BufferedImage func_78432_a(BufferedImage image);

    void func_152634_a();
}
