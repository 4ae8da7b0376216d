// Stand-in for Forge 1.12.2's net.minecraftforge.fml.client.registry.ClientRegistry (host class; see README).
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
	/** Plumbing: the mod's key bindings, in order, for the game settings to take in. */
	public static final List<KeyBinding> keyBindings = new ArrayList<>();

	public static void registerKeyBinding(KeyBinding key) {
		keyBindings.add(key);
	}
}
