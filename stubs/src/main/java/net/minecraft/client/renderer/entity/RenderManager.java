// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.entity.RenderManager (host class; see README).
// The mod reaches the player renderers by skin type (declared field 1) by index.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

public class RenderManager
{
    public final Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o = new HashMap<>();
    private final Map<String, RenderPlayer> field_178636_l = new HashMap<>();
    private final RenderPlayer field_178637_m;
    public TextureManager field_78724_e;

    public RenderManager(TextureManager renderEngineIn)
    {
        this.field_78724_e = renderEngineIn;
        this.field_178637_m = new RenderPlayer(this, false);
        this.field_178636_l.put("default", this.field_178637_m);
        this.field_178636_l.put("slim", new RenderPlayer(this, true));
    }

    /** Plumbing: builds a renderer for every entity class registered with RenderingRegistry. */
    public void loadRenderers()
    {
        for (Map.Entry<Class<? extends Entity>, IRenderFactory<?>> entry : RenderingRegistry.getFactories().entrySet())
            this.field_78729_o.put(entry.getKey(), entry.getValue().createRenderFor(this));
    }

    /** The renderer for the entity's class or its nearest superclass with one; players by skin type. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> func_78713_a(Entity entityIn)
    {
        if (entityIn instanceof AbstractClientPlayer)
        {
            RenderPlayer render = this.field_178636_l.get(((AbstractClientPlayer) entityIn).func_175154_l());
            return (Render<T>) (render != null ? render : this.field_178637_m);
        }
        return (Render<T>) this.getEntityClassRenderObject(entityIn.getClass());
    }

    private Render<? extends Entity> getEntityClassRenderObject(Class<?> entityClass)
    {
        Render<? extends Entity> render = this.field_78729_o.get(entityClass);
        if (render == null && entityClass != Entity.class && Entity.class.isAssignableFrom(entityClass.getSuperclass()))
            render = this.getEntityClassRenderObject(entityClass.getSuperclass());
        return render;
    }

    public void func_178631_a(float playerViewYIn) {}

    public void func_178633_a(boolean renderShadowIn) {}

    /** Runs the entity's renderer at that position. */
    public void func_188391_a(Entity entityIn, double x, double y, double z, float yaw, float partialTicks, boolean debug)
    {
        Render<Entity> render = this.func_78713_a(entityIn);
        if (render != null)
            render.func_76986_a(entityIn, x, y, z, yaw, partialTicks);
    }
}
