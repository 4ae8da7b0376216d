// Stand-in for Forge 1.12.2's net.minecraftforge.client.ForgeHooksClient (host class; see README).
package net.minecraftforge.client;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class ForgeHooksClient {
	/** No item here supplies its own armour model, so the default model is the answer. */
	public static ModelBiped getArmorModel(EntityLivingBase entityLiving, ItemStack itemStack, EntityEquipmentSlot slot, ModelBiped _default) {
		return _default;
	}
}
