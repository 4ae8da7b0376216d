/*
 * Sub-screen for choosing the texture of the SMD model currently selected in a GuiSMDModels
 * parent. Clicks preview the choice by setting the texture on getSelectedEquippedSMD, confirm sets
 * it again, and cancel restores the texture name captured at construction. Only the file-name part
 * of the chosen location is stored.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.gui.GuiSMDModels;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubResourceListConfirm;
import syrizo.roleplayassist.common.data.RPBipedData;

import java.util.List;

import net.minecraft.util.ResourceLocation;

/**Texture selector for the selected equipped SMD model.*/
public class GuiSMDTexture extends GuiSubResourceListConfirm {
	
	private String originalTexture;
	
	
	public GuiSMDTexture(RPBipedData rpData, String originalTexture, List<ResourceLocation> itemList, int x, int y) {
		super(x, y, "Select a texture:", itemList, EnumAnchorPoint.TOP_LEFT);
		this.rpData = rpData;
		this.originalTexture = originalTexture;
		this.scroll.setTopItem(ResourceControllerSMD.PLAYER_SKIN.toString().replaceFirst("^smd:", ""));
	}
	
	@Override
	public void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiRPScroll scroll) {
		super.customScrollClicked(mouseX, mouseY, mouseButton, scroll);
		
		// Only the text after the last "/" is kept, so "smd:textures/skin.png" gives "skin.png";
		// with no "/", lastIndexOf is -1 and the whole string is kept.
		if (selectedTexture != null)
			((GuiSMDModels)parent).getSelectedEquippedSMD().setTexture(selectedTexture.toString().substring(selectedTexture.toString().lastIndexOf("/")+1));
		
	}
	
	@Override
	public Boolean onConfirm(String item) {
		if(parent instanceof GuiSMDModels) {
			if (selectedTexture != null)
				((GuiSMDModels)parent).getSelectedEquippedSMD().setTexture(selectedTexture.toString().substring(selectedTexture.toString().lastIndexOf("/")+1));
		} 
		return super.onConfirm(item);	
	}
	
    @Override
    public final void close() {
        // Here the parent is cast to GuiSMDModels to close, so a non-null parent of another type
        // would throw.
        if (this.parent != null)
        	((GuiSMDModels)this.parent).closeSubGui(this);
        else {
            this.displayGuiScreen(null);
            this.field_146297_k.func_71381_h();
        }
        
        save();
    }    
    
    @Override
    public void cancel() {
        if(parent instanceof GuiSMDModels) {
        	// originalTexture is restored as given, in the same bare-name form that a click
        	// writes.
        	if (originalTexture != null)
        		((GuiSMDModels)parent).getSelectedEquippedSMD().setTexture(originalTexture);
        } 
		super.cancel();	
    }
	
}
