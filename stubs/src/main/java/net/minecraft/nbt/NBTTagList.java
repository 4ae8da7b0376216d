// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTTagList (host class; see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

	private List<NBTBase> tagList = new ArrayList<>();
	/** Type id of the elements; 0 while the list is empty. */
	private byte tagType = 0;

	/** appendTag: a tag of another type than the list's elements is not added. */
	public void func_74742_a(NBTBase tag) {
		if (this.tagType == 0) {
			this.tagType = tag.func_74732_a();
		} else if (this.tagType != tag.func_74732_a()) {
			System.err.println("Adding mismatching tag types to tag list");
			return;
		}
		this.tagList.add(tag);
	}

	/** tagCount */
	public int func_74745_c() {
		return this.tagList.size();
	}

	/** getCompoundTagAt: a new empty compound when the index or type does not fit. */
	public NBTTagCompound func_150305_b(int i) {
		if (i >= 0 && i < this.tagList.size()) {
			NBTBase tag = this.tagList.get(i);
			if (tag.func_74732_a() == 10) {
				return (NBTTagCompound) tag;
			}
		}
		return new NBTTagCompound();
	}

	/** getDoubleAt: 0 when the index or type does not fit. */
	public double func_150309_d(int i) {
		if (i >= 0 && i < this.tagList.size() && this.tagList.get(i) instanceof NBTTagDouble) {
			return ((NBTTagDouble) this.tagList.get(i)).value().doubleValue();
		}
		return 0.0D;
	}

	/** getFloatAt: 0 when the index or type does not fit. */
	public float func_150308_e(int i) {
		if (i >= 0 && i < this.tagList.size() && this.tagList.get(i) instanceof NBTTagFloat) {
			return ((NBTTagFloat) this.tagList.get(i)).value().floatValue();
		}
		return 0.0F;
	}

	public int getTagType() {
		return this.tagType;
	}

	@Override
	public byte func_74732_a() {
		return 9;
	}

	@Override
	public NBTBase func_74737_b() {
		NBTTagList copy = new NBTTagList();
		copy.tagType = this.tagType;
		for (NBTBase tag : this.tagList) {
			copy.tagList.add(tag.func_74737_b());
		}
		return copy;
	}

	@Override
	void write(DataOutput out) throws IOException {
		this.tagType = this.tagList.isEmpty() ? 0 : this.tagList.get(0).func_74732_a();
		out.writeByte(this.tagType);
		out.writeInt(this.tagList.size());
		for (NBTBase tag : this.tagList) {
			tag.write(out);
		}
	}

	@Override
	void read(DataInput in) throws IOException {
		this.tagType = in.readByte();
		int count = in.readInt();
		if (this.tagType == 0 && count > 0) {
			throw new IOException("Missing type on ListTag");
		}
		this.tagList = new ArrayList<>(Math.max(0, count));
		for (int i = 0; i < count; i++) {
			NBTBase tag = NBTBase.create(this.tagType);
			tag.read(in);
			this.tagList.add(tag);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagList && this.tagType == ((NBTTagList) o).tagType && this.tagList.equals(((NBTTagList) o).tagList);
	}

	@Override
	public int hashCode() {
		return this.tagList.hashCode();
	}

	@Override
	public String toString() {
		return this.tagList.toString();
	}
}
