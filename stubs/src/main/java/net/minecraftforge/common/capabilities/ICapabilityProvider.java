// Stand-in for Forge 1.12.2's net.minecraftforge.common.capabilities.ICapabilityProvider (host class; see README).
package net.minecraftforge.common.capabilities;

import net.minecraft.util.EnumFacing;

public interface ICapabilityProvider {
	boolean hasCapability(Capability<?> capability, EnumFacing facing);

	<T> T getCapability(Capability<T> capability, EnumFacing facing);
}
