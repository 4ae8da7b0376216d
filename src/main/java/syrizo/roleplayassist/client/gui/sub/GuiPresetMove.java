/*
 * Lets the user pick, from a list of folder names, a folder to move one preset into, and sends
 * MOVE_PRESET with the preset, the old folder and the new folder. onConfirm refuses a folder that
 * already holds a preset of the same name. It also refuses a folder no longer in the parent's
 * folder list, and in that case reloads the list from the parent. After a successful move, close
 * selects the new folder and the preset in the parent GuiMain and has the parent run initPacket.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiMain;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubScrollableListConfirm;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

import java.util.HashMap;
import java.util.List;

public class GuiPresetMove extends GuiSubScrollableListConfirm {

    private String presetName;
    private String oldFolderName;
    private String newFolderName;

    public GuiPresetMove(String presetName, String folderName, List<String> folderNames, int x, int y){
        super(x, y, "Which folder do you want to move " + presetName + " to?", folderNames,
                "", EnumAnchorPoint.TOP_LEFT);
        this.presetName = presetName;
        this.oldFolderName = folderName;
        this.newFolderName = "";
    }

    @Override
    public Boolean onConfirm(String textEntered) {

        newFolderName = textEntered;

        if(parent instanceof GuiMain){

            HashMap<String, PresetContainer> presetDataMap = ((GuiMain)parent).getPresetDataMap();

            // Keys of the parent's preset map take the form "folder/preset", and each is split at
            // its first slash: key "Heroes/Knight" matches folder "Heroes" and preset "Knight".
            // This comparison is exact and case-sensitive.
            for(String preset : presetDataMap.keySet()){
                if(preset.substring(0, preset.indexOf("/")).equals(textEntered) && preset.substring(
                        preset.indexOf("/") + 1, preset.length()).equals(presetName)){
                    setSubGui(new GuiError("A preset with the name " + presetName + " already exists in " +
                            "the folder named " + textEntered + ". Please choose a different name."));
                    newFolderName = "";
                    return false;
                }
            }

            // Unlike the preset check above, this folder check ignores case.
            if(!((GuiMain)parent).getFolderScroll().getListUppercase().contains(newFolderName.toUpperCase())){
                setSubGui(new GuiError("That folder has beed deleted. Please pick a new folder."));
                // Refreshes the choices so a deleted folder cannot be picked again.
                updateList(((GuiMain)parent).getFolderScroll().getList());
                newFolderName = "";
                return false;
            }

            Client.sendData(EnumPackets.MOVE_PRESET, presetName, oldFolderName, newFolderName);

            return true;
        }

        return false;
    }

    @Override
    public final void close() {

        if(parent != null){

            if(parent instanceof GuiMain){

                if(!newFolderName.isEmpty()){
                    ((GuiMain)parent).setFolderSelected(newFolderName);
                    ((GuiMain)parent).setPresetSelected(presetName);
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
