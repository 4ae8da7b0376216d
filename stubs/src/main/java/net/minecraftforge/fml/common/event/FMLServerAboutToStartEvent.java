// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.event.FMLServerAboutToStartEvent (host class; see README).
package net.minecraftforge.fml.common.event;

import net.minecraft.server.MinecraftServer;

/** Lifecycle event the start hands to the mod's @Mod.EventHandler methods. */
public class FMLServerAboutToStartEvent {
	private final MinecraftServer server;

	public FMLServerAboutToStartEvent(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}
}
