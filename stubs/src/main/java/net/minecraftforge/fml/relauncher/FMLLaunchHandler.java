// Stand-in for Forge 1.12.2's net.minecraftforge.fml.relauncher.FMLLaunchHandler (host class; see README).
package net.minecraftforge.fml.relauncher;

public class FMLLaunchHandler {
	/** Plumbing: the side the game was started as, set by the start. */
	public static Side launchSide = Side.SERVER;

	public static Side side() {
		return launchSide;
	}
}
