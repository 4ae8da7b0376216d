// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTPrimitive (host class; see README).
package net.minecraft.nbt;

/** A numeric tag; the compound's number getters read any of these. */
public abstract class NBTPrimitive extends NBTBase {

	abstract Number value();

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == this.getClass() && value().equals(((NBTPrimitive) o).value());
	}

	@Override
	public int hashCode() {
		return value().hashCode() ^ func_74732_a();
	}

	@Override
	public String toString() {
		return String.valueOf(value());
	}
}
