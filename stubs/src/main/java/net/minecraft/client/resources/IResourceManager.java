// Stand-in for Minecraft 1.12.2's net.minecraft.client.resources.IResourceManager (host class; see README).
package net.minecraft.client.resources;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IResourceManager
{
    /** The namespaces that have resources. */
    Set<String> func_135055_a();

    IResource func_110536_a(ResourceLocation location) throws IOException;

    /** Every resource at that location, lowest priority first. */
    List<IResource> func_135056_b(ResourceLocation location) throws IOException;
}
