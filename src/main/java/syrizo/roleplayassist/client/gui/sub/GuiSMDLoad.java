/*
 * Confirms loading an SMD model edited in a GuiSMDModelsLoad parent, then returns to the menu
 * shown before it. onConfirm copies the edited data into the stored config entry for its key,
 * saves that entry and sends the data. It then reopens the previous player or NPC menu, reloading
 * its model list first when that menu is a GuiSMDModels. close returns to the parent or clears the
 * screen, then calls save.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.gui.EnumMenuType;
import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.GuiSMDModels;
import syrizo.roleplayassist.client.gui.GuiSMDModelsLoad;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;
import syrizo.roleplayassist.network.client.ClientNPCController;

public class GuiSMDLoad extends GuiSubConfirm{

    public GuiSMDLoad(int x, int y){
        super(x, y, "Are you sure you want to load this model?", EnumAnchorPoint.TOP_MIDDLE);

    }

    @Override
    public Boolean onConfirm() {

        if(parent instanceof GuiSMDModelsLoad){

            // privateMenuParent decides which of the two menus, player or NPC, is restored.
            EnumMenuType menuType = ((GuiSMDModelsLoad)parent).privateMenuParent;
            SMDDataStatic smd = ((GuiSMDModelsLoad)parent).smdDataStatic;

            // Copying through NBT writes the edited values into the existing config object for the
            // key rather than replacing that object.
            ResourceControllerSMD.getConfigData(smd.getSMDKey()).readFromNBT(smd.writeToNBT());

            ResourceControllerSMD.saveSMDDataStatic(smd.getSMDKey());
            // Saved, so the window's before-edit copy is no longer written back on leaving.
            ((GuiSMDModelsLoad)parent).smdDataStaticOld = null;
            // The server takes the model and asks for each of its files (FILE_REQUEST).
            Client.sendData(EnumPackets.SMD_DATA, smd.writeToNBT(), smd.getName(), smd.getFolder());

            GuiRPAssistInterface menu = null;

            if(menuType == EnumMenuType.PLAYER_MENU){
                menu = ClientProxy.playerMenu.getPreviousMenu();
            }else if(menuType == EnumMenuType.NPC_MENU){
                menu = ClientProxy.npcMenu.getPreviousMenu();
            }

            // With no previous menu, the data has already been saved and sent, but the screen does
            // not change and false is returned.
            if(menu == null){
                return false;
            }

            if(menu instanceof GuiSMDModels){
                ClientProxy.resourceControllerSMD.loadSMDs();
                ((GuiSMDModels)menu).loadModelScollList();
                ((GuiSMDModels)menu).isModelLoaded = true;
            }

            if(menuType == EnumMenuType.PLAYER_MENU){
                menu.setActive(field_146297_k.field_71439_g, ClientProxy.getRPPlayerData(field_146297_k.field_71439_g));
                ClientProxy.playerMenu.setActive(menu);
            }else if(menuType == EnumMenuType.NPC_MENU){
                // If no NPC is being edited, the NPC menu is not made active but is still
                // displayed below.
                if(ClientNPCController.getCurrentlyEditingNpc() != null){
                    menu.setActive(
                            ClientNPCController.getCurrentlyEditingNpc(),
                            ClientNPCController.getCurrentlyEditingNpc().rpNpcData);
                    ClientProxy.npcMenu.setActive(menu);
                }
            }

            displayGuiScreen(menu);

            return true;
        }

        return false;
    }

    @Override
    public final void close() {

        if(parent != null){
            parent.closeSubGui(this);
        }
        else{
            this.displayGuiScreen(null);

            this.field_146297_k.func_71381_h();
        }

        this.save();
    }
}
