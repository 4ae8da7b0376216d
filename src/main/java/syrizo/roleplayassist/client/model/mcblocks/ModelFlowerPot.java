/*
 * Builds a flower pot holding a crossed plant. A pot renderer holds five boxes: a 4-unit cube
 * surrounded by four walls 6 units high. Two single-quad plant renderers are turned -135 and -45
 * degrees about y. render draws the pot first, then draws both plant quads inside a block of
 * GlStateManager calls that is paired off afterwards, all within one func_179094_E/func_179121_F
 * pair.
 */
package syrizo.roleplayassist.client.model.mcblocks;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ModelFlowerPot extends ModelBase {

	private final ModelRenderer flower2;
	private final ModelRenderer flower1;
	private final ModelRenderer pot;

	public ModelFlowerPot() {
		this(0);
	}
	public ModelFlowerPot(float modelSize){
		this(modelSize,0, 64, 64);
	}
	public ModelFlowerPot(float modelSize, float offset, int textureWidthIn, int textureHeightIn) {
		field_78090_t = 64;
		field_78089_u = 64;

		flower2 = new ModelRenderer(this);
		flower2.func_78793_a(0.0F, 24.0F, 0.0F);
		setRotationAngle(flower2, 0.0F, -135.0F, 0.0F);
		// The -2 delta shrinks the quad, so x runs from -6 to 6 and y from -16 to -4 instead of -8
		// to 8 and -18 to -2. This gives a 12×12 plant whose lower edge is level with the top of
		// the 4-high pot base.
		flower2.field_78804_l.add(new ModelBox(flower2, 0, 2, -8.0F, -18.0F, 2.0F, 16, 16, 0, -2.0F, false));

		flower1 = new ModelRenderer(this);
		flower1.func_78793_a(0.0F, 24.0F, 0.0F);
		// The angles -45 and -135 differ by 90 degrees, so the two plant quads cross at right
		// angles.
		setRotationAngle(flower1, 0.0F, -45.0F, 0.0F);
		flower1.field_78804_l.add(new ModelBox(flower1, 0, 2, -8.0F, -18.0F, 2.0F, 16, 16, 0, -2.0F, false));

		pot = new ModelRenderer(this);
		pot.func_78793_a(0.0F, 24.0F, 0.0F);
		// The base cube fills -2 to 2 in x and z. The walls below sit just outside it: 4×6×1 slabs
		// at z 2 and z -3, and 1×6×6 slabs at x -3 and x 2. The outer footprint is therefore 6×6,
		// and the rim stands 2 units above the base.
		pot.field_78804_l.add(new ModelBox(pot, 0, 44, -2.0F, -4.0F, -2.0F, 4, 4, 4, 0.0F, false));
		pot.field_78804_l.add(new ModelBox(pot, 14, 57, -2.0F, -6.0F, 2.0F, 4, 6, 1, 0.0F, false));
		pot.field_78804_l.add(new ModelBox(pot, 0, 52, -3.0F, -6.0F, -3.0F, 1, 6, 6, 0.0F, false));
		pot.field_78804_l.add(new ModelBox(pot, 0, 52, 2.0F, -6.0F, -3.0F, 1, 6, 6, 0.0F, false));
		pot.field_78804_l.add(new ModelBox(pot, 14, 57, -2.0F, -6.0F, -3.0F, 4, 6, 1, 0.0F, false));


	}

	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = (float) (x * (Math.PI / 180));
		modelRenderer.field_78796_g = (float) (y * (Math.PI / 180));
		modelRenderer.field_78808_h = (float) (z * (Math.PI / 180));
	}

	public void render(float scale) {
		GlStateManager.func_179094_E();

		// The pot is drawn before the state calls below, so only the plant quads are drawn under
		// them.
		pot.func_78785_a(scale);

		GlStateManager.func_179140_f();
		GlStateManager.func_179122_b(0);
		GlStateManager.func_179122_b(1);
		GlStateManager.func_179119_h();

		flower2.func_78785_a(scale);
		flower1.func_78785_a(scale);

		GlStateManager.func_179142_g();
		GlStateManager.func_179085_a(1);
		GlStateManager.func_179085_a(0);
		GlStateManager.func_179145_e();
		GlStateManager.func_179121_F();
	}

}
