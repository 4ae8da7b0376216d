// Stand-in for Minecraft 1.12.2's net.minecraft.block.SoundType (host class; see README).
package net.minecraft.block;

/** Sounds play nowhere here; the type is only a marker. */
public class SoundType {

	/** GLASS */
	public static final SoundType field_185857_j = new SoundType();

	private SoundType() {
	}
}
