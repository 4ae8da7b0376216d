/*
 * Shows an animated single-line text input popup: a fixed 132 by 23 black box holding a Confirm
 * icon button, a focused text box and a Close icon button. The constructor places the box from an
 * anchor point, func_73866_w_ adds the controls, and func_73863_a grows or shrinks the box and
 * draws the controls only when it is fully open. Confirming by button or by Enter passes the text
 * box contents to the overridable onConfirm and starts closing when it returns true. Escape, the
 * inventory key, Close or a click outside start closing without confirming.
 */
package syrizo.roleplayassist.client.gui.sub.templates;

import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.buttons.GuiRPIconButton;
import syrizo.roleplayassist.client.gui.sub.EnumAnchorPoint;
import syrizo.roleplayassist.client.gui.textbox.GuiRPTextBox;
import syrizo.roleplayassist.client.gui.util.GuiResources;

import java.awt.Color;
import java.io.IOException;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.input.Keyboard;

public class GuiSubTextInput extends GuiRPAssistInterface {
	protected static final int GUI_TEXTINPUT_WIDTH = 132;
    protected static final int GUI_TEXTINPUT_HEIGHT = 23;
	/**
	 * Milliseconds for both the open and the close animation.
	 */
	private static final long ANIMATION_DURATION = 125;
	
	protected int xPos;
	protected int yPos;
	/**
	 * Initialised before the constructor body runs, so the anchor math there already uses 132 and
	 * 23.
	 */
	protected int field_146294_l = GUI_TEXTINPUT_WIDTH;
	protected int field_146295_m = GUI_TEXTINPUT_HEIGHT;
	protected String defaultText;
	protected long startTime;
	protected boolean isClosing;
	protected long closeStartTime;
	protected EnumAnchorPoint anchorPoint;

	private GuiRPIconButton confirmButton;
	
	public GuiSubTextInput(int x, int y, String defaultText, EnumAnchorPoint anchorPoint)
	{
		this.defaultText = defaultText;
		startTime = System.currentTimeMillis();
		closeOnEsc = true;
		
		this.anchorPoint = anchorPoint;
		// Example: MIDDLE_RIGHT at (400, 100) gives xPos = 400 - 132 = 268 and yPos = 100 - 11 =
		// 89.
		switch(anchorPoint)
		{
			case TOP_LEFT:
				xPos = x;
				yPos = y;
				break;
			case TOP_MIDDLE:
				xPos = x - field_146294_l/2;
				yPos = y;
				break;
			case TOP_RIGHT:
				xPos = x - field_146294_l;
				yPos = y;
				break;
			case MIDDLE_LEFT:
				xPos = x;
				yPos = y - field_146295_m/2;
				break;
			case MIDDLE_RIGHT:
				xPos = x - field_146294_l;
				yPos = y - field_146295_m/2;
				break;
			case BOTTOM_LEFT:
				xPos = x;
				yPos = y - field_146295_m;
				break;
			case BOTTOM_MIDDLE:
				xPos = x - field_146294_l/2;
				yPos = y - field_146295_m;
				break;
			case BOTTOM_RIGHT:
				xPos = x - field_146294_l;
				yPos = y - field_146295_m;
				break;
			default:
				break;
		}
	}
	
	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		
		// Layout across the 132 width: Confirm at 3 to 16, the text box at 18 to 114, and Close at
		// 116 to 129. A y offset of 5 with a height of 13 leaves 5 pixels above and below in the
		// 23 height. The text box gets id 0, which getTextField(0) reads, and focus lets typing go
		// straight in.
		GuiRPTextBox textBox = new GuiRPTextBox(0, this, xPos + 18, yPos + 5, 96, 13, defaultText);
		textBox.focus();
		addTextBox(textBox);
		confirmButton = new GuiRPIconButton(1000, xPos + 3, yPos + 5, 13, 13, "Confirm", GuiResources.ICON_CONFIRM, Color.GREEN, true);
		addButton(confirmButton);
		addButton(new GuiRPIconButton(1001, xPos + 116, yPos + 5, 13, 13, "Close", GuiResources.ICON_CLOSE, Color.RED, true));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Checked every frame; text made only of spaces counts as empty, which keeps Confirm
		// inactive.
		if (getTextField(0).getText().trim().isEmpty()) {
			confirmButton.setDisplayText("Enter text first");
			confirmButton.deactivate();
		} else {
			confirmButton.setDisplayText("Confirm");
			confirmButton.activate();
		}

		long elapsedTime = isClosing ? System.currentTimeMillis() - closeStartTime : System.currentTimeMillis() - startTime;

