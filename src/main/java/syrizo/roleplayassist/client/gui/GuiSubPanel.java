/*
 * Declares the contract for a panel inside a host GUI: it is built from the host and biped data,
 * draws each frame, and receives button clicks, slider drags and sub-GUI closures together with
 * that data.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.common.data.RPBipedData;

import net.minecraft.client.gui.GuiButton;

public abstract class GuiSubPanel<T extends RPBipedData> {
	
	public abstract void initGui(GuiRPAssistInterface<?> gui, T data);
	public abstract void drawScreen(int mouseX, int mouseY, float partialTicks);
	public abstract void actionPerformed(GuiRPAssistInterface<?> gui, GuiButton button, T data);
	public abstract void mouseDragged(GuiRPSlider slider, T data);
	protected abstract void initSpecs(T data);
	public abstract void subGuiClosed(GuiRPAssistInterface<?> gui, GuiRPAssistInterface<?> subgui, T data);
}
