// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.eventhandler.EventBus (host class; see README).
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls @SubscribeEvent methods by reflection. Registering an instance adds its non-static
 * public methods (inherited ones too); registering a Class adds its static ones. A handler gets
 * every posted event its parameter type accepts. A handler that throws has its stack trace
 * printed and the remaining handlers still run.
 */
public class EventBus {

	private static final class Listener {
		final Object target;
		final Method method;
		final Class<?> eventType;

		Listener(Object target, Method method) {
			this.target = target;
			this.method = method;
			this.eventType = method.getParameterTypes()[0];
		}
	}

	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	public void register(Object target) {
		boolean statics = target instanceof Class;
		Class<?> type = statics ? (Class<?>) target : target.getClass();
		Method[] methods = statics ? type.getDeclaredMethods() : type.getMethods();
		for (Method method : methods) {
			if (Modifier.isStatic(method.getModifiers()) != statics)
				continue;
			if (!isSubscriber(type, method))
				continue;
			if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + method);
			method.setAccessible(true);
			listeners.add(new Listener(statics ? null : target, method));
		}
	}

	/** The method is a subscriber when it, or the method it overrides in a supertype, is annotated. */
	private static boolean isSubscriber(Class<?> type, Method method) {
		if (method.isAnnotationPresent(SubscribeEvent.class))
			return true;
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				if (c.getDeclaredMethod(method.getName(), method.getParameterTypes()).isAnnotationPresent(SubscribeEvent.class))
					return true;
			} catch (NoSuchMethodException e) {
				// not declared at this level
			}
		}
		return false;
	}

	/** Hands the event to each accepting handler in registration order; returns true if it ends canceled. */
	public boolean post(Event event) {
		for (Listener listener : listeners) {
			if (event.isCanceled())
				break;
			if (!listener.eventType.isInstance(event))
				continue;
			try {
				listener.method.invoke(listener.target, event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return event.isCanceled();
	}

	/** Plumbing for the start: forgets every handler, so a new start in the same JVM begins clean. */
	public void clear() {
		listeners.clear();
	}
}
