/*
 * Asks for a new name for an existing folder, starting the input with the current name, and sends
 * RENAME_PRESET_FOLDER with the old and new names. onConfirm applies the same 20-character,
 * duplicate and slash checks as folder creation, clearing folderUpdatedName on any refusal. close
 * then selects the new name in the parent GuiMain and has the parent run initPacket before closing
 * and saving.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiMain;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubTextInput;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

public class GuiPresetFolderRename extends GuiSubTextInput {

    /**
     * The name before the rename; it stays unchanged so it can be sent as the old name.
     */
    private String folderName;
    private String folderUpdatedName;

    public GuiPresetFolderRename(String folderName, int x, int y){
        super(x, y, folderName, EnumAnchorPoint.TOP_LEFT);
        this.folderName = folderName;
        folderUpdatedName = "";
    }

    @Override
    public Boolean onConfirm(String textEntered) {

        folderUpdatedName = textEntered;

        if(folderUpdatedName.length() > 20){
            folderUpdatedName = "";
            setSubGui(new GuiError("Folder name cannot be more than 20 characters."));
            return false;
        }

        if(parent instanceof GuiMain){

            // A listed name is refused only if it differs from the old one ignoring case, so
            // renaming "heroes" to "Heroes" passes and changes only the letter case.
            if(

                ((GuiMain)parent).getFolderScroll().getListUppercase().contains(folderUpdatedName.toUpperCase()) &&
                    !folderName.toUpperCase().equals(folderUpdatedName.toUpperCase())

                ){
                folderUpdatedName = "";
                setSubGui(new GuiError("That folder name already exists. Please choose a different name."));
                return false;
            }else if(folderUpdatedName.contains("/") || folderUpdatedName.contains("\\")){
                folderUpdatedName = "";
                setSubGui(new GuiError("Folder name cannot contain / or \\."));
                return false;
            }else {
                 Client.sendData(EnumPackets.RENAME_PRESET_FOLDER, folderName, folderUpdatedName);
                return true;
            }
        }

        // A parent other than GuiMain sends nothing and leaves folderUpdatedName holding the
        // entered text.
        return false;
    }

    @Override
    public final void close() {

        if(parent != null){

            if(parent instanceof GuiMain){

                // A refused name is cleared, so a non-empty value selects the accepted name and has
                // the parent run initPacket.
                if(!folderUpdatedName.isEmpty()){
                    ((GuiMain)parent).setFolderSelected(folderUpdatedName);
                    ((GuiMain)parent).initPacket();
                }
            }

            parent.closeSubGui(this);
        }
        else{
            this.displayGuiScreen(null);

            this.field_146297_k.func_71381_h();
        }

        this.save();
    }
}
