/*
 * Asks for a new name for a preset within its folder and sends RENAME_PRESET with the old and new
 * keys, each formed as "folder/name". onConfirm refuses names over 20 characters and names
 * containing / or \. It also refuses names already in the parent's preset list, unless the name
 * equals the old one ignoring case. updatedName is cleared on each refusal. close selects the
 * accepted name in the parent GuiMain, closes this sub-window and calls save.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiMain;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubTextInput;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

public class GuiPresetRename extends GuiSubTextInput {

    private String preset;
    /**
     * The folder stays fixed; only the preset part of the key changes.
     */
    private String folder;
    private String updatedName;

    public GuiPresetRename(String preset, String folder, int x, int y){
        super(x, y, "", EnumAnchorPoint.TOP_LEFT);
        this.preset = preset;
        this.folder = folder;
        // The input is built with empty text, and defaultText is then set to the current preset
        // name.
        this.defaultText = preset;
        this.updatedName = "";
    }

    @Override
    public Boolean onConfirm(String textEntered) {

        updatedName = textEntered;

        if(updatedName.length() > 20){
            updatedName = "";
            setSubGui(new GuiError("Preset name cannot be more than 20 characters."));
            return false;
        }

        if(parent instanceof GuiMain){

            if(

                ((GuiMain)parent).getPresetScroll().getListUppercase().contains(updatedName.toUpperCase()) &&
                        !preset.toUpperCase().equals(updatedName.toUpperCase())

            ){
                updatedName = "";
                setSubGui(new GuiError("A Preset with that name already exists in this folder. Please choose a " +
                        "different name."));
                return false;
            }else if(updatedName.contains("/") || updatedName.contains("\\")){
                updatedName = "";
                setSubGui(new GuiError("Preset name cannot contain / or \\."));
                return false;
            }else {
                // For preset "Knight" in "Heroes" renamed to "Paladin", this sends "Heroes/Knight"
                // and "Heroes/Paladin".
                Client.sendData(EnumPackets.RENAME_PRESET, folder + "/" + preset, folder + "/" + updatedName);
                return true;
            }
        }

        return false;
    }

    @Override
    public final void close() {

        if(parent != null){

            if(parent instanceof GuiMain){

                // A refused name is cleared, so updatedName is non-empty only once a name was
                // accepted.
                if(!updatedName.isEmpty()){
                    ((GuiMain)parent).setPresetSelected(updatedName);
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
