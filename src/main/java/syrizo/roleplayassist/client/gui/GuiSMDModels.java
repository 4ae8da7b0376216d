/*
 * Lets the user browse SMD model folders and models, preview a model, load or equip it on the
 * character data, and edit, reset or remove equipped entries. Scroll clicks (customScrollClicked)
 * and button clicks (func_146284_a) change the selection strings and the visibility flags, then
 * call func_73866_w_, which throws away and rebuilds every list, label, slider and text box from
 * those fields. The equipped entry being edited is held in smdDataDynamic and put in edit mode
 * while selected. Slider drags write straight back into that entry through mouseDragged. The
 * preview and the "Load Model?" path both rebuild the shared ResourceControllerURL.guiNPCData and
 * ClientProxy.guiMenuEntity before use.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.gui.buttons.GuiRPBodyPartButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPIconButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPTextButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOBoldTextLabel;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOTextLabel;
import syrizo.roleplayassist.client.gui.labels.GuiRPTextLable;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.lists.GuiRPScrollableAdvanceList;
import syrizo.roleplayassist.client.gui.lists.GuiRPScrollableErrorList;
import syrizo.roleplayassist.client.gui.lists.GuiRPScrollableList;
import syrizo.roleplayassist.client.gui.lists.IScrollableListListener;
import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.client.gui.sliders.GuiRPTextboxSlider;
import syrizo.roleplayassist.client.gui.sliders.ISliderListener;
import syrizo.roleplayassist.client.gui.sub.EnumAnchorPoint;
import syrizo.roleplayassist.client.gui.sub.GuiSMDDynamicDelete;
import syrizo.roleplayassist.client.gui.sub.GuiSMDReconfigure;
import syrizo.roleplayassist.client.gui.sub.GuiSMDTexture;
import syrizo.roleplayassist.client.gui.sub.ISubGuiListener;
import syrizo.roleplayassist.client.gui.sub.templates.GuiLoading;
import syrizo.roleplayassist.client.gui.textbox.GuiRPTextBox;
import syrizo.roleplayassist.client.gui.textbox.ITextfieldListener;
import syrizo.roleplayassist.client.gui.util.GuiGroupPosition;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.data.SMDDataDynamic;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumKeybindPose;
import syrizo.roleplayassist.common.enums.EnumModelStatus;
import syrizo.roleplayassist.util.RoleplayAssistEntityUtil;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**Menu for browsing, equipping and editing SMD models*/
public class GuiSMDModels<T extends RPBipedData> extends GuiCharacterWindow<T> implements IScrollableListListener, ISubGuiListener, ISliderListener, ITextfieldListener
{
    //Button
 	private int subGUIButton;
 	
    //Scroll
    private ScaledResolution scaledResolution;
    /**
     * Scroll id 0. Each item's key has the form "smdKey/id", and its flag says whether the model's
     * config data was found.
     */
    private GuiRPScrollableAdvanceList equippedScroll;
    /**
     * Scroll id 1. Holds the folder names that ResourceControllerSMD reports; customScrollClicked
     * switches on these ids.
     */
    private GuiRPScrollableList folderScroll;
    /**
     * Scroll id 2. Holds the models of folderSelected, each with an error flag, which becomes true
     * for UNLOADED or ERROR status.
     */
    private GuiRPScrollableErrorList modelScroll;
    
    //Labels (Keep track of scroll lists)
    private String equippedSelected = "";
    /**
     * The three selection strings outlive each rebuild, because func_73866_w_ writes them back
     * into the scroll lists every time it recreates the widgets.
     */
    private String folderSelected = "";
    private String modelSelected = "";
    private GuiRPPOBoldTextLabel equippedLabel;
    private GuiRPPOBoldTextLabel folderLabel;
    private GuiRPPOBoldTextLabel modelLabel;
    
    //Labels/Buttons Ext.
    private ArrayList<GuiRPButton> rightButtons;
    
    //Model Menu
    private Boolean modelMenuVisible;
    /**
     * True when the selected model in the model list carries no error flag. renderModelPreview
     * reads it to choose between the "Load Model?" widgets and the Add/Close/Reconfigure widgets.
     */
    public Boolean isModelLoaded = true;
    /**
     * Add (1010), Close (1011) and Reconfigure (1012). Add shares its position with the "Load
     * Model?" button (1000), so only one of the two groups is switched on at a time.
     */
    private ArrayList<GuiRPButton> modelLoadedButtons;
    private ArrayList<GuiRPTextLable> modelNLLables;
    private ArrayList<GuiRPButton> modelNLButtons;
    
    //Dynamic
    private Boolean equippedLoaded;
    /**
     * Built only when the selected equipped entry has no config data: a "Model Not Loaded" panel
     * plus the folder and model names.
     */
    private ArrayList<GuiRPTextLable> equippedNLLables;
    private ArrayList<GuiRPButton> equippedNLButtons;
  
  	//Variables
  	private SMDDataDynamic smdDataDynamic;
  	/**
  	 * Starts true, so the editor panels show as soon as an equipped entry is selected. Buttons
  	 * 1020 and 1021 toggle it.
  	 */
  	private boolean dynamicMenuVisible;
    
    //GroupEditor
    private GuiGroupPosition positionGroup;
    /**
     * Each editor group keeps its label and slider lists as fields. They are recreated on every
     * rebuild that shows the editor.
     */
    private ArrayList<GuiRPTextLable> positionLables;
    private ArrayList<GuiRPButton> positionSliders;
    private GuiGroupPosition rotationGroup;
    private ArrayList<GuiRPTextLable> rotationLables;
    private ArrayList<GuiRPButton> rotationSliders;
    private GuiGroupPosition scaleGroup;
    private ArrayList<GuiRPTextLable> scaleLables;
    private ArrayList<GuiRPButton> scaleSliders;
    private GuiGroupPosition opacityGroup;
    private ArrayList<GuiRPTextLable> opacityLables;
    private ArrayList<GuiRPButton> opacitySliders;
    
    //Textbox
    private GuiRPTextBox urlTextureTextBox;

    //Buttons
    private ArrayList<GuiRPButton> equippedModelButtons;
    
    /**
     * Builds the three scroll lists once, with x positions taken from the scaled screen width. For
     * example, a width of 427 gives the folder list 427-72-18=337 and the model list
     * 427-145-18=264. func_73866_w_ moves both again each rebuild so they follow later width
     * changes. The four group anchors are fixed pixel positions for the editor panels.
     */
    public GuiSMDModels()
    {
        super();
        this.closeOnEsc = true;
        equippedScroll 		= new GuiRPScrollableAdvanceList(this, 		0, 	22, 43, 70, 138);
        // This local hides the field of the same name. The field stays null until func_73866_w_
        // assigns it, and renderModelPreview reads that field.
        ScaledResolution scaledResolution 	= new ScaledResolution(Minecraft.func_71410_x());
        setFolderScroll(new GuiRPScrollableList(this, 		1, scaledResolution.func_78326_a()-72-18, 43, 68, 150));
        setModelScroll(new GuiRPScrollableErrorList(this, 	2, scaledResolution.func_78326_a()-145-18, 43, 68, 150));
    	modelMenuVisible = false;
    	dynamicMenuVisible = true;
    	subGUIButton = 0;
    	positionGroup = new GuiGroupPosition(94, 68);
    	rotationGroup = new GuiGroupPosition(94, 126);
    	scaleGroup    = new GuiGroupPosition(94, 184);
    	opacityGroup    = new GuiGroupPosition(22, 184);
    }

