/*
 * Draws a profile button as a highlight strip with the profile texture over it, shows its display
 * text while hovered and reports presses. drawButtonTexture stores the mouse-over result in hover,
 * and func_146116_c reads that stored value later, so a draw must precede a press check. While the
 * public active flag is true, func_146114_a reports state 0 and presses are ignored; it starts
 * false.
 */
package syrizo.roleplayassist.client.gui.buttons;

import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.text.translation.I18n;

import org.lwjgl.opengl.GL11;

public class GuiRPProfileButton extends GuiRPButton
{	
	public boolean active;
	/**
	 * Mouse-over result from the last draw; read by func_146116_c.
	 */
	public boolean hover;
	public boolean rotated;
	/**
	 * Receives presses when set; it starts null.
	 */
	public IButtonListener listener;
	public String display;
	
	/**
	 * Starting inactive means the button can be pressed once it has been drawn under the mouse.
	 */
	public GuiRPProfileButton(int id, int x, int y, int width, int height, String displaytext){
		super(id, x, y, I18n.func_74838_a(""));
		display = displaytext;
		hover = false;
		rotated = false;
		active = false;
		field_146120_f = width;
		field_146121_g = height;
	}
	
	@Override
	public int func_146114_a(boolean isHovered)
    {
		// active takes priority over hover, so an active button under the mouse still returns 0.
		byte hoverState = 1;
        
    	if (active) {
        	hoverState = 0; // disabled hover state
        } else if (isHovered) {
            hoverState = 2; // hover state
        }
    	return hoverState;
    }

	
	/**
     * Draws this button to the screen.
     */
    @Override
    public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float partialTicks)
    {
        if (this.field_146125_m) // Vanilla visible
        {
			drawButtonTexture(minecraft, mouseX, mouseY);
			
		  	if (this.field_146124_l) // Is enabled
	        {
				// Hover is tested again so the display text is drawn after the button texture,
				// over it.
				boolean hovered = isButtonHovered(mouseX, mouseY);
		        
		        if (hovered) {
		        	GuiRenderHelper.drawHoveringDisplayText(minecraft, mouseX, mouseY, display, field_146120_f, field_146121_g, GuiRenderHelper.HooverTextDirection.RIGHT);
		        }
	        }
        } else { 
        	// Vanilla not visible 
        	super.func_191745_a(minecraft, mouseX, mouseY, partialTicks); 
        	// Returning skips the GL cleanup, which only follows the custom drawing path.
        	return;
        }
        
        // cleanup
     	GlStateManager.func_179101_C();
     	GlStateManager.func_179138_g(OpenGlHelper.field_77476_b);
     	GlStateManager.func_179090_x();
     	GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);
    }
    
    private void drawButtonTexture(Minecraft minecraft, int mouseX, int mouseY) {	
    	GlStateManager.func_179094_E();
    	RenderHelper.func_74518_a();
		GlStateManager.func_179140_f();
    	
	 	minecraft.field_71446_o.func_110577_a(GuiResources.HIGHLIGHT);
	 	
	 	GlStateManager.func_179147_l(); // enable blending (highlight png)
	 	GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
	 	// The highlight always comes from v = 20 and is 15 pixels tall, whatever the hover state.
	 	func_73729_b(field_146128_h, field_146129_i, 0, 20, this.field_146120_f, 15);
	 	GlStateManager.func_179084_k(); // disable blending
	 	
	 	minecraft.field_71446_o.func_110577_a(GuiResources.PROFILE_TEXTURE);

		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F); // draw the profile texture uncoloured
	 	
		// Stored after the background is drawn; the press check relies on this value.
		hover = isButtonHovered(mouseX, mouseY);
		
	 	int textureWidth = 256;
		int textureHeight = 256;
		// The whole 256x256 texture is stretched to the button width minus 5 and its full height,
		// so a 60x15 button draws a 55x15 quad.
		drawTexture(field_146128_h, field_146129_i, this.field_146120_f - 5, this.field_146121_g, 0, 0, textureWidth, textureHeight);	 
		// func_146119_b is overridden below with an empty body, so this call draws nothing extra.
		func_146119_b(minecraft, mouseX, mouseY);
		GlStateManager.func_179121_F();
    }
	
	public void drawTexture(int x, int y, int width, int height, int textureX, int textureY, int textureWidth, int textureHeight)
	{		
		// Pixel coordinates times 1/256 give texture coordinates, so 0 to 256 maps to 0.0 to 1.0.
		float scaleFactor = 0.00390625f; //1.0F / 256.0F;			
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // Vertices run bottom-left, bottom-right, top-right, top-left with matching texture
        // corners.
        bufferbuilder.func_181662_b(x + 0, y + height, this.field_73735_i).func_187315_a((textureX + 0) * scaleFactor, (textureY + textureHeight) * scaleFactor).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + height, this.field_73735_i).func_187315_a((textureX + textureWidth) * scaleFactor, (textureY + textureHeight) * scaleFactor).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + 0, this.field_73735_i).func_187315_a((textureX + textureWidth) * scaleFactor, (textureY + 0) * scaleFactor).func_181675_d();
        bufferbuilder.func_181662_b(x + 0, y + 0, this.field_73735_i).func_187315_a((textureX + 0) * scaleFactor, (textureY + 0) * scaleFactor).func_181675_d();
        tessellator.func_78381_a();
	}

    @Override
    protected void func_146119_b(Minecraft minecraft, int mouseXPos, int mouseYPos) {}

    public void func_146118_a(int mouseXPos, int mouseYPos) {}
    
    @Override
    public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY)
    {
    	// A press needs an inactive, visible button that was under the mouse at the last draw; a
    	// set listener gets the press and the method then returns false.
    	boolean isPressed = !active && this.getVisible() && hover;
        if(isPressed && listener != null){
        	listener.actionPerformed(this);
        	return false;
        }
    	return isPressed;
    }
}
