/*
 * Asks for a name and saves the given role-play data as a new preset in the folder selected in the
 * parent GuiMain. onConfirm checks the entered text against a 20-character limit, against the
 * parent's preset list ignoring case, and for slash characters. On any refusal it clears
 * presetName and opens a GuiError. On acceptance the data is copied into a PresetContainer and
 * sent as an ADD_PRESET packet. close then selects the new name in the parent, closes this
 * sub-window and calls save.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiMain;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubTextInput;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;

public class GuiPresetCreate<T extends RPBipedData> extends GuiSubTextInput {

    /**
     * Only RPPlayerData and RPNpcData have their contents copied; any other subtype leaves the
     * container with just its name and folder.
     */
    private T rpData;
    private String presetName;

    public GuiPresetCreate(T rpData, int x, int y){
        super(x, y, "", EnumAnchorPoint.TOP_MIDDLE);
        this.rpData = rpData;
        this.presetName = "";
    }

    @Override
    public Boolean onConfirm(String textEntered) {

        presetName = textEntered;

        // A 20-character name passes and a 21-character one is refused, before the parent is
        // looked at.
        if(presetName.length() > 20){
            presetName = "";
            setSubGui(new GuiError("Preset name cannot be more than 20 characters."));
            return false;
        }

        if(parent instanceof GuiMain){

            // Compared in upper case, so "Knight" is refused when "KNIGHT" is already listed.
            if(((GuiMain)parent).getPresetScroll().getListUppercase().contains(presetName.toUpperCase())){
                presetName = "";
                setSubGui(new GuiError("That preset name already exists. Please choose a different name."));
                return false;
            }else if(presetName.contains("/") || presetName.contains("\\")){
                presetName = "";
                setSubGui(new GuiError("Preset name cannot contain / or \\."));
                return false;
            }else {

                PresetContainer presetContainer = new PresetContainer();

                presetContainer.setName(presetName);
                presetContainer.setFolder(((GuiMain) parent).getFolderSelected());

                if(rpData instanceof RPPlayerData){
                    presetContainer.readFromNBT(((RPPlayerData)rpData).writeToNBT());
                }else if(rpData instanceof RPNpcData){
                    presetContainer.readFromNBT(((RPNpcData)rpData).writeToNBT());
                }

                Client.sendData(EnumPackets.ADD_PRESET, presetContainer.writeToNBT());

                return true;
            }

        }

        return false;
    }

    @Override
    public final void close() {

        if(parent != null){

            if(parent instanceof GuiMain){

                // A refused name is cleared, so presetName is non-empty only once a name was
                // accepted.
                if(!presetName.isEmpty()){
                    ((GuiMain)parent).setPresetSelected(presetName);
                }
            }

            parent.closeSubGui(this);
        }
        else{
            // Without a parent the sub-window clears the whole screen instead of handing back to a
            // parent.
            this.displayGuiScreen(null);

            this.field_146297_k.func_71381_h();
        }

        this.save();
    }
}
