// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.texture.SimpleTexture (host class; see README).
// Loading reads and decodes the image through the resource manager; the upload does nothing.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class SimpleTexture implements ITextureObject
{
    private int glTextureId = -1;
    protected final ResourceLocation field_110568_b;

    public SimpleTexture(ResourceLocation textureResourceLocation)
    {
        this.field_110568_b = textureResourceLocation;
    }

    @Override
    public void func_110551_a(IResourceManager resourceManager) throws IOException
    {
        this.func_147631_c();
        IResource resource = resourceManager.func_110536_a(this.field_110568_b);
        try (InputStream in = resource.func_110527_b())
        {
            BufferedImage image = TextureUtil.func_177053_a(in);
            TextureUtil.func_110987_a(this.func_110552_b(), image);
        }
    }

    @Override
    public int func_110552_b()
    {
        if (this.glTextureId == -1)
            this.glTextureId = TextureUtil.glGenTextures();
        return this.glTextureId;
    }

    /**
     * Only forgets the id, unlike Minecraft, which first deletes the GL texture; the next id
     * request draws a new counter value.
     */
    public void func_147631_c()
    {
        this.glTextureId = -1;
    }
}
