// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.EntityRenderer (host class; see README). Drawing does nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class EntityRenderer
{
    public EntityRenderer(Minecraft mc) {}
}
