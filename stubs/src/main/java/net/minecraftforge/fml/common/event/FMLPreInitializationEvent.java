// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.event.FMLPreInitializationEvent (host class; see README).
package net.minecraftforge.fml.common.event;

import java.io.File;

/** Lifecycle event the start hands to the mod's @Mod.EventHandler methods. */
public class FMLPreInitializationEvent {
	private final File configDir;

	public FMLPreInitializationEvent(File configDir) {
		this.configDir = configDir;
	}

	public File getModConfigurationDirectory() {
		return configDir;
	}
}
