// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTTagString (host class; see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {

	private String data;

	public NBTTagString(String data) {
		if (data == null) {
			throw new NullPointerException("Null string not allowed");
		}
		this.data = data;
	}

	public String getString() {
		return this.data;
	}

	@Override
	public byte func_74732_a() {
		return 8;
	}

	@Override
	public NBTBase func_74737_b() {
		return new NBTTagString(this.data);
	}

	@Override
	void write(DataOutput out) throws IOException {
		out.writeUTF(this.data);
	}

	@Override
	void read(DataInput in) throws IOException {
		this.data = in.readUTF();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagString && this.data.equals(((NBTTagString) o).data);
	}

	@Override
	public int hashCode() {
		return this.data.hashCode();
	}

	@Override
	public String toString() {
		// Only double quotes are escaped, while Minecraft also escapes backslashes, so a\b prints
		// unchanged here but doubled there.
		return "\"" + this.data.replace("\"", "\\\"") + "\"";
	}
}
