// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.entity.layers.LayerArrow (host class; see README). Drawing does nothing.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;

public class LayerArrow implements LayerRenderer<EntityLivingBase>
{
    public LayerArrow(RenderLivingBase<?> rendererIn) {}

    /**
     * Minecraft draws arrows stuck in the entity here; this draws none.
     */
    @Override
    public void func_177141_a(EntityLivingBase entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {}

    @Override
    public boolean func_177142_b()
    {
        return false;
    }
}
