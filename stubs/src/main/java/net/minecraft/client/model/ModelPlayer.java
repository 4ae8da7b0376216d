// Stand-in for Minecraft 1.12.2's net.minecraft.client.model.ModelPlayer (host class; see README).
// The mod replaces the private cape part by declared-field index 5. Drawing does nothing.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

/**
 * Minecraft's ModelPlayer also builds and toggles a deadmau5 ears part; this stub has none.
 */
public class ModelPlayer extends ModelBiped
{
    public ModelRenderer field_178734_a;
    public ModelRenderer field_178732_b;
    public ModelRenderer field_178733_c;
    public ModelRenderer field_178731_d;
    public ModelRenderer field_178730_v;
    private ModelRenderer bipedCape;
    private final boolean smallArms;

    public ModelPlayer(float modelSize, boolean smallArmsIn)
    {
        super(modelSize, 0.0F, 64, 64);
        this.smallArms = smallArmsIn;
        this.bipedCape = new ModelRenderer(this, 0, 0);
        this.bipedCape.func_78787_b(64, 32);
        this.bipedCape.func_78790_a(-5.0F, 0.0F, -1.0F, 10, 16, 1, modelSize);
        int armWidth = smallArmsIn ? 3 : 4;
        float armY = smallArmsIn ? 2.5F : 2.0F;
        float rightArmX = smallArmsIn ? -2.0F : -3.0F;
        this.field_178724_i = part(this, 32, 48, false, -1, -2, -2, armWidth, 12, 4, modelSize, 5, armY, 0);
        this.field_178723_h = part(this, 40, 16, false, rightArmX, -2, -2, armWidth, 12, 4, modelSize, -5, armY, 0);
        this.field_178734_a = part(this, 48, 48, false, -1, -2, -2, armWidth, 12, 4, modelSize + 0.25F, 5, armY, 0);
        this.field_178732_b = part(this, 40, 32, false, rightArmX, -2, -2, armWidth, 12, 4, modelSize + 0.25F, -5, armY, 0);
        this.field_178722_k = part(this, 16, 48, false, -2, 0, -2, 4, 12, 4, modelSize, 1.9F, 12, 0);
        this.field_178733_c = part(this, 0, 48, false, -2, 0, -2, 4, 12, 4, modelSize + 0.25F, 1.9F, 12, 0);
        this.field_178731_d = part(this, 0, 32, false, -2, 0, -2, 4, 12, 4, modelSize + 0.25F, -1.9F, 12, 0);
        this.field_178730_v = part(this, 16, 32, false, -4, 0, -2, 8, 12, 4, modelSize + 0.25F, 0, 0, 0);
    }

    @Override
    public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Minecraft draws the overlay parts inside a pushed matrix, halved for a child and lowered
        // for a sneaking entity; this stub draws them directly with neither.
        super.func_78088_a(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.field_178733_c.func_78785_a(scale);
        this.field_178731_d.func_78785_a(scale);
        this.field_178734_a.func_78785_a(scale);
        this.field_178732_b.func_78785_a(scale);
        this.field_178730_v.func_78785_a(scale);
    }

    /** The overlay parts follow the parts under them. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
        // Minecraft also sets the cape's pivot height by whether the entity sneaks; this stub
        // never moves the cape.
        func_178685_a(this.field_178722_k, this.field_178733_c);
        func_178685_a(this.field_178721_j, this.field_178731_d);
        func_178685_a(this.field_178724_i, this.field_178734_a);
        func_178685_a(this.field_178723_h, this.field_178732_b);
        func_178685_a(this.field_78115_e, this.field_178730_v);
    }

    @Override
    public void func_178719_a(boolean visible)
    {
        super.func_178719_a(visible);
        this.field_178734_a.field_78806_j = visible;
        this.field_178732_b.field_78806_j = visible;
        this.field_178733_c.field_78806_j = visible;
        this.field_178731_d.field_78806_j = visible;
        this.field_178730_v.field_78806_j = visible;
        this.bipedCape.field_78806_j = visible;
    }
}
