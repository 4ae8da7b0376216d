/*
 * Asks for a new folder name and sends it as ADD_PRESET_FOLDER. onConfirm refuses names over 20
 * characters, names already in the parent's folder list ignoring case, and names containing / or
 * \, clearing folderName and opening a GuiError each time. close then selects the new folder in
 * the parent GuiMain, clears its preset selection and preset list, closes this sub-window and
 * calls save.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiMain;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubTextInput;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

public class GuiPresetFolderCreate extends GuiSubTextInput {

    /**
     * Holds the entered text after a successful confirm and is cleared on each refusal, so close
     * acts on it only when it is non-empty.
     */
    private String folderName;

    public GuiPresetFolderCreate(int x, int y){
        super(x, y, "", EnumAnchorPoint.TOP_LEFT);
        folderName = "";
    }

    @Override
    public Boolean onConfirm(String textEntered) {

        folderName = textEntered;

        if(folderName.length() > 20){
            folderName = "";
            setSubGui(new GuiError("Folder name cannot be more than 20 characters."));
            return false;
        }

        if(parent instanceof GuiMain){

            if(((GuiMain)parent).getFolderScroll().getListUppercase().contains(folderName.toUpperCase())){
                folderName = "";
                setSubGui(new GuiError("That folder name already exists. Please choose a different name."));
                return false;
            }else if(folderName.contains("/") || folderName.contains("\\")){
                folderName = "";
                setSubGui(new GuiError("Folder name cannot contain / or \\."));
                return false;
            }else {
                Client.sendData(EnumPackets.ADD_PRESET_FOLDER, folderName);
                return true;
            }
        }

        // With a parent other than GuiMain, only the length check runs and nothing is sent.
        return true;
    }

    @Override
    public final void close() {

        if(parent != null){

            if(parent instanceof GuiMain){

                if(!folderName.isEmpty()){
                    ((GuiMain)parent).setFolderSelected(folderName);
                    ((GuiMain)parent).setPresetSelected("");
                    ((GuiMain)parent).presetScroll.clearListItems();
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
