/*
 * Pose driven by model.field_78095_p, with a small idle sway from ageInTicks added on top; only
 * the limb pass writes to the model.
 */
package syrizo.roleplayassist.client.model.animation;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

public class AniHug extends Ani
{
	@Override
	public void setLimbRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entity, ModelBiped model)
	{
		// swingSin peaks at 1 when field_78095_p is 0.5. swingEase first applies 1-(1-p)², so p =
		// 0.25 gives 0.4375 before the sine.
		float swingSin = MathHelper.func_76126_a(model.field_78095_p * 3.141593F);
        float swingEase = MathHelper.func_76126_a((1.0F - (1.0F - model.field_78095_p) * (1.0F - model.field_78095_p)) * 3.141593F);
        // Every field adjusted with += or -= below is first set to a fixed value, so the sway
        // never accumulates across calls.
        model.field_178723_h.field_78808_h = 0.0F;
        model.field_178724_i.field_78808_h = 0.0F;
        model.field_178723_h.field_78796_g = -(0.1F - swingSin * 0.6F);
        model.field_178724_i.field_78796_g = 0.1F;
        model.field_178723_h.field_78795_f = -1.570796F;
        model.field_178724_i.field_78795_f = -1.570796F;
        model.field_178723_h.field_78795_f -= swingSin * 1.2F - swingEase * 0.4F;
        // The same cosine term is added to one part and subtracted from the other, which keeps the
        // sway mirrored.
        model.field_178723_h.field_78808_h += MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F;
        model.field_178724_i.field_78808_h -= MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F;
        model.field_178723_h.field_78795_f += MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
        model.field_178724_i.field_78795_f -= MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;		
	}

	@Override
	public void setBodyRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entity, ModelBiped model)
	{
		
	}
}
