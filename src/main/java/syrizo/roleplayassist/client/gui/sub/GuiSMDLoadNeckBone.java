/*
 * Lets the user choose which bone of an SMD model serves as the neck joint, from a single scroll
 * list that has a None entry. The window opens with the current neck bone selected. On confirm, if
 * a neck bone was already set, that bone's x, y and z rotation in the loaded model are set to 0.
 * The new choice is then written to the parent's data. cancel writes the name held at opening back
 * to the parent.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.gui.GuiSMDModelsLoad;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubScrollableListConfirmRef;
import syrizo.roleplayassist.client.renderer.smd.Bone;
import syrizo.roleplayassist.client.renderer.smd.EnumGeomData;
import syrizo.roleplayassist.client.renderer.smd.SMDException;
import syrizo.roleplayassist.client.renderer.smd.ValveStudioModel;
import syrizo.roleplayassist.common.data.SMDDataStatic;

import java.util.Arrays;
import java.util.List;

public class GuiSMDLoadNeckBone extends GuiSubScrollableListConfirmRef {

    private SMDDataStatic smdDataStatic;
    /**
     * The neck bone at opening; used both to reset the old bone's rotation and to restore the
     * choice on cancel.
     */
    private String originalNeckBone;

    public GuiSMDLoadNeckBone(SMDDataStatic smdData, List<String> boneNames, int x, int y){
        super(x, y, "Assign a bone to act as the neck joint:", EnumAnchorPoint.TOP_LEFT,
                200, 84, 1, null, Arrays.asList(new String[]{"None"}), Arrays.asList(new List[]{boneNames}));
        this.smdDataStatic = smdData;
        originalNeckBone = smdData.getNeckBone();
    }

    @Override
    public void func_73866_w_(){
        super.func_73866_w_();
        // Both the scroll highlight and selectedItems start from the current neck bone.
        scrolls.get(0).setSelected(smdDataStatic.getNeckBone());
        selectedItems.set(0, smdDataStatic.getNeckBone());
    }

    @Override
    public Boolean onConfirm(List<String> items) {
        if(parent instanceof GuiSMDModelsLoad){

            if(!originalNeckBone.isEmpty()){

                try {
                    ValveStudioModel model = ResourceControllerSMD.getSMDModel(smdDataStatic.getSMDKey());

                    Bone originalBone = null;

                    // The loop has no break, so if several bones share the name, the last one is
                    // the one reset.
                    for(Bone b : model.allBones){
                        if(b.name.equals(originalNeckBone)){
                            originalBone = b;
                        }
                    }

                    if(originalBone != null){
                        originalBone.setValue(0f, EnumGeomData.xrot);
                        originalBone.setValue(0f, EnumGeomData.yrot);
                        originalBone.setValue(0f, EnumGeomData.zrot);
                    }

                } catch (SMDException e) {
                    // A failed model lookup is only printed, and the new neck bone is still
                    // stored.
                    e.printStackTrace();
                }
            }

            ((GuiSMDModelsLoad)parent).smdDataStatic.setNeckBone(items.get(0));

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

    @Override
    public void cancel(){

        if(parent instanceof GuiSMDModelsLoad && originalNeckBone != null){
            ((GuiSMDModelsLoad)parent).smdDataStatic.setNeckBone(originalNeckBone);
        }

        super.cancel();
    }
}
