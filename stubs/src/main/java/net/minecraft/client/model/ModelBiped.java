// Stand-in for Minecraft 1.12.2's net.minecraft.client.model.ModelBiped (host class; see README).
// The parts follow the skin texture layout; the pose is a plain walk cycle. Drawing does nothing.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumHandSide;

public class ModelBiped extends ModelBase
{
    public ModelRenderer field_78116_c;
    public ModelRenderer field_178720_f;
    public ModelRenderer field_78115_e;
    public ModelRenderer field_178723_h;
    public ModelRenderer field_178724_i;
    public ModelRenderer field_178721_j;
    public ModelRenderer field_178722_k;

    public ModelBiped()
    {
        this(0.0F);
    }

    public ModelBiped(float modelSize)
    {
        this(modelSize, 0.0F, 64, 32);
    }

    public ModelBiped(float modelSize, float yOffset, int textureWidthIn, int textureHeightIn)
    {
        this.field_78090_t = textureWidthIn;
        this.field_78089_u = textureHeightIn;
        this.field_78116_c = part(this, 0, 0, false, -4, -8, -4, 8, 8, 8, modelSize, 0, yOffset, 0);
        this.field_178720_f = part(this, 32, 0, false, -4, -8, -4, 8, 8, 8, modelSize + 0.5F, 0, yOffset, 0);
        this.field_78115_e = part(this, 16, 16, false, -4, 0, -2, 8, 12, 4, modelSize, 0, yOffset, 0);
        this.field_178723_h = part(this, 40, 16, false, -3, -2, -2, 4, 12, 4, modelSize, -5, 2 + yOffset, 0);
        this.field_178724_i = part(this, 40, 16, true, -1, -2, -2, 4, 12, 4, modelSize, 5, 2 + yOffset, 0);
        this.field_178721_j = part(this, 0, 16, false, -2, 0, -2, 4, 12, 4, modelSize, -1.9F, 12 + yOffset, 0);
        this.field_178722_k = part(this, 0, 16, true, -2, 0, -2, 4, 12, 4, modelSize, 1.9F, 12 + yOffset, 0);
    }

    /** A part with one box: texture offset, box corner and size, growth, pivot. */
    static ModelRenderer part(ModelBase model, int texU, int texV, boolean mirror, float x, float y, float z, int w, int h, int d, float grow, float pivotX, float pivotY, float pivotZ)
    {
        ModelRenderer part = new ModelRenderer(model, texU, texV);
        part.field_78809_i = mirror;
        part.func_78790_a(x, y, z, w, h, d, grow);
        part.func_78793_a(pivotX, pivotY, pivotZ);
        return part;
    }

    /** Poses the model, then renders each part. */
    @Override
    public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Unlike Minecraft's ModelBiped, this stub never scales the head and body for a child
        // model and never lowers the model for a sneaking entity.
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
        this.field_78116_c.func_78785_a(scale);
        this.field_78115_e.func_78785_a(scale);
        this.field_178723_h.func_78785_a(scale);
        this.field_178724_i.func_78785_a(scale);
        this.field_178721_j.func_78785_a(scale);
        this.field_178722_k.func_78785_a(scale);
        this.field_178720_f.func_78785_a(scale);
    }

    /** Head follows the look; arms and legs swing opposite each other with the walk. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        // Minecraft's ModelBiped also applies held-item arm poses, the attack swing, sneaking,
        // riding and an idle arm sway driven by ageInTicks, none of which this stub does; every
        // arm and leg here also swings with the opposite sign to Minecraft's.
        float toRadians = (float) Math.PI / 180.0F;
        float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        this.field_78116_c.field_78796_g = netHeadYaw * toRadians;
        this.field_78116_c.field_78795_f = headPitch * toRadians;
        this.field_78116_c.field_78808_h = 0.0F;
        this.field_78115_e.field_78795_f = 0.0F;
        this.field_78115_e.field_78796_g = 0.0F;
        this.field_78115_e.field_78808_h = 0.0F;
        pose(this.field_178723_h, swing);
        pose(this.field_178724_i, -swing);
        pose(this.field_178721_j, -1.4F * swing);
        pose(this.field_178722_k, 1.4F * swing);
        func_178685_a(this.field_78116_c, this.field_178720_f);
    }

    private static void pose(ModelRenderer limb, float angleX)
    {
        limb.field_78795_f = angleX;
        limb.field_78796_g = 0.0F;
        limb.field_78808_h = 0.0F;
    }

    /** Moves to the arm on that side (the held item follows it). */
    public void func_187073_a(float scale, EnumHandSide side)
    {
        (side == EnumHandSide.LEFT ? this.field_178724_i : this.field_178723_h).func_78794_c(scale);
    }

    public void func_178719_a(boolean visible)
    {
        this.field_78116_c.field_78806_j = visible;
        this.field_178720_f.field_78806_j = visible;
        this.field_78115_e.field_78806_j = visible;
        this.field_178723_h.field_78806_j = visible;
        this.field_178724_i.field_78806_j = visible;
        this.field_178721_j.field_78806_j = visible;
        this.field_178722_k.field_78806_j = visible;
    }
}
