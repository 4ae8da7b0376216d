/*
 * Builds the NPC specs panel: a rotation slider, a body-part visibility button, a Delete NPC
 * button and three toggles for shadow, invulnerability and collision. initGui creates the widgets,
 * registers them on the host interface and fills them from the RPNpcData. actionPerformed and
 * mouseDragged then route each widget id back to a setter on that same data. Pressing the delete
 * button opens a GuiNPCDelete sub-GUI, and subGuiClosed then rebuilds the panel.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.buttons.GuiRPBodyPartButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPTextButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPToggleButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOTextLabel;
import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.client.gui.sliders.GuiRPTextboxSlider;
import syrizo.roleplayassist.client.gui.sub.EnumAnchorPoint;
import syrizo.roleplayassist.client.gui.sub.GuiNPCDelete;
import syrizo.roleplayassist.client.gui.util.GuiGroupPosition;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.common.data.RPNpcData;

import java.awt.Color;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;

public class GuiNPCSpecs extends GuiSubPanel<RPNpcData>
{
	/**
	 * Id of the button whose sub-GUI is open. It is set in actionPerformed, read in subGuiClosed,
	 * and stays 0 until the delete button is first pressed.
	 */
	private int subGUIButton;
	
	private ScaledResolution scaledResolution;
	protected GuiRPBodyPartButton bodyPartInvis;
	private GuiGroupPosition specsGroup;
	
	protected String groupHeaderLable = "NPC Specs";
	protected int groupHeaderColor = Color.WHITE.getRGB();

	protected GuiRPTextboxSlider rotation;
	
	private GuiRPTextButton deleteNPC;
	
	private ArrayList<GuiRPButton> npcButtons;
	private GuiGroupPosition npcButtonsGroup;
	
	@Override
	public void initGui(GuiRPAssistInterface<?> gui, RPNpcData rpNpcData) 
	{
		scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
		// The group sits 57 above the bottom of the scaled screen. On a 240-high screen it starts
		// at y 183, which puts the rotation row at 197 and the body-part button at 212.
		specsGroup = new GuiGroupPosition(5, scaledResolution.func_78328_b() - 57);
		// The toggle row starts at x 94, just right of the specs box that spans x 5 to 90, and
		// sits 18 above the bottom.
		npcButtonsGroup = new GuiGroupPosition(94, (scaledResolution.func_78328_b()) - 18);
		
		// Centres the header on x 48 (group x 5 plus 43), near the middle of the 85-wide header
		// bar drawn in drawScreen.
		GuiRPPOTextLabel headerLabel = new GuiRPPOTextLabel(100, groupHeaderLable, (specsGroup.getX() + 43) - ClientProxy.POFont.getStringWidth(groupHeaderLable, 0.6F) / 2, specsGroup.getY() + 2, groupHeaderColor, 0.6F);
		gui.addLabel(headerLabel);
		
		// mouseDragged matches id -20000 to write the rotation back to the NPC.
		rotation = new GuiRPTextboxSlider(gui, -20000, specsGroup.getX() + 15, specsGroup.getY() + 14, 0F, true);
		rotation.setExtendedSliderValue(rpNpcData.getNpcMetaData().getRotation());
		gui.addButton(rotation);
		
		GuiRPPOTextLabel rotationLable = new GuiRPPOTextLabel(200, "R", specsGroup.getX() + 4, specsGroup.getY() + 17, Color.WHITE.getRGB(), 0.6F);
		gui.addLabel(rotationLable);
		
		bodyPartInvis = new GuiRPBodyPartButton(5000, specsGroup.getX(), specsGroup.getY() + 29, false);
		bodyPartInvis.setMultiSelectedPart(rpNpcData.getAllBodyPartData());
		gui.addButton(bodyPartInvis);
		
		// The button spans from width-75 to width-5, the same right edge the delete sub-GUI is
		// anchored to in actionPerformed.
		deleteNPC = new GuiRPTextButton(5001, scaledResolution.func_78326_a() - 75, scaledResolution.func_78328_b() - 20, 70, 15, "Delete NPC", "");
		gui.addButton(deleteNPC);
		
		npcButtons = new ArrayList<GuiRPButton>();
		// The toggles are listed as shadow, invulnerable, collision but placed right to left at
		// offsets 34, 17 and 0: each is 13 wide with a 4 gap. Ids 6000 to 6002 match the cases in
		// actionPerformed.
		npcButtons.add(new GuiRPToggleButton(6002, npcButtonsGroup.getX() + 34, npcButtonsGroup.getY(), 13, 13, "Shadow", GuiResources.ICON_SHADOW, GuiRenderHelper.HooverTextDirection.RIGHT, rpNpcData.getShadow()));
		npcButtons.add(new GuiRPToggleButton(6001, npcButtonsGroup.getX() + 17, npcButtonsGroup.getY(), 13, 13, "Invulnerable", GuiResources.ICON_HEART, GuiRenderHelper.HooverTextDirection.RIGHT, rpNpcData.getNpcMetaData().isInvulnerable()));
		npcButtons.add(new GuiRPToggleButton(6000, npcButtonsGroup.getX(), npcButtonsGroup.getY(), 13, 13, "Collision", GuiResources.ICON_COLLISION, GuiRenderHelper.HooverTextDirection.RIGHT, rpNpcData.getNpcMetaData().getCollision()));
		gui.addButtons(npcButtons);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) 
	{
		scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
				
		// Shows the Rotation tooltip while the mouse is over the 13 by 12 box behind the R label.
		GuiRenderHelper.drawHoveringDisplayTextCheck(Minecraft.func_71410_x(), mouseX, mouseY, "Rotation", specsGroup.getX(), specsGroup.getY() + 14, 13, 12, GuiRenderHelper.HooverTextDirection.RIGHT);
		
		// Draws a dark 85 by 11 header bar, then the small box behind the R label on the rotation
		// row.
		GuiRenderHelper.drawGradientRect(specsGroup.getX(), specsGroup.getY(), specsGroup.getX() + 85, specsGroup.getY() + 11, 0xC0101010, 0xD0101010, 0F);
		GuiRenderHelper.drawGradientRect(specsGroup.getX(), specsGroup.getY() + 14, specsGroup.getX() + 13, specsGroup.getY() + 26, 0xC0101010, 0xD0101010, 0F);
	}

	@Override
	public void actionPerformed(GuiRPAssistInterface<?> gui, GuiButton button, RPNpcData rpNpcData) 
	{
		switch(button.field_146127_k) 
		{
		case 5000:
			// Copies the multi-selected parts to the NPC only when data is present and the button
			// has the body-part type.
			if(rpNpcData != null && button instanceof GuiRPBodyPartButton)	{ rpNpcData.syncBodyPartVisibility(((GuiRPBodyPartButton)button).getMultiSelectedPart()); }
			break;
		case 5001:
			
			scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
			// The delete sub-GUI gets the NPC's UUID and is anchored bottom-right at width-5,
			// height-20, the delete button's own bottom-right corner.
			gui.setSubGui(new GuiNPCDelete(rpNpcData.getNpcExclusiveData().getNpcUUID(), scaledResolution.func_78326_a() - 5, scaledResolution.func_78328_b() - 20, EnumAnchorPoint.BOTTOM_RIGHT));
			
			// Remembered so that subGuiClosed can clear the active flag on this button.
			subGUIButton = 5001;
			gui.buttons.get(5001).setSubGUIActive(true);
			
			break;
		case 6000:
			// The toggled state is read from the button registered under the same id, not from the
			// button argument.
			rpNpcData.getNpcMetaData().setCollision(((GuiRPToggleButton)gui.buttons.get(6000)).isToggled());
			break;
		case 6001:
			rpNpcData.getNpcMetaData().setInvulnerable(((GuiRPToggleButton)gui.buttons.get(6001)).isToggled());
			break;
		case 6002:
			rpNpcData.setShadow(((GuiRPToggleButton)gui.buttons.get(6002)).isToggled());
			break;
		}		
	}

	@Override
	public void subGuiClosed(GuiRPAssistInterface<?> gui, GuiRPAssistInterface<?> subgui, RPNpcData rpNpcData) 
	{		
		// Guarded in case no button is registered under subGUIButton.
		if(gui.buttons.get(subGUIButton) != null) { gui.buttons.get(subGUIButton).setSubGUIActive(false); }
		// This rebuilds the widgets on the panel's own interface and reloads their values from
		// the NPC data.
		initGui(gui, rpNpcData);
	}

	@Override
	protected void initSpecs(RPNpcData rpData) {}

	/**
	 * Writes the rotation slider's value to the NPC metadata on each drag; only id -20000 is
	 * handled.
	 */
	@Override
	public void mouseDragged(GuiRPSlider slider, RPNpcData rpNpcData) 
	{			
		switch(slider.field_146127_k) 
		{
		case -20000:
			rpNpcData.getNpcMetaData().setRotation(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
			break;
		}
	}
}
