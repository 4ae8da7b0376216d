/*
 * Finds, on the client, the nearest entity of a given type along the local player's line of sight.
 * getEntityPlayerIsLookingAt builds a segment from the eye position out to range blocks and asks
 * customBlockRayTrace for the first solid block on it. It then accepts only entities whose hit
 * lies nearer than that block.
 */
package syrizo.roleplayassist.util;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class EntityModelLookHelper {

    private static final Minecraft mc = Minecraft.func_71410_x();

    public static Entity getEntityPlayerIsLookingAt(Class<? extends Entity> targetType, double range) {
        EntityPlayerSP player = mc.field_71439_g;
        World world = mc.field_71441_e;

        if (player == null || world == null || targetType == null)
            return null;

        Vec3d eyePos = player.func_174824_e(1.0f);
        Vec3d lookVec = player.func_70676_i(1.0f);
        Vec3d reachVec = eyePos.func_178787_e(lookVec.func_186678_a(range));

        // Block check
        RayTraceResult blockTrace = customBlockRayTrace(world, eyePos, reachVec);
        // The block hit caps the search: with range 5 and a wall hit 3.2 away, an entity hit at
        // 3.5 is rejected and one at 2.0 is kept.
        double maxDistance = blockTrace != null ? eyePos.func_72438_d(blockTrace.field_72307_f) : range;

        // Entity check
        Entity closest = null;
        double closestDistance = maxDistance;

        List<Entity> entities = world.func_72872_a(targetType,
                player.func_174813_aQ().func_72314_b(range, range, range));

        for (Entity entity : entities) {
            if (entity == player || !entity.func_70089_S()) continue;

            // Boxes are grown by 0.1 on each side so thin or edge-on entities are easier to hit;
            // on a tie the entity found first is kept, since only a strictly smaller distance
            // replaces it.
            AxisAlignedBB aabb = entity.func_184177_bl().func_186662_g(0.1);
            RayTraceResult intercept = aabb.func_72327_a(eyePos, reachVec);
            if (intercept != null) {
                double dist = eyePos.func_72438_d(intercept.field_72307_f);
                if (dist < closestDistance) {
                    closest = entity;
                    closestDistance = dist;
                }
            }
        }

        return closest;
    }

    private static RayTraceResult customBlockRayTrace(World world, Vec3d start, Vec3d end) {
        double stepSize = 0.2;
        Vec3d direction = end.func_178788_d(start).func_72432_b();
        double totalDistance = start.func_72438_d(end);

        // Samples the segment every 0.2 blocks from the start, so range 5 gives 25 points from 0
        // to 4.8 and the end point itself is never tested; a zero-length segment gives no samples
        // and returns null.
        for (double d = 0; d < totalDistance; d += stepSize) {
            Vec3d current = start.func_178787_e(direction.func_186678_a(d));
            BlockPos pos = new BlockPos(current);
            Block block = world.func_180495_p(pos).func_177230_c();

            if (!world.func_175623_d(pos) && block.func_149686_d(world.func_180495_p(pos))) {
                AxisAlignedBB aabb = block.func_185496_a(world.func_180495_p(pos), world, pos).func_186670_a(pos);
                if (aabb != null && aabb.func_72318_a(current)) {
                    return new RayTraceResult(RayTraceResult.Type.BLOCK, current, null, pos);
                }
            }
        }

        return null;
    }
}