    /**
     * Rebuilds the whole screen from the current fields. Almost every click calls it again, so
     * widget lists never carry over between calls, and any state that must persist lives in the
     * selection strings, the flags and smdDataDynamic.
     */
    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        // For player data, the keybind pose is reset to NONE on every rebuild, not only on the
        // first opening.
        if(this.rpData instanceof RPPlayerData) ((RPPlayerData)this.rpData).getPlayerMetaData().setKeybindPose(EnumKeybindPose.NONE);
        
        //Scroll Bars
        scaledResolution = new ScaledResolution(Minecraft.func_71410_x()); //Get Screen width
        // Selection is restored before the scrolls are added, so the highlighted rows match the
        // stored strings.
        getFolderScroll().setSelected(folderSelected);           	//Set Selected Folder
        getFolderScroll().xPos = scaledResolution.func_78326_a()-72-18;  //Set along side of model Scroll
        getModelScroll().setSelected(modelSelected);               //Set Selected Model
        getModelScroll().xPos = scaledResolution.func_78326_a()-145-18;//Set toward left of screen;
        addScroll(this.equippedScroll);
        addScroll(this.getFolderScroll());
        addScroll(this.getModelScroll());
        
        //Scroll Lists
        ArrayList<GuiRPScrollableAdvanceList.StringPair> equippedSMDs = new ArrayList<GuiRPScrollableAdvanceList.StringPair>();
        // Null entries are skipped. Each item's display number is the entry id plus one. For
        // example, key "hats/tophat" with id 2 and no config data gives item key "hats/tophat/2",
        // label "tophat 3" (the text after the first slash) and loaded flag false.
        for(SMDDataDynamic smd : this.rpData.getSMDModelList())
    	{
    		if(smd != null)
        	{
        		// With config data, the label uses the configured name instead, and the loaded
        		// flag is true.
        		if(ResourceControllerSMD.getConfigData(smd.getSMDKey()) != null) equippedSMDs.add(new GuiRPScrollableAdvanceList.StringPair(smd.getSMDKey()+"/"+smd.getID(), ResourceControllerSMD.getConfigData(smd.getSMDKey()).getName()+" "+(smd.getID()+1), true));
        		else equippedSMDs.add(new GuiRPScrollableAdvanceList.StringPair(smd.getSMDKey()+"/"+smd.getID(), smd.getSMDKey().split("/")[1]+" "+(smd.getID()+1), false));
        	}
    	}
        
        equippedScroll.setAdvItemList(equippedSMDs);
        equippedScroll.setSelected(equippedSelected);
        getFolderScroll().setItemList(ResourceControllerSMD.getSMDFolderList());
        // Refills the model list for the current folderSelected. An empty folder string means
        // whatever ResourceControllerSMD returns for it.
        loadModelScollList();
        
        //Static/Background Render
        equippedLabel = 	new GuiRPPOBoldTextLabel(100, "Equipped", 	57-ClientProxy.POBoldFont.getStringWidth("Equipped", 0.8f)/2f, 		31, Color.WHITE.getRGB(), 0.8F);
        folderLabel   = 	new GuiRPPOBoldTextLabel(101, "Folders", 	(scaledResolution.func_78326_a()-72-18)-5+ClientProxy.POBoldFont.getStringWidth("Folders", 0.8f)/2f, 		31, Color.WHITE.getRGB(), 0.8F);
        modelLabel    = 	new GuiRPPOBoldTextLabel(102, "Models", 	(scaledResolution.func_78326_a()-145-18)+ClientProxy.POBoldFont.getStringWidth("Models", 0.8f)/2f, 	31, Color.WHITE.getRGB(), 0.8F);
        addLabel(equippedLabel);
        addLabel(folderLabel);
        addLabel(modelLabel);
        
        // Refresh (1001) and Open Group Folder (1002) sit on the right screen edge, 17 pixels
        // apart vertically.
        rightButtons = new ArrayList<GuiRPButton>();
        rightButtons.add(new GuiRPIconButton(1002, scaledResolution.func_78326_a()-18, 60, 13, 13, "Open Group Folder", 	GuiResources.ICON_FOLDER, GuiRenderHelper.HooverTextDirection.LEFT));
        rightButtons.add(new GuiRPIconButton(1001, scaledResolution.func_78326_a()-18, 43, 13, 13, "Refresh", 			   	GuiResources.ICON_REFRESH, GuiRenderHelper.HooverTextDirection.LEFT));
        addButtons(rightButtons);
        
        //Model Handler Render
        modelLoadedButtons = new ArrayList<GuiRPButton>();
        // The Add button sits at width-249, the same left edge used by the preview texture, so it
        // appears under the preview box.
        modelLoadedButtons.add(new GuiRPTextButton(1010, scaledResolution.func_78326_a()-162-87, 178, 81, 15, "Add", ""));
        modelLoadedButtons.add(new GuiRPIconButton(1011, scaledResolution.func_78326_a()-181, 43, 13, 13, "Close Menu", GuiResources.ICON_RIGHT));
        modelLoadedButtons.add(new GuiRPIconButton(1012, scaledResolution.func_78326_a()-198, 43, 13, 13, "Reconfigure Model", GuiResources.ICON_SETTINGS));
        addButtons(modelLoadedButtons);
		// Switched off at each rebuild. Only renderModelPreview switches them back on, and only
		// while the model menu is visible, so they stay off when the preview is closed.
		for(GuiRPButton button : modelLoadedButtons) button.field_146125_m = false;
		
		modelNLLables = new ArrayList<GuiRPTextLable>();
		modelNLLables.add(new GuiRPPOBoldTextLabel(104,"Model Not", (scaledResolution.func_78326_a()-162-87)+40-ClientProxy.POBoldFont.getStringWidth("Model Not", 1.0f)/2f, 103, Color.RED.getRGB(), 1.0F));
		modelNLLables.add(new GuiRPPOBoldTextLabel(105,"Loaded", (scaledResolution.func_78326_a()-162-87)+40-ClientProxy.POBoldFont.getStringWidth("Loaded", 1.0f)/2f, 118, Color.RED.getRGB(), 1.0F));     
		// The "Model Not Loaded" labels start disabled for the same reason. renderModelPreview
		// enables them per frame from isModelLoaded.
		for(GuiRPTextLable label : modelNLLables) label.enabled = false;
		addLabels(modelNLLables);
		
		modelNLButtons = new ArrayList<GuiRPButton>();
		modelNLButtons.add(new GuiRPTextButton(1000, scaledResolution.func_78326_a()-162-87, 178, 81, 15, "Load Model?", ""));
		// The "Load Model?" button is also off until renderModelPreview decides on it.
		for(GuiRPButton button : modelNLButtons) button.field_146125_m = false;
		addButtons(modelNLButtons);
		
