/*
 * Renders armor on entities with the mod's ModelRPBiped instead of the vanilla biped model,
 * reusing the armor-layer machinery of LayerArmorBase. The base layer calls the hooks here to
 * build the two armor models, choose which parts show for a slot, and let Forge swap in
 * item-specific models. Before drawing, the render entry point checks a copy of the entity's
 * role-play data, with any active keybind pose applied. It skips the armor when the body part is
 * hidden or the entity is a menu model.
 */
package syrizo.roleplayassist.client.layer;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.model.ModelRPBiped;
import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumKeybindPose;
import syrizo.roleplayassist.entities.EntityRPMenuModel;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerArmorBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class LayerBipedArmorAlt extends LayerArmorBase<ModelRPBiped> implements LayerRenderer<EntityLivingBase>
{
    public LayerBipedArmorAlt(RenderLivingBase<?> rendererIn)
    {
        super(rendererIn);
    }

    /**
     * Builds the two armor models with expansion 0.5 and 1.0, so one armor shell sits slightly
     * outside the other.
     */
    protected void func_177177_a()
    {
        this.field_177189_c = new ModelRPBiped(0.5F);
        this.field_177186_d = new ModelRPBiped(1.0F);
    }

    /**
     * Hides the whole model first, then shows only the parts the slot covers. HEAD shows the head
     * and headwear, CHEST the torso and both arms, LEGS the torso and both legs, and FEET both
     * legs.
     */
    protected void func_188359_a(ModelRPBiped modelBiped, EntityEquipmentSlot slotIn)
    {
    	this.setModelVisible(modelBiped);

        switch (slotIn)
        {
            case HEAD:
                modelBiped.field_78116_c.field_78806_j = true;
                modelBiped.field_178720_f.field_78806_j = true;
                break;
            case CHEST:
                modelBiped.field_78115_e.field_78806_j = true;
                modelBiped.field_178723_h.field_78806_j = true;
                modelBiped.field_178724_i.field_78806_j = true;
                break;
            case LEGS:
                modelBiped.field_78115_e.field_78806_j = true;
                modelBiped.field_178721_j.field_78806_j = true;
                modelBiped.field_178722_k.field_78806_j = true;
                break;
            case FEET:
                modelBiped.field_178721_j.field_78806_j = true;
                modelBiped.field_178722_k.field_78806_j = true;
            // Any other slot, such as a hand, leaves every part hidden.
            default:
        }
    }

    protected void setModelVisible(ModelRPBiped modelBiped)
    {
        modelBiped.func_178719_a(false);
    }

    protected ModelRPBiped getArmorModelHook(EntityLivingBase entity, ItemStack itemStack, EntityEquipmentSlot slot, ModelRPBiped model)
    {
        // Forge lets the armor item return its own model. The result must be a ModelRPBiped for
        // this cast to succeed.
        return (ModelRPBiped) ForgeHooksClient.getArmorModel(entity, itemStack, slot, model);
    }
    
    
	@Override
	public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
			float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// The data is copied by writing and reading NBT, so applying the keybind pose below
		// changes only this copy and not the data attached to the entity.
		RPPlayerData modelData = new RPPlayerData();
		modelData.readFromNBT(ClientProxy.getRPPlayerData(entity).writeToNBT());
		if(ClientProxy.getRPPlayerData(entity).getPlayerMetaData().getKeybindPose() != EnumKeybindPose.NONE) {
			modelData.copyKeybindPose(ClientKeybindPoseController.getPosePlayerDataCopy(ClientProxy.getRPPlayerData(entity).getPlayerMetaData().getKeybindPose().ordinal()));
		}

		// Return if body is invisible or the entity is a menu model
		BodyPartData bodyData = modelData.getPartBodyData(EnumBodyParts.BODY);
		if(bodyData.isVisible() && !(entity instanceof EntityRPMenuModel)) {
			super.func_177141_a(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
		} else {
			return;
		}
		
	}
}
