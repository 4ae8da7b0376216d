// Stand-in for Minecraft 1.12.2's net.minecraft.util.math.AxisAlignedBB (host class; see README).
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {

	public final double minX;
	public final double minY;
	public final double minZ;
	public final double maxX;
	public final double maxY;
	public final double maxZ;

	/** Two opposite corners, in any order. */
	public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.minX = Math.min(x1, x2);
		this.minY = Math.min(y1, y2);
		this.minZ = Math.min(z1, z2);
		this.maxX = Math.max(x1, x2);
		this.maxY = Math.max(y1, y2);
		this.maxZ = Math.max(z1, z2);
	}

	/** grow: by x, y, z on both sides of each axis. */
	public AxisAlignedBB func_72314_b(double x, double y, double z) {
		return new AxisAlignedBB(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
	}

	/** grow: by value on every side. */
	public AxisAlignedBB func_186662_g(double value) {
		return func_72314_b(value, value, value);
	}

	/** offset by a block position. */
	public AxisAlignedBB func_186670_a(BlockPos pos) {
		return new AxisAlignedBB(this.minX + pos.func_177958_n(), this.minY + pos.func_177956_o(), this.minZ + pos.func_177952_p(),
				this.maxX + pos.func_177958_n(), this.maxY + pos.func_177956_o(), this.maxZ + pos.func_177952_p());
	}

	/** contains: strictly inside. */
	public boolean func_72318_a(Vec3d v) {
		return v.field_72450_a > this.minX && v.field_72450_a < this.maxX
				&& v.field_72448_b > this.minY && v.field_72448_b < this.maxY
				&& v.field_72449_c > this.minZ && v.field_72449_c < this.maxZ;
	}

	/** intersects: whether the two boxes overlap (touching faces do not count). */
	public boolean func_72326_a(AxisAlignedBB o) {
		return this.minX < o.maxX && this.maxX > o.minX && this.minY < o.maxY && this.maxY > o.minY
				&& this.minZ < o.maxZ && this.maxZ > o.minZ;
	}

	/**
	 * calculateIntercept: the first point where the segment start-end crosses a face of the box,
	 * with that face, or null when the segment misses every face.
	 */
	public RayTraceResult func_72327_a(Vec3d start, Vec3d end) {
		double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
		double[] d = {end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2]};
		double[] min = {this.minX, this.minY, this.minZ};
		double[] max = {this.maxX, this.maxY, this.maxZ};
		EnumFacing[] minFace = {EnumFacing.WEST, EnumFacing.DOWN, EnumFacing.NORTH};
		EnumFacing[] maxFace = {EnumFacing.EAST, EnumFacing.UP, EnumFacing.SOUTH};
		double bestT = Double.MAX_VALUE;
		Vec3d bestHit = null;
		EnumFacing bestFace = null;
		for (int axis = 0; axis < 3; axis++) {
			if (d[axis] * d[axis] < 1.0E-7D) {
				continue;
			}
			for (int side = 0; side < 2; side++) {
				double plane = side == 0 ? min[axis] : max[axis];
				double t = (plane - s[axis]) / d[axis];
				if (t < 0.0D || t > 1.0D || t >= bestT) {
					continue;
				}
				double[] p = {s[0] + d[0] * t, s[1] + d[1] * t, s[2] + d[2] * t};
				p[axis] = plane;
				boolean inside = true;
				for (int other = 0; other < 3; other++) {
					if (other != axis && (p[other] < min[other] || p[other] > max[other])) {
						inside = false;
					}
				}
				if (inside) {
					bestT = t;
					bestHit = new Vec3d(p[0], p[1], p[2]);
					bestFace = side == 0 ? minFace[axis] : maxFace[axis];
				}
			}
		}
		return bestHit == null ? null : new RayTraceResult(bestHit, bestFace, null);
	}

	@Override
	public String toString() {
		return "box[" + this.minX + ", " + this.minY + ", " + this.minZ + " -> " + this.maxX + ", " + this.maxY + ", " + this.maxZ + "]";
	}
}
