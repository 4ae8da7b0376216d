// Stand-in for Forge 1.12.2's net.minecraftforge.common.capabilities.CapabilityManager (host class; see README).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * register() makes the Capability for a type and writes it into every static field of that same
 * type's class annotated @CapabilityInject(type).
 */
public class CapabilityManager {
	public static final CapabilityManager INSTANCE = new CapabilityManager();

	public <T> void register(Class<T> type, Capability.IStorage<T> storage, Class<? extends T> implementation) {
		Capability<T> capability = new Capability<>();
		for (Field field : type.getDeclaredFields()) {
			CapabilityInject inject = field.getAnnotation(CapabilityInject.class);
			if (inject == null || inject.value() != type || !Modifier.isStatic(field.getModifiers()))
				continue;
			try {
				field.setAccessible(true);
				field.set(null, capability);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException("cannot inject capability into " + field, e);
			}
		}
	}
}
