/*
 * Confirmation prompt that, when accepted from a GuiSMDModels parent, reopens the private "SMD
 * Load Model" menu for the folder and model selected there. It loads the static config for that
 * path and builds a fresh dynamic entry carrying only its key. That entry replaces every SMD model
 * on the shared GUI NPC biped data, and the body part is hidden. The data is then copied into the
 * player or NPC menu, depending on getMenuType. The active GUI is recorded as the previous menu
 * before the new one is activated and displayed.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.gui.EnumMenuType;
import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.GuiSMDModels;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.SMDDataDynamic;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumBodyParts;

public class GuiSMDReconfigure<T extends RPBipedData> extends GuiSubConfirm{
	
	public GuiSMDReconfigure(T bipedData, int x, int y) {
		super(x, y, "Are you sure you want to reconfigure this model?", EnumAnchorPoint.TOP_MIDDLE);
		this.rpData = bipedData;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Boolean onConfirm() {
		if(parent instanceof GuiSMDModels) {
			
			// The config key is folder and model joined by "/", so folder "a" and model "b" give
			// "a/b".
			SMDDataStatic loadingStatic = ResourceControllerSMD.getConfigData(
					((GuiSMDModels)parent).getFolderSelected() + 
					"/" +
					((GuiSMDModels)parent).getModelSelected());
			
			GuiRPAssistInterface menu = null;
        	if (getMenuType() == EnumMenuType.PLAYER_MENU) {
        		menu = ClientProxy.playerMenu.getPrivateMenu("SMD Load Model");
        	} else if (getMenuType() == EnumMenuType.NPC_MENU) {
        		menu = ClientProxy.npcMenu.getPrivateMenu("SMD Load Model");
        	}
			// If the menu type is neither PLAYER_MENU nor NPC_MENU, or no private menu of that
			// name is returned, nothing is changed and false is returned.
			if (menu != null) {
				menu.entity = ClientProxy.guiMenuEntity;
				SMDDataDynamic loadingDynamic = new SMDDataDynamic();
				loadingDynamic.setSMDKey(loadingStatic.getSMDKey());
				loadingDynamic.setBodyPart(null);
				// The shared data is cleared first, so the new entry becomes its only SMD model.
				ResourceControllerURL.guiNPCData.getBipedData().clearSMDModels();
				ResourceControllerURL.guiNPCData.getBipedData().addSMDModel(loadingDynamic);
				ResourceControllerURL.guiNPCData.getBipedData().getPartBodyData(EnumBodyParts.BODY).setVisible(false);
				menu.setActive(ClientProxy.guiMenuEntity, ResourceControllerURL.guiNPCData.getBipedData());
				// A serialised snapshot of the shared data is read into the menu's own rpData.
				menu.rpData.readFromNBT(ResourceControllerURL.guiNPCData.getBipedData().writeToNBT());
				
				if (getMenuType() == EnumMenuType.PLAYER_MENU) {
					// The previous menu is captured here, before setActive(menu) below changes the
					// active GUI.
					ClientProxy.playerMenu.setPreviousMenu(ClientProxy.playerMenu.getActiveGUI());
					menu.privateMenuParent = EnumMenuType.PLAYER_MENU;
				} else if (getMenuType() == EnumMenuType.NPC_MENU) {
					ClientProxy.npcMenu.setPreviousMenu(ClientProxy.npcMenu.getActiveGUI());
					menu.privateMenuParent = EnumMenuType.NPC_MENU;
				}
				
				((GuiSMDModels)parent).syncView(menu);
				if (getMenuType() == EnumMenuType.PLAYER_MENU) {
					ClientProxy.playerMenu.setActive(menu);
				} else if (getMenuType() == EnumMenuType.NPC_MENU) {
					ClientProxy.npcMenu.setActive(menu);
				}
				
				// true is returned after switching screens, and false in every other branch.
				displayGuiScreen(menu);
				
				return true;
			} else
				return false;
		} else
			return false;
		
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
}
