// Stand-in for Minecraft 1.12.2's net.minecraft.util.math.ChunkPos (host class; see README).
package net.minecraft.util.math;

/** A 16x16 column of blocks. */
public class ChunkPos {

	/** chunk x */
	public final int field_77276_a;
	/** chunk z */
	public final int field_77275_b;

	public ChunkPos(int x, int z) {
		this.field_77276_a = x;
		this.field_77275_b = z;
	}

	public ChunkPos(BlockPos pos) {
		this(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ChunkPos && ((ChunkPos) o).field_77276_a == this.field_77276_a && ((ChunkPos) o).field_77275_b == this.field_77275_b;
	}

	@Override
	public int hashCode() {
		return 31 * this.field_77276_a + this.field_77275_b;
	}

	@Override
	public String toString() {
		return "[" + this.field_77276_a + ", " + this.field_77275_b + "]";
	}
}
