// Stand-in for Minecraft 1.12.2's net.minecraft.util.math.BlockPos (host class; see README).
package net.minecraft.util.math;

public class BlockPos {

	private final int x;
	private final int y;
	private final int z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The block holding the point: each coordinate floored. */
	public BlockPos(double x, double y, double z) {
		this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public BlockPos(Vec3d v) {
		this(v.field_72450_a, v.field_72448_b, v.field_72449_c);
	}

	/** getX */
	public int func_177958_n() {
		return this.x;
	}

	/** getY */
	public int func_177956_o() {
		return this.y;
	}

	/** getZ */
	public int func_177952_p() {
		return this.z;
	}

	@Override
	public boolean equals(Object o) {
		// Matches only a BlockPos here; Minecraft's equals, from Vec3i, matches any Vec3i with
		// equal coordinates.
		return o instanceof BlockPos && ((BlockPos) o).x == this.x && ((BlockPos) o).y == this.y && ((BlockPos) o).z == this.z;
	}

	@Override
	public int hashCode() {
		return (this.y + this.z * 31) * 31 + this.x;
	}

	@Override
	public String toString() {
		return "BlockPos{x=" + this.x + ", y=" + this.y + ", z=" + this.z + "}";
	}
}
