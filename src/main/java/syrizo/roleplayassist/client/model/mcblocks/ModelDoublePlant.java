/*
 * Builds a tall crossed-plane plant. Each of two renderers carries two zero-depth 16×16 quads
 * stacked into a panel 32 units high, and the panels are turned 135 and -135 degrees about y so
 * that they cross. render draws flower2 and then flower1 between a group of GlStateManager calls
 * and a later group that pairs them off, all inside one func_179094_E/func_179121_F pair.
 */
package syrizo.roleplayassist.client.model.mcblocks;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ModelDoublePlant extends ModelBase {

    private final ModelRenderer flower1;
    private final ModelRenderer flower2;

    public ModelDoublePlant() {
        this(0);
    }

    public ModelDoublePlant(float modelSize) {
        this(modelSize, 0, 64, 64);
    }

    public ModelDoublePlant(float modelSize, float offset, int textureWidthIn, int textureHeightIn) {
        field_78090_t = 32;
        field_78089_u = 32;

        flower1 = new ModelRenderer(this);
        flower1.func_78793_a(0.0F, 24.0F, 0.0F);
        // The angle is set before the quads are added. 135 degrees becomes about 2.356 radians,
        // and panels at +135 and -135 stand 90 degrees apart.
        setRotationAngle(flower1, 0.0F, 135.0F, 0.0F);
        // The lower quad (y -16 to 0) samples texture offset (0, 16) and the upper quad (y -32 to
        // -16) samples offset (0, 0), so the top of the texture appears on the top half of the
        // plant.
        flower1.field_78804_l.add(new ModelBox(flower1, 0, 16, -8.0F, -16.0F, 0.0F, 16, 16, 0, 0.0F, false));
        flower1.field_78804_l.add(new ModelBox(flower1, 0, 0, -8.0F, -32.0F, 0.0F, 16, 16, 0, 0.0F, false));

        flower2 = new ModelRenderer(this);
        flower2.func_78793_a(0.0F, 24.0F, 0.0F);
        setRotationAngle(flower2, 0.0F, -135.0F, 0.0F);
        flower2.field_78804_l.add(new ModelBox(flower2, 0, 16, -8.0F, -16.0F, 0.0F, 16, 16, 0, 0.0F, false));
        flower2.field_78804_l.add(new ModelBox(flower2, 0, 0, -8.0F, -32.0F, 0.0F, 16, 16, 0, 0.0F, false));

    }

    public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.field_78795_f = (float) (x * (Math.PI / 180));
        modelRenderer.field_78796_g = (float) (y * (Math.PI / 180));
        modelRenderer.field_78808_h = (float) (z * (Math.PI / 180));
    }

    /**
     * The calls before the draws are paired off after them in reverse order: func_179122_b(0) and
     * (1) are matched by func_179085_a(1) and (0), and func_179140_f is matched by func_179145_e.
     */
    public void render(float scale) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179140_f();
        GlStateManager.func_179122_b(0);
        GlStateManager.func_179122_b(1);
        GlStateManager.func_179119_h();

        flower2.func_78785_a(scale);
        flower1.func_78785_a(scale);

        GlStateManager.func_179089_o();
        GlStateManager.func_179142_g();
        GlStateManager.func_179085_a(1);
        GlStateManager.func_179085_a(0);
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();
    }

}
