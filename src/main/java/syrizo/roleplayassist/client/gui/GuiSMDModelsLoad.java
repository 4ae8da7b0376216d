/*
 * Edits the static render settings of the first SMD model attached to the character data:
 * position, rotation, scale, three render toggles, body part, texture, neck bone and neck
 * rotation. Each init fetches the shared config object from ResourceControllerSMD by that model's
 * key. If the config reports an error, only a reload button is built; otherwise the full control
 * set is built. Every frame rechecks the error, re-initialises when it changed, and shows a
 * GuiError popup once per change. Slider drags and button clicks write straight into the shared
 * config. The NBT snapshot taken on the first loaded init is written back by pause(), which save()
 * also calls.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.gui.buttons.GuiRPBodyPartButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPIconButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPTextButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPToggleButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOBoldTextLabel;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOTextLabel;
import syrizo.roleplayassist.client.gui.labels.GuiRPTextLable;
import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.client.gui.sliders.GuiRPTextboxSlider;
import syrizo.roleplayassist.client.gui.sliders.ISliderListener;
import syrizo.roleplayassist.client.gui.sub.GuiSMDLoad;
import syrizo.roleplayassist.client.gui.sub.GuiSMDLoadNeckBone;
import syrizo.roleplayassist.client.gui.sub.GuiSMDLoadNeckRotation;
import syrizo.roleplayassist.client.gui.sub.GuiSMDLoadTexture;
import syrizo.roleplayassist.client.gui.sub.ISubGuiListener;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.gui.sub.templates.GuiLoading;
import syrizo.roleplayassist.client.gui.util.GuiGroupPosition;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.client.renderer.smd.SMDException;
import syrizo.roleplayassist.client.renderer.smd.ValveStudioModel;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumModelStatus;
import syrizo.roleplayassist.data.error.DynamicErrorCode;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;

public class GuiSMDModelsLoad<T extends RPBipedData> extends GuiCharacterWindow<T> implements ISubGuiListener, ISliderListener {

	/**
	 * Remembers which of the texture, neck-bone or neck-rotation buttons (1040 to 1042) last
	 * opened a sub-GUI.
	 */
	private int subGUIButton;
	private ScaledResolution scaledResolution;
	/**
	 * The live config object for the edited model, fetched again on every init; sliders, toggles
	 * and sub-GUIs mutate it in place.
	 */
	public SMDDataStatic smdDataStatic;
	/**
	 * Baseline copy made from an NBT round trip of the config; null until the first loaded init,
	 * and cleared again by reloadSMD and pause.
	 */
	public SMDDataStatic smdDataStaticOld;
	/**
	 * Last error string taken from the config; "" means no error and selects the full editing
	 * layout.
	 */
	private String error = "";
	/**
	 * Raised when a new error is picked up in init, so the next render frame opens the error popup
	 * once and then lowers it.
	 */
	private Boolean errorLatch = false;
	
	/**
	 * Each group holds a header bar and rows spaced 15 pixels apart; the position and rotation
	 * groups have three rows, the scale group four.
	 */
	private GuiGroupPosition positionGroup;
	private ArrayList<GuiRPTextLable> positionLables;
	private ArrayList<GuiRPButton> positionSliders;
	
	private GuiGroupPosition rotationGroup;
	private ArrayList<GuiRPTextLable> rotationLables;
	private ArrayList<GuiRPButton> rotationSliders;
	
	private GuiGroupPosition scaleGroup;
	private ArrayList<GuiRPTextLable> scaleLables;
	private ArrayList<GuiRPButton> scaleSliders;
		
	/**
	 * Vertical column of toggle and icon buttons at x 5, spaced 17 pixels apart from y 43 to y
	 * 128.
	 */
	private ArrayList<GuiRPButton> leftMostButtons;
	
	public GuiSMDModelsLoad(){
		super();
		this.closeOnEsc = true;
		// Group origins are 58 pixels apart (68, 126, 184), enough for a header plus three or four
		// 15-pixel rows.
		positionGroup = new GuiGroupPosition(22, 68);
		rotationGroup = new GuiGroupPosition(22, 126);
		scaleGroup = new GuiGroupPosition(22, 184);
	}


	
	@Override
	public void func_73866_w_(){
		super.func_73866_w_();
		// Always edits the model at index 0 of the character's SMD list.
		smdDataStatic = ResourceControllerSMD.getConfigData(this.rpData.getSMDModels().get(0).getSMDKey());
		String newError = smdDataStatic.getError();
		// A changed error raises the latch and marks the model UNLOADED, so the broken model is
		// not kept as loaded.
		if(this.error != newError){
			this.error = newError;
			this.errorLatch = true;
			ResourceControllerSMD.getConfigData(this.rpData.getSMDModels().get(0).getSMDKey()).setModelStatus(EnumModelStatus.UNLOADED);
		}
		// In the error state only button 1002 is added, and none of the sliders or toggles exist.
		if(this.error != ""){
            System.out.println(" Error = " + this.error);
            this.addButton(new GuiRPTextButton(1002, this.guiLeft + 386, 30, 81, 15, "Reload Model", ""));	
		}else{
			initLoadedGui();
		}
	}
		
	public void initLoadedGui(){
		smdDataStatic.setEditMode(true);
		// The snapshot is taken only once, so re-inits triggered by Reset or Body Part keep the
		// state from when the window was opened as the baseline.
		if(smdDataStaticOld == null){
			smdDataStaticOld = new SMDDataStatic(this.smdDataStatic.writeToNBT(), this.smdDataStatic.getName(), this.smdDataStatic.getFolder());
		}
		this.scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
        String headerLabel = "Model: " + smdDataStatic.getFolder() + "/" + smdDataStatic.getName() + ".smd";
        // The header sits 38 pixels above the position group, at y 30, the same row as the Load
        // Model button.
        addLabel(new GuiRPPOBoldTextLabel(100, headerLabel, this.positionGroup.getX() + 2, this.positionGroup.getY() - 38, Color.WHITE.getRGB(), 0.8f));
       
        addButton(new GuiRPTextButton(1001, this.guiLeft + 386, 30, 81, 15, "Load Model", ""));
        
        /** Special Options **/
        leftMostButtons = new ArrayList<GuiRPButton>();
        // Toggles start from the config's current flags; their ids 1023 to 1025 are read back in
        // the action handler.
        leftMostButtons.add(new GuiRPToggleButton(1025, 5, 128, 13, 13, "Billboarding",GuiResources.ICON_BILLBOARDING , GuiRenderHelper.HooverTextDirection.RIGHT, smdDataStatic.getBillboarding()));
    	leftMostButtons.add(new GuiRPToggleButton(1024, 5, 111, 13, 13, "Smoothing",GuiResources.ICON_SMOOTHING , GuiRenderHelper.HooverTextDirection.RIGHT, smdDataStatic.getSmoothing()));
    	leftMostButtons.add(new GuiRPToggleButton(1023, 5, 94, 13, 13, "Backface Culling",GuiResources.ICON_BACKFACECULLING , GuiRenderHelper.HooverTextDirection.RIGHT, smdDataStatic.getBackfaceCulling()));
        leftMostButtons.add(new GuiRPIconButton(1022, 5, 77, 13, 13, "Reload Model", GuiResources.ICON_REFRESH));
        leftMostButtons.add(new GuiRPIconButton(1021, 5, 60, 13, 13, "Open Folder", GuiResources.ICON_FOLDER));
        leftMostButtons.add(new GuiRPIconButton(1020, 5, 43, 13, 13, "Reset Model", GuiResources.ICON_RESET));
        addButtons(leftMostButtons);

        
        addButton(new GuiRPIconButton(1040, 111, 43, 13, 13, "Set Texture", GuiResources.ICON_TEXTURE));
        addButton(new GuiRPIconButton(1041, 111, 60, 13, 13, "Select Neck Bone", GuiResources.ICON_BONE));
        addButton(new GuiRPIconButton(1042, 111, 77, 13, 13, "Set Neck Rotation", GuiResources.ICON_ROTATION));
  
        addButton(new GuiRPBodyPartButton(1050, 22, 43, true, this.smdDataStatic.getBodyPart()));

        /** Position Options **/
        positionLables = new ArrayList<GuiRPTextLable>();
        positionSliders = new ArrayList<GuiRPButton>();
        // Centres the title over the 85-pixel-wide header bar: x + 43 minus half the text width at
        // scale 0.6.
        positionLables.add(new GuiRPPOTextLabel(101, "Position", positionGroup.getX() + 43 - 
        		(ClientProxy.POFont.getStringWidth("Position", 0.6f))/2f,
        		positionGroup.getY() + 2, Color.WHITE.getRGB(), 0.6f));
        positionLables.add(new GuiRPPOTextLabel(101, "X", positionGroup.getX() + 4, positionGroup.getY() + 15, Color.RED.getRGB(), 0.6f));
        positionLables.add(new GuiRPPOTextLabel(102, "Y", positionGroup.getX() + 4, positionGroup.getY() + 30, Color.GREEN.getRGB(), 0.6f));
        positionLables.add(new GuiRPPOTextLabel(103, "Z", positionGroup.getX() + 4, positionGroup.getY() + 45, Color.BLUE.getRGB(), 0.6f));
        this.addLabels(positionLables);
        
        // Translation is shown negated, and mouseDragged negates it back, so a stored X of -2
        // appears as 2 and drags round-trip without changing sign.
        GuiRPTextboxSlider xTrans = new GuiRPTextboxSlider(this, 10000, positionGroup.getX() + 15, positionGroup.getY() + 13, 0f, false);
        xTrans.setExtendedSliderValue(-smdDataStatic.getXTrans());
        positionSliders.add(xTrans);
        GuiRPTextboxSlider yTrans = new GuiRPTextboxSlider(this, 10001, positionGroup.getX() + 15, positionGroup.getY() + 28, 0f, false);
        yTrans.setExtendedSliderValue(-smdDataStatic.getYTrans());
        positionSliders.add(yTrans);
        GuiRPTextboxSlider zTrans = new GuiRPTextboxSlider(this, 10002, positionGroup.getX() + 15, positionGroup.getY() + 43, 0f, false);
        zTrans.setExtendedSliderValue(-smdDataStatic.getZTrans());
        positionSliders.add(zTrans);
        this.addButtons(this.positionSliders);
        
        /** Rotation Options **/
        rotationLables = new ArrayList<GuiRPTextLable>();
        rotationSliders = new ArrayList<GuiRPButton>();
        rotationLables.add(new GuiRPPOTextLabel(104, "Rotation", rotationGroup.getX() + 43 - 
        		(ClientProxy.POFont.getStringWidth("Rotation", 0.6f))/2f,
        		rotationGroup.getY() + 2, Color.WHITE.getRGB(), 0.6f));
        rotationLables.add(new GuiRPPOTextLabel(105, "X", rotationGroup.getX() + 4, rotationGroup.getY() + 15, Color.RED.getRGB(), 0.6f));
        rotationLables.add(new GuiRPPOTextLabel(106, "Y", rotationGroup.getX() + 4, rotationGroup.getY() + 30, Color.GREEN.getRGB(), 0.6f));
        rotationLables.add(new GuiRPPOTextLabel(107, "Z", rotationGroup.getX() + 4, rotationGroup.getY() + 45, Color.BLUE.getRGB(), 0.6f));
        this.addLabels(rotationLables);
        
        // Rotation is stored in radians but shown negated in degrees: a stored 0.5π appears as
        // -90, and mouseDragged converts -90 back to 0.5π.
        GuiRPTextboxSlider xRot = new GuiRPTextboxSlider(this, 10003, rotationGroup.getX() + 15, rotationGroup.getY() + 13, 0f, true);
        xRot.setExtendedSliderValue((float)-Math.toDegrees(smdDataStatic.getXRot()));
        rotationSliders.add(xRot);
        GuiRPTextboxSlider yRot = new GuiRPTextboxSlider(this, 10004, rotationGroup.getX() + 15, rotationGroup.getY() + 28, 0f, true);
        yRot.setExtendedSliderValue((float)-Math.toDegrees(smdDataStatic.getYRot()));
        rotationSliders.add(yRot);
        GuiRPTextboxSlider zRot = new GuiRPTextboxSlider(this, 10005, rotationGroup.getX() + 15, rotationGroup.getY() + 43, 0f, true);
        zRot.setExtendedSliderValue((float)-Math.toDegrees(smdDataStatic.getZRot()));
        rotationSliders.add(zRot);
        this.addButtons(this.rotationSliders);
        
        /** Scale Options **/
        scaleLables = new ArrayList<GuiRPTextLable>();
        scaleSliders = new ArrayList<GuiRPButton>();
        scaleLables.add(new GuiRPPOTextLabel(108, "Scale", scaleGroup.getX() + 43 - 
        		(ClientProxy.POFont.getStringWidth("Scale", 0.6f))/2f,
        		scaleGroup.getY() + 2, Color.WHITE.getRGB(), 0.6f));
        scaleLables.add(new GuiRPPOTextLabel(109, "M", scaleGroup.getX() + 4, scaleGroup.getY() + 15, Color.WHITE.getRGB(), 0.6f));
        scaleLables.add(new GuiRPPOTextLabel(110, "X", scaleGroup.getX() + 4, scaleGroup.getY() + 30, Color.RED.getRGB(), 0.6f));
        scaleLables.add(new GuiRPPOTextLabel(111, "Y", scaleGroup.getX() + 4, scaleGroup.getY() + 45, Color.GREEN.getRGB(), 0.6f));
        scaleLables.add(new GuiRPPOTextLabel(112, "Z", scaleGroup.getX() + 4, scaleGroup.getY() + 60, Color.BLUE.getRGB(), 0.6f));
        this.addLabels(scaleLables);
        
        // Scale sliders start at 1 and show the stored values without negation; ids 10006 to 10009
        // map to master, X, Y and Z scale.
        GuiRPTextboxSlider mScal = new GuiRPTextboxSlider(this, 10006, scaleGroup.getX() + 15, scaleGroup.getY() + 13, 1f, 100, 0);
        mScal.setExtendedSliderValue(smdDataStatic.getMasterScale());
        scaleSliders.add(mScal);
        GuiRPTextboxSlider xScal = new GuiRPTextboxSlider(this, 10007, scaleGroup.getX() + 15, scaleGroup.getY() + 28, 1f, 100, 0);
        xScal.setExtendedSliderValue(smdDataStatic.getXScale());
        scaleSliders.add(xScal);
        GuiRPTextboxSlider yScal = new GuiRPTextboxSlider(this, 10008, scaleGroup.getX() + 15, scaleGroup.getY() + 43, 1f, 100, 0);
        yScal.setExtendedSliderValue(smdDataStatic.getYScale());
        scaleSliders.add(yScal);
        GuiRPTextboxSlider zScal = new GuiRPTextboxSlider(this, 10009, scaleGroup.getX() + 15, scaleGroup.getY() + 58, 1f, 100, 0);
        zScal.setExtendedSliderValue(smdDataStatic.getZScale());
        scaleSliders.add(zScal);
        this.addButtons(this.scaleSliders);
	}

	@Override
	public void func_73863_a(final int mouseX, final int mouseY, final float partialTicks)
    {
		// If the config's error no longer matches the cached one, for example after a reload
		// finishes with a failure, the whole screen is rebuilt and this frame is skipped.
		String newError = this.smdDataStatic.getError();
		if(this.error != newError){
			this.func_73866_w_();
			return;
		}
		// Consumes the latch, so the popup appears only on the first frame after the error
		// changed.
		if(this.errorLatch){
			this.setSubGui(new GuiError(DynamicErrorCode.getErrorMessage(this.error)));
			this.errorLatch = false;
		}
		
        this.func_146276_q_();

        // Panel backgrounds are drawn only in the loaded layout, because in the error state the
        // groups have no labels or sliders.
        if(this.error == ""){
        	renderStaticSMDGui();
        }
        
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

	/**
	 * Draws the dark backing for each group: an 85x11 header bar and a 13x12 box behind each axis
	 * letter. The loops run i = 13, 28, 43 for three rows and, for scale, up to 58 for a fourth
	 * row.
	 */
	public void renderStaticSMDGui(){
		/** Position Options **/
		GuiRenderHelper.drawGradientRect(positionGroup.getX(), positionGroup.getY(), positionGroup.getX() + 85, positionGroup.getY() + 11,0xC0101010, 0xD0101010,0);
		for(int i = 13; i <= 43; i+=15){
	    	GuiRenderHelper.drawGradientRect(positionGroup.getX(), positionGroup.getY() + i, positionGroup.getX() + 13, positionGroup.getY() + i + 12,	0xC0101010, 0xD0101010,0);
        }
		/** Rotation Options **/
		GuiRenderHelper.drawGradientRect(rotationGroup.getX(), rotationGroup.getY(), rotationGroup.getX() + 85, rotationGroup.getY() + 11,0xC0101010, 0xD0101010,0);
		for(int i = 13; i <= 43; i+=15){
	    	GuiRenderHelper.drawGradientRect(rotationGroup.getX(), rotationGroup.getY() + i, rotationGroup.getX() + 13, rotationGroup.getY() + i + 12,	0xC0101010, 0xD0101010,0);
        }
		/** Scale Options **/
		GuiRenderHelper.drawGradientRect(scaleGroup.getX(), scaleGroup.getY(), scaleGroup.getX() + 85, scaleGroup.getY() + 11,0xC0101010, 0xD0101010,0);
		for(int i = 13; i <= 58; i+=15){
	    	GuiRenderHelper.drawGradientRect(scaleGroup.getX(), scaleGroup.getY() + i, scaleGroup.getX() + 13, scaleGroup.getY() + i + 12,	0xC0101010, 0xD0101010,0);
        }
		
	}
	
	@Override
    protected void func_146284_a(GuiButton button)
    {
		// The superclass handles the click first; the cases below then react by button id.
		super.func_146284_a(button);
        switch(button.field_146127_k){
        case 1001:
        	// The load sub-GUI is positioned to the right of the Load Model button at guiLeft +
        	// 386.
        	setSubGui(new GuiSMDLoad(this.guiLeft + 426, 45));
        	this.buttons.get(1001).setSubGUIActive(true);
        	break;
        case 1002:
        	// Reloads, shows a 500 loading overlay, then re-inits so the new error state is picked
        	// up; reloadSMD has already cleared the snapshot, so a fresh baseline is taken.
        	this.reloadSMD();
        	setSubGui(new GuiLoading(500));
        	this.func_73866_w_();
        	break;
        case 1020: //Reset
        	// After a reset, the screen re-inits so the sliders and toggles are rebuilt from the
        	// reset values.
        	if(smdDataStatic != null){
        		smdDataStatic.reset();
        	}
    		this.func_73866_w_();
        	break;
        case 1021: //Open Folder
        	if(checkDesktopSupport()){
        		Desktop desktop = Desktop.getDesktop();
        		try {
					// The path is built as the mod directory plus models/smd/<folder>/<name>; an
					// IOException from opening it is only printed.
					desktop.open(new File(RoleplayAssist.getDir() + "/models/smd/" + smdDataStatic.getFolder() + "/" + smdDataStatic.getName()));
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        	break;
        case 1022: //Reload Model
        	this.reloadSMD();
        	setSubGui(new GuiLoading(500));
        	this.func_73866_w_();
        	break;
        case 1023: // backface
        	// Each toggle's state is read after the superclass click handling has run, and is
        	// copied into the matching config flag.
        	this.smdDataStatic.setBackfaceCulling(((GuiRPToggleButton) this.buttons.get(1023)).isToggled());
        	break;
        case 1024: //smoothing
        	this.smdDataStatic.setSmoothing(((GuiRPToggleButton) this.buttons.get(1024)).isToggled());
        	break;
        case 1025: //billboarding
        	this.smdDataStatic.setBillboarding(((GuiRPToggleButton) this.buttons.get(1025)).isToggled());
        	break;
        case 1040: //Texture
            // Before opening the texture picker, it rewrites in place every entry of the list
            // returned by getTextures that refers to the player skin.
            List<ResourceLocation> textures = this.smdDataStatic.getTextures();
            ListIterator<ResourceLocation> iterator = textures.listIterator();

            // Textures that resolve to the player skin placeholder are replaced by the shared location
            while (iterator.hasNext()) {
                ResourceLocation texture = iterator.next();
                // The regex drops everything up to and including the second slash, so "a/b/rest"
                // compares as "rest" against PLAYER_SKIN's string; a match is replaced by the
                // PLAYER_SKIN instance itself.
                if (texture.toString().replaceFirst("^[^/]*/[^/]*/", "").equals(ResourceControllerSMD.PLAYER_SKIN.toString())) {
                    iterator.set(ResourceControllerSMD.PLAYER_SKIN);
                }                
            }
        	setSubGui(new GuiSMDLoadTexture(rpData, this.smdDataStatic.getTexture(), textures, 123, 43));
        	this.subGUIButton = 1040;
        	this.buttons.get(1040).setSubGUIActive(true);
        	break;
        case 1041:
        	try {
				ValveStudioModel model = ResourceControllerSMD.getSMDModel(this.smdDataStatic.getSMDKey());
				List<String> boneList = model.getBoneList();
				// Appends a "None" choice after the model's bones in the list passed to the bone
				// picker.
				boneList.add("None");
				setSubGui(new GuiSMDLoadNeckBone(this.smdDataStatic, boneList, 123, 60));
				this.subGUIButton = 1041;
	        	this.buttons.get(1041).setSubGUIActive(true);
			} catch (SMDException e) {
				e.printStackTrace();
			}
        	break;
        case 1042:
        	setSubGui(new GuiSMDLoadNeckRotation(this.smdDataStatic, 123, 77));
        	this.subGUIButton = 1042;
        	this.buttons.get(1042).setSubGUIActive(true);
        	break;
        case 1050: //Body Part
        	// The single selected part is stored only when the clicked button really is a
        	// body-part button; the screen then re-inits to reflect it.
        	if(button instanceof GuiRPBodyPartButton){
    			this.smdDataStatic.setBodyPart(((GuiRPBodyPartButton)button).getSingleSelectedPart());
        	}
            this.func_73866_w_();
            break;
        }
    }
	
	/**
	 * Shared by both reload buttons. It reloads by the first model's key, then marks the model
	 * LOADING unless the reload already set ERROR. Finally it clears the snapshot, cached error
	 * and latch, so the next init starts from a fresh baseline and a fresh error comparison.
	 */
	private void reloadSMD(){
		String smdKey = this.rpData.getSMDModels().get(0).getSMDKey();
    	try {
			 ResourceControllerSMD.reloadSMD(smdKey);
		} catch (IOException e) {
			e.printStackTrace();
		}
    	if(ResourceControllerSMD.getConfigData(smdKey).getModelStatus() != EnumModelStatus.ERROR){
    		ResourceControllerSMD.getConfigData(smdKey).setModelStatus(EnumModelStatus.LOADING);
    	}
    	this.smdDataStaticOld = null;
		this.error = "";
		this.errorLatch = false;
	}

	/**
	 * Returns false, with a message on standard error, when the platform has no Desktop support or
	 * cannot perform the OPEN action; Open Folder then does nothing.
	 */
	private Boolean checkDesktopSupport(){
	    if (!Desktop.isDesktopSupported()) {     
	        System.err.println ("Desktop is not supported");
	        return false;
	    }
	    Desktop desktop = Desktop.getDesktop();
	    if (!desktop.isSupported (Desktop.Action.OPEN)) {   
	        System.err.println ("OPEN action is not supported");
	        return false;
	    }
	    return true;
	}
	
	@Override
	public void save() {
		// pause() writes the baseline snapshot back into the config before edit mode is switched
		// off.
		this.pause();
		smdDataStatic.setEditMode(false);
	}

	@Override
	public void func_146281_b() {
	}

	@Override
	public void subGuiClosed(GuiRPAssistInterface subgui) {
	}

	/**
	 * Maps slider ids 10000 to 10009 onto config fields. Translation and rotation undo the display
	 * negation, and rotation also converts degrees to radians; scale values pass through
	 * unchanged.
	 */
	@Override
	public void mouseDragged(GuiRPSlider slider) {
		super.mouseDragged(slider);
		switch(slider.field_146127_k){
		case 10000:
			smdDataStatic.setXTrans(-((GuiRPTextboxSlider) slider).getExtendedSliderValue());
			break;
		case 10001:
			smdDataStatic.setYTrans(-((GuiRPTextboxSlider) slider).getExtendedSliderValue());
			break;
		case 10002:
			smdDataStatic.setZTrans(-((GuiRPTextboxSlider) slider).getExtendedSliderValue());
			break;
		case 10003:
			smdDataStatic.setXRot((float) Math.toRadians(-((GuiRPTextboxSlider) slider).getExtendedSliderValue()));
			break;
		case 10004:
			smdDataStatic.setYRot((float) Math.toRadians(-((GuiRPTextboxSlider) slider).getExtendedSliderValue()));
			break;
		case 10005:
			smdDataStatic.setZRot((float) Math.toRadians(-((GuiRPTextboxSlider) slider).getExtendedSliderValue()));
			break;
		case 10006:
			// Master scale goes through masterScale rather than a plain setter.
			smdDataStatic.masterScale(((GuiRPTextboxSlider) slider).getExtendedSliderValue());
			break;
		case 10007:
			smdDataStatic.setXScale(((GuiRPTextboxSlider) slider).getExtendedSliderValue());
			break;
		case 10008:
			smdDataStatic.setYScale(((GuiRPTextboxSlider) slider).getExtendedSliderValue());
			break;
		case 10009:
			smdDataStatic.setZScale(((GuiRPTextboxSlider) slider).getExtendedSliderValue());
			break;
		}
	}

	@Override
	public void mousePressed(GuiRPSlider slider) {
	}

	@Override
	public void mouseReleased(GuiRPSlider slider) {
	}

	@Override
	public void pause() {
		if(this.smdDataStaticOld != null){
			// The snapshot is written back through the config looked up by the snapshot's own key,
			// copying its NBT into the shared object in place.
			ResourceControllerSMD.getConfigData(this.smdDataStaticOld.getSMDKey()).readFromNBT(this.smdDataStaticOld.writeToNBT());
			ResourceControllerSMD.getConfigData(this.smdDataStaticOld.getSMDKey()).setEditMode(false);
			// Left without loading: a model marked LOADING for this window is unloaded again.
			if(ResourceControllerSMD.getConfigData(this.smdDataStaticOld.getSMDKey()).getModelStatus() == EnumModelStatus.LOADING)
				ResourceControllerSMD.getConfigData(this.smdDataStaticOld.getSMDKey()).setModelStatus(EnumModelStatus.UNLOADED);
		}
		// Resets the previewed entity, clears the cached error, and drops the snapshot so the next
		// opening takes a new one.
		this.entity = this.field_146297_k.field_71439_g;
		this.error = "";
		this.smdDataStaticOld = null;
		this.smdDataStatic.setEditMode(false);
	}

}