		//Equipped Model Render ---------------------------------------------------
		if(!equippedSelected.isEmpty() && this.equippedScroll.getSelected() != null)
        {
			// The item key must have three slash-separated parts, folder/model/id. The first two
			// form the SMD key, and the third must parse as an int, or parseInt throws.
			String[] split = this.equippedScroll.getSelected().split("/");
			String smdKey = split[0]+"/"+split[1];
			int smdID = Integer.parseInt(split[2]);
			
			// The previously edited entry leaves edit mode before another is fetched, so this
			// screen flags one entry at a time.
			if(this.smdDataDynamic != null) this.smdDataDynamic.setEditMode(false);
			this.smdDataDynamic = rpData.getSMD(smdKey, smdID);
        	this.smdDataDynamic.setEditMode(true);
        	
        	// Copied from the selected item's loaded flag, which was set from whether config data
        	// existed when the list was built above.
        	equippedLoaded = equippedScroll.isSelectedLoaded();
        }
		
		// smdDataDynamic can survive from an earlier rebuild even when no selection is restored
		// above, in which case equippedLoaded also keeps its earlier value.
		if(this.smdDataDynamic != null)
		{
			if(equippedLoaded)
			{
	        	// With the dynamic menu open there are five buttons: URL texture, reset, remove,
	        	// close and texture picker. When closed there is only the Open Menu button (1020).
	        	equippedModelButtons = new ArrayList<GuiRPButton>();
	        	if(this.dynamicMenuVisible)
	        	{
	        		equippedModelButtons.add(new GuiRPIconButton(1029, 9,212, 11, 11, "Set URL Texture", 	GuiResources.ICON_SKIN));
					equippedModelButtons.add(new GuiRPIconButton(1023, 5, 60+17, 13, 13, "Reset Model", 		GuiResources.ICON_RESET));
		    		equippedModelButtons.add(new GuiRPIconButton(1022, 5, 60, 13, 13, "Remove Model", 		GuiResources.ICON_MINUS));
		    		equippedModelButtons.add(new GuiRPIconButton(1021, 5, 43, 13, 13, "Close Menu", 			GuiResources.ICON_LEFT));
		    		equippedModelButtons.add(new GuiRPIconButton(1030, positionGroup.getX(), positionGroup.getY()-40, 13, 13, "Set Texture", 		GuiResources.ICON_TEXTURE));
		    	}	
	        	else equippedModelButtons.add(new GuiRPIconButton(1020, 5, 43, 13, 13, "Open Menu", 	GuiResources.ICON_RIGHT));
	        	addButtons(equippedModelButtons);
	        	
            	if(this.dynamicMenuVisible)
            	{
            		// Body part picker (1050), initialised from the entry's current body part.
            		// Clicks are handled in func_146284_a.
            		addButton(new GuiRPBodyPartButton(1050, 94, 43, true, this.smdDataDynamic.getBodyPart()));
            		
    				//Position Render
    				positionLables = new ArrayList<GuiRPTextLable>();
    				positionSliders = new ArrayList<GuiRPButton>();
    				{
	    				positionLables.add(new GuiRPPOTextLabel(101, "Position", 	positionGroup.getX()+43-ClientProxy.POFont.getStringWidth("Position", 0.6f)/2f, positionGroup.getY()+2, Color.WHITE.getRGB(), 0.60F));
	    				positionLables.add(new GuiRPPOTextLabel(101, "X", 			positionGroup.getX()+4, positionGroup.getY()+15, Color.RED.getRGB(), 0.6F));
	    				positionLables.add(new GuiRPPOTextLabel(102, "Y", 			positionGroup.getX()+4, positionGroup.getY()+30, Color.GREEN.getRGB(), 0.6F));
	    				positionLables.add(new GuiRPPOTextLabel(103, "Z", 			positionGroup.getX()+4, positionGroup.getY()+45, Color.BLUE.getRGB(), 0.6F));
	    				addLabels(positionLables);
	    				GuiRPTextboxSlider slider;
	    				// Ids 10000 to 10002 are matched in mouseDragged. The slider shows the
	    				// negated translation and mouseDragged negates it back, so the stored and
	    				// displayed values have opposite signs. For example, an XTrans of 0.5
	    				// shows as -0.5.
	    				slider = new GuiRPTextboxSlider(this, 10000, positionGroup.getX()+15, positionGroup.getY()+13, 0.0F, false);
	    				slider.setExtendedSliderValue(-this.smdDataDynamic.getXTrans());
	    				positionSliders.add(slider);
	    				slider = new GuiRPTextboxSlider(this, 10001, positionGroup.getX()+15, positionGroup.getY()+28, 0.0F, false);
	    				slider.setExtendedSliderValue(-this.smdDataDynamic.getYTrans());
	    				positionSliders.add(slider);
	    				slider = new GuiRPTextboxSlider(this, 10002, positionGroup.getX()+15, positionGroup.getY()+43, 0.0F, false);
	    				slider.setExtendedSliderValue(-this.smdDataDynamic.getZTrans());
	    				positionSliders.add(slider);
	    				addButtons(positionSliders);
    				}
    				
    				//Rotation Render
    				rotationLables = new ArrayList<GuiRPTextLable>();
    				rotationSliders = new ArrayList<GuiRPButton>();
    				{
	    				rotationLables.add(new GuiRPPOTextLabel(104, "Rotation", 	rotationGroup.getX()+43-ClientProxy.POFont.getStringWidth("Rotation", 0.6f)/2f, rotationGroup.getY()+2, Color.WHITE.getRGB(), 0.60F));
	    				rotationLables.add(new GuiRPPOTextLabel(105, "X", 			rotationGroup.getX()+4, rotationGroup.getY()+15, Color.RED.getRGB(), 0.6F));
	    				rotationLables.add(new GuiRPPOTextLabel(106, "Y", 			rotationGroup.getX()+4, rotationGroup.getY()+30, Color.GREEN.getRGB(), 0.6F));
	    				rotationLables.add(new GuiRPPOTextLabel(107, "Z", 			rotationGroup.getX()+4, rotationGroup.getY()+45, Color.BLUE.getRGB(), 0.6F));
	    				addLabels(rotationLables);
	    				GuiRPTextboxSlider slider;
	    				slider = new GuiRPTextboxSlider(this, 10003, rotationGroup.getX()+15, rotationGroup.getY()+13, 0.0F, true);
	    				// Rotations are stored in radians and shown as negated degrees. For
	    				// example, an XRot of pi/2 shows as -90, and dragging the slider to 45
	    				// stores toRadians(-45), about -0.785.
	    				slider.setExtendedSliderValue((float)-Math.toDegrees(this.smdDataDynamic.getXRot()));
	    				rotationSliders.add(slider);
	    				slider = new GuiRPTextboxSlider(this, 10004, rotationGroup.getX()+15, rotationGroup.getY()+28, 0.0F, true);
	    				slider.setExtendedSliderValue((float)-Math.toDegrees(this.smdDataDynamic.getYRot()));
	    				rotationSliders.add(slider);
	    				slider = new GuiRPTextboxSlider(this, 10005, rotationGroup.getX()+15, rotationGroup.getY()+43, 0.0F, true);
	    				slider.setExtendedSliderValue((float)-Math.toDegrees(this.smdDataDynamic.getZRot()));
	    				rotationSliders.add(slider);
	    				addButtons(rotationSliders);
    				}

    				//Scale Render
    				scaleLables = new ArrayList<GuiRPTextLable>();
    				scaleSliders = new ArrayList<GuiRPButton>();
    				{
	    				scaleLables.add(new GuiRPPOTextLabel(108, "Scale", 	scaleGroup.getX()+43-ClientProxy.POFont.getStringWidth("Scale", 0.6f)/2f, scaleGroup.getY()+2, Color.WHITE.getRGB(), 0.60F));
	    				scaleLables.add(new GuiRPPOTextLabel(109, "M", 		scaleGroup.getX()+4, scaleGroup.getY()+15, Color.WHITE.getRGB(), 0.6F));
	    				scaleLables.add(new GuiRPPOTextLabel(110, "X", 		scaleGroup.getX()+4, scaleGroup.getY()+30, Color.RED.getRGB(), 0.6F));
	    				scaleLables.add(new GuiRPPOTextLabel(111, "Y", 		scaleGroup.getX()+4, scaleGroup.getY()+45, Color.GREEN.getRGB(), 0.6F));
	    				scaleLables.add(new GuiRPPOTextLabel(112, "Z", 		scaleGroup.getX()+4, scaleGroup.getY()+60, Color.BLUE.getRGB(), 0.6F));
	    				addLabels(scaleLables);
	    				GuiRPTextboxSlider slider;
	    				// The scale sliders use the other constructor. Their values pass to the
	    				// entry unchanged, without the negation used for position and rotation.
	    				slider = new GuiRPTextboxSlider(this, 10006, scaleGroup.getX()+15, scaleGroup.getY()+13, 1.0F, 100, 0);
	    				// The first scale row (label "M") drives the master scale through
	    				// masterScale in mouseDragged.
	    				slider.setExtendedSliderValue(this.smdDataDynamic.getMasterScale());
	    				scaleSliders.add(slider);
	    				slider = new GuiRPTextboxSlider(this, 10007, scaleGroup.getX()+15, scaleGroup.getY()+28, 1.0F, 100, 0);	
	    				slider.setExtendedSliderValue(this.smdDataDynamic.getXScale());
	    				scaleSliders.add(slider);
	    				slider = new GuiRPTextboxSlider(this, 10008, scaleGroup.getX()+15, scaleGroup.getY()+43, 1.0F, 100, 0);	
	    				slider.setExtendedSliderValue(this.smdDataDynamic.getYScale());
	    				scaleSliders.add(slider);
	    				slider = new GuiRPTextboxSlider(this, 10009, scaleGroup.getX()+15, scaleGroup.getY()+58, 1.0F, 100, 0);	
	    				slider.setExtendedSliderValue(this.smdDataDynamic.getZScale());
	    				scaleSliders.add(slider);
	    				addButtons(scaleSliders);
    				}
    				
            		//Texture
    				urlTextureTextBox = new GuiRPTextBox(10000, this, 22, 212, 70, 11, "", "Enter URL Texture");
    				// Pre-filled with the entry's stored URL texture, so a rebuild never loses the
    				// text shown.
    				urlTextureTextBox.setText(this.smdDataDynamic.getUrlTexture());
    				addTextBox(urlTextureTextBox);
    				
    				//Opacity
    				opacityLables = new ArrayList<GuiRPTextLable>();
    				opacitySliders = new ArrayList<GuiRPButton>();
    				{
	    				opacityLables.add(new GuiRPPOTextLabel(113, "Opacity", 	opacityGroup.getX()+36-ClientProxy.POFont.getStringWidth("Opacity", 0.6f)/2f, opacityGroup.getY()+2, Color.WHITE.getRGB(), 0.6F));
	    				addLabels(opacityLables);
	    				GuiRPTextboxSlider slider;
	    				// The single opacity slider (10010) starts from the entry's opacity, and
	    				// its value is written back unchanged.
	    				slider = new GuiRPTextboxSlider(this, 10010, opacityGroup.getX(), opacityGroup.getY()+13, 1.0F, 1, 0);
	    				slider.setExtendedSliderValue(this.smdDataDynamic.getOpacity());
	    				opacitySliders.add(slider);
	    				addButtons(opacitySliders);
    				}
            	}
			}
			else //Not Loaded Render
			{
				this.equippedNLLables = new ArrayList<GuiRPTextLable>();
				// The SMD key is split into folder and model at the slash. Index 1 must exist, so
				// the key needs at least one slash.
				String[] split = this.smdDataDynamic.getSMDKey().split("/");
				String folderName = split[0];
				String modelName = split[1];
				// 136 is about the midpoint of the 94..179 panel that renderEquippedNotLoaded
				// draws, so each label is centred by subtracting half its scaled width.
				int centerXPos = 136;
				equippedNLLables.add(new GuiRPPOBoldTextLabel(106,"Model Not", centerXPos-ClientProxy.POBoldFont.getStringWidth("Model Not", 1.0f)/2f, 65, Color.RED.getRGB(), 1.0F));
				equippedNLLables.add(new GuiRPPOBoldTextLabel(107,"Loaded", centerXPos-ClientProxy.POBoldFont.getStringWidth("Loaded", 1.0f)/2f, 85, Color.RED.getRGB(), 1.0F));
				equippedNLLables.add(new GuiRPPOBoldTextLabel(107,"Folder:", centerXPos-ClientProxy.POBoldFont.getStringWidth("Folder:", 0.5f)/2f, 113, Color.WHITE.getRGB(), 0.5F));
				equippedNLLables.add(new GuiRPPOTextLabel(107,folderName, centerXPos-ClientProxy.POFont.getStringWidth(folderName, 0.5f)/2f, 121, Color.RED.getRGB(), 0.5F));
				equippedNLLables.add(new GuiRPPOBoldTextLabel(107,"Model:", centerXPos-ClientProxy.POBoldFont.getStringWidth("Model:", 0.5f)/2f, 131, Color.WHITE.getRGB(), 0.5F));
				equippedNLLables.add(new GuiRPPOTextLabel(107,modelName, centerXPos-ClientProxy.POFont.getStringWidth(modelName, 0.5f)/2f, 139, Color.RED.getRGB(), 0.5F));
				addLabels(equippedNLLables);
				
				this.equippedNLButtons = new ArrayList<GuiRPButton>();
				// Button 1060 opens the same delete confirmation as 1022, but for an entry that
				// cannot be edited.
				equippedNLButtons.add(new GuiRPTextButton(1060, 94, 166, 85, 15, "Remove Model?", ""));
				addButtons(equippedNLButtons);
			}
		}
    }
    
    //Load Model list
    public void loadModelScollList()
    {
        // The model list is built from the static data for folderSelected. Two parallel lists are
        // kept, names and error flags, which must stay aligned by index.
        ArrayList<SMDDataStatic> smdDataList = ResourceControllerSMD.getSMDModelList(folderSelected);
        ArrayList<String> smdItems = new ArrayList<String>();
        ArrayList<Boolean> smdErros = new ArrayList<Boolean>();
        
        for(SMDDataStatic smdData : smdDataList)
        {
        	// Entries still DOWNLOADING are left out entirely. Every other status is listed and
        	// flagged when UNLOADED or ERROR.
        	if(smdData.getModelStatus() != EnumModelStatus.DOWNLOADING)
        	{
        		smdItems.add(smdData.getName());
                smdErros.add(smdData.getModelStatus() == EnumModelStatus.UNLOADED || smdData.getModelStatus() == EnumModelStatus.ERROR);
        	}
        }
        getModelScroll().setItemList(smdItems, smdErros);
    }

    /**
     * Draws the background first, then the preview and the editor panel backgrounds, and only then
     * calls super, so the widgets added in func_73866_w_ are drawn over these panels.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        func_146276_q_();
        
        // The preview needs both a model selection and an open model menu. renderModelPreview
        // checks the same pair again itself.
        if(!getModelSelected().isEmpty() && modelMenuVisible) renderModelPreview();
        
        if(this.smdDataDynamic != null)
        {
        	// A loaded entry with the menu closed draws no extra panel; only the Open Menu button
        	// remains.
        	if(this.equippedLoaded && this.dynamicMenuVisible) renderDynamicSMDGui();
        	else if(!this.equippedLoaded) renderEquippedNotLoaded();
        }
        
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
	
	/**
	 * Draws the preview overlay inside a pushed matrix, shifted 200 along z. It first places the
	 * box and widgets, then, when the model is loaded, the background texture and the entity
	 * preview. The z shifts of +10, +20, -20 and -200 leave a net +10 that the final pop discards.
	 */
	public void renderModelPreview()
	{
		if(!getModelSelected().isEmpty() && modelMenuVisible)
		{
	    	GlStateManager.func_179094_E();
	    	GlStateManager.func_179109_b(0, 0, 200f);
	    	
	    	GuiRenderHelper.drawGradientRect(scaledResolution.func_78326_a()-60-171-18, 60, scaledResolution.func_78326_a()-168, 173, 0xC0101010, 0xD0101010, 0f);
	    	if(this.modelMenuVisible)
	    	{
	    		// The widget switches happen here, once per frame, so the buttons and labels
	    		// follow isModelLoaded as soon as it changes, without a rebuild.
	    		for(GuiRPButton button : modelNLButtons) button.field_146125_m = !isModelLoaded;
				for(GuiRPTextLable label : modelNLLables) label.enabled = !isModelLoaded;
				
				for(GuiRPButton button : modelLoadedButtons) button.field_146125_m = isModelLoaded;
	    	}
	    	
			if(isModelLoaded)
			{
		    	Minecraft.func_71410_x().field_71446_o.func_110577_a(GuiResources.MODEL_BG_1);
		    	GlStateManager.func_179109_b(0, 0, 10f);
				{
				    int textureWidth = 256;
				    int textureHeight = 256;
				    // The texture rectangle is 71 by 103 at x = width-249+5 and y = 65. The
				    // scissor box below uses the same size and the same left edge.
				    GuiRenderHelper.drawTexture(scaledResolution.func_78326_a()-249+5, 65, 71, 103, 0, 0, textureWidth, textureHeight, this.field_73735_i);
				}
		        
		        GlStateManager.func_179109_b(0, 0, 20f);
		        
		        //Get Static
		        SMDDataStatic smdDataStatic = ResourceControllerSMD.getConfigData(getFolderScroll().getSelected()+"/"+getModelScroll().getSelected());
		        
		        // Runs every frame: guiNPCData is reset from a fresh RPPlayerData's NBT and given
		        // one default SMD entry with the selected key, and its BODY part is hidden. Copy
		        // is then called with the client player field and guiMenuEntity before drawing.
		        if(smdDataStatic != null)
		        {
		        	//Clear and wipe gui data
			        ResourceControllerURL.guiNPCData.readFromNBT(new RPPlayerData().writeToNBT());
					
			        //Generate Dynamic
			        SMDDataDynamic smdDataDyanmic = new SMDDataDynamic();
			        smdDataDyanmic.setSMDKey(smdDataStatic.getSMDKey());
			        
			        //Setup data
			        ResourceControllerURL.guiNPCData.getBipedData().clearSMDModels();
					ResourceControllerURL.guiNPCData.getBipedData().addSMDModel(smdDataDyanmic);
					ResourceControllerURL.guiNPCData.getBipedData().getPartBodyData(EnumBodyParts.BODY).setVisible(false);
					RoleplayAssistEntityUtil.Copy(field_146297_k.field_71439_g, ClientProxy.guiMenuEntity);
					
					ScaledResolution scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
					int scaleFactor = scaledResolution.func_78325_e();
	
					// The scissor values are in physical pixels: GUI units times the scale factor.
					// For example, width 427 at scale 2 gives 854-498+10=366. The y value uses
					// 168, the bottom edge of the 65..168 preview box.
					int scissorX = (scaledResolution.func_78326_a() * scaleFactor) - (249 * scaleFactor) + (5 * scaleFactor);
					int scissorY = (scaledResolution.func_78328_b() * scaleFactor) - (168 * scaleFactor);
					
					// The entity's x comes from the field resolution, while the scissor uses the
					// fresh local one. Both hold the same width unless the screen changed since
					// the last rebuild.
					drawNpcWithBounds(ClientProxy.guiMenuEntity, this.scaledResolution.func_78326_a()-208.5f, 159, 0.74f, scissorX, scissorY, 71 * scaleFactor, 103 * scaleFactor, 0.5f);
		        }
		        GlStateManager.func_179109_b(0, 0, -20f);	
			}
	        GlStateManager.func_179109_b(0, 0, -200f);
	        GlStateManager.func_179121_F();
		}
	}
	
	/**
	 * Draws only the dark backgrounds behind the editor labels. Each group has an 85-wide header
	 * bar plus 13x12 boxes at offsets 13, 28 and 43, which line up with the X/Y/Z labels at +15,
	 * +30 and +45.
	 */
	public void renderDynamicSMDGui()
	{		
		//Position - Main
		GuiRenderHelper.drawGradientRect(positionGroup.getX(), positionGroup.getY(), positionGroup.getX()+43+42, positionGroup.getY()+11, 0xC0101010, 0xD0101010, 0f);
		for(int i = 13; i <= 43; i+=15)
		{
			//Position - Extras
			GuiRenderHelper.drawGradientRect(positionGroup.getX(), positionGroup.getY()+i, positionGroup.getX()+13, positionGroup.getY()+i+12, 0xC0101010, 0xD0101010, 0f);
		}
		
		//Rotation Menu - Main
		GuiRenderHelper.drawGradientRect(rotationGroup.getX(), rotationGroup.getY(), rotationGroup.getX()+43+42, rotationGroup.getY()+11, 0xC0101010, 0xD0101010, 0f);
		for(int i = 13; i <= 43; i+=15)
		{
			//Rotation Menu - Extras
			GuiRenderHelper.drawGradientRect(rotationGroup.getX(), rotationGroup.getY()+i, rotationGroup.getX()+13, rotationGroup.getY()+i+12, 0xC0101010, 0xD0101010, 0f);
		}
		
		//Scale Menu - Main
		GuiRenderHelper.drawGradientRect(scaleGroup.getX(), scaleGroup.getY(), scaleGroup.getX()+43+42, scaleGroup.getY()+11, 0xC0101010, 0xD0101010, 0f);
		// The scale loop runs to 58, which gives four boxes for the M, X, Y and Z rows.
		for(int i = 13; i <= 58; i+=15)
		{
			//Scale Menu - Extras
			GuiRenderHelper.drawGradientRect(scaleGroup.getX(), scaleGroup.getY()+i, scaleGroup.getX()+13, scaleGroup.getY()+i+12, 0xC0101010, 0xD0101010, 0f);
		}
		
		//Opacity Menu
		GuiRenderHelper.drawGradientRect(opacityGroup.getX(), opacityGroup.getY(), opacityGroup.getX()+70, opacityGroup.getY()+11, 0xC0101010, 0xD0101010, 0f);
	}
	
	/**
	 * Draws the 94..179 by 43..164 backdrop of the "Model Not Loaded" panel. It shifts +200 then
	 * -200 on z without push/pop, so the two translations must stay paired.
	 */
	public void renderEquippedNotLoaded()
	{		
    	GlStateManager.func_179109_b(0, 0, 200f);
    	GuiRenderHelper.drawGradientRect(94, 43, 179, 164, 0xC0101010, 0xD0101010, 0f);
    	GlStateManager.func_179109_b(0, 0, -200f);
	}
	
	//Scroll Clicked
	@Override
	public void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiRPScroll scroll)
	{
		// Switches on the ids given to the scrolls in the constructor: 0 is equipped, 1 is
		// folders, 2 is models.
		switch(scroll.getID())
		{
			//SMD List
			case(0):
			{
				// Only the key is stored here. The following rebuild splits it and switches the
				// edited entry.
				this.equippedSelected = equippedScroll.getSelected(); //Use the key
				break;
			}
		
			//Folder
			case(1):
			{
				// Re-clicking the current folder does nothing here, so the current model selection
				// is kept.
				if(!this.folderSelected.equals(getFolderScroll().getSelected()))
				{
					this.folderSelected = getFolderScroll().getSelected(); //Get Selected
					loadModelScollList();				 //Load Selected Models
			        // Switching folders selects the first model and opens the preview at once. A
			        // null selection from an empty folder becomes "", so the isEmpty checks in
			        // rendering still work.
			        getModelScroll().setFirstSelected(); //Select First
			        this.modelSelected = getModelScroll().getSelected();
			        isModelLoaded = !getModelScroll().getSelectedError();
			        if(modelSelected == null) this.modelSelected = "";
			        modelMenuVisible = true;
				}
				break;
			}
			
			//Model
			case(2):
			{
				// Clicking any model opens the preview and takes isModelLoaded from that row's
				// error flag.
				this.modelMenuVisible = true;
				isModelLoaded = !getModelScroll().getSelectedError();
				this.modelSelected = getModelScroll().getSelected();
				break;
			}
			
			default: break;
		}
		
		// Every scroll click ends in a full rebuild, including unknown ids.
		func_73866_w_();
	}

	//Button Clicked
	@Override
	protected void func_146284_a(GuiButton guibutton)
	{
		// super handles its own buttons first. The switch below then handles this screen's ids.
		super.func_146284_a(guibutton);
		
		//Process Button presses
		switch(guibutton.field_146127_k)
		{
			/*------------ Load Model ------------*/
	        case (1000):
	        {       	
	        	//Get static data and mark it as loading
	        	SMDDataStatic loadingStatic = ResourceControllerSMD.getConfigData(getFolderScroll().getSelected()+"/"+getModelScroll().getSelected());
	        	// The static entry is marked LOADING before the load menu is looked up, and it
	        	// stays marked even if the lookup below returns early.
	        	loadingStatic.setModelStatus(EnumModelStatus.LOADING);
	        	
            	// Get the menu
            	GuiRPAssistInterface menu = null;
            	// The private menu is looked up by the name "SMD Load Model" in the player or NPC
            	// menu set, depending on this screen's menu type.
            	if(this.getMenuType() == EnumMenuType.PLAYER_MENU) menu = ClientProxy.playerMenu.getPrivateMenu("SMD Load Model");
            	else if(this.getMenuType() == EnumMenuType.NPC_MENU) menu = ClientProxy.npcMenu.getPrivateMenu("SMD Load Model");
            	
            	//Close if null
            	if(menu == null) return;
            	
            	//Setup data
	        	menu.entity = ClientProxy.guiMenuEntity;
	        	SMDDataDynamic loadingDynamic = new SMDDataDynamic();
	        	loadingDynamic.setSMDKey(loadingStatic.getSMDKey());
	        	// Builds the same single-model guiNPCData as the preview, then copies it into the
	        	// load menu's rpData through an NBT write and read.
	        	ResourceControllerURL.guiNPCData.getBipedData().clearSMDModels();
	        	ResourceControllerURL.guiNPCData.getBipedData().addSMDModel(loadingDynamic);
	        	ResourceControllerURL.guiNPCData.getBipedData().getPartBodyData(EnumBodyParts.BODY).setVisible(false);
	        	menu.setActive(ClientProxy.guiMenuEntity, ResourceControllerURL.guiNPCData.getBipedData());
	        	menu.rpData.readFromNBT(ResourceControllerURL.guiNPCData.writeToNBT());

	            if(this.getMenuType() == EnumMenuType.PLAYER_MENU)
	            {
	            	// Records the currently active GUI as the previous menu, and marks which menu
	            	// set owns the private menu, before the load menu is made active.
	            	ClientProxy.playerMenu.setPreviousMenu(ClientProxy.playerMenu.getActiveGUI());
	            	menu.privateMenuParent = EnumMenuType.PLAYER_MENU;
	            } 
	            else if(this.getMenuType() == EnumMenuType.NPC_MENU)
	            {
	            	ClientProxy.npcMenu.setPreviousMenu(ClientProxy.npcMenu.getActiveGUI());
	            	menu.privateMenuParent = EnumMenuType.NPC_MENU;
	            }
	            
	            // The edited entry leaves edit mode before this screen is replaced by the load
	            // menu.
	            if(this.smdDataDynamic != null) this.smdDataDynamic.setEditMode(false);
	            this.syncView(menu);
	            
	            //Set active menu
	            if(this.getMenuType() == EnumMenuType.PLAYER_MENU) ClientProxy.playerMenu.setActive(menu);
	            else if(this.getMenuType() == EnumMenuType.NPC_MENU) ClientProxy.npcMenu.setActive(menu);
	            
	            //Open
				displayGuiScreen(menu);  
	            break;
	        }
			
	        /*------------ Refresh ------------*/
	        case (1001):
			{					
				// Reloads all SMD data, refills the model list and shows a GuiLoading sub GUI with
				// 500. isModelLoaded is then re-read from the error flag of the model still
				// selected.
				ClientProxy.resourceControllerSMD.loadSMDs();
				loadModelScollList();
				setSubGui(new GuiLoading(500));
		        isModelLoaded = !getModelScroll().getSelectedError();
				func_73866_w_();
				break;
			}
	        	
	        /*------------ Open Model List ------------*/
	        case (1002):
	        {
	        	// Opens RoleplayAssist.getDir()+"/models/smd/" in the system file browser when the
	        	// desktop supports OPEN. An IOException is only printed, and the screen stays as
	        	// it was.
	        	if(checkDesktopSupport()) //Test Desktop
	             {
	                 Desktop desktop = Desktop.getDesktop();
	                 try
	                 {
	                	 desktop.open(new File(RoleplayAssist.getDir()+"/models/smd/"));
	                 }
	                 catch(IOException e)
	                 {
	                     e.printStackTrace();
	                 }
	             }
	        	break;
	        }
	        
	        /*------------ Add Model ------------*/
	        case (1010):
	        {
	        	//Static
	        	SMDDataStatic smdDataStatic = ResourceControllerSMD.getConfigData(getFolderScroll().getSelected()+"/"+getModelScroll().getSelected());
	        	
	        	//Dynamic
	        	SMDDataDynamic smdDataDyanmic = new SMDDataDynamic();
	        	// The new entry takes its key from the config data of the currently selected
	        	// folder and model.
	        	smdDataDyanmic.setSMDKey(smdDataStatic.getSMDKey());
	        	
	        	//Find a free ID
	        	Set<Integer> idsInUse = new HashSet<Integer>();
	        	// Collects the ids already used by equipped entries with the same key. Entries
	        	// with other keys don't count, so different models can share an id.
	        	for(SMDDataDynamic smds : this.rpData.getSMDModelList()) 
	        	{
	        		if (smds.getSMDKey() != null && smds.getSMDKey().equals(smdDataStatic.getSMDKey())) 
	        		{
	        			idsInUse.add(smds.getID());
	        		}
	        	}

	        	int newID = 0;
	        	// Picks the smallest free id from 0 upwards. For example, ids {0, 1, 3} in use
	        	// give 2, and none in use gives 0.
	        	while (idsInUse.contains(newID)) 
	        	{
	        		newID++;
	        	}

	        	smdDataDyanmic.setID(newID);
	        	this.rpData.addSMDModel(smdDataDyanmic);
	        	// The new entry becomes the equipped selection, so the rebuild opens its editor
	        	// and the preview closes.
	        	this.equippedSelected = smdDataDyanmic.getSMDKey()+"/"+smdDataDyanmic.getID();
	        	this.modelMenuVisible = false;
				func_73866_w_();
				break;
	        }
	        
	        /*------------ Close Model Menu ------------*/
	        case (1011):
	        {
	        	this.modelMenuVisible = false;
				func_73866_w_();
				break;
	        }
	        
	        /*------------ Reconfigure ------------*/
	        case (1012):
	        {
	        	//Instance Subgui and Button
	            setSubGui(new GuiSMDReconfigure<T>(rpData, scaledResolution.func_78326_a()-192, 56));
	            // Remembers which button opened the sub GUI, and that button is marked as having
	            // an active sub GUI.
	            this.subGUIButton = 1012;
	            
	            // The reconfigure sub GUI takes over, so the edited entry leaves edit mode.
	            if(this.smdDataDynamic != null) this.smdDataDynamic.setEditMode(false);
	            
	            //Buttons
	            buttons.get(1012).setSubGUIActive(true);
	        	break;
	        }
	        
	        /*------------ Open Dynamic Menu ------------*/
	        case (1020):
	        {
	        	this.dynamicMenuVisible = true;
				func_73866_w_();
				break;
	        }
	        
	        /*------------ Close Dynamic Menu ------------*/
	        case (1021):
	        {
	        	this.dynamicMenuVisible = false;
				func_73866_w_();
				break;
	        }
	        
	        /*------------ Remove Model ------------*/
	        case (1022):
	        {
	        	if(this.smdDataDynamic != null)
				{
	        		// The confirmation shows the entry's display name from the equipped list,
	        		// found by the same "smdKey/id" key, anchored top-left at 18,60.
	        		setSubGui(new GuiSMDDynamicDelete(this.equippedScroll.getNameFromKey(this.smdDataDynamic.getSMDKey()+"/"+this.smdDataDynamic.getID()), 18, 60, EnumAnchorPoint.TOP_LEFT));
					this.subGUIButton = 1022;
		            buttons.get(1022).setSubGUIActive(true);
				}	
				break;
	        }

	        
	        /*------------ Reset Model ------------*/
	        case (1023):
	        {
	        	// The rebuild after the reset re-reads every slider and the text box from the
	        	// entry's new values.
	        	if(this.smdDataDynamic != null)	this.smdDataDynamic.reset();
				func_73866_w_();
				break;
			}
        	
	        
	        /*------------ Sync Textbox ------------*/
	        case (1029):
	        {
	        	if(this.smdDataDynamic != null)
	    		{
	        		// Every "dl=0" in the text becomes "raw=1". For example, "...file.png?dl=0" is
	        		// stored as "...file.png?raw=1". The entry is then passed to
	        		// verifyOrQueueTexture.
	        		this.smdDataDynamic.setUrl(urlTextureTextBox.getText().replaceAll("dl=0", "raw=1")); //Set URL
	    			ResourceControllerURL.verifyOrQueueTexture(this.smdDataDynamic); //Test Queue
	    		}
				func_73866_w_();
				break;
	        }
	        
	        /*------------ Open Texture Menu ------------*/
	        case (1030):
	        {
	        	// Strips the first two slash segments from each texture path, so "a/b/skin"
	        	// becomes "skin". Entries whose remainder equals PLAYER_SKIN's string are
	        	// replaced, through the iterator, by PLAYER_SKIN itself.
	        	List<ResourceLocation> textures = ResourceControllerSMD.getConfigData(this.smdDataDynamic.getSMDKey()).getTextures();
	        	ListIterator<ResourceLocation> iterator = textures.listIterator();

	        	while (iterator.hasNext()) 
	        	{
	        	    ResourceLocation texture = iterator.next();

	        	    if (texture.toString().replaceFirst("^[^/]*/[^/]*/", "").equals(ResourceControllerSMD.PLAYER_SKIN.toString())) 
	        	    {
	        	        iterator.set(ResourceControllerSMD.PLAYER_SKIN);
	        	    }
	        	}
	            // The texture sub GUI gets the entry's current texture and the configured texture
	            // list, fetched again after the replacements above.
	            setSubGui(new GuiSMDTexture(rpData, this.smdDataDynamic.getTexture(), ResourceControllerSMD.getConfigData(this.smdDataDynamic.getSMDKey()).getTextures(), 94, 38+2));
				this.subGUIButton = 1023;
	            buttons.get(1023).setSubGUIActive(true);
				break;
	        }
	        
	        /*------------ Set Body Part ------------*/
	        case (1050):
	        {
	        	if(this.smdDataDynamic != null && guibutton instanceof GuiRPBodyPartButton)
	    		{
	    			// The entry takes the single part currently selected on the body part button.
	    			// This runs without a rebuild.
	    			this.smdDataDynamic.setBodyPart(((GuiRPBodyPartButton)guibutton).getSingleSelectedPart());
	    		}
	        	break;
	        }
			
	        /*------------ Delete Not Loaded Model ------------*/
	        case (1060):
	        {
	        	if(this.smdDataDynamic != null)
				{
					// Same confirmation as 1022, but centred under the "Remove Model?" button of
					// the not-loaded panel.
					setSubGui(new GuiSMDDynamicDelete(this.equippedScroll.getNameFromKey(this.smdDataDynamic.getSMDKey()+"/"+this.smdDataDynamic.getID()), 136, 181, EnumAnchorPoint.TOP_MIDDLE));
					this.subGUIButton = 1060;
		            buttons.get(1060).setSubGUIActive(true);
				}	
	            break;
	        }
		}		
	}
	
	//Enter key
	@Override
	public void confirm(GuiRPTextBox textBox) 
	{
		// Pressing Enter in the URL box (id 10000) does the same as button 1029: it sets the
		// converted URL, queues the texture check and rebuilds.
		switch(textBox.id)
		{
			//Equipped Shared Sync Button
			case(10000):
			{
				if(this.smdDataDynamic != null) 
				{
					this.smdDataDynamic.setUrl(urlTextureTextBox.getText().replaceAll("dl=0", "raw=1")); //Set URL
					ResourceControllerURL.verifyOrQueueTexture(this.smdDataDynamic); //Test Queue
				}
				func_73866_w_();
				break;
			}
			default: break;
		}
	}
	@Override
	public void unFocused(GuiRPTextBox textBox) 
	{
	}
	
    /*------------ Check Desktop Support ------------*/
    private Boolean checkDesktopSupport()
    {
        // Both checks print their reason to standard error and return false. The folder button
        // then does nothing.
        if (!Desktop.isDesktopSupported())
        {
            System.err.println("Desktop is not supported");
            return false;
        }
        Desktop desktop = Desktop.getDesktop();
        if (!desktop.isSupported(Desktop.Action.OPEN))
        {
            System.err.println("OPEN action is not supported");
            return false;
        }
        return true;

    }
	
    /*------------ Pause ------------*/
    @Override
	public void pause() 
	{
    	// Pausing takes the edited entry out of edit mode but keeps the reference, so a later
    	// rebuild with a selection turns edit mode on again.
    	if(this.smdDataDynamic != null) this.smdDataDynamic.setEditMode(false);
	}
    
    /*------------ On Save ------------*/
	@Override
	public void save() 
	{
		// The edit flag is cleared after super saves.
		super.save();
		if(this.smdDataDynamic != null) this.smdDataDynamic.setEditMode(false);
	}
    
    @Override
	public void func_146281_b() 
	{
    	// Drops only the reference. The next rebuild with a restored selection fetches the entry
    	// again from rpData.
    	this.smdDataDynamic = null; //RemoveRef
	}

	@Override
	public void subGuiClosed(GuiRPAssistInterface subgui) 
	{
	}

	/**
	 * Sliders exist only while a loaded entry is being edited, so smdDataDynamic is set whenever
	 * these ids arrive. Each case casts to GuiRPTextboxSlider, the only slider type this screen
	 * creates.
	 */
	@Override
	public void mouseDragged(GuiRPSlider slider)
	{
		//Static/Dynamic Handler
		super.mouseDragged(slider);
				
		switch(slider.field_146127_k)
		{
			//Position
			case(10000):
			{
				// Negated back, since the slider was filled with the negated translation.
				this.smdDataDynamic.setXTrans(-((GuiRPTextboxSlider)slider).getExtendedSliderValue());
				break;
			}
			case(10001):
			{
				this.smdDataDynamic.setYTrans(-((GuiRPTextboxSlider)slider).getExtendedSliderValue());
				break;
			}
			case(10002):
			{
				this.smdDataDynamic.setZTrans(-((GuiRPTextboxSlider)slider).getExtendedSliderValue());
				break;
			}
			
			//Rotation
			case(10003):
			{
				// The displayed degrees are negated and converted to radians, which mirrors how
				// the rotation sliders are filled.
				this.smdDataDynamic.setXRot((float)Math.toRadians(-((GuiRPTextboxSlider)slider).getExtendedSliderValue()));
				break;
			}
			case(10004):
			{
				this.smdDataDynamic.setYRot((float)Math.toRadians(-((GuiRPTextboxSlider)slider).getExtendedSliderValue()));
				break;
			}
			case(10005):
			{
				this.smdDataDynamic.setZRot((float)Math.toRadians(-((GuiRPTextboxSlider)slider).getExtendedSliderValue()));
				break;
			}
			
			//Scale
			case(10006):
			{
				// The master scale goes through masterScale rather than a plain setter; the
				// per-axis scales below use setters.
				this.smdDataDynamic.masterScale(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
				break;
			}
			case(10007):
			{
				this.smdDataDynamic.setXScale(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
				break;
			}
			case(10008):
			{
				this.smdDataDynamic.setYScale(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
				break;
			}
			case(10009):
			{
				this.smdDataDynamic.setZScale(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
				break;
			}
			
			//Opacity
			case(10010):
			{
				this.smdDataDynamic.setOpacity(((GuiRPTextboxSlider)slider).getExtendedSliderValue());
				break;
			}
			
			default: break;
		}
	}

	@Override
	public void mousePressed(GuiRPSlider slider) {}
	@Override
	public void mouseReleased(GuiRPSlider slider) {}

	/*------------ Getters/Setters ------------*/
	public String getModelSelected()
	{
		return modelSelected;
	}
	public void setModelSelected(String modelName)
	{
		this.modelSelected = modelName;
	}

	public GuiRPScrollableErrorList getModelScroll() {
		return modelScroll;
	}

	public void setModelScroll(GuiRPScrollableErrorList modelScroll) {
		this.modelScroll = modelScroll;
	}
	
	/**
	 * Removes the edited entry from rpData, then asks the equipped list, which still holds the old
	 * items until the rebuild, for the key above the removed one. That key becomes the new
	 * selection.
	 */
	public void removeSMD()
	{
    	if(this.smdDataDynamic != null)
    	{
    		this.rpData.removeSMDModel(smdDataDynamic);
    	}

    	//Fix Selected
    	this.equippedSelected = equippedScroll.getKeyAbove(this.smdDataDynamic.getSMDKey()+"/"+this.smdDataDynamic.getID());
    	// When no key is returned, the edited reference is cleared, so the rebuild shows no
    	// editor.
    	if(this.equippedSelected == "") this.smdDataDynamic = null;
    	func_73866_w_();
		
	}

	public String getFolderSelected() 
	{
		return folderSelected;
	}

	public GuiRPScrollableList getFolderScroll() {
		return folderScroll;
	}

	public void setFolderScroll(GuiRPScrollableList folderScroll) {
		this.folderScroll = folderScroll;
	}
	public SMDDataDynamic getSelectedEquippedSMD()
	{
		return this.smdDataDynamic;
	}
}
