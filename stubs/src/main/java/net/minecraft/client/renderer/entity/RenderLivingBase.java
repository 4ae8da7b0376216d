// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.entity.RenderLivingBase (host class; see README).
// A render pass posts RenderLivingEvent.Pre (and Post at the end), places and turns the entity, poses the main model, binds the
// entity's texture, renders the model and runs every layer. No pixels are drawn.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Unlike Minecraft's pass, this one applies no hurt or lighting tint, has no invisibility check
 * and adds no downward model offset after scaling.
 */
public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T>
{
    protected ModelBase field_77045_g;
    protected List<LayerRenderer<T>> field_177097_h = new ArrayList<>();

    public RenderLivingBase(RenderManager renderManagerIn, ModelBase modelBaseIn, float shadowSizeIn)
    {
        super(renderManagerIn);
        this.field_77045_g = modelBaseIn;
        this.field_76989_e = shadowSizeIn;
    }

    @SuppressWarnings("unchecked")
    public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean func_177094_a(U layer)
    {
        return this.field_177097_h.add((LayerRenderer<T>) layer);
    }

    public ModelBase func_177087_b()
    {
        return this.field_77045_g;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<T>(entity)))
            return;
        GlStateManager.func_179094_E();
        float bodyYaw = entity.field_70760_ar + (entity.field_70761_aq - entity.field_70760_ar) * partialTicks;
        float pitch = entity.field_70125_A;
        this.func_77039_a(entity, x, y, z);
        float age = (float) entity.field_70173_aa + partialTicks;
        this.func_77043_a(entity, age, bodyYaw, partialTicks);
        GlStateManager.func_179152_a(-1.0F, -1.0F, 1.0F);
        this.func_77041_b(entity, partialTicks);
        float scale = 0.0625F;
        // Minecraft passes limb swing, its amount, interpolated pitch and head yaw relative to the
        // body; here the first three are zero and pitch is not interpolated.
        this.field_77045_g.func_78087_a(0.0F, 0.0F, age, 0.0F, pitch, scale, entity);
        if (this.func_180548_c(entity))
            this.field_77045_g.func_78088_a(entity, 0.0F, 0.0F, age, 0.0F, pitch, scale);
        for (LayerRenderer<T> layer : this.field_177097_h)
            layer.func_177141_a(entity, 0.0F, 0.0F, partialTicks, age, 0.0F, pitch, scale);
        GlStateManager.func_179121_F();
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<T>(entity, x, y, z));
    }

    protected void func_77039_a(T entityLivingBaseIn, double x, double y, double z)
    {
        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
    }

    protected void func_77043_a(T entityLiving, float ageInTicks, float rotationYaw, float partialTicks)
    {
        GlStateManager.func_179114_b(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);
    }

    protected float func_77037_a(T entityLivingBaseIn)
    {
        return 90.0F;
    }

    protected void func_77041_b(T entitylivingbaseIn, float partialTickTime) {}
}
