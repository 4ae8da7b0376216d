// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.entity.RenderPlayer (host class; see README). Drawing does nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.layers.LayerArrow;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerCape;
import net.minecraft.client.renderer.entity.layers.LayerCustomHead;
import net.minecraft.client.renderer.entity.layers.LayerDeadmau5Head;
import net.minecraft.client.renderer.entity.layers.LayerElytra;
import net.minecraft.client.renderer.entity.layers.LayerEntityOnShoulder;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.util.ResourceLocation;

/**
 * Unlike Minecraft's RenderPlayer, it does not set part visibility from the player's settings,
 * shrink the model or lower a sneaking player.
 */
public class RenderPlayer extends RenderLivingBase<AbstractClientPlayer>
{
    public RenderPlayer(RenderManager renderManager, boolean useSmallArms)
    {
        super(renderManager, new ModelPlayer(0.0F, useSmallArms), 0.5F);
        this.func_177094_a(new LayerBipedArmor(this));
        this.func_177094_a(new LayerHeldItem(this));
        this.func_177094_a(new LayerArrow(this));
        this.func_177094_a(new LayerDeadmau5Head(this));
        this.func_177094_a(new LayerCape(this));
        this.func_177094_a(new LayerCustomHead(this.func_177087_b().field_78116_c));
        this.func_177094_a(new LayerElytra(this));
        this.func_177094_a(new LayerEntityOnShoulder(renderManager));
    }

    @Override
    public ModelPlayer func_177087_b()
    {
        return (ModelPlayer) super.func_177087_b();
    }

    @Override
    protected ResourceLocation func_110775_a(AbstractClientPlayer entity)
    {
        return entity.func_110306_p();
    }
}
