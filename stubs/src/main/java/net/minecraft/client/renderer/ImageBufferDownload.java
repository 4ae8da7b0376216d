// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.ImageBufferDownload (host class; see README).
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;

public class ImageBufferDownload implements IImageBuffer
{
    /** Hands the image back unchanged. */
    @Override
    public BufferedImage func_78432_a(BufferedImage image)
    {
        return image;
    }

    @Override
    public void func_152634_a() {}
}
