/*
 * Draws a translated label with ClientProxy.POFont. It matches the bold label but keeps a float y
 * and declares its own enabled flag.
 */
package syrizo.roleplayassist.client.gui.labels;

import syrizo.roleplayassist.client.ClientProxy;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.translation.I18n;

public class GuiRPPOTextLabel extends GuiRPTextLable {

	public String label;
	private float x;
	private float y;
	private int color = 4210752;
	/**
	 * Hides the parent's enabled field; drawLabel reads this one.
	 */
	public boolean enabled = true;
    public int id;
    public float scale;

	public GuiRPPOTextLabel(int id, String label, float x, float y, int color, float scale){
		super(id, label,x,y,color,scale);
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
        
        ClientProxy.POFont.drawString(this.label, this.x, this.y, this.color, this.enabled, this.scale);
    }
    
    @Override
    public void center(int width)
    {
        // Same centring as the bold label: width 80 and text width 30 move x right by 25, and
        // repeated calls add up.
        int size = (int) ClientProxy.POFont.getStringWidth(this.label, this.scale);
        this.x = this.x + ((width - size) / 2);
    }
}
