/*
 * Builds the player specs panel: speed and camera-offset sliders, a body-part visibility button
 * and a shadow toggle, each writing its edits back through actionPerformed and mouseDragged. By
 * default edits go to the player's own data. After useKeybindData they go to a separate pair of
 * metadata and biped objects, and usePlayerData switches back. initGui must run first, because
 * useKeybindData, usePlayerData and initSpecs only reset values on the widgets it creates.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.buttons.GuiRPBodyPartButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPToggleButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOTextLabel;
import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.client.gui.sliders.GuiRPTextboxSlider;
import syrizo.roleplayassist.client.gui.util.GuiGroupPosition;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.data.RPPlayerMetaData;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;

public class GuiPlayerSpecs extends GuiSubPanel<RPPlayerData>
{
	private ScaledResolution scaledResolution;
	protected GuiRPBodyPartButton bodyPartInvis;
	private GuiGroupPosition specsGroup;

	protected String groupHeaderLable;
	protected int groupHeaderColor;
	
	protected GuiRPTextboxSlider speed;
	protected GuiRPTextboxSlider cameraOffset;	
	
	/**
	 * Override state: while the flag is set, edits go to the two stored objects instead of the
	 * player's data. Both objects are null otherwise.
	 */
	private boolean overrideWithKeybind = false;
	private RPPlayerMetaData keybindPlayerMetaDataOverride = null;
	private RPBipedData keybindBipedDataOverride = null;

	/**
	 * Kept as a field so its toggled state can be reset without rebuilding the panel.
	 */
	private GuiRPToggleButton playerShadowButton;
	
	private GuiGroupPosition playerButtonsGroup;
	
	/**
	 * initGui reads this header text and colour when it creates the header label.
	 */
	public GuiPlayerSpecs()
	{
		groupHeaderLable = "Player Specs";
		groupHeaderColor = Color.WHITE.getRGB();
	}

	@Override
	public void initGui(GuiRPAssistInterface<?> gui, RPPlayerData rpData) 
	{
		scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
		// The group sits 72 above the bottom of the scaled screen, 15 higher than the NPC panel,
		// to fit the extra camera row. On a 240-high screen the group starts at 168, the speed row
		// at 182, the camera row at 197 and the body-part button at 212.
		specsGroup = new GuiGroupPosition(5, scaledResolution.func_78328_b() - 72);
		playerButtonsGroup = new GuiGroupPosition(94, (scaledResolution.func_78328_b()) - 18);

		// Centred on a fixed x 48 (group x 5 plus 43). The y of height-70 is two below the group's
		// top.
		GuiRPPOTextLabel headerLabel = new GuiRPPOTextLabel(100, groupHeaderLable, 48F - ClientProxy.POFont.getStringWidth(groupHeaderLable, 0.6F) / 2, scaledResolution.func_78328_b() - 70, groupHeaderColor, 0.6F);
		gui.addLabel(headerLabel);

		// mouseDragged matches id -20000 to write this slider's value as the speed.
		speed = new GuiRPTextboxSlider(gui, -20000, specsGroup.getX() + 15, specsGroup.getY() + 14, 1F, 100, 0);
		speed.setExtendedSliderValue(rpData.getPlayerMetaData().getSpeed());
		gui.addButton(speed);

		GuiRPPOTextLabel speedLable = new GuiRPPOTextLabel(200, "S", specsGroup.getX() + 4, specsGroup.getY() + 17, Color.WHITE.getRGB(), 0.6F);
		gui.addLabel(speedLable);

		// mouseDragged matches id -10000 to write this slider's value as the camera offset.
		cameraOffset = new GuiRPTextboxSlider(gui, -10000, specsGroup.getX() + 15, specsGroup.getY() + 29, 0F, false);
		cameraOffset.setExtendedSliderValue(rpData.getPlayerMetaData().getCameraOffset());
		gui.addButton(cameraOffset);

		GuiRPPOTextLabel cameraOffsetLable = new GuiRPPOTextLabel(-100, "C", specsGroup.getX() + 4, specsGroup.getY() + 32, Color.WHITE.getRGB(), 0.6F);
		gui.addLabel(cameraOffsetLable);
		
		bodyPartInvis = new GuiRPBodyPartButton(5000, specsGroup.getX(), specsGroup.getY() + 44, false);
		bodyPartInvis.setMultiSelectedPart(rpData.getAllBodyPartData());
		gui.addButton(bodyPartInvis);
		
		// Id 6000 is the shadow case in actionPerformed.
		playerShadowButton = new GuiRPToggleButton(6000, playerButtonsGroup.getX(), playerButtonsGroup.getY(), 13, 13, "Shadow", GuiResources.ICON_SHADOW, GuiRenderHelper.HooverTextDirection.RIGHT, rpData.getShadow());
		gui.addButton(playerShadowButton);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) 
	{
		scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
				
		// Tooltips appear over the 13 by 12 boxes behind the S and C labels.
		GuiRenderHelper.drawHoveringDisplayTextCheck(Minecraft.func_71410_x(), mouseX, mouseY, "Speed", specsGroup.getX(), specsGroup.getY() + 14, 13, 12, GuiRenderHelper.HooverTextDirection.RIGHT);
		GuiRenderHelper.drawHoveringDisplayTextCheck(Minecraft.func_71410_x(), mouseX, mouseY, "Camera Offset", specsGroup.getX(), specsGroup.getY() + 29, 13, 12, GuiRenderHelper.HooverTextDirection.RIGHT);
		
		// Draws the header bar, then one small box for each slider row, 15 apart.
		GuiRenderHelper.drawGradientRect(specsGroup.getX(), specsGroup.getY(), specsGroup.getX() + 85, specsGroup.getY() + 11, 0xC0101010, 0xD0101010, 0F);
		GuiRenderHelper.drawGradientRect(specsGroup.getX(), specsGroup.getY() + 14, specsGroup.getX() + 13, specsGroup.getY() + 26, 0xC0101010, 0xD0101010, 0F);
		GuiRenderHelper.drawGradientRect(specsGroup.getX(), specsGroup.getY() + 29, specsGroup.getX() + 13, specsGroup.getY() + 41, 0xC0101010, 0xD0101010, 0F);
	}

	@Override
	public void actionPerformed(GuiRPAssistInterface<?> gui, GuiButton button, RPPlayerData rpPlayerData) 
	{
		// The target is chosen on each call, so a switch between player and keybind data takes
		// effect on the next click.
		RPBipedData target = overrideWithKeybind ? keybindBipedDataOverride : rpPlayerData.getBipedData();
		switch(button.field_146127_k) 
		{
		case 5000:
			// Copies the selected parts only when a target is present and the button has the
			// body-part type.
			if(target != null && button instanceof GuiRPBodyPartButton)	{ target.syncBodyPartVisibility(((GuiRPBodyPartButton)button).getMultiSelectedPart()); }
			break;
		case 6000:
			// The toggled state is read from the button registered under id 6000, not from the
			// argument.
			target.setShadow(((GuiRPToggleButton)gui.buttons.get(6000)).isToggled());
			break;
		}		
	}

	@Override
	public void subGuiClosed(GuiRPAssistInterface<?> gui, GuiRPAssistInterface<?> subgui, RPPlayerData rpData) {}

	@Override
	public void mouseDragged(GuiRPSlider slider, RPPlayerData rpPlayerData) 
	{
		// Makes the same override choice as actionPerformed, here for the metadata target.
		RPPlayerMetaData target = overrideWithKeybind ? keybindPlayerMetaDataOverride : rpPlayerData.getPlayerMetaData();
		switch(slider.field_146127_k) 
		{
		case -20000:
			target.setSpeed(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
			break;
		case -10000:
			target.setCameraOffset(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
			// The camera gizmo flag is set on the player's own metadata even while edits go to
			// keybind data.
			rpPlayerData.getPlayerMetaData().setCameraGizmo(true);
			break;
		}
	}
	
	/**
	 * Switches edits to the given objects and pushes their values into the existing widgets, so
	 * the panel shows what will be edited. Both arguments are dereferenced, so neither may be
	 * null, and initGui must have run.
	 */
	public void useKeybindData(RPPlayerMetaData keybindPlayerMetaDataOverride, RPBipedData keybindBipedDataOverride)
	{
		this.overrideWithKeybind = true;
		this.keybindPlayerMetaDataOverride = keybindPlayerMetaDataOverride;
		this.keybindBipedDataOverride = keybindBipedDataOverride;

		this.speed.setExtendedSliderValue(keybindPlayerMetaDataOverride.getSpeed());
		this.cameraOffset.setExtendedSliderValue(keybindPlayerMetaDataOverride.getCameraOffset());
		this.bodyPartInvis.setMultiSelectedPart(keybindBipedDataOverride.getAllBodyPartData());
		this.playerShadowButton.setToggled(keybindBipedDataOverride.getShadow());
	}
	
	/**
	 * Drops the override objects and reloads the widgets from the player's data through initSpecs.
	 */
	public void usePlayerData(RPPlayerData rpData)
	{
		this.overrideWithKeybind = false;
		this.keybindPlayerMetaDataOverride = null;
		this.keybindBipedDataOverride = null;
		this.initSpecs(rpData);
	}

	/**
	 * Only resets values on the widgets that initGui made; unlike initGui, it creates and
	 * registers nothing.
	 */
	@Override
	protected void initSpecs(RPPlayerData rpData) 
	{
		this.speed.setExtendedSliderValue(rpData.getPlayerMetaData().getSpeed());
		this.cameraOffset.setExtendedSliderValue(rpData.getPlayerMetaData().getCameraOffset());
		this.bodyPartInvis.setMultiSelectedPart(rpData.getAllBodyPartData());
		this.playerShadowButton.setToggled(rpData.getShadow());
	}
}
