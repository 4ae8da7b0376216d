package syrizo.roleplayassist.util;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;

public class RoleplayAssistEntityUtil {

	/**
	 * Makes the preview entity look like the given one: rotations, limb swing, age in ticks, the
	 * held and worn items (copies of the stacks) and sneaking. Position and data are left alone.
	 */
	public static void Copy(EntityLivingBase from, EntityLivingBase to) {
		to.field_70177_z = from.field_70177_z;
		to.field_70125_A = from.field_70125_A;
		to.field_70126_B = from.field_70126_B;
		to.field_70127_C = from.field_70127_C;
		to.field_70761_aq = from.field_70761_aq;
		to.field_70760_ar = from.field_70760_ar;
		to.field_70759_as = from.field_70759_as;
		to.field_70758_at = from.field_70758_at;

		to.field_184619_aG = from.field_184619_aG;
		to.field_70721_aZ = from.field_70721_aZ;
		to.field_70722_aY = from.field_70722_aY;

		to.field_70173_aa = from.field_70173_aa;

		for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
			to.func_184201_a(slot, from.func_184582_a(slot).func_77946_l());
		}

		to.func_70095_a(from.func_70093_af());
	}
}
