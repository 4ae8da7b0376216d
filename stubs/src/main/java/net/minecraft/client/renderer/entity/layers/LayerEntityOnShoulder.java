// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.entity.layers.LayerEntityOnShoulder (host class; see README). Drawing does nothing.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;

public class LayerEntityOnShoulder implements LayerRenderer<EntityPlayer>
{
    /**
     * The render manager is dropped, while Minecraft's class stores it.
     */
    public LayerEntityOnShoulder(RenderManager renderManager) {}

    @Override
    public void func_177141_a(EntityPlayer entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {}

    @Override
    public boolean func_177142_b()
    {
        return false;
    }
}
