// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.texture.TextureManager (host class; see README).
// Keeps the texture objects by location; binding loads an unknown location as a SimpleTexture.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureManager
{
    private static final Logger LOGGER = LogManager.getLogger();
    private static final ITextureObject MISSING_TEXTURE = new ITextureObject()
    {
        private final int id = TextureUtil.glGenTextures();

        @Override
        public void func_110551_a(IResourceManager resourceManager) {}

        @Override
        public int func_110552_b()
        {
            return id;
        }
    };

    private final Map<ResourceLocation, ITextureObject> mapTextureObjects = new HashMap<>();
    private final IResourceManager resourceManager;

    public TextureManager(IResourceManager resourceManager)
    {
        this.resourceManager = resourceManager;
    }

    public void func_110577_a(ResourceLocation resource)
    {
        ITextureObject texture = this.mapTextureObjects.get(resource);
        if (texture == null)
        {
            texture = new SimpleTexture(resource);
            this.func_110579_a(resource, texture);
        }
        // Only resolves the id; unlike Minecraft, nothing is bound for drawing.
        texture.func_110552_b();
    }

    public boolean func_110579_a(ResourceLocation textureLocation, ITextureObject textureObj)
    {
        boolean loaded = true;
        // Only IOException is caught; Minecraft also turns any other failure into a crash report.
        try
        {
            textureObj.func_110551_a(this.resourceManager);
        }
        catch (IOException e)
        {
            LOGGER.warn("Failed to load texture: {}", textureLocation, e);
            textureObj = MISSING_TEXTURE;
            loaded = false;
        }
        this.mapTextureObjects.put(textureLocation, textureObj);
        return loaded;
    }

    public ITextureObject func_110581_b(ResourceLocation textureLocation)
    {
        return this.mapTextureObjects.get(textureLocation);
    }

    public void func_147645_c(ResourceLocation textureLocation)
    {
        ITextureObject texture = this.mapTextureObjects.remove(textureLocation);
        if (texture instanceof SimpleTexture)
            ((SimpleTexture) texture).func_147631_c();
    }
}
