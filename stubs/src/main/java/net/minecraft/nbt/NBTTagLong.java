// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTTagLong (host class; see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Prints as a bare number, where Minecraft appends an L suffix.
 */
public class NBTTagLong extends NBTPrimitive {

	private long data;

	public NBTTagLong(long data) {
		this.data = data;
	}

	@Override
	public byte func_74732_a() {
		return 4;
	}

	@Override
	public NBTBase func_74737_b() {
		return new NBTTagLong(this.data);
	}

	@Override
	Number value() {
		return this.data;
	}

	@Override
	void write(DataOutput out) throws IOException {
		out.writeLong(this.data);
	}

	@Override
	void read(DataInput in) throws IOException {
		this.data = in.readLong();
	}
}
