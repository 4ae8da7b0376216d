package syrizo.roleplayassist.client.model.animation;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

/**
 * Lying prone: the body hook lays the whole model flat on its front, and the limb hook lifts the
 * head to look ahead and moves the arms and legs in turn as the entity moves.
 */
public class AniCrawling extends Ani
{
	@Override
	public void setLimbRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entity, ModelBiped model)
	{
		// With the body flat, the head is tilted back by about 77 degrees to face forward. Its
		// local Z axis now points up, so looking left or right turns it about Z, and the view
		// pitch is halved so the head never folds into the back.
		model.field_78116_c.field_78795_f = -1.35F + headPitch * 0.017453292F * 0.5F;
		model.field_78116_c.field_78796_g = 0.0F;
		model.field_78116_c.field_78808_h = -netHeadYaw * 0.017453292F;
		model.field_78115_e.field_78795_f = 0.0F;
		model.field_78115_e.field_78796_g = 0.0F;

		// The cycle runs with the walk: each arm reaches ahead of the head while the other pulls
		// back under the shoulder, and standing still (amount 0) leaves both at -2.5 radians.
		float cycle = limbSwing * 0.6662F;
		float amount = Math.min(limbSwingAmount, 1.0F);
		float reach = MathHelper.func_76134_b(cycle) * 0.6F * amount;
		model.field_178723_h.field_78795_f = -2.5F + reach;
		model.field_178724_i.field_78795_f = -2.5F - reach;
		model.field_178723_h.field_78796_g = 0.0F;
		model.field_178724_i.field_78796_g = 0.0F;
		// The arms spread a little outwards, more on the arm that is pulling back.
		model.field_178723_h.field_78808_h = 0.3F + Math.max(reach, 0.0F) * 0.5F;
		model.field_178724_i.field_78808_h = -0.3F - Math.max(-reach, 0.0F) * 0.5F;

		// The legs stay stretched out behind and kick opposite to the arm on the same side.
		model.field_178721_j.field_78795_f = -reach * 0.6F;
		model.field_178722_k.field_78795_f = reach * 0.6F;
		model.field_178721_j.field_78796_g = 0.0F;
		model.field_178722_k.field_78796_g = 0.0F;
		model.field_178721_j.field_78808_h = 0.1F;
		model.field_178722_k.field_78808_h = -0.1F;
	}

	@Override
	public void setBodyRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entity, ModelBiped model)
	{
		// Model space has Y pointing down with the feet at 1.5 and the neck at 0. The model is
		// turned 90 degrees about X so the head points forward and the face down, then lowered by
		// 1.25 so the head's lower side rests on the ground, and moved back by 0.5 so the middle of
		// the body sits over the entity's position. Nothing pops this, so the layers drawn after
		// the model lie flat with it.
		GlStateManager.func_179109_b(0.0F, 1.25F, -0.5F);
		GlStateManager.func_179114_b(90.0F, 1.0F, 0.0F, 0.0F);
	}
}
