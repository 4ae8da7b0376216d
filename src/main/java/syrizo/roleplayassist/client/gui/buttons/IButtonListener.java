/*
 * Callback that receives the button whose accepted click triggered it.
 */
package syrizo.roleplayassist.client.gui.buttons;

import net.minecraft.client.gui.GuiButton;

public interface IButtonListener {

	public void actionPerformed(GuiButton guiButton);
}
