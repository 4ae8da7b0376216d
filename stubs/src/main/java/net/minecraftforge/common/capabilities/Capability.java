// Stand-in for Forge 1.12.2's net.minecraftforge.common.capabilities.Capability (host class; see README).
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;

/** A registered capability: one object per registered type, compared by identity. */
public class Capability<T> {

	public interface IStorage<T> {
		NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side);

		void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt);
	}

	Capability() {
	}
}
