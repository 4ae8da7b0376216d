package syrizo.roleplayassist.client.layer;

import syrizo.roleplayassist.client.model.ModelRPBiped;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerElytra;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The vanilla elytra layer, skipped while the torso it hangs from is hidden: a hidden TORSO, or a
 * hidden BODY, which hides every part.
 */
@SideOnly(Side.CLIENT)
public class LayerElytraAlt extends LayerElytra
{
    public LayerElytraAlt(RenderLivingBase<?> rendererIn)
    {
        super(rendererIn);
    }

    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Same data the body model draws with, keybind pose included.
        RPBipedData modelData = ModelRPBiped.getModelData(entity);
        if (modelData.getPartBodyData(EnumBodyParts.BODY).isVisible() && modelData.getPartBodyData(EnumBodyParts.TORSO).isVisible())
        {
            super.func_177141_a(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }
}
