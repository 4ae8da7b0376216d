// Stand-in for Forge 1.12.2's net.minecraftforge.fml.client.registry.RenderingRegistry (host class; see README).
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
	private static final Map<Class<? extends Entity>, IRenderFactory<?>> factories = new LinkedHashMap<>();

	public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> factory) {
		factories.put(entityClass, factory);
	}

	/** A ready-made renderer is kept as a factory that hands back that same renderer. */
	public static void registerEntityRenderingHandler(Class<? extends Entity> entityClass, Render<? extends Entity> renderer) {
		factories.put(entityClass, manager -> (Render) renderer);
	}

	/** Plumbing: entity class -> render factory, for the render manager to build its renderers from. */
	public static Map<Class<? extends Entity>, IRenderFactory<?>> getFactories() {
		return factories;
	}
}
