// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTBase (host class; see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {

	/** Tag type id: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound. */
	public abstract byte func_74732_a();

	/** Deep copy. */
	public abstract NBTBase func_74737_b();

	abstract void write(DataOutput out) throws IOException;

	abstract void read(DataInput in) throws IOException;

	static NBTBase create(byte id) throws IOException {
		switch (id) {
			case 1: return new NBTTagByte((byte) 0);
			case 3: return new NBTTagInt(0);
			case 4: return new NBTTagLong(0L);
			case 5: return new NBTTagFloat(0.0F);
			case 6: return new NBTTagDouble(0.0D);
			case 8: return new NBTTagString("");
			case 9: return new NBTTagList();
			case 10: return new NBTTagCompound();
			default: throw new IOException("Unknown NBT tag type " + id);
		}
	}
}
