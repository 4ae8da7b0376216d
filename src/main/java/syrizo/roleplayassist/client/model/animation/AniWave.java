/*
 * One-sided form of AniDoubleWave: only field_178723_h is posed, with field_78796_g zeroed and
 * field_78808_h oscillating.
 */
package syrizo.roleplayassist.client.model.animation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;

public class AniWave extends Ani
{
	@Override
	public void setLimbRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entity, ModelBiped model)
	{
		
	    float partialTicks = Minecraft.func_71410_x().func_184121_ak();
	    // Uses the same 0.27 scale as AniDoubleWave, so field_78808_h swings between about 1.64
	    // and 2.64 every 23 ticks or so.
	    float time = (entity.field_70173_aa + partialTicks) * 0.27f;
		model.field_178723_h.field_78795_f = -0.1f;
		model.field_178723_h.field_78796_g = 0.0f;
		model.field_178723_h.field_78808_h = (float) (2.141592653589793 - Math.sin(time) * 0.5);
	}

	@Override
	public void setBodyRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entity, ModelBiped model)
	{
		
	}
}
