// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.ObfuscationReflectionHelper (host class; see README).
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

/** Reads and writes private fields, by position among the class's declared fields or by name. */
public class ObfuscationReflectionHelper {

	@SuppressWarnings("unchecked")
	public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, int fieldIndex) {
		try {
			return (T) byIndex(classToAccess, fieldIndex).get(instance);
		} catch (IllegalAccessException e) {
			// Access failures throw IllegalStateException in this stub, whereas Forge wraps them
			// in UnableToAccessFieldException.
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
		try {
			return (T) byName(classToAccess, fieldNames).get(instance);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, int fieldIndex) {
		try {
			byIndex(classToAccess, fieldIndex).set(instance, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames) {
		try {
			byName(classToAccess, fieldNames).set(instance, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field byIndex(Class<?> type, int index) {
		Field field = type.getDeclaredFields()[index];
		field.setAccessible(true);
		return field;
	}

	private static Field byName(Class<?> type, String... names) {
		for (String name : names) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// try the next name
			}
		}
		// A field found under none of the names throws IllegalStateException in this stub, unlike
		// Forge, which throws its UnableToFindFieldException.
		throw new IllegalStateException("no field " + String.join("/", names) + " in " + type.getName());
	}
}