		// Example: 100 ms into closing gives progress 1 - 0.8 = 0.2 and a box 26 by 4.
		float progress = isClosing ? 1.0f - Math.min(elapsedTime / (float) ANIMATION_DURATION, 1.0f) : Math.min(elapsedTime / (float) ANIMATION_DURATION, 1.0f);

		int currentWidth = (int) (field_146294_l * progress);
		int currentHeight = (int) (field_146295_m * progress);

		int x1 = xPos;
		int x2 = xPos + currentWidth;
		int y1 = yPos;
		int y2 = yPos + currentHeight;

		// Keeps the anchor edge fixed while the size changes; middle anchors shift by half the
		// missing size.
		switch (this.anchorPoint)
		{
			case TOP_MIDDLE:
				x1 -= (currentWidth - field_146294_l) / 2;
				x2 -= (currentWidth - field_146294_l) / 2;
				break;
			case TOP_RIGHT:
				x1 -= currentWidth - field_146294_l;
				x2 -= currentWidth - field_146294_l;
				break;
			case MIDDLE_LEFT:
				y1 -= (currentHeight - field_146295_m) / 2;
				y2 -= (currentHeight - field_146295_m) / 2;
				break;
			case MIDDLE_RIGHT:
				x1 -= currentWidth - field_146294_l;
				x2 -= currentWidth - field_146294_l;
				y1 -= (currentHeight - field_146295_m) / 2;
				y2 -= (currentHeight - field_146295_m) / 2;
				break;
			case BOTTOM_LEFT:
				y1 -= currentHeight - field_146295_m;
				y2 -= currentHeight - field_146295_m;
				break;
			case BOTTOM_MIDDLE:
				x1 -= (currentWidth - field_146294_l) / 2;
				x2 -= (currentWidth - field_146294_l) / 2;
				y1 -= currentHeight - field_146295_m;
				y2 -= currentHeight - field_146295_m;
				break;
			case BOTTOM_RIGHT:
				x1 -= currentWidth - field_146294_l;
				x2 -= currentWidth - field_146294_l;
				y1 -= currentHeight - field_146295_m;
				y2 -= currentHeight - field_146295_m;
				break;
			default:
				break;
		}

		GlStateManager.func_179131_c(0.0F, 0.0F, 0.0F, 1.0F);
		Gui.func_73734_a(x1, y1, x2, y2, 0xFF000000);

		// Controls are drawn only when the box is fully open; close() runs once the closing shrink
		// reaches 0.
		if (progress == 1.0f && !isClosing) {
			super.func_73863_a(mouseX, mouseY, partialTicks);
		} else if (progress == 0.0f && isClosing) {	
			close();
		}
	}

	@Override
	public void func_73869_a(char typedChar, int keyCode)
	{
        // Enter confirms only while the Confirm button is active,
        // so whitespace-only text is never submitted by keyboard, and not again while closing. The
        // untrimmed text is what onConfirm receives.
        if (closeOnEsc && (keyCode == Keyboard.KEY_ESCAPE || (!GuiRPTextBox.isActive() && isInventoryKey(keyCode)))) {
        	if (!isClosing) {
        		this.startClosing();
            }
        } else if (keyCode == Keyboard.KEY_RETURN && confirmButton.isActive()) {
    		if (!isClosing && onConfirm(getTextField(0).getText()) == true) {
        		this.startClosing();
    		}
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		super.func_146284_a(button);
		switch (button.field_146127_k)
		{
		case 1000:
			// When onConfirm returns false, the popup stays open with the text intact.
			if (!isClosing && onConfirm(getTextField(0).getText()) == true) {
				this.startClosing();
			}
			break;
		case 1001:
			// Close starts the animation directly, with no isClosing check.
			this.startClosing();
			break;
		}
	}
	
	/**
	 * Always returns true here, so confirming closes the popup. startClosing runs only on true, so
	 * an override can return false to keep it open.
	 */
	public Boolean onConfirm(String text) {
		return true;
	}
	
	@Override
	public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		// Points on the box edges count as inside; while a sub GUI is open, every click goes to
		// super.
		if (!hasSubGui() && (mouseX < xPos || mouseX > xPos + field_146294_l || mouseY < yPos || mouseY > yPos + field_146295_m)) {
			if (!isClosing) {
				this.startClosing();
			}
		} else {
			super.func_73864_a(mouseX, mouseY, mouseButton);
		}
	}

	/**
	 * Restarts timing from now; func_73863_a then measures the shrink from closeStartTime.
	 */
	public void startClosing() {
		this.isClosing = true;
		this.closeStartTime = System.currentTimeMillis();
	}

	@Override
	public boolean drawSubGuiBackground() {
		return true;
	}
	
	@Override
	public void save() {}
	@Override
	public void pause() {}
}
