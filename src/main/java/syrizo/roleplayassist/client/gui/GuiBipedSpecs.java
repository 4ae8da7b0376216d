/*
 * A sub-panel that places one body-part button near the bottom of the scaled screen and keeps it
 * in step with the biped data it edits. initGui must run before initSpecs, because initSpecs
 * reuses the button that initGui creates. Clicking that button, id 5000, pushes its current
 * multi-selection back into the data through syncBodyPartVisibility. Slider drags and sub-GUI
 * closes are ignored here.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.gui.buttons.GuiRPBodyPartButton;
import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.client.gui.util.GuiGroupPosition;
import syrizo.roleplayassist.common.data.RPBipedData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;

public class GuiBipedSpecs extends GuiSubPanel<RPBipedData> {
	
    private ScaledResolution scaledResolution;
	protected GuiRPBodyPartButton bodyPartInvis;

	private GuiGroupPosition specsGroup;
	protected String groupHeaderLable;
	
	@Override
    public void initGui(GuiRPAssistInterface<?> gui, RPBipedData rpData) {
        scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
        // The group starts 72 scaled pixels above the screen bottom. At a scaled height of 240 it
        // starts at y 168, which puts the button at y 212.
        specsGroup = new GuiGroupPosition(5, scaledResolution.func_78328_b() - 72);
		bodyPartInvis = new GuiRPBodyPartButton(5000, specsGroup.getX(), specsGroup.getY() + 44, false);
		// The button starts from the data's current body-part state, so it shows what is already
		// set.
		bodyPartInvis.setMultiSelectedPart(rpData.getAllBodyPartData());
		gui.addButton(bodyPartInvis);
	}
	
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
	}
	
	@Override
	public void actionPerformed(GuiRPAssistInterface<?> gui, GuiButton button, RPBipedData rpData) {
		switch (button.field_146127_k) {
		case 5000: // bodyPartInvis button
			// A null data object, or a button of another class with the same id, is ignored, so
			// the cast below cannot fail.
			if(rpData != null && button instanceof GuiRPBodyPartButton) {
				rpData.syncBodyPartVisibility(((GuiRPBodyPartButton) button).getMultiSelectedPart());
			}
		}
	}
	


	@Override
	public void mouseDragged(GuiRPSlider slider, RPBipedData rpData) {
	}

	@Override
	protected void initSpecs(RPBipedData rpData) {
		// Called after the data is replaced, for example when a preset is applied, so the button
		// shows the new state.
		bodyPartInvis.setMultiSelectedPart(rpData.getAllBodyPartData());
	}


	@Override
	public void subGuiClosed(GuiRPAssistInterface<?> gui, GuiRPAssistInterface<?> subgui, RPBipedData rpData) {
	}
}
