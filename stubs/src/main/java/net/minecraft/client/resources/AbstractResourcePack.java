// Stand-in for Minecraft 1.12.2's net.minecraft.client.resources.AbstractResourcePack (host class; see README).
package net.minecraft.client.resources;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.data.IMetadataSection;
import net.minecraft.client.resources.data.MetadataSerializer;
import net.minecraft.util.ResourceLocation;

public abstract class AbstractResourcePack implements IResourcePack
{
    protected final File field_110597_b;

    public AbstractResourcePack(File resourcePackFileIn)
    {
        this.field_110597_b = resourcePackFileIn;
    }

    private static String locationToName(ResourceLocation location)
    {
        return "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
    }

    @Override
    public InputStream func_110590_a(ResourceLocation location) throws IOException
    {
        return this.func_110591_a(locationToName(location));
    }

    @Override
    public boolean func_110589_b(ResourceLocation location)
    {
        return this.func_110593_b(locationToName(location));
    }

    protected abstract InputStream func_110591_a(String name) throws IOException;

    protected abstract boolean func_110593_b(String name);

    /** No pack metadata is read. */
    @Override
    public <T extends IMetadataSection> T func_135058_a(MetadataSerializer metadataSerializer, String metadataSectionName) throws IOException
    {
        // Always gives null in this stub, whatever the section name, unlike Minecraft, whose
        // AbstractResourcePack reads the named section from the pack's pack.mcmeta through the
        // serializer.
        return null;
    }

    @Override
    public BufferedImage func_110586_a() throws IOException
    {
        return TextureUtil.func_177053_a(this.func_110591_a("pack.png"));
    }

    @Override
    public String func_130077_b()
    {
        return this.field_110597_b.getName();
    }
}
