/*
 * Draws a button made of a highlight background and a tinted icon, shows its display text while
 * hovered, and reports presses. Each draw runs drawButtonTexture, which stores the mouse-over
 * result in hovered, picks a state from func_146114_a, draws the matching highlight row and tints
 * the icon by that state. func_146116_c reads hovered from the last draw rather than its mouse
 * arguments, so a draw must come before a press check. activate and deactivate control both
 * pressability and the greyed look.
 */
package syrizo.roleplayassist.client.gui.buttons;

import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

public class GuiRPIconButton extends GuiRPButton
{
	private ResourceLocation iconTexture;
	/**
	 * When false, func_146114_a reports state 0 (greyed) unless a sub-GUI is active, and
	 * func_146116_c never reports a press.
	 */
	private boolean active;
	/**
	 * Refreshed on every draw and read later by func_146116_c, so it reflects the mouse position
	 * at the last draw.
	 */
	private boolean hovered;
	private IButtonListener listener;
	private String display;
	
	/**
	 * Optional tint; when non-null it replaces the black-on-hover and white-otherwise colours, but
	 * never the grey of state 0.
	 */
	protected Color iconColor;
	public GuiRenderHelper.HooverTextDirection hoverDirection;
	
	/**
	 * When true the icon is drawn turned 45 degrees about the button centre.
	 */
	private boolean rotateIcon;
	
	/**
	 * The width and height arguments go into field_146120_f and field_146121_g, which drawing
	 * reads; iconColor stays null and rotateIcon false unless a longer constructor sets them.
	 */
	public GuiRPIconButton(int id, int xPos, int yPos, int width, int height, String displayText, ResourceLocation texture, GuiRenderHelper.HooverTextDirection hoverDirection){
		super(id, xPos, yPos, I18n.func_74838_a(""));
		display = displayText;
		hovered = false;
		active = true;
		field_146120_f = width;
		field_146121_g = height;
		iconTexture = texture;
		this.hoverDirection = hoverDirection;
	}
	public GuiRPIconButton(int id, int xPos, int yPos, int width, int height, String displayText, ResourceLocation texture){
		this(id, xPos, yPos, width, height, displayText, texture, GuiRenderHelper.HooverTextDirection.RIGHT);
	}
	public GuiRPIconButton(int id, int xPos, int yPos, int width, int height, String displayText, ResourceLocation texture,Color color){
		this(id, xPos, yPos, width, height, displayText, texture);
		iconColor = color;
	}
	public GuiRPIconButton(int id, int xPos, int yPos, int width, int height, String displayText, ResourceLocation texture,Color color, boolean rotateIcon){
		this(id, xPos, yPos, width, height, displayText, texture, color);
		this.rotateIcon = rotateIcon;
	}
	
	@Override
	public int func_146114_a(boolean isHovered)
    {
		// Order matters: an active sub-GUI wins over everything, then inactivity, then hover, so
		// an inactive button under the mouse still returns 0.
		byte hoverState = 1;
		if (isSubGUIActive()) {
			hoverState = 3; // sub-gui active
        }
        else if (!this.active){
        	hoverState = 0; // can not be clicked
        }else if (isHovered)
        {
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
				boolean hovered = isButtonHovered(mouseX, mouseY);
		        
		        if (hovered) {
		        	GuiRenderHelper.drawHoveringDisplayText(minecraft, mouseX, mouseY, display, field_146120_f, field_146121_g, hoverDirection);
		        }
	        }
        } else { 
        	// Vanilla not visible 
        	super.func_191745_a(minecraft, mouseX, mouseY, partialTicks); 
        	// Returning here skips the GL cleanup below, which only follows the custom drawing
        	// path.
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
    	
    	GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		GlStateManager.func_179141_d();
		GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1F); // alpha cut off 
	 	// Alpha blending lets the highlight's transparent parts show what is behind; it is turned
	 	// off again before the icon is drawn.
	 	GlStateManager.func_179147_l();
	 	GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
	 	minecraft.field_71446_o.func_110577_a(GuiResources.HIGHLIGHT);
	 	
	 	hovered = isButtonHovered(mouseX, mouseY);	 
		int state = func_146114_a(this.hovered);
	 	// Highlight rows are 41 pixels apart, so state 1 reads from v = 41, hover (2) from v = 82
	 	// and sub-GUI (3) from v = 123.
	 	func_73729_b(this.field_146128_h, this.field_146129_i, 0, 41 * state, field_146120_f, field_146121_g);
		
	 	GlStateManager.func_179084_k();
		
		minecraft.field_71446_o.func_110577_a(iconTexture);
	 	GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
	 			
