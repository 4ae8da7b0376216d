/*
 * Confirms deletion of a folder together with its presets and sends it. With a GuiMain parent,
 * onConfirm moves the parent's folder selection before sending DELETE_PRESET_FOLDER with the
 * folder name. close returns to the parent or clears the screen, then calls save.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiMain;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

public class GuiPresetFolderDelete extends GuiSubConfirm {

    private String folderName;

    public GuiPresetFolderDelete(String folderName, int x, int y){
        super(x, y, "Are you sure you want to delete " + folderName + " and all its presets?", EnumAnchorPoint.TOP_LEFT);
        this.folderName = folderName;
    }

    @Override
    public Boolean onConfirm() {

        if(parent instanceof GuiMain){

            // above folder gets selected if available
            ((GuiMain)parent).setFolderSelectedAbove(folderName);

            // The payload is the bare folder name, not the slash-joined key that preset deletion
            // uses.
            Client.sendData(EnumPackets.DELETE_PRESET_FOLDER, folderName);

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
