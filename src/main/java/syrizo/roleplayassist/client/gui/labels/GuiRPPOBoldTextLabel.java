/*
 * Draws a translated label with ClientProxy.POBoldFont at a given position, colour and scale, and
 * can move it to centre within a width.
 */
package syrizo.roleplayassist.client.gui.labels;

import syrizo.roleplayassist.client.ClientProxy;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.translation.I18n;

public class GuiRPPOBoldTextLabel extends GuiRPTextLable {

		public String label;
		/**
		 * These fields hide the parent's fields of the same names; drawLabel and center use the
		 * copies declared here.
		 */
		private float x;
		private int y;
		private int color = 0x404040;
	    public int id;
	    public float scale;

		public GuiRPPOBoldTextLabel(int id, String label, float x, int y, int color, float scale){
			super(id, label,x,y,color,scale);
			this.enabled = true;
			this.id = id;
	        this.label = I18n.func_74838_a(label);
	        this.x = x;
	        this.y = y;
	        this.color = color;
	        this.scale = scale;
		}
	    
	    @Override
	    public void drawLabel(GuiScreen gui)
	    {
	        if(!this.enabled)
	        {
	            return;
	        }
	        
	        ClientProxy.POBoldFont.drawString(this.label, this.x, this.y, this.color, this.enabled, this.scale);
	    }
	    
	    @Override
	    public void center(int width)
	    {
	        // Shifts x by half the free space, truncated: width 100 and text width 41 give x + 29.
	        // Each call shifts x again, so center should be called once.
	        int size = (int) ClientProxy.POBoldFont.getStringWidth(this.label, this.scale);
	        this.x = this.x + ((width - size) / 2);
	    }
}
