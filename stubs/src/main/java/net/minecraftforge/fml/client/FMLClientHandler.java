// Stand-in for Forge 1.12.2's net.minecraftforge.fml.client.FMLClientHandler (host class; see README).
package net.minecraftforge.fml.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.IResourcePack;

public class FMLClientHandler {
	private static final FMLClientHandler INSTANCE = new FMLClientHandler();

	/** The mod adds its packs here by reflection, by this name. */
	private List<IResourcePack> resourcePackList = new ArrayList<>();

	public static FMLClientHandler instance() {
		return INSTANCE;
	}
}
