/*
 * A character window that lists preset folders and presets side by side, previews the selected
 * preset on a model, and creates, edits or applies presets through sub-GUIs. initPacket asks for
 * the folder and preset lists, which arrive through setFolderData and setPresetData; presetDataMap
 * is keyed by "folder/preset". The selection lives in folderSelected and presetSelected, and
 * func_73866_w_ pushes it back into the scroll lists each time the widgets are rebuilt. Each
 * button that opens a sub-GUI records its id in subGUIButton, so subGuiClosed can clear that
 * button's active flag.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.gui.buttons.GuiRPButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPIconButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPTextButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOBoldTextLabel;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.lists.GuiRPScrollableList;
import syrizo.roleplayassist.client.gui.lists.IScrollableListListener;
import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.client.gui.sliders.ISliderListener;
import syrizo.roleplayassist.client.gui.sub.GuiPresetCreate;
import syrizo.roleplayassist.client.gui.sub.GuiPresetDelete;
import syrizo.roleplayassist.client.gui.sub.GuiPresetFolderCreate;
import syrizo.roleplayassist.client.gui.sub.GuiPresetFolderDelete;
import syrizo.roleplayassist.client.gui.sub.GuiPresetFolderRename;
import syrizo.roleplayassist.client.gui.sub.GuiPresetMove;
import syrizo.roleplayassist.client.gui.sub.GuiPresetRename;
import syrizo.roleplayassist.client.gui.sub.GuiPresetReplace;
import syrizo.roleplayassist.client.gui.sub.ISubGuiListener;
import syrizo.roleplayassist.client.gui.sub.templates.GuiLoading;
import syrizo.roleplayassist.client.gui.textbox.GuiRPTextBox;
import syrizo.roleplayassist.client.gui.textbox.ITextfieldListener;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumKeybindPose;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;
import syrizo.roleplayassist.network.client.IScrollPresetData;
import syrizo.roleplayassist.util.RoleplayAssistEntityUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;

public class GuiMain<T extends RPBipedData> extends GuiCharacterWindow<T> implements IScrollPresetData, IScrollableListListener, ISubGuiListener, ISliderListener, ITextfieldListener {

	/**
	 * Id of the button whose sub-GUI was opened last. It starts at 0 and is used by subGuiClosed
	 * to find that button.
	 */
	protected int subGUIButton;
    private ScaledResolution scaledResolution;
	public GuiRPScrollableList folderScroll;
    public GuiRPScrollableList presetScroll;
    
    /**
     * An empty string means nothing is selected. That disables Add Preset and the folder delete
     * and rename actions.
     */
    private String folderSelected;
    private String presetSelected;

    private GuiRPPOBoldTextLabel folderLabel;
    private GuiRPPOBoldTextLabel presetLabel;
    private ArrayList<GuiRPButton> folderButtons;
    private ArrayList<GuiRPButton> presetButtons;
    /**
     * Set true when a preset is clicked and false by the Close button. The preview and its buttons
     * show only while it is true and a preset is selected.
     */
    private Boolean presetMenuVisible;
    
    private GuiRPTextButton addPreset;
    private GuiRPIconButton setSkin;
    private GuiRPTextBox skinURLTextBox;
    
    /**
     * Keys have the form "folder/preset". The whole map is replaced each time setPresetData runs.
     */
    private HashMap<String, PresetContainer> presetDataMap;
    
	public GuiMain() {
		super();
	    this.closeOnEsc = true;
	    this.folderSelected = "";
	    this.presetSelected = "";
	    this.presetDataMap = new HashMap<String, PresetContainer>();
	    this.presetButtons = new ArrayList<GuiRPButton>();
		// Ids 0 and 1 are the values customScrollClicked switches on. The scroll lists are built
		// once here and survive every widget rebuild.
		folderScroll = new GuiRPScrollableList(this, 0, 22, 43, 68, 150);
		presetScroll = new GuiRPScrollableList(this, 1, 95, 43, 68, 150); 
		presetMenuVisible = true;
		subGUIButton = 0;
	}
	
	@Override
	public void initPacket() {
		Client.sendData(EnumPackets.REFRESH_FOLDERS_AND_PRESETS);
	}
	
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
        // Each rebuild resets a player's keybind pose to NONE.
        if (rpData instanceof RPPlayerData) ((RPPlayerData) rpData).getPlayerMetaData().setKeybindPose(EnumKeybindPose.NONE);
        
        // Restores the highlighted rows, since the rebuild follows every click and sub-GUI close.
        folderScroll.setSelected(folderSelected);
        presetScroll.setSelected(presetSelected);
        this.addScroll(folderScroll);
        this.addScroll(presetScroll);

        
    	// Each label is centred on its 68-wide list: 22 + 34 = 56 for folders and 95 + 34 = 129
    	// for presets.
    	folderLabel = new GuiRPPOBoldTextLabel(100, "Folders",  56 - ClientProxy.POBoldFont.getStringWidth("Folders", 0.8f) / 2, 31, Color.WHITE.getRGB(), 0.8f);
    	presetLabel = new GuiRPPOBoldTextLabel(101, "Presets", 129 - ClientProxy.POBoldFont.getStringWidth("Presets", 0.8f) / 2, 31, Color.WHITE.getRGB(), 0.8f);
    	this.addLabel(folderLabel);
    	this.addLabel(presetLabel);
        
        folderButtons = new ArrayList<GuiRPButton>();
        // The folder buttons, ids 1000 to 1004, are stacked 17 pixels apart from y 43 down to y
        // 111, to the left of the folder list.
        folderButtons.add(new GuiRPIconButton(1004, 5, 111, 13, 13, "Reset",		GuiResources.ICON_RESET));
        folderButtons.add(new GuiRPIconButton(1003, 5, 94,  13, 13, "Rename Folder",GuiResources.ICON_CURSOR));
        folderButtons.add(new GuiRPIconButton(1002, 5, 77,  13, 13, "Delete Folder",GuiResources.ICON_MINUS));
        folderButtons.add(new GuiRPIconButton(1001, 5, 60,  13, 13, "New Folder",   GuiResources.ICON_PLUS));
        folderButtons.add(new GuiRPIconButton(1000, 5, 43,  13, 13, "Refresh",	    GuiResources.ICON_REFRESH));
        this.addButtons(folderButtons);

        // This is the only button offset by guiLeft; the others use fixed coordinates.
        addPreset = new GuiRPTextButton(1016, guiLeft + 386, 30, 81, 15, "Add Preset", "Select A Folder First!");
		setSkin = new GuiRPIconButton(1017, 5, 198, 13, 13, "Set Skin", GuiResources.ICON_SKIN);
        this.addButton(addPreset);
        this.addButton(setSkin);
        
        presetButtons = new ArrayList<GuiRPButton>();
        // The visibility of these preset buttons is recomputed every frame in
        // renderPresetModelPreview.
        presetButtons.add(new GuiRPTextButton(1015,168,178,81,15,"Apply",""));
        presetButtons.add(new GuiRPIconButton(1014,236,43,13,13,"Move Preset",GuiResources.ICON_MOVE));
        presetButtons.add(new GuiRPIconButton(1013,219,43,13,13,"Replace Preset",GuiResources.ICON_REPLACE));
        presetButtons.add(new GuiRPIconButton(1012,202,43,13,13,"Rename Preset",GuiResources.ICON_CURSOR));
        presetButtons.add(new GuiRPIconButton(1011,185,43,13,13,"Delete Preset",GuiResources.ICON_MINUS));
        presetButtons.add(new GuiRPIconButton(1010,168,43,13,13,"Close",GuiResources.ICON_LEFT));
        
        this.addButtons(presetButtons);

		// Id 10000 is what confirm matches to apply the URL on enter.
		skinURLTextBox = new GuiRPTextBox(10000, this, 22, 198, 141, 13, "", "Enter Skin URL");
		skinURLTextBox.setText(rpData.getSkinURL());
		this.addTextBox(skinURLTextBox);

    }
    
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
        this.func_146276_q_();
        renderPresetModelPreview();
        // Add Preset is re-enabled or disabled every frame, depending on whether a folder is
        // selected.
        if(this.addPreset != null) { 
            if (folderSelected.isEmpty()) {
                this.addPreset.deactivate();
            } else {
            	this.addPreset.activate();
            }
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

	/**
	 * Draws the selected preset on a model inside a framed box and shows or hides the preset
	 * buttons. The z translations add up to 230 and are undone before the matrix is popped.
	 */
	public void renderPresetModelPreview() {

        boolean isVisible = !getPresetSelected().isEmpty() && presetMenuVisible;
        for(GuiRPButton button :presetButtons ) {
        	button.field_146125_m = isVisible;
        }
        
        if (!getPresetSelected().isEmpty() && presetMenuVisible) {
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(0, 0, 200);
            GuiRenderHelper.drawGradientRect(168, 60, 249, 173, 0xC0101010, 0xD0101010, 0);
            Minecraft.func_71410_x().field_71446_o.func_110577_a(GuiResources.PROFILE_BG_1);
            GlStateManager.func_179109_b(0, 0, 10);
            
            int textureWidth = 256;
            int textureHeight = 256;
            GuiRenderHelper.drawTexture(173, 65, 71, 103, 0, 0, textureWidth, textureHeight, this.field_73735_i);
            GlStateManager.func_179109_b(0, 0, 20);

            // If the key is missing from the map, the frame and background are drawn but no model.
            PresetContainer displayModelPreset = presetDataMap.get(folderSelected + "/" + getPresetSelected());

            if(displayModelPreset != null) {
	            // Loads the preset into the shared NPC data. Apply (1015) reads from this later,
	            // so Apply uses the last preset previewed.
	            ResourceControllerURL.guiNPCData.readFromNBT(displayModelPreset.writeToNBT());
	            
	            RoleplayAssistEntityUtil.Copy(field_146297_k.field_71439_g, ClientProxy.guiMenuEntity);
	            
	            // Converts the 71x103 box at GUI position (173, 65) into window pixels. The Y
	            // value is the distance from the screen bottom to the box's lower edge at GUI y
	            // 168. At scaled height 240 and factor 2 this is 480 - 336 = 144.
	            int scaleFactor = this.scaledResolution.func_78325_e();
	            int scissorX = 173 * scaleFactor;
	            int scissorY = scaledResolution.func_78328_b() * scaleFactor - 168 * scaleFactor;
	            drawNpcWithBounds(ClientProxy.guiMenuEntity, 208.5f, 159, 0.74f, scissorX, scissorY, 71 * scaleFactor, 103 * scaleFactor, 0.5f);
            }
	        GlStateManager.func_179109_b(0, 0, -230);
	        GlStateManager.func_179121_F();

		}

	}

	@Override
	public void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiRPScroll scroll) {
		// A folder click only acts when the folder actually changes. It clears the preset
		// selection, resets the preset list and requests fresh data. A preset click reopens the
		// preview menu. Both cases end in a full rebuild.
		switch(scroll.id) {

		case 0:
			if(!folderSelected.equals(scroll.getSelected())) {
				folderSelected = scroll.getSelected();
				setPresetSelected("");
		        presetScroll.resetScroll();
		        this.initPacket();
			}
			break;
		case 1:
        	setPresetSelected(scroll.getSelected());
        	presetMenuVisible = true;
			break;
		}
		this.func_73866_w_();
	}
	
    @SuppressWarnings("incomplete-switch")
	@Override
    protected void func_146284_a(GuiButton button) {
    	super.func_146284_a(button);
        // The folder actions 1002 and 1003, the preset actions 1011 to 1014 and Add Preset 1016
        // open a sub-GUI only when their selection is non-empty. Each records its id in
        // subGUIButton and marks its button active.
        switch (button.field_146127_k){
        case 1000:
        	this.initPacket();
        	// Besides asking for fresh lists, a refresh shows a loading sub-GUI.
        	setSubGui(new GuiLoading(500));
            break;
        case 1001:
        	this.setSubGui(new GuiPresetFolderCreate(18, 60));
        	subGUIButton = 1001;
            this.buttons.get(1001).setSubGUIActive(true);
            break;
        case 1002:
        	if(!this.folderSelected.isEmpty()) {
	        	this.setSubGui(new GuiPresetFolderDelete(this.folderSelected, 18, 77));
	        	subGUIButton = 1002;
	            this.buttons.get(1002).setSubGUIActive(true);
        	}
            break;
        case 1003:
        	if(!this.folderSelected.isEmpty()) {
	        	this.setSubGui(new GuiPresetFolderRename(this.folderSelected, 18, 94));
	        	subGUIButton = 1003;
	            this.buttons.get(1003).setSubGUIActive(true);
        	}
            break;
        case 1004: // Reset Character
        	// Reset overwrites the data with a freshly built default object of the menu's type.
        	// Other menu types keep their data, but the skin box is still cleared.
        	if(getMenuType() == EnumMenuType.PLAYER_MENU) {
        		this.rpData.readFromNBT(new RPPlayerData().writeToNBT());
        	} else if (getMenuType() == EnumMenuType.NPC_MENU) {
        		
        		// The NPC's rotation is saved first so the reset does not turn the NPC.
        		float rotation = ((RPNpcData)rpData).getNpcMetaData().getRotation();
        		this.rpData.readFromNBT(new RPNpcData().writeToNBT());
        		((RPNpcData)rpData).getNpcMetaData().setRotation(rotation);

        	}
    		this.skinURLTextBox.setText("");
        	this.func_73866_w_();
            break;
        case 1010: // Close PresetMenu
        	presetMenuVisible = false;
        	break;
        case 1011: // Delete Preset
        	if(!this.presetSelected.isEmpty()) {
	        	this.setSubGui(new GuiPresetDelete(this.getPresetSelected(), this.folderSelected, 185, 56));
	        	subGUIButton = 1011;
	            this.buttons.get(1011).setSubGUIActive(true);
        	}
        	break;
        case 1012: // Rename
        	if(!this.presetSelected.isEmpty()) {
	        	this.setSubGui(new GuiPresetRename(this.getPresetSelected(), this.folderSelected, 202, 56));
	        	subGUIButton = 1012;
	            this.buttons.get(1012).setSubGUIActive(true);
        	}
        	break;
        case 1013: // Replace Preset
        	if(!this.presetSelected.isEmpty()) {
	        	this.setSubGui(new GuiPresetReplace<RPBipedData>(rpData, this.getPresetSelected(), this.folderSelected, 219, 56));
	        	subGUIButton = 1013;
	            this.buttons.get(1013).setSubGUIActive(true);
            }
        	break;
        case 1014: // Move Preset
        	if(!this.presetSelected.isEmpty()) {
    			// The move targets are every known folder except the preset's current one.
    			List<String> moveFolderList = new ArrayList<String>(); 
    			moveFolderList.addAll(this.getFolderScroll().getList());
        		moveFolderList.remove(this.folderSelected);
	        	this.setSubGui(new GuiPresetMove(this.getPresetSelected(), this.folderSelected, moveFolderList, 236, 56));
	        	subGUIButton = 1014;
	            this.buttons.get(1014).setSubGUIActive(true);
            }
        	break;
        case 1015: // Apply Preset
        	
			// Apply copies the shared preview data into rpData. An NPC keeps its rotation.
			float rotation = 0;
    		if(getMenuType() == EnumMenuType.NPC_MENU) {
    			rotation = ((RPNpcData)rpData).getNpcMetaData().getRotation();
    		}
    		
        	this.rpData.readFromNBT(ResourceControllerURL.guiNPCData.writeToNBT());
        	
    		if(getMenuType() == EnumMenuType.NPC_MENU) {
    			((RPNpcData)rpData).getNpcMetaData().setRotation(rotation);
    		}
    		
			// The sub-panel and the skin box are re-synced so they show the new data.
			subPanel.initSpecs(rpData);
    		this.skinURLTextBox.setText(this.rpData.getSkinURL());
        	this.func_73866_w_();
        	break;
        case 1016:
        	if(!this.folderSelected.isEmpty()) {
	        	this.setSubGui(new GuiPresetCreate<RPBipedData>(rpData, guiLeft + 426, 45));
	        	subGUIButton = 1016;
	            this.buttons.get(1016).setSubGUIActive(true);
	        	}
	            break;
        case 1017: // Set Skin
        	// Every "dl=0" in the URL is rewritten to "raw=1" before it is stored. Then the
        	// texture is checked or queued.
        	rpData.setSkinURL(this.skinURLTextBox.getText().replaceAll("dl=0", "raw=1"));
    		ResourceControllerURL.verifyOrQueueTexture(this.rpData);
    		break;
        }
    }
    
    @Override
    public void func_146281_b() {
    	if(this.presetDataMap.size() == 0) return;
    }

	@Override
	public void subGuiClosed(GuiRPAssistInterface subgui) {
		// The null check covers the initial id 0, for which no button is registered here.
		if(this.buttons.get(subGUIButton) != null) {
			this.buttons.get(subGUIButton).setSubGUIActive(false);
		}
		
		// The widgets are rebuilt after any sub-GUI closes, so they reflect folder or preset
		// changes.
		func_73866_w_();
		
	}
	
	@Override
	public void mousePressed(GuiRPSlider slider) { }


	@Override
	public void mouseReleased(GuiRPSlider slider) { }


	@Override
	public void setSelected(String selected) { }

	@Override
	public void mouseDragged(GuiRPSlider slider) {
		super.mouseDragged(slider);
	}

	@Override
	public void unFocused(GuiRPTextBox textBox) { }

	@Override
	public void confirm(GuiRPTextBox textBox) {
		switch(textBox.id) {
		case 10000:
    		// Pressing enter in the skin box does the same as the Set Skin button.
    		rpData.setSkinURL(this.skinURLTextBox.getText().replaceAll("dl=0", "raw=1"));
			ResourceControllerURL.verifyOrQueueTexture(this.rpData);
			break;
		}
	}

	@Override
	public void setPresetData(Vector<String> list, HashMap<String, PresetContainer> data) {
        // Sorts the caller's list in place, ignoring case. Each entry is "folder/preset"; only
        // entries of the selected folder are kept, with the prefix removed. For example,
        // "Knights/Guard" with folder "Knights" becomes "Guard". With no folder selected, the
        // preset list is cleared.
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
        presetDataMap = data;
		Vector<String> presetList = new Vector<String>(); 
        if(!folderSelected.isEmpty()) {
			for(String preset : list) {
				if(preset.substring(0, preset.indexOf("/")).equals(folderSelected)) {
					presetList.add(preset.substring(preset.indexOf("/") + 1, preset.length()));
				}
			}
        } 

        if(presetList.size()>0) {
        	presetScroll.setItemList(presetList);
        	// The previous preset stays highlighted after a refresh.
        	if(!presetSelected.isEmpty()) {
        		presetScroll.setSelected(presetSelected);
        	}
        } else {
        	presetScroll.clearListItems();
        }
	}

	@Override
	public void setFolderData(Vector<String> list) {
        // Sorts the caller's vector in place, ignoring case, before showing it.
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
		this.getFolderScroll().setItemList(list);
	}

	public String getPresetSelected() {
		return presetSelected;
	}

	public void setPresetSelected(String presetName) {
		presetSelected = presetName;
	}

	/**
	 * Picks the row above presetName, or the row below if it is the first, or nothing if it is the
	 * only row. With [A, B, C], B gives A and A gives B. A name not in the list gives index -1,
	 * and with two or more rows that picks the first row.
	 */
	public void setPresetSelectedAbove(String presetName) {
		List<String> presetList = presetScroll.getList();
		int index = presetList.indexOf(presetName);
		if(index > 0) {
			presetSelected = presetList.get(index - 1);
		} else if(presetList.size() >= 2) {
			presetSelected = presetList.get(index + 1);
		} else {
			presetSelected = "";
		}
	}

	
	public String getFolderSelected() {
		return folderSelected;
	}

	public void setFolderSelected(String folderSelected) {
		this.folderSelected = folderSelected;
	}

	/**
	 * Selects the folder above folderName. If it is the first folder or is not found, the
	 * selection is left as it is.
	 */
	public void setFolderSelectedAbove(String folderName) {
		List<String> folderList = folderScroll.getList();
		int index = folderList.indexOf(folderName);
		if(index > 0) {
			String previousFolder = folderList.get(index - 1);
			folderSelected = previousFolder;
		}
	}

	public GuiRPScrollableList getFolderScroll() {
		return folderScroll;
	}

	public GuiRPScrollableList getPresetScroll() {
		return presetScroll;
	}

	public HashMap<String, PresetContainer> getPresetDataMap() {
		return presetDataMap;
	}
}
