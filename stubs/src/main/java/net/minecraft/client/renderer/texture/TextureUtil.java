// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.texture.TextureUtil (host class; see README).
// Images are decoded for real; uploads do nothing and texture ids come from a counter.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class TextureUtil
{
    private static int nextTextureId = 1;

    /** Plumbing: a fresh texture id. */
    public static synchronized int glGenTextures()
    {
        return nextTextureId++;
    }

    public static int func_110987_a(int textureId, BufferedImage texture)
    {
        return textureId;
    }

    public static BufferedImage func_177053_a(InputStream imageStream) throws IOException
    {
        try
        {
            BufferedImage image = ImageIO.read(imageStream);
            if (image == null)
                throw new IOException("Not a readable image");
            return image;
        }
        finally
        {
            imageStream.close();
        }
    }
}
