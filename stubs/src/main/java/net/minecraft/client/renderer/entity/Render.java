// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.entity.Render (host class; see README). Drawing does nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity>
{
    protected final RenderManager field_76990_c;
    protected float field_76989_e;

    protected Render(RenderManager renderManager)
    {
        this.field_76990_c = renderManager;
    }

    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {}

    protected abstract ResourceLocation func_110775_a(T entity);

    /** Binds the entity's texture; false when it has none. */
    protected boolean func_180548_c(T entity)
    {
        ResourceLocation texture = this.func_110775_a(entity);
        if (texture == null)
            return false;
        this.field_76990_c.field_78724_e.func_110577_a(texture);
        return true;
    }

    protected void func_188296_a(T entityIn, double x, double y, double z, String name, double distanceSq) {}
}
