/*
 * Base label that holds the translated text, position, colour and scale. Its drawLabel and center
 * do nothing; subclasses supply both.
 */
package syrizo.roleplayassist.client.gui.labels;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.translation.I18n;

public class GuiRPTextLable {
    public String label;
    private float x;
    private float y;
    private int color = 4210752;
    public boolean enabled = true;
    public int id;
    public float scale;

    public GuiRPTextLable(int id, String label, float x, float y, int color, float scale){
        this.id = id;
        // The text is stored after passing through I18n.func_74838_a, not as given.
        this.label = I18n.func_74838_a(label);
        this.x = x;
        this.y = y;
        this.color = color;
        this.scale = scale;
    }

    public void drawLabel(GuiScreen gui) {

    }
    public void center(int width)
    {

    }
    public void setColor(int color){this.color = color;}
}
