/*
 * Asks for confirmation before removing an SMD entry, showing its name on a second line. On
 * confirmation it calls removeSMD on a GuiSMDModels parent. close returns to the parent or clears
 * the screen when there is no parent, then calls save.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiSMDModels;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubConfirm;

public class GuiSMDDynamicDelete extends GuiSubConfirm {

    public GuiSMDDynamicDelete(String smdName, int x, int y, EnumAnchorPoint anchor){
        super(x, y, "Are you sure you want to remove \n " + smdName + "?", anchor);
    }

    @Override
    public Boolean onConfirm() {

        if(parent instanceof GuiSMDModels){

            ((GuiSMDModels)parent).removeSMD();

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
