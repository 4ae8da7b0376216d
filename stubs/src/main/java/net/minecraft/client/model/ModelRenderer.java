// Stand-in for Minecraft 1.12.2's net.minecraft.client.model.ModelRenderer (host class; see README).
// The mod reads the texture offsets by declared-field index 2 and 3. Drawing does nothing; rendering
// only walks the child parts.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the texture size, offsets, pivot and boxes as Minecraft's ModelRenderer does, but compiles
 * no display list.
 */
public class ModelRenderer
{
    public float field_78801_a;
    public float field_78799_b;
    private int textureOffsetX;
    private int textureOffsetY;
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78809_i;
    public boolean field_78806_j = true;
    public boolean field_78807_k;
    public List<ModelBox> field_78804_l = new ArrayList<>();
    public List<ModelRenderer> field_78805_m;
    public final String field_78802_n;

    public ModelRenderer(ModelBase model, String boxNameIn)
    {
        this.field_78801_a = 64.0F;
        this.field_78799_b = 32.0F;
        model.field_78092_r.add(this);
        this.field_78802_n = boxNameIn;
        this.func_78787_b(model.field_78090_t, model.field_78089_u);
    }

    public ModelRenderer(ModelBase model)
    {
        this(model, null);
    }

    public ModelRenderer(ModelBase model, int texOffX, int texOffY)
    {
        this(model);
        this.func_78784_a(texOffX, texOffY);
    }

    public ModelRenderer func_78784_a(int x, int y)
    {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
        return this;
    }

    public void func_78790_a(float offX, float offY, float offZ, int width, int height, int depth, float scaleFactor)
    {
        this.field_78804_l.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, offX, offY, offZ, width, height, depth, scaleFactor, this.field_78809_i));
    }

    public void func_78793_a(float rotationPointXIn, float rotationPointYIn, float rotationPointZIn)
    {
        this.field_78800_c = rotationPointXIn;
        this.field_78797_d = rotationPointYIn;
        this.field_78798_e = rotationPointZIn;
    }

    /**
     * Minecraft compiles and draws the boxes and wraps the children in the part's offset and
     * rotation; here only the show and hide flags have any effect.
     */
    public void func_78785_a(float scale)
    {
        if (this.field_78807_k || !this.field_78806_j)
            return;
        this.func_78794_c(scale);
        if (this.field_78805_m != null)
        {
            for (ModelRenderer child : this.field_78805_m)
                child.func_78785_a(scale);
        }
    }

    /** Applies this part's pivot and rotation to the (absent) matrix. */
    public void func_78794_c(float scale) {}

    public ModelRenderer func_78787_b(int textureWidthIn, int textureHeightIn)
    {
        this.field_78801_a = (float) textureWidthIn;
        this.field_78799_b = (float) textureHeightIn;
        return this;
    }
}