		if (rotateIcon) {
			GlStateManager.func_179094_E();
			// Translating to the centre, rotating about the z axis and translating back turns the
			// icon around the button centre instead of its top-left corner.
			GlStateManager.func_179109_b(field_146128_h + (field_146120_f / 2.0f), field_146129_i + (field_146121_g / 2.0f), 0);
			GlStateManager.func_179114_b(45, 0, 0, 1);
			GlStateManager.func_179109_b(-(field_146128_h + (field_146120_f / 2.0f)), -(field_146129_i + (field_146121_g / 2.0f)), 0);
		}
		
	 		// Tint precedence is grey for state 0, then iconColor if set, then black when hovered
	 		// and white otherwise; Color's 0-255 channels are divided by 255 to get the 0-1 range.
	 		if (state == 0) {
	 			GlStateManager.func_179131_c(0.5F, 0.5F, 0.5F, 1F); // grey icon on greyed out button
	 		} else {
		 		if(iconColor != null){
					GlStateManager.func_179131_c(iconColor.getRed()/255F, iconColor.getGreen()/255F, iconColor.getBlue()/255F, iconColor.getAlpha()/255F);
		 		} else {
		 			if(state == 2) {
				 		GlStateManager.func_179131_c(0.0F, 0.0F, 0.0F, 1.0F); // hovering icon is black
		 			} else {			 				
				 		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F); // white icon when not being hovered
		 			}
		 		}
	 		}
	 		int textureWidth = 256;
	 		int textureHeight = 256;
	 		
	 		// The icon fills the middle 70% of the button: a 20x20 button at (100, 50) gets a
	 		// 14x14 icon at (103, 53), mapped from the whole 256x256 texture.
	 		drawTexture(field_146128_h+field_146120_f*0.15f, field_146129_i+field_146121_g*0.15f, field_146120_f*0.7f, field_146121_g*0.7f, 0, 0, textureWidth, textureHeight);	 	
	 		
		// func_146119_b is overridden below with an empty body, so this call draws nothing here.
		func_146119_b(minecraft, mouseX, mouseY);  
		
		// Resets the tint so later drawing is not coloured by the icon tint.
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F); 
		
		// With rotation this pops the rotation matrix and the pop below restores the one pushed at
		// the start; without it this single pop balances the first push.
		GlStateManager.func_179121_F();
		
		
		if (rotateIcon) {
			GlStateManager.func_179121_F();
			
		}
    }
	
	/**
	 * Draws the given region of the bound 256x256 texture as a quad.
	 * @param x The x pos
	 * @param y The y pos
	 */
	public void drawTexture(float x, float y, float width, float height, int textureX, int textureY, int textureWidth, int textureHeight)
	{		
		// Pixel coordinates times 1/256 give texture coordinates, so textureX + textureWidth = 256
		// yields u = 1.0.
		float scaleFactor = 0.00390625f; //1.0F / 256.0F;			
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // Vertices run bottom-left, bottom-right, top-right, top-left, each with its matching
        // texture corner; float positions keep the fractional inset the caller computes.
        bufferbuilder.func_181662_b(x + 0, y + height, this.field_73735_i).func_187315_a((textureX + 0) * scaleFactor, (textureY + textureHeight) * scaleFactor).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + height, this.field_73735_i).func_187315_a((textureX + textureWidth) * scaleFactor, (textureY + textureHeight) * scaleFactor).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + 0, this.field_73735_i).func_187315_a((textureX + textureWidth) * scaleFactor, (textureY + 0) * scaleFactor).func_181675_d();
        bufferbuilder.func_181662_b(x + 0, y + 0, this.field_73735_i).func_187315_a((textureX + 0) * scaleFactor, (textureY + 0) * scaleFactor).func_181675_d();
        tessellator.func_78381_a();
	}
    
    public void deactivate(){
    	active = false;
    }
    public void activate(){
    	active = true;
    }
    public Boolean isActive(){
    	return active;
    }
    @Override
    public void setDisplayText(String text) {
    	this.display = text;
    }

    @Override
    protected void func_146119_b(Minecraft minecraft, int mouseXPos, int mouseYPos) {}

    public void func_146118_a(int mouseXPos, int mouseYPos) {}
    
    @Override
    public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY)
    {
    	// Uses hovered from the last draw; mouseX and mouseY are not consulted.
    	boolean isPressed = this.active && this.getVisible() && hovered;
        // With a listener set, the press is handed to it and false is returned; otherwise the
        // press test itself is returned.
        if(isPressed && listener != null){
        	listener.actionPerformed(this);
        	return false;
        }
    	return isPressed;
    }
}
