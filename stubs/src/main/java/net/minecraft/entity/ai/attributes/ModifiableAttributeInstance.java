// Stand-in for Minecraft 1.12.2's net.minecraft.entity.ai.attributes.ModifiableAttributeInstance (host class; see README).
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {

	/**
	 * Fixed at the attribute default. Minecraft also allows setting the base value.
	 */
	private final double baseValue;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

	public ModifiableAttributeInstance(IAttribute attribute) {
		this.baseValue = attribute.func_111110_b();
	}

	@Override
	public AttributeModifier func_111127_a(UUID uuid) {
		return modifiers.get(uuid);
	}

	@Override
	public void func_111121_a(AttributeModifier modifier) {
		if (modifiers.containsKey(modifier.func_111167_a())) {
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		}
		modifiers.put(modifier.func_111167_a(), modifier);
	}

	@Override
	public void func_188479_b(UUID uuid) {
		modifiers.remove(uuid);
	}

	/** Operation 0 adds to the base, 1 adds base times amount, 2 multiplies the total by 1 + amount. */
	@Override
	public double func_111126_e() {
		double value = baseValue;
		for (AttributeModifier m : modifiers.values())
			if (m.func_111169_c() == 0)
				value += m.func_111164_d();
		double result = value;
		for (AttributeModifier m : modifiers.values())
			if (m.func_111169_c() == 1)
				result += value * m.func_111164_d();
		for (AttributeModifier m : modifiers.values())
			if (m.func_111169_c() == 2)
				result *= 1.0D + m.func_111164_d();
		// Not clamped here. Minecraft clamps the result to the attribute's range.
		return result;
	}
}
