/*
 * Abstract pose contract: each subclass writes part fields on the given ModelBiped in two passes,
 * one for limbs and one for the body, and both passes receive the same render arguments.
 */
package syrizo.roleplayassist.client.model.animation;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;

public abstract class Ani
{
	public abstract void setLimbRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entityIn, ModelBiped model);

	public abstract void setBodyRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entityIn, ModelBiped model);
}
