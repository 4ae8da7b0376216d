// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.entity.layers.LayerDeadmau5Head (host class; see README). Drawing does nothing.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.entity.AbstractClientPlayer;

public class LayerDeadmau5Head implements LayerRenderer<AbstractClientPlayer>
{
    /**
     * False here, unlike Minecraft's class, which returns true.
     */
    public LayerDeadmau5Head(RenderPlayer playerRendererIn) {}

    @Override
    public void func_177141_a(AbstractClientPlayer entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {}

    @Override
    public boolean func_177142_b()
    {
        return false;
    }
}
