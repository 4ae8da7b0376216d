// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTTagInt (host class; see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTPrimitive {

	private int data;

	public NBTTagInt(int data) {
		this.data = data;
	}

	@Override
	public byte func_74732_a() {
		return 3;
	}

	@Override
	public NBTBase func_74737_b() {
		return new NBTTagInt(this.data);
	}

	@Override
	Number value() {
		return this.data;
	}

	@Override
	void write(DataOutput out) throws IOException {
		out.writeInt(this.data);
	}

	@Override
	void read(DataInput in) throws IOException {
		// Reads with no depth or size tracker, unlike Minecraft's read, which takes both.
		this.data = in.readInt();
	}
}
