// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.registry.EntityRegistry (host class; see README).
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry {
	/** Records the class under its name, so saved entities of it load back; the network figures are not used here. */
	public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id,
			Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
		EntityList.register(registryName, entityClass);
	}
}
