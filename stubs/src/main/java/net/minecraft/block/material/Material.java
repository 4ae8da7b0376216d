// Stand-in for Minecraft 1.12.2's net.minecraft.block.material.Material (host class; see README).
package net.minecraft.block.material;

public class Material {

	/** AIR */
	public static final Material field_151579_a = new Material(false);
	/** ROCK */
	public static final Material field_151576_e = new Material(true);
	/** GLASS */
	public static final Material field_151592_s = new Material(true);

	private final boolean solid;

	private Material(boolean solid) {
		this.solid = solid;
	}

	/** isSolid */
	public boolean func_76220_a() {
		return solid;
	}
}
