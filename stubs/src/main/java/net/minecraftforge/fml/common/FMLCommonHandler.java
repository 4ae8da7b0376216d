// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.FMLCommonHandler (host class; see README).
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

	/** Plumbing: the side of the work running now; the start sets CLIENT around client-side work. */
	public static Side effectiveSide = Side.SERVER;

	private MinecraftServer server;

	public static FMLCommonHandler instance() {
		return INSTANCE;
	}

	public MinecraftServer getMinecraftServerInstance() {
		return server;
	}

	/** Plumbing: set by the start once the server exists. */
	public void setMinecraftServerInstance(MinecraftServer server) {
		this.server = server;
	}

	public Side getEffectiveSide() {
		return effectiveSide;
	}
}
