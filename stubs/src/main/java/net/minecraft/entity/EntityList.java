// Stand-in for Minecraft 1.12.2's net.minecraft.entity.EntityList (host class; see README).
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** The entity registry: id <-> class, and entities made back from their saved NBT. */
public class EntityList {

	private static final Map<ResourceLocation, Class<? extends Entity>> byKey = new HashMap<>();
	private static final Map<Class<? extends Entity>, ResourceLocation> byClass = new HashMap<>();

	/** Plumbing: records an entity class under its id (EntityRegistry.registerModEntity calls it). */
	public static void register(ResourceLocation key, Class<? extends Entity> cls) {
		byKey.put(key, cls);
		byClass.put(cls, key);
	}

	/** Plumbing: the id of the entity's class, or null when the class is not registered. */
	public static ResourceLocation getKey(Entity entity) {
		return byClass.get(entity.getClass());
	}

	/** createEntityFromNBT: builds the entity named by the tag's "id" and reads the tag into it; null if unknown. */
	public static Entity func_75615_a(NBTTagCompound compound, World world) {
		Class<? extends Entity> cls = byKey.get(new ResourceLocation(compound.func_74779_i("id")));
		if (cls == null) {
			System.out.println("Skipping Entity with id " + compound.func_74779_i("id"));
			return null;
		}
		Entity entity = newEntity(cls, world);
		entity.func_70020_e(compound);
		return entity;
	}

	/** Plumbing: a new entity of the class, made through its (World) constructor. */
	public static Entity newEntity(Class<? extends Entity> cls, World world) {
		try {
			return cls.getConstructor(World.class).newInstance(world);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
