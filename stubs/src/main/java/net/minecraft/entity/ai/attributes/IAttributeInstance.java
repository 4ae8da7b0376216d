// Stand-in for Minecraft 1.12.2's net.minecraft.entity.ai.attributes.IAttributeInstance (host class; see README).
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public interface IAttributeInstance {

	/** getModifier: the modifier with this UUID, or null. */
	AttributeModifier func_111127_a(UUID uuid);

	/** applyModifier: a second modifier with the same UUID is refused with IllegalArgumentException. */
	void func_111121_a(AttributeModifier modifier);

	/** removeModifier */
	void func_188479_b(UUID uuid);

	/** getAttributeValue: the base value with every modifier applied. */
	double func_111126_e();
}
