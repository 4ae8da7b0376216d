// Stand-in for Minecraft 1.12.2's net.minecraft.util.DamageSource (host class; see README).
package net.minecraft.util;

public class DamageSource {

	/** OUT_OF_WORLD: damage from falling out of the world. */
	public static final DamageSource field_76380_i = new DamageSource("outOfWorld");

	private final String damageType;

	public DamageSource(String damageType) {
		this.damageType = damageType;
	}

	/** getDamageType */
	public String func_76355_l() {
		return this.damageType;
	}
}
