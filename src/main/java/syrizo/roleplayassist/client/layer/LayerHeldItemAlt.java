package syrizo.roleplayassist.client.layer;

import syrizo.roleplayassist.client.model.ModelRPBiped;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The vanilla held item layer, drawn hand by hand so that a hidden arm (or a hidden BODY) drops
 * the item it holds while the other hand still shows its own. Each item follows its arm through
 * the arm renderer's postRender, which carries the part's offset, rotation and scale.
 */
@SideOnly(Side.CLIENT)
public class LayerHeldItemAlt extends LayerHeldItem
{
    protected final RenderLivingBase<?> renderer;

    public LayerHeldItemAlt(RenderLivingBase<?> rendererIn)
    {
        super(rendererIn);
        this.renderer = rendererIn;
    }

    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        RPBipedData modelData = ModelRPBiped.getModelData(entity);
        if (!modelData.getPartBodyData(EnumBodyParts.BODY).isVisible())
        {
            return;
        }

        // The main hand is the right one unless the entity is left-handed.
        boolean leftHanded = entity.func_184591_cq() == EnumHandSide.LEFT;
        ItemStack leftStack = leftHanded ? entity.func_184614_ca() : entity.func_184592_cb();
        ItemStack rightStack = leftHanded ? entity.func_184592_cb() : entity.func_184614_ca();

        GlStateManager.func_179094_E();
        if (modelData.getPartBodyData(EnumBodyParts.ARMRIGHT).isVisible())
        {
            this.renderHeldItem(entity, rightStack, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, EnumHandSide.RIGHT);
        }
        if (modelData.getPartBodyData(EnumBodyParts.ARMLEFT).isVisible())
        {
            this.renderHeldItem(entity, leftStack, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, EnumHandSide.LEFT);
        }
        GlStateManager.func_179121_F();
    }

    private void renderHeldItem(EntityLivingBase entity, ItemStack stack, ItemCameraTransforms.TransformType transformType, EnumHandSide handSide)
    {
        if (stack == null || stack.func_190926_b())
        {
            return;
        }
        GlStateManager.func_179094_E();
        if (entity.func_70093_af())
        {
            GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
        }
        // Moves to the arm's pivot and applies its angles, extra offset and scale.
        ((ModelBiped) this.renderer.func_177087_b()).func_187073_a(0.0625F, handSide);
        // From the arm's frame to the hand: the item points forward out of the fist.
        GlStateManager.func_179114_b(-90.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(180.0F, 0.0F, 1.0F, 0.0F);
        boolean left = handSide == EnumHandSide.LEFT;
        GlStateManager.func_179109_b((float) (left ? -1 : 1) / 16.0F, 0.125F, -0.625F);
        Minecraft.func_71410_x().func_175597_ag().func_187462_a(entity, stack, transformType, left);
        GlStateManager.func_179121_F();
    }
}
