/*
 * Restores the positional fields that AniDance moves: field_78116_c and field_78115_e return to
 * zero, and field_178724_i and field_178723_h return to x ±5 and y 2.
 */
package syrizo.roleplayassist.client.model.animation;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;

public class AniNone extends Ani
{
	@Override
	public void setLimbRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entityIn, ModelBiped model)
	{
        model.field_78116_c.field_78800_c = 0.0F;
        model.field_78116_c.field_78797_d = 0.0F;
        model.field_78116_c.field_78798_e = 0.0F;
        // Rotation fields are left as they are; only the offsets are written here.
        model.field_178724_i.field_78800_c = 5.0F;
        model.field_178724_i.field_78797_d = 2.0F;
        model.field_178723_h.field_78800_c = -5.0F;
        model.field_178723_h.field_78797_d = 2.0F;
        model.field_78115_e.field_78800_c = 0.0F;
	}

	@Override
	public void setBodyRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entityIn, ModelBiped model)
	{

	}
}
