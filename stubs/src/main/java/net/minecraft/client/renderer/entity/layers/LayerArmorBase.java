// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.entity.layers.LayerArmorBase (host class; see README).
// The armor models are made on construction (func_177177_a); drawing does nothing.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public abstract class LayerArmorBase<T extends ModelBase> implements LayerRenderer<EntityLivingBase>
{
    protected T field_177189_c;
    protected T field_177186_d;

    public LayerArmorBase(RenderLivingBase<?> rendererIn)
    {
        this.func_177177_a();
    }

    /**
     * Minecraft draws the armor worn in each slot here; this body is empty, so armor never shows.
     */
    @Override
    public void func_177141_a(EntityLivingBase entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {}

    @Override
    public boolean func_177142_b()
    {
        return false;
    }

    protected abstract void func_177177_a();

    protected abstract void func_188359_a(T model, EntityEquipmentSlot slotIn);

    protected T getArmorModelHook(EntityLivingBase entity, ItemStack itemStack, EntityEquipmentSlot slot, T model)
    {
        return model;
    }
}
