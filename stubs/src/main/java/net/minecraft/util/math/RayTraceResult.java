// Stand-in for Minecraft 1.12.2's net.minecraft.util.math.RayTraceResult (host class; see README).
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult {

	public enum Type {
		MISS,
		BLOCK,
		ENTITY
	}

	/** typeOfHit */
	public Type field_72313_a;
	/** sideHit */
	public EnumFacing field_178784_b;
	/** hitVec */
	public Vec3d field_72307_f;
	/** entityHit: the entity of an entity hit */
	public Entity field_72308_g;
	private BlockPos blockPos;

	public RayTraceResult(Type type, Vec3d hitVec, EnumFacing side, BlockPos pos) {
		this.field_72313_a = type;
		this.field_72307_f = hitVec;
		this.field_178784_b = side;
		this.blockPos = pos;
	}

	/** A block hit. */
	public RayTraceResult(Vec3d hitVec, EnumFacing side, BlockPos pos) {
		this(Type.BLOCK, hitVec, side, pos);
	}

	/** getBlockPos */
	public BlockPos func_178782_a() {
		return this.blockPos;
	}
}
