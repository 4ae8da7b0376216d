/*
 * Confirmation sub-window for deleting an NPC folder and every NPC in it. The default "New" folder
 * is refused in any letter case; otherwise, only with a GuiManageNPCs parent, the selection is
 * moved and DELETE_NPC_FOLDER is sent.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiManageNPCs;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

public class GuiNPCFolderDelete extends GuiSubConfirm {
    private String folderName;

    public GuiNPCFolderDelete(String folderName, int x, int y) {
        super(x, y, "Are you sure you want to permanently delete the \"" + folderName +"\" folder and all NPCs within it?", EnumAnchorPoint.TOP_LEFT);
        this.folderName = folderName;
    }

    @Override
    public Boolean onConfirm(){
        // equalsIgnoreCase means "new" or "NEW" are refused too; an error sub-window opens and
        // false is returned.
        if(folderName.equalsIgnoreCase("New")) {
            setSubGui(new GuiError("You cannot delete the default NPC folder."));
            return false;
        }
        // The selection moves before the packet is sent; with any other parent nothing is sent and
        // false is returned.
        if(parent instanceof GuiManageNPCs) {
            ((GuiManageNPCs)parent).setFolderSelectedAbove(folderName);
            ((GuiManageNPCs)parent).setNpcSelected("");
            Client.sendData(EnumPackets.DELETE_NPC_FOLDER, folderName);
            return true;
        }
        return false;
    }

    @Override
    public final void close() {
        if(parent != null) {
            parent.closeSubGui(this);
        } else {
            this.displayGuiScreen(null);
            field_146297_k.func_71381_h();
        }
        save();
    }
}
