/*
 * Bobbing dance pose: one time value drives a sine sideways offset and an absolute-cosine lift,
 * which are shared by several model parts. The body pass leaves the model unchanged.
 */
package syrizo.roleplayassist.client.model.animation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;

public class AniDance extends Ani
{
	@Override
	public void setLimbRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entity, ModelBiped model)
	{
        float partialTicks = Minecraft.func_71410_x().func_184121_ak();
        // t grows by 1 for every 4 units of field_70173_aa plus partialTicks; at 8.0, t = 2, dx ≈
        // 0.91 and dy ≈ 0.42.
        float t = (entity.field_70173_aa + partialTicks) / 4F;
        float dx = (float) (Math.sin(t));
        // The absolute value keeps dy in 0..1, so the lift peaks twice per sideways cycle.
        float dy = (float) Math.abs(Math.cos(t));
        // Chained assignment gives field_78116_c and field_178720_f identical offsets.
        model.field_78116_c.field_78800_c =
        model.field_178720_f.field_78800_c = dx * .75F;
        model.field_78116_c.field_78797_d =
        model.field_178720_f.field_78797_d = dy * 1.25F - .02F;
        model.field_78116_c.field_78798_e =
        model.field_178720_f.field_78798_e = -dy * .75F;
        model.field_178724_i.field_78800_c = 5.0F + dx * .25F;
        model.field_178724_i.field_78797_d = 1.2F + dy * 1.25F;
        model.field_178723_h.field_78800_c = -5.0F - dx * .25F;
        model.field_178723_h.field_78797_d = 1.2F + dy * 1.25F;
        model.field_78115_e.field_78800_c = dx * .25F;
	}

	@Override
	public void setBodyRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entityIn, ModelBiped model)
	{

	}
}
