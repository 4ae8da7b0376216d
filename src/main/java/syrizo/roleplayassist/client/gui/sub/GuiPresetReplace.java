/*
 * Confirms overwriting an existing preset with the current role-play data. With a GuiMain parent,
 * onConfirm builds a PresetContainer named after the preset and set to the parent's selected
 * folder. It copies in the data's NBT when the data is RPPlayerData or RPNpcData. It then sends
 * REPLACE_PRESET with the preset name, the folder name given at construction and the container's
 * NBT. close keeps the preset selected in the parent before closing and calling save.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiMain;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

public class GuiPresetReplace<T extends RPBipedData> extends GuiSubConfirm {

    private T rpData;
    private String presetName;
    private String folderName;

    public GuiPresetReplace(T rpData, String presetName, String folderName, int x, int y){
        super(x, y, "Are you sure you want to replace " + presetName + "?", EnumAnchorPoint.TOP_LEFT);
        this.rpData = rpData;
        this.presetName = presetName;
        this.folderName = folderName;
    }

    @Override
    public Boolean onConfirm() {

        if(parent instanceof GuiMain){

            PresetContainer presetContainer = new PresetContainer();

            presetContainer.setName(presetName);
            presetContainer.setFolder(((GuiMain) parent).getFolderSelected());

            if(rpData instanceof RPPlayerData){
                presetContainer.readFromNBT(((RPPlayerData)rpData).writeToNBT());
            }else if(rpData instanceof RPNpcData){
                presetContainer.readFromNBT(((RPNpcData)rpData).writeToNBT());
            }

            // The stored folderName goes into the packet, while the container's own folder comes
            // from the parent's current selection.
            Client.sendData(EnumPackets.REPLACE_PRESET, presetName, folderName, presetContainer.writeToNBT());

            return true;
        }

        return false;
    }

    @Override
    public final void close() {

        if(parent != null){

            if(parent instanceof GuiMain){

                // Unlike the input windows, presetName is never cleared here, so this depends only
                // on the name given at construction.
                if(!presetName.isEmpty()){
                    ((GuiMain)parent).setPresetSelected(presetName);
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
