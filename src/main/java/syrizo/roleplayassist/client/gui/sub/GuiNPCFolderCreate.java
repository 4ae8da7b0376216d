/*
 * Text-input sub-window that creates an NPC folder. With a GuiManageNPCs parent, onConfirm checks
 * the name and sends ADD_NPC_FOLDER, and close then selects the new folder. folderName carries the
 * accepted name from onConfirm to close; every rejection blanks it and shows a GuiError, so close
 * leaves the selection alone.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiManageNPCs;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubTextInput;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

public class GuiNPCFolderCreate extends GuiSubTextInput {
    private String folderName = "";

    public GuiNPCFolderCreate(int x, int y) {
        super(x, y, "", EnumAnchorPoint.TOP_LEFT);
    }

    @Override
    public Boolean onConfirm(String text) {
        this.folderName = text;

        // With any other parent the text is accepted with no checks and no packet.
        if(parent instanceof GuiManageNPCs) {
            // A 21-character name is rejected, while exactly 20 passes.
            if(folderName.length() > 20) {
                folderName = "";
                setSubGui(new GuiError("Folder name cannot be more than 20 characters.")); //Try again, character count is too large
                return false;
            }
            // The name is uppercased before it is looked up in getListUppercase(), so the match
            // ignores case as long as that list holds uppercased names.
            if(((GuiManageNPCs)parent).getFolderScroll().getListUppercase().contains(folderName.toUpperCase())) {
                folderName = "";
                setSubGui(new GuiError("That folder name already exists. Please choose a different name."));
                return false;
            }
            if(folderName.contains("/") || folderName.contains("\\")) {
                folderName = "";
                setSubGui(new GuiError("Folder name cannot contain / or \\."));
                return false;
            }
            Client.sendData(EnumPackets.ADD_NPC_FOLDER, folderName);
            return true;
        }
        return true;
    }

    @Override
    public final void close() {
        if(parent != null) {
            if(parent instanceof GuiManageNPCs) {
                // A non-empty folderName means the last onConfirm accepted it, so the new folder
                // is selected, the NPC selection is cleared and npcScroll is emptied before the
                // parent closes this sub-window.
                if(!this.folderName.isEmpty()) {
                    ((GuiManageNPCs) this.parent).setFolderSelected(folderName);
                    ((GuiManageNPCs) this.parent).setNpcSelected("");
                    ((GuiManageNPCs) this.parent).npcScroll.clearListItems();
                }
            }
            parent.closeSubGui(this);
        } else {
            this.displayGuiScreen(null);
            field_146297_k.func_71381_h();
        }
        save();
    }
}
