/*
 * Mirrored swing on field_78808_h only, with a 0.6 amplitude. An offset of 1.5707964 is subtracted
 * on one side and added on the other.
 */
package syrizo.roleplayassist.client.model.animation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;

public class AniSwimming extends Ani
{
	@Override
	public void setLimbRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entity, ModelBiped model)
	{
		float partialTicks = Minecraft.func_71410_x().func_184121_ak();
		// At sin(time) = 0, the first angle is 2.14159 - 1.57080 ≈ 0.5708 and the second angle is
		// its negative.
		float time = (entity.field_70173_aa + partialTicks) * 0.27f;
		model.field_178723_h.field_78808_h = (float) (2.141592653589793 - Math.sin(time) * 0.6) - 1.5707964F;
		model.field_178724_i.field_78808_h = (float) -(2.141592653589793 - Math.sin(time) * 0.6) + 1.5707964F;
	}

	@Override
	public void setBodyRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entity, ModelBiped model)
	{
		
	}
}
