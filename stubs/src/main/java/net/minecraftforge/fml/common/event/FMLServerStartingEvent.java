// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.event.FMLServerStartingEvent (host class; see README).
package net.minecraftforge.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;

/** Lifecycle event the start hands to the mod's @Mod.EventHandler methods. */
public class FMLServerStartingEvent {
	private final MinecraftServer server;

	public FMLServerStartingEvent(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public void registerServerCommand(ICommand command) {
		server.func_71187_D().func_71560_a(command);
	}
}
