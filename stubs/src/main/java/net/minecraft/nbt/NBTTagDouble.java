// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTTagDouble (host class; see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Prints without Minecraft's d suffix, and equality follows Double.equals rather than Minecraft's
 * ==.
 */
public class NBTTagDouble extends NBTPrimitive {

	private double data;

	public NBTTagDouble(double data) {
		this.data = data;
	}

	@Override
	public byte func_74732_a() {
		return 6;
	}

	@Override
	public NBTBase func_74737_b() {
		return new NBTTagDouble(this.data);
	}

	@Override
	Number value() {
		return this.data;
	}

	@Override
	void write(DataOutput out) throws IOException {
		out.writeDouble(this.data);
	}

	@Override
	void read(DataInput in) throws IOException {
		this.data = in.readDouble();
	}
}
