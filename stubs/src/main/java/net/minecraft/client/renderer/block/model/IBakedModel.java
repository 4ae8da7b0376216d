// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.block.model.IBakedModel (host class; see README).
package net.minecraft.client.renderer.block.model;

public interface IBakedModel
{
}
