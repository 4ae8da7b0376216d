/*
 * Defines a client-side model made of one flat box: the constructor builds a single renderer
 * holding a 14×8×14 box, and render draws it at the given scale between the func_179094_E and
 * func_179121_F calls. setRotationAngle takes angles in degrees and stores them as radians on
 * whichever renderer it is given.
 */
package syrizo.roleplayassist.client.model.mcblocks;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ModelAnvil extends ModelBase {

	private final ModelRenderer bone;

	public ModelAnvil() {
		this(0);
	}
	public ModelAnvil(float modelSize){
		this(modelSize, 0, 64, 64);
	}
	public ModelAnvil(float modelSize, float offset, int textureWidthIn, int textureHeightIn) {
		field_78090_t = 64;
		field_78089_u = 64;

		bone = new ModelRenderer(this);
		bone.func_78793_a(0.0F, 24.0F, 0.0F);
		// The box runs from -8 to 0 in y relative to the (0, 24, 0) point set on the renderer
		// above, so its bottom edge sits on that point; x and z run from -7 to 7, which centres it
		// horizontally.
		bone.field_78804_l.add(new ModelBox(bone, 0, 0, -7.0F, -8.0F, -7.0F, 14, 8, 14, 0.0F, false));

	}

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
