// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.entity.layers.LayerBipedArmor (host class; see README). Drawing does nothing.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;

public class LayerBipedArmor extends LayerArmorBase<ModelBiped>
{
    public LayerBipedArmor(RenderLivingBase<?> rendererIn)
    {
        super(rendererIn);
    }

    @Override
    protected void func_177177_a()
    {
        this.field_177189_c = new ModelBiped(0.5F);
        this.field_177186_d = new ModelBiped(1.0F);
    }

    /**
     * Minecraft then shows the slot's parts again; this stub leaves all hidden.
     */
    @Override
    protected void func_188359_a(ModelBiped model, EntityEquipmentSlot slotIn)
    {
        model.func_178719_a(false);
    }
}
