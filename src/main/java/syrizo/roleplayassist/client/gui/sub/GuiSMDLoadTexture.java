/*
 * Sub-screen for choosing the default (main) texture of the SMD static data held by a
 * GuiSMDModelsLoad parent. Each scroll click writes the picked texture straight into the parent's
 * smdDataStatic as a live preview, and confirm writes it once more. Cancel puts back the texture
 * captured at construction before delegating to the superclass. The player-skin entry is pinned at
 * the top of the list.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.gui.GuiSMDModelsLoad;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubResourceListConfirm;
import syrizo.roleplayassist.common.data.RPBipedData;

import java.util.List;

import net.minecraft.util.ResourceLocation;

/**Default texture selector for SMD Static Data.*/
public class GuiSMDLoadTexture extends GuiSubResourceListConfirm {
	
	private ResourceLocation originalTexture;
	
	
	public GuiSMDLoadTexture(RPBipedData rpData, ResourceLocation originalTexture, List<ResourceLocation> itemList, int x, int y) {
		super(x, y, "Select a default texture:", itemList, EnumAnchorPoint.TOP_LEFT);
		this.rpData = rpData;
		this.originalTexture = originalTexture;
		// The pinned entry is the player-skin location with a leading "smd:" removed, so "smd:x"
		// becomes "x".
		this.scroll.setTopItem(ResourceControllerSMD.PLAYER_SKIN.toString().replaceFirst("^smd:", ""));
	}

	@Override
	public void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiRPScroll scroll) {
		super.customScrollClicked(mouseX, mouseY, mouseButton, scroll);
		
		// Unlike onConfirm and cancel, this casts with no instanceof check, so a click requires
		// the parent to be a GuiSMDModelsLoad.
		if (selectedTexture != null)
			((GuiSMDModelsLoad)parent).smdDataStatic.setMainTexture(selectedTexture);
		
	}
	
	@Override
	public Boolean onConfirm(String item) {
		if(parent instanceof GuiSMDModelsLoad) {
			if (selectedTexture != null)
				((GuiSMDModelsLoad)parent).smdDataStatic.setMainTexture(selectedTexture);
		} 
		return super.onConfirm(item);	
	}
	
    @Override
    public final void close() {
        if (this.parent != null)
            this.parent.closeSubGui(this);
        else {
            this.displayGuiScreen(null);
            this.field_146297_k.func_71381_h();
        }
        
        save();
    }

    @Override
    public void cancel() {
        if(parent instanceof GuiSMDModelsLoad) {
        	
        	// With a null original, the last previewed texture stays in place.
        	if (originalTexture != null)
        		((GuiSMDModelsLoad)parent).smdDataStatic.setMainTexture(originalTexture);
        } 
		super.cancel();	
    }
	
}
