// Stand-in for Minecraft 1.12.2's net.minecraft.client.model.ModelBox (host class; see README). Drawing does nothing.
package net.minecraft.client.model;

import net.minecraft.client.renderer.BufferBuilder;

public class ModelBox
{
    /** The box's near and far corners. */
    public final float field_78252_a;
    public final float field_78250_b;
    public final float field_78251_c;
    public final float field_78248_d;
    public final float field_78249_e;
    public final float field_78246_f;

    public ModelBox(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror)
    {
        this.field_78252_a = x;
        this.field_78250_b = y;
        this.field_78251_c = z;
        this.field_78248_d = x + (float) dx;
        this.field_78249_e = y + (float) dy;
        this.field_78246_f = z + (float) dz;
    }

    public void func_178780_a(BufferBuilder renderer, float scale) {}
}
