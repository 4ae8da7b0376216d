/*
 * Confirms deletion of one preset, named by its folder and preset names, and sends it. With a
 * GuiMain parent, onConfirm moves the parent's selection first, then sends DELETE_PRESET with the
 * key "folder/preset". close hands back to the parent, or clears the screen when there is no
 * parent, and then calls save.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiMain;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

public class GuiPresetDelete extends GuiSubConfirm {

    private String presetName;
    private String folderName;

    public GuiPresetDelete(String presetName, String folderName, int x, int y){
        super(x, y, "Are you sure you want to delete " + presetName + "?", EnumAnchorPoint.TOP_LEFT);
        this.presetName = presetName;
        this.folderName = folderName;
    }

    @Override
    public Boolean onConfirm() {

        if(parent instanceof GuiMain){

            // upon deleting a preset, the above preset gets selected if available
            ((GuiMain)parent).setPresetSelectedAbove(presetName);
            // For folder "Heroes" and preset "Knight" the payload is "Heroes/Knight".
            Client.sendData(EnumPackets.DELETE_PRESET, folderName + "/" + presetName);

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
