// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTTagCompound (host class; see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {

	private final Map<String, NBTBase> tagMap = new HashMap<>();

	/** setTag */
	public void func_74782_a(String key, NBTBase value) {
		this.tagMap.put(key, value);
	}

	/** setBoolean (stored as a byte) */
	public void func_74757_a(String key, boolean value) {
		this.tagMap.put(key, new NBTTagByte((byte) (value ? 1 : 0)));
	}

	/** setInteger */
	public void func_74768_a(String key, int value) {
		this.tagMap.put(key, new NBTTagInt(value));
	}

	/** setLong */
	public void func_74772_a(String key, long value) {
		this.tagMap.put(key, new NBTTagLong(value));
	}

	/** setFloat */
	public void func_74776_a(String key, float value) {
		this.tagMap.put(key, new NBTTagFloat(value));
	}

	/** setDouble */
	public void func_74780_a(String key, double value) {
		this.tagMap.put(key, new NBTTagDouble(value));
	}

	/** setString (a null value throws) */
	public void func_74778_a(String key, String value) {
		this.tagMap.put(key, new NBTTagString(value));
	}

	/** getTag: the stored tag or null. */
	public NBTBase func_74781_a(String key) {
		return this.tagMap.get(key);
	}

	private byte tagId(String key) {
		NBTBase tag = this.tagMap.get(key);
		return tag == null ? 0 : tag.func_74732_a();
	}

	/** hasKey */
	public boolean func_74764_b(String key) {
		return this.tagMap.containsKey(key);
	}

	/** hasKey with a type id; 99 matches any number. */
	public boolean func_150297_b(String key, int type) {
		byte id = tagId(key);
		if (id == type) {
			return true;
		}
		return type == 99 && id >= 1 && id <= 6;
	}

	private Number number(String key) {
		NBTBase tag = this.tagMap.get(key);
		return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).value() : 0;
	}

	/** getInteger: 0 when missing. */
	public int func_74762_e(String key) {
		// A float or double tag is truncated toward zero here, so -1.5 gives -1, where Minecraft
		// floors it and gives -2; func_74763_f does the same for longs.
		return number(key).intValue();
	}

	/** getLong */
	public long func_74763_f(String key) {
		return number(key).longValue();
	}

	/** getFloat */
	public float func_74760_g(String key) {
		return number(key).floatValue();
	}

	/** getDouble */
	public double func_74769_h(String key) {
		return number(key).doubleValue();
	}

	/** getBoolean */
	public boolean func_74767_n(String key) {
		// The same truncation applies here, so a float tag of -0.5 reads false, while Minecraft
		// floors it to -1 first and reads true.
		return number(key).byteValue() != 0;
	}

	/** getString: "" when missing or not a string. */
	public String func_74779_i(String key) {
		NBTBase tag = this.tagMap.get(key);
		return tag instanceof NBTTagString ? ((NBTTagString) tag).getString() : "";
	}

	/** getCompoundTag: a new empty compound (not stored) when missing. */
	public NBTTagCompound func_74775_l(String key) {
		NBTBase tag = this.tagMap.get(key);
		return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
	}

	/** getTagList: a new empty list when missing or when its elements are of another type. */
	public NBTTagList func_150295_c(String key, int type) {
		NBTBase tag = this.tagMap.get(key);
		if (tag instanceof NBTTagList) {
			NBTTagList list = (NBTTagList) tag;
			if (list.func_74745_c() > 0 && list.getTagType() != type) {
				return new NBTTagList();
			}
			return list;
		}
		return new NBTTagList();
	}

	/** getKeySet */
	public Set<String> func_150296_c() {
		return this.tagMap.keySet();
	}

	/** hasNoTags */
	public boolean func_82582_d() {
		return this.tagMap.isEmpty();
	}

	@Override
	public byte func_74732_a() {
		return 10;
	}

	@Override
	public NBTTagCompound func_74737_b() {
		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, NBTBase> e : this.tagMap.entrySet()) {
			copy.tagMap.put(e.getKey(), e.getValue().func_74737_b());
		}
		return copy;
	}

	@Override
	void write(DataOutput out) throws IOException {
		for (Map.Entry<String, NBTBase> e : this.tagMap.entrySet()) {
			NBTBase tag = e.getValue();
			out.writeByte(tag.func_74732_a());
			out.writeUTF(e.getKey());
			tag.write(out);
		}
		out.writeByte(0);
	}

	@Override
	void read(DataInput in) throws IOException {
		// Neither nesting depth nor size is tracked, unlike Minecraft, which throws on compounds
		// nested deeper than 512.
		this.tagMap.clear();
		byte id;
		while ((id = in.readByte()) != 0) {
			String key = in.readUTF();
			NBTBase tag = NBTBase.create(id);
			tag.read(in);
			this.tagMap.put(key, tag);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagCompound && this.tagMap.equals(((NBTTagCompound) o).tagMap);
	}

	@Override
	public int hashCode() {
		return this.tagMap.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, NBTBase> e : this.tagMap.entrySet()) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			// Keys print unquoted whatever characters they hold, and numbers print without type
			// suffixes, where Minecraft quotes keys that need it.
			sb.append(e.getKey()).append(':').append(e.getValue());
		}
		return sb.append('}').toString();
	}
}
