/*
 * An icon button that flips between on and off on each accepted click, tinting the inherited
 * iconColor green when on and red when off.
 */
package syrizo.roleplayassist.client.gui.buttons;

import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class GuiRPToggleButton extends GuiRPIconButton {

	private boolean isToggled;

	private static final Color COLOR_ON = new Color(0, 255, 0); // Green
	private static final Color COLOR_OFF = new Color(255, 0, 0); // Red

	public GuiRPToggleButton(int id, int xPos, int yPos, int width, int height, String displayText,
			ResourceLocation texture, GuiRenderHelper.HooverTextDirection hoverDirection, boolean initialState) {
		super(id, xPos, yPos, width, height, displayText, texture, hoverDirection);
		this.isToggled = initialState;
		// Runs here so the icon colour matches the initial state before the first draw.
		updateIconColor();
	}

	public void toggle() {
		isToggled = !isToggled;
		updateIconColor();
	}

	private void updateIconColor() {
		iconColor = isToggled ? COLOR_ON : COLOR_OFF;
	}

	public boolean isToggled() {
		return isToggled;
	}

	/**
	 * Sets the state directly instead of flipping it; the colour still follows.
	 */
	public void setToggled(boolean toggled) {
		this.isToggled = toggled;
		updateIconColor();
	}

	@Override
	public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
		// Flips only when the parent accepts the click, so a rejected click leaves the state and
		// the colour unchanged.
		if (super.func_146116_c(minecraft, mouseX, mouseY)) {
			toggle();
			return true;
		}
		return false;
	}
}
