/*
 * Draws a clickable text button and reports its clicks. Each draw stores a hover flag and turns
 * it, the sub GUI flag and the active flag into a state from 0 to 3. It then draws the HIGHLIGHT
 * resource at an offset chosen by that state, and the centred label at 0.8 scale. For a disabled,
 * hovered button it also draws the deactivated text. The click check reads the hover stored by the
 * last draw, so draw must run before clicks are tested.
 */
package syrizo.roleplayassist.client.gui.buttons;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.client.renderer.POFontRenderer;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;

public class GuiRPTextButton extends GuiRPButton {

    private String deactivedText;
    /**
     * Holds the same value as field_146121_g; the drawing code reads this copy.
     */
    private int height;
    private boolean hover = false;
    private boolean rotated = false;
    private boolean active = true;
    private IButtonListener listener;
    
    
    public GuiRPTextButton(int buttonId, int x, int y,
			   int width, int height, String buttonText, String deactivedText)
	{
		super(buttonId, x, y, buttonText);
		this.field_146120_f = width;
		this.height = height;
		this.field_146121_g = height;
		this.deactivedText = deactivedText;
	}


	/**
	 * Returns 3 if a sub GUI is active, 0 if the button is disabled, 1 if the mouse
	 * is NOT hovering over this button and 2 if it IS hovering over this button.
	 */
	@Override
	public int func_146114_a(boolean isHovered) {
			
		// Checks run in priority order: a sub GUI beats disabled, and disabled beats hover. For
		// example, a disabled hovered button with a sub GUI open gives 3.
		int state = 1;
		
    	if(isSubGUIActive()) {
    		state = 3;
    	}
		else if(!this.active)
		{
			state = 0;
		}
		else if(isHovered)
		{
			state = 2;
		}

		return state;
	}
       
    
    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
    {
        if (!this.field_146125_m)
        {
            return;
        }
        mc.func_110434_K().func_110577_a(GuiResources.HIGHLIGHT);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // Stored so that func_146116_c uses the hover result of this frame.
        this.hover = this.isButtonHovered(mouseX, mouseY);
        int state = this.func_146114_a(this.hover);
        // The state times 41 gives the offset passed here: state 3 gives 123, state 0 gives 0.
        this.func_73729_b(this.field_146128_h,this.field_146129_i, 0 , state * 41, this.field_146120_f , this.height);
        GlStateManager.func_179084_k();
        this.func_146119_b(mc, mouseX, mouseY);
        
        POFontRenderer fontrenderer = ClientProxy.POFont;
        int buttonWidth = this.field_146120_f;
        
        GlStateManager.func_179094_E();//push

        if(rotated)
        {
        	// Center the current matrix translation
        	GlStateManager.func_179109_b(this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + this.height / 2, 0);
        	// Rotate (Euler)
        	GlStateManager.func_179114_b(90, 0, 0, 1);
        	// Un-center the matrix translation
        	GlStateManager.func_179109_b(-(this.field_146128_h + this.field_146120_f / 2), -(this.field_146129_i + this.height / 2), 0);
        }
        
        int textColor = Color.WHITE.getRGB();
        if(hover && this.active)
        {
        	textColor = Color.BLACK.getRGB();
        }
        
        GlStateManager.func_179137_b(0.0D, 2.666D, 0.0D);
        // The x position is the horizontal centre minus half the scaled text width: x 10, width 60
        // and text width 40 give 40 - 20 = 20. A height of 20 puts the text at y + 4, plus the
        // 2.666 shift above.
        fontrenderer.drawString(this.field_146126_j, (float)(this.field_146128_h + buttonWidth / 2) - (float)fontrenderer.getStringWidth(this.field_146126_j, 0.8f) / 2.0F, this.field_146129_i + (this.height - 12) / 2, textColor, false, 0.8f);
        
		// Drawn inside the pushed matrix, so the hint also gets the 2.666 shift.
		if( !this.active && hover)
		{
			GuiRenderHelper.drawHoveringDisplayText(Minecraft.func_71410_x(), mouseX,  mouseY, this.deactivedText, this.field_146120_f, this.height, GuiRenderHelper.HooverTextDirection.RIGHT);
		}

        GlStateManager.func_179121_F();//pop
        
    }
	
	public void deactivate()
	{
		this.active = false;
	}
	public void activate()
	{
		this.active = true;
	}
	
	@Override
	protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {}
	public void func_146118_a(int mouseX, int mouseY) {}
	
    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY)
    {
    	// True only for an active, hovered button with field_146125_m set; the listener is called
    	// only in that case.
    	boolean retVal =  this.active && this.field_146125_m && this.hover;
    	
    	if(retVal && this.listener != null)
    	{
    		this.listener.actionPerformed(this);
    	}
    	
        return retVal;
    }
    
}
