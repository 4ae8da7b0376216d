package syrizo.roleplayassist.client.layer;

import syrizo.roleplayassist.client.model.ModelRPBiped;
import syrizo.roleplayassist.common.enums.EnumBodyParts;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerArrow;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The vanilla stuck-arrow layer, made safe for hidden parts. A hidden ModelScaleRenderer has moved
 * its boxes out of its box list, so a part drawn by the model's random pick may have no box to
 * put an arrow in: that arrow is skipped instead of asking Random for a box out of none. A hidden
 * BODY shows no arrows at all.
 */
@SideOnly(Side.CLIENT)
public class LayerArrowAlt extends LayerArrow
{
    protected final RenderLivingBase<?> renderer;

    public LayerArrowAlt(RenderLivingBase<?> rendererIn)
    {
        super(rendererIn);
        this.renderer = rendererIn;
    }

    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        int count = entity.func_85035_bI();
        if (count <= 0 || !ModelRPBiped.getModelData(entity).getPartBodyData(EnumBodyParts.BODY).isVisible())
        {
            return;
        }

        Entity arrow = new EntityTippedArrow(entity.field_70170_p, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
        // Seeded by the entity id, so each arrow keeps its place from frame to frame.
        Random random = new Random((long) entity.func_145782_y());
        RenderHelper.func_74518_a();

        for (int i = 0; i < count; ++i)
        {
            ModelRenderer part = this.renderer.func_177087_b().func_85181_a(random);
            List<ModelBox> boxes = part.field_78804_l;
            if (boxes.isEmpty())
            {
                continue;
            }
            ModelBox box = boxes.get(random.nextInt(boxes.size()));

            GlStateManager.func_179094_E();
            part.func_78794_c(0.0625F);
            // A random point inside the box, in pixels, turned into model units.
            float fx = random.nextFloat();
            float fy = random.nextFloat();
            float fz = random.nextFloat();
            float px = (box.field_78252_a + (box.field_78248_d - box.field_78252_a) * fx) / 16.0F;
            float py = (box.field_78250_b + (box.field_78249_e - box.field_78250_b) * fy) / 16.0F;
            float pz = (box.field_78251_c + (box.field_78246_f - box.field_78251_c) * fz) / 16.0F;
            GlStateManager.func_179109_b(px, py, pz);

            // The arrow points from the box's middle out through that point, tail outwards.
            float dx = -(fx * 2.0F - 1.0F);
            float dy = -(fy * 2.0F - 1.0F);
            float dz = -(fz * 2.0F - 1.0F);
            float horizontal = (float) Math.sqrt(dx * dx + dz * dz);
            arrow.field_70177_z = (float) (Math.atan2(dx, dz) * (180D / Math.PI));
            arrow.field_70125_A = (float) (Math.atan2(dy, horizontal) * (180D / Math.PI));
            arrow.field_70126_B = arrow.field_70177_z;
            arrow.field_70127_C = arrow.field_70125_A;
            Minecraft.func_71410_x().func_175598_ae().func_188391_a(arrow, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks, false);
            GlStateManager.func_179121_F();
        }

        RenderHelper.func_74519_b();
    }
}
