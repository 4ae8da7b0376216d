// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTTagFloat (host class; see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Prints without Minecraft's f suffix, and equality follows Float.equals rather than Minecraft's
 * ==.
 */
public class NBTTagFloat extends NBTPrimitive {

	private float data;

	public NBTTagFloat(float data) {
		this.data = data;
	}

	@Override
	public byte func_74732_a() {
		return 5;
	}

	@Override
	public NBTBase func_74737_b() {
		return new NBTTagFloat(this.data);
	}

	@Override
	Number value() {
		return this.data;
	}

	@Override
	void write(DataOutput out) throws IOException {
		out.writeFloat(this.data);
	}

	@Override
	void read(DataInput in) throws IOException {
		this.data = in.readFloat();
	}
}
