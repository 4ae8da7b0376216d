/*
 * A GuiButton subclass with a separate visibility switch, a toggleable flag that greys the button
 * out, a hover gate, and an optional list of labels that cycles on each press. Array constructors
 * start at a given entry; each successful press advances the index modulo the array length and
 * re-translates the label through I18n. Rendering recomputes the hover state, picks one of three
 * texture rows, draws the background in two halves and chooses the text colour by priority.
 */
package syrizo.roleplayassist.client.gui.buttons;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;

public class GuiRPButton extends GuiButton {

    /**
     * Rendering needs both this and field_146125_m to be true.
     */
    public boolean isVisible;
    public boolean isToggleable;
    public int buttonId;
    public int textColor = 0x000000;

    /**
     * Null unless an array constructor ran. setDisplay needs it to be non-null.
     */
    protected String[] displayTextArray;
    private int currentDisplayValue;
    /**
     * Only the four-argument constructor sets this to true. The width/height constructors leave it
     * false, so canHover returns false until allowHover(true) is called.
     */
    private boolean allowHover;
    private boolean subGUIActive;

    public GuiRPButton(int buttonId, int xPos, int yPos, String text) {
        super(buttonId, xPos, yPos, I18n.func_135052_a(text, new Object[0]));
        this.isVisible = true;
        this.currentDisplayValue = 0;
        this.buttonId = buttonId;
        this.isToggleable = true;
        allowHover = true;
        subGUIActive = false;
    }

    /**
     * Indexes the array without wrapping, so currentDisplay must be in range, unlike the
     * width/height array constructor.
     */
    public GuiRPButton(int buttonId, int xPos, int yPos, String[] textArray, int currentDisplay) {
        this(buttonId, xPos, yPos, textArray[currentDisplay]);
        displayTextArray = textArray;
        this.currentDisplayValue = currentDisplay;
        this.isToggleable = true;
    }

    public GuiRPButton(int buttonId, int xPos, int yPos, int buttonWidth, int buttonHeight, String text) {
        super(buttonId, xPos, yPos, buttonWidth, buttonHeight, I18n.func_135052_a(text, new Object[0]));
        this.isVisible = true;
        this.currentDisplayValue = 0;
        this.buttonId = buttonId;
        this.isToggleable = true;
    }

    public GuiRPButton(int buttonId, int xPos, int yPos, int buttonWidth, int buttonHeight, String[] textArray, int currentDisplay) {
        // Wraps the start index. A four-entry array with currentDisplay 5 starts at entry 1, while
        // a negative index still throws.
        this(buttonId, xPos, yPos, buttonWidth, buttonHeight, textArray[currentDisplay % textArray.length]);
        displayTextArray = textArray;
        this.currentDisplayValue = currentDisplay % textArray.length;
        this.isToggleable = true;
    }

    public void setTextColor(int color) {
        // Doesn't do anything yet.
    }

    public void setDisplayText(String text) {
        this.field_146126_j = I18n.func_135052_a(text, new Object[0]);
    }

    public void textboxKeyTyped(char keyChar, int keyCode) {
        // No-op by default.
    }

    public int getValue() {
        return currentDisplayValue;
    }

    /**
     * Returns 0 when field_146124_l is false or the button is not toggleable, 2 when hovered, and
     * 1 otherwise. Render turns this into texture row 46 + i*20, which is 46, 66 or 86.
     */
    protected int func_146114_a(boolean mouseOver) {
        int i = 1;
        if (!this.field_146124_l || !this.isToggleable) i = 0;
        else if (mouseOver) i = 2;
        return i;
    }

    public boolean getVisible() {
        return field_146125_m;
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!this.isVisible) return;
        if (this.field_146125_m) {
            FontRenderer fontrenderer = mc.field_71466_p;
            mc.func_110434_K().func_110577_a(field_146122_a);
            GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
            // Recomputed each frame without consulting canHover, so the highlight follows the
            // mouse even when hovering is disabled.
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            int i = this.func_146114_a(this.field_146123_n);
            GlStateManager.func_179147_l();
            GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            // The left half comes from u = 0 and the right half ends at u = 200, so both ends of
            // the strip show at any width. For width 85, each half is 42 wide and the right half
            // starts at u = 158.
            func_73729_b(this.field_146128_h, this.field_146129_i, 0, 46 + i * 20, this.field_146120_f / 2, this.field_146121_g);
            func_73729_b(this.field_146128_h + this.field_146120_f / 2, this.field_146129_i, 200 - this.field_146120_f / 2, 46 + i * 20, this.field_146120_f / 2, this.field_146121_g);
            this.func_146119_b(mc, mouseX, mouseY);
            int j = 14737632;

            // The text colour is chosen in priority order: packedFGColour, then the grey used when
            // disabled or not toggleable, then a non-zero textColor, then the hover colour, and
            // otherwise the default constant.
            if (this.packedFGColour != 0) {
                j = this.packedFGColour;
            } else if (!this.field_146124_l || !this.isToggleable) {
                j = 10526880;
            } else if (this.textColor != 0) {
                j = textColor;
            } else if (this.field_146123_n) {
                j = 16777120;
            }

            // The text is centred on x + width/2 and drawn at y + (height-8)/2, for example 6
            // pixels down for height 20.
            this.func_73732_a(fontrenderer, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, j);
        }
    }

    @Override
    public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
        boolean pressed = super.func_146116_c(minecraft, mouseX, mouseY);
        // Labels advance only when super reports a press. With three labels, index 2 wraps to 0.
        if (pressed && displayTextArray != null) {
            currentDisplayValue = (currentDisplayValue + 1) % displayTextArray.length;
            setDisplayText(displayTextArray[currentDisplayValue]);
        }
        return pressed;
    }

    /**
     * Honours canHover, whereas isMouseOver below always tests the rectangle.
     */
    protected boolean isButtonHovered(int mouseX, int mouseY) {
        if (!canHover()) return false;
        return mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
    }

    public boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
    }

    public void setDisplay(int value) {
        // No wrapping and no range check: value must be a valid index into a non-null
        // displayTextArray.
        currentDisplayValue = value;
        setDisplayText(displayTextArray[value]);
    }

    public void allowHover(Boolean allowHover) {
        this.allowHover = allowHover;
    }

    public Boolean canHover() {
        return allowHover;
    }

    public void setSubGUIActive(Boolean active) {
        this.subGUIActive = active;
    }

    public Boolean isSubGUIActive() {
        return this.subGUIActive;
    }

    public int getWidth() {
        return this.field_146120_f;
    }

}
