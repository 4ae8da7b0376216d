/*
 * Oscillating pose: field_178723_h and field_178724_i get fixed field_78795_f values, and their
 * field_78796_g angles swing in opposite directions. The body pass is empty.
 */
package syrizo.roleplayassist.client.model.animation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;

public class AniNono extends Ani
{
	@Override
	public void setLimbRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entityIn, ModelBiped model)
	{
		float partialTicks = Minecraft.func_71410_x().func_184121_ak();
	    float time = entityIn.field_70173_aa + partialTicks;
	    float frequency = 0.4F;
	    float amplitude = 0.7F;
	    // The period is 2π/0.4 ≈ 15.7 ticks and swing stays within ±0.7. As a result,
	    // field_178723_h.field_78796_g spans -1.0 to 0.4, and field_178724_i spans -0.4 to 1.0.
	    float swing = (float)Math.sin(time * frequency) * amplitude;

	    model.field_178723_h.field_78795_f = 5.0F;
	    model.field_178723_h.field_78796_g = -0.3F - swing;
	    model.field_178724_i.field_78795_f = 5.1F;
	    model.field_178724_i.field_78796_g = 0.3F + swing;
	}

	@Override
	public void setBodyRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entityIn, ModelBiped model)
	{
		
	}
}
