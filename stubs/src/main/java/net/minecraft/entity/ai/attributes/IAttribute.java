// Stand-in for Minecraft 1.12.2's net.minecraft.entity.ai.attributes.IAttribute (host class; see README).
package net.minecraft.entity.ai.attributes;

public interface IAttribute {

	/** getName */
	String func_111108_a();

	/** getDefaultValue */
	double func_111110_b();
}
