/*
 * Sub-screen that lets the user pick one of seven rotation labels for each of the X, Y and Z neck
 * axes and writes the chosen mapping into the SMDDataStatic it was given. The constructor takes a
 * snapshot of the current neck maps, and initialisation preselects those labels in the three
 * scrolls. On confirm it looks up the model by the static data's key and zeroes the rotation of
 * the bone whose name matches the neck bone. It then converts each label with parseEnum and stores
 * all three through setNeckMap. Closing hands the screen back to its parent, or clears the
 * display, before saving.
 */
package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.gui.GuiSMDModelsLoad;
import syrizo.roleplayassist.client.gui.sub.templates.GuiSubScrollableListConfirmRef;
import syrizo.roleplayassist.client.renderer.smd.Bone;
import syrizo.roleplayassist.client.renderer.smd.EnumBoneRotation;
import syrizo.roleplayassist.client.renderer.smd.EnumGeomData;
import syrizo.roleplayassist.client.renderer.smd.SMDException;
import syrizo.roleplayassist.client.renderer.smd.ValveStudioModel;
import syrizo.roleplayassist.common.data.SMDDataStatic;

import java.util.Arrays;
import java.util.List;

/**Editor for the neck rotation mapping of SMD Static Data.*/
public class GuiSMDLoadNeckRotation extends GuiSubScrollableListConfirmRef {
	
	private SMDDataStatic smdDataStatic;
	/**
	 * All three scrolls share this one list, and parseEnum matches only the six non-"None"
	 * entries, so any other string, including "None", becomes NONE.
	 */
	static List<String> options = Arrays.asList("None", "+X Rot", "-X Rot", "+Y Rot", "-Y Rot", "+Z Rot", "-Z Rot");
	
	/**
	 * These are read only in func_73866_w_, to preselect the scrolls; nothing here restores them
	 * on cancel.
	 */
	private EnumBoneRotation xMapOrig;
	private EnumBoneRotation yMapOrig;
	private EnumBoneRotation zMapOrig;
	
	
	public GuiSMDLoadNeckRotation(SMDDataStatic smdDataStatic, int x, int y) {
		super(x, y, "Assign a mapping for neck rotation using Euler angles:", EnumAnchorPoint.TOP_LEFT, 40, 85, 3,
				Arrays.asList("X", "Y", "Z"),
				Arrays.asList("None", "None", "None"), 
				Arrays.asList(options, options, options));
		this.smdDataStatic = smdDataStatic;
	    xMapOrig = smdDataStatic.getNeckXMap();
	    yMapOrig = smdDataStatic.getNeckYMap();
	    zMapOrig = smdDataStatic.getNeckZMap();
	}
	
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		
		String xVal = mapToString(xMapOrig);
		String yVal = mapToString(yMapOrig);
		String zVal = mapToString(zMapOrig);
		
		// This runs after super so that the scrolls exist, and selectedItems is set as well so
		// that it agrees with what the scrolls show.
		scrolls.get(0).setSelected(xVal);
		scrolls.get(1).setSelected(yVal);
		scrolls.get(2).setSelected(zVal);
		
		selectedItems.set(0, xVal);
		selectedItems.set(1, yVal);
		selectedItems.set(2, zVal);
	}
	
	@Override
	public Boolean onConfirm(List<String> items) {
		if (parent instanceof GuiSMDModelsLoad) {
			
			// Exactly three entries in X, Y, Z order are expected; any other size rejects the
			// confirm with false.
			if (items != null && items.size() == 3) {
				try {
					// A failed model lookup only prints the stack trace, and the new mapping is
					// still stored below.
					ValveStudioModel model = ResourceControllerSMD.getSMDModel(smdDataStatic.getSMDKey());
					Bone neckBone = null;
					// There is no break, so if several bones share the neck name the last one
					// wins; with no match neckBone stays null and the reset is skipped.
					for(Bone bone : model.allBones) {
						if (bone.name.equals(smdDataStatic.getNeckBone()))
							neckBone = bone;
					}
					
					// reset the neck bone's rotation before applying the new mapping
					if (neckBone != null) {
						neckBone.setValue(0f, EnumGeomData.xrot);
						neckBone.setValue(0f, EnumGeomData.yrot);
						neckBone.setValue(0f, EnumGeomData.zrot);
					}
				} catch (SMDException e) {
					e.printStackTrace();
				}
			    
				// For items ["+X Rot", "None", "-Z Rot"] this yields ROT_X_POS, NONE and
				// ROT_Z_NEG.
				EnumBoneRotation xMap = parseEnum(items.get(0));
				EnumBoneRotation yMap = parseEnum(items.get(1));
				EnumBoneRotation zMap = parseEnum(items.get(2));
				smdDataStatic.setNeckMap(xMap, yMap, zMap);
				
				return true;
			} else 
				return false;
		} else 
			return false;
	}
	
    @Override
    public final void close() {
        if (this.parent != null)
            this.parent.closeSubGui(this);
        else {
            this.displayGuiScreen(null);
            this.field_146297_k.func_71381_h();
        }
        // save() runs whichever branch closed the screen.
        save();
    }
    
    private EnumBoneRotation parseEnum(String value) {
    	switch(value) {
    		case "+X Rot":
    			return EnumBoneRotation.ROT_X_POS;
    		case "-X Rot":
    			return EnumBoneRotation.ROT_X_NEG;
    		case "+Y Rot":
    			return EnumBoneRotation.ROT_Y_POS;
    		case "-Y Rot":
    			return EnumBoneRotation.ROT_Y_NEG;
    		case "+Z Rot":
    			return EnumBoneRotation.ROT_Z_POS;
    		case "-Z Rot":
    			return EnumBoneRotation.ROT_Z_NEG;
    	}
    	return EnumBoneRotation.NONE;
    }
    
    /**
     * A null map is shown as "None", the same as the scrolls' starting value.
     */
    private String mapToString(EnumBoneRotation map) {
    	if (map == null)
    		return "None";
    	else
    		return map.getLabel();
    }
}
