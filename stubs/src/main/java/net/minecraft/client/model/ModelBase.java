// Stand-in for Minecraft 1.12.2's net.minecraft.client.model.ModelBase (host class; see README).
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;

public abstract class ModelBase
{
    public float field_78095_p;
    /** Every part made for this model, in order. */
    public List<ModelRenderer> field_78092_r = new ArrayList<>();
    public int field_78090_t = 64;
    public int field_78089_u = 32;

    public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {}

    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {}

    public ModelRenderer func_85181_a(Random rand)
    {
        return this.field_78092_r.get(rand.nextInt(this.field_78092_r.size()));
    }

    /** Copies the rotation and the pivot of one part onto another. */
    public static void func_178685_a(ModelRenderer source, ModelRenderer dest)
    {
        dest.field_78795_f = source.field_78795_f;
        dest.field_78796_g = source.field_78796_g;
        dest.field_78808_h = source.field_78808_h;
        dest.field_78800_c = source.field_78800_c;
        dest.field_78797_d = source.field_78797_d;
        dest.field_78798_e = source.field_78798_e;
    }
}
