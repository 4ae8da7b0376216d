/*
 * A filler tab that can't be clicked. It always draws the HIGHLIGHT resource at offset 40, the
 * same offset an idle, unhovered menu tab uses, and shows no text.
 */
package syrizo.roleplayassist.client.gui.buttons;

import syrizo.roleplayassist.client.gui.util.GuiResources;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;

public class GuiRPTopMenuSpacerButton extends GuiRPTopMenuButton {

	public GuiRPTopMenuSpacerButton(int buttonId,
			   int x,
			   int y, 
			   int width) {
		super(buttonId, x, y,  width, "");
		// Cleared at creation; the draw override below never checks it, so the spacer is still
		// drawn.
		this.field_146125_m = false;
	}
	
	@Override
	public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
	{
        mc.func_110434_K().func_110577_a(GuiResources.HIGHLIGHT);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        this.func_73729_b(this.field_146128_h,this.field_146129_i, 0 , 40, this.field_146120_f , this.field_146121_g);		
	}
	
    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY)
    {
        // Always false, so the spacer never reaches a listener.
        return false;
    }

	
}
