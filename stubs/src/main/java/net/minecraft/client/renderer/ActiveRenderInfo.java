// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.ActiveRenderInfo (host class; see README).
package net.minecraft.client.renderer;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.Vec3d;

public class ActiveRenderInfo
{
    /** The camera sits at the entity's position interpolated by the partial tick (first person, no offset). */
    public static Vec3d func_178806_a(Entity entity, double partialTicks)
    {
        double x = entity.field_70169_q + (entity.field_70165_t - entity.field_70169_q) * partialTicks;
        double y = entity.field_70167_r + (entity.field_70163_u - entity.field_70167_r) * partialTicks;
        double z = entity.field_70166_s + (entity.field_70161_v - entity.field_70166_s) * partialTicks;
        return new Vec3d(x, y, z);
    }
}
