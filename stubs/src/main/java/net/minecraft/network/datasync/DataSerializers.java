// Stand-in for Minecraft 1.12.2's net.minecraft.network.datasync.DataSerializers (host class; see README).
package net.minecraft.network.datasync;

import net.minecraft.nbt.NBTTagCompound;

public class DataSerializers {

	/** COMPOUND_TAG */
	public static final DataSerializer<NBTTagCompound> field_192734_n = value -> value.func_74737_b();
}
