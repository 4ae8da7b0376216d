// Stand-in for Minecraft 1.12.2's net.minecraft.world.storage.ISaveHandler (host class; see README).
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler {

	/** getWorldDirectory */
	File func_75765_b();
}
