/*
 * Defines a client-side model made of one 16-unit cube: the constructor builds it once into a
 * single renderer, and render draws that renderer at the given scale between the func_179094_E and
 * func_179121_F calls. setRotationAngle takes degrees and stores radians on whichever renderer it
 * is given.
 */
package syrizo.roleplayassist.client.model.mcblocks;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ModelBlock extends ModelBase {

    private final ModelRenderer bone;

    public ModelBlock() {
        this(0);
    }

    public ModelBlock(float modelSize) {
        this(modelSize, 0, 64, 64);
    }

    public ModelBlock(float modelSize, float offset, int textureWidthIn, int textureHeightIn) {
        field_78090_t = 64;
        field_78089_u = 64;

        bone = new ModelRenderer(this);
        bone.func_78793_a(0.0F, 24.0F, 0.0F);
        // The texture is read from offset (0, 32). The cube spans -8 to 8 in x and z and -16 to 0
        // in y relative to (0, 24, 0), so it is centred horizontally and rests on that point.
        bone.field_78804_l.add(new ModelBox(bone, 0, 32, -8.0F, -16.0F, -8.0F, 16, 16, 16, 0.0F, false));
    }

    /**
     * Example: an input of 90 degrees becomes 90 × π/180 ≈ 1.571 radians, and 0 stays 0.
     */
    public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.field_78795_f = (float) (x * (Math.PI / 180));
        modelRenderer.field_78796_g = (float) (y * (Math.PI / 180));
        modelRenderer.field_78808_h = (float) (z * (Math.PI / 180));
    }

    public void render(float scale) {
        GlStateManager.func_179094_E();
        bone.func_78785_a(scale);
        GlStateManager.func_179121_F();
    }

}
