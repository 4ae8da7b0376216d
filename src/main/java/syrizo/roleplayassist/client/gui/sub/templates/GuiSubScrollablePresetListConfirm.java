/*
 * Shows an animated popup with a wrapped message above two scroll lists side by side: folders on
 * the left, and the presets of the chosen folder on the right. Confirm and Close icon buttons sit
 * below the lists. The constructor places the box from an anchor point, and func_73866_w_ wraps
 * the text, sets the height from the line count and lays out labels, lists and buttons.
 * func_73863_a grows or shrinks a black box and draws the children only when it is fully open.
 * Folder and preset entries arrive through setFolderData and setPresetData, and each list click
 * sends a refresh request and rebuilds the layout. Confirming passes the folder name to the
 * overridable onConfirm; Escape, the inventory key, Close or a click outside go through cancel
 * instead.
 */
package syrizo.roleplayassist.client.gui.sub.templates;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.buttons.GuiRPIconButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOBoldTextLabel;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOTextLabel;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.lists.GuiRPScrollableList;
import syrizo.roleplayassist.client.gui.lists.IScrollableListListener;
import syrizo.roleplayassist.client.gui.sub.EnumAnchorPoint;
import syrizo.roleplayassist.client.gui.textbox.GuiRPTextBox;
import syrizo.roleplayassist.client.gui.util.GuiResources;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;
import syrizo.roleplayassist.network.client.IScrollPresetData;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.input.Keyboard;

public class GuiSubScrollablePresetListConfirm extends GuiRPAssistInterface implements IScrollPresetData, IScrollableListListener {
	/**
	 * Widest a wrapped message line may measure at CONTENT_TEXT_SIZE; 195 leaves about 7 pixels on
	 * each side of the centred text within the 210 width.
	 */
	private static final float CONTENT_MAX_LINE_WIDTH = 195f;
	private static final float CONTENT_TEXT_SIZE = 0.6F;
	/**
	 * Length in milliseconds of both the opening and the closing animation; progress is the
	 * elapsed time divided by this, clamped to 1.
	 */
	private static final long ANIMATION_DURATION = 125;

	protected int xPos;
	protected int yPos;
	protected int field_146294_l;
	protected int field_146295_m;
	/**
	 * Unshifted y from the constructor. It is kept so func_73866_w_ can recompute yPos from it
	 * each time it runs, rather than shifting a value that was already shifted; func_73866_w_ runs
	 * again after every list click.
	 */
	private int anchorYPos;
	protected String displayText;
	protected long startTime;
	protected boolean isClosing;
	protected long closeStartTime;
	protected EnumAnchorPoint anchorPoint;
	/**
	 * Count of wrapped message lines, recounted from zero in func_73866_w_; it drives the height
	 * and the y of the lists, headers and buttons.
	 */
	protected int lineNumber;

	protected GuiRPScrollableList folderScroll;
	/**
	 * An empty string means nothing is chosen; Confirm stays inactive until both folderSelected
	 * and presetSelected are non-empty.
	 */
	protected String folderSelected = "";
	protected List<String> folderItemList;	
	protected GuiRPScrollableList presetScroll;
	protected String presetSelected = "";
	protected List<String> presetItemList;
	
	/**
	 * Filled in customScrollClicked by copying the chosen preset's container through NBT; it
	 * starts as a fresh RPPlayerData.
	 */
	protected RPPlayerData selectedPresetData;

	private GuiRPIconButton confirmButton;
	/**
	 * Keyed as "folder/preset", the form customScrollClicked looks up; setPresetData replaces the
	 * whole map.
	 */
	private HashMap<String, PresetContainer> presetDataMap;
	
	/**
	 * The anchor point says which corner or edge of the popup sits at (x, y). xPos and yPos always
	 * hold the top-left corner. Width is fixed at 210 here, and the height field is assigned in
	 * func_73866_w_, which also sets yPos again for middle and bottom anchors.
	 */
	public GuiSubScrollablePresetListConfirm(int x, int y, String defaultText, String topItem, EnumAnchorPoint anchorPoint)
	{
		displayText = defaultText;
		startTime = System.currentTimeMillis();
		closeOnEsc = true;
		field_146294_l = 210;
		presetDataMap = new HashMap<String, PresetContainer>();
		selectedPresetData = new RPPlayerData();
		
		// Ids 0 and 1 are what customScrollClicked switches on to tell the folder list from the
		// preset list; the real x and y are set in func_73866_w_.
		folderScroll = new GuiRPScrollableList(this,0,0,73,90,84,true);
		presetScroll = new GuiRPScrollableList(this,1,0,73,90,84,true);

		this.anchorPoint = anchorPoint;
		anchorYPos = y;
		// Example: TOP_MIDDLE with x = 300 gives xPos = 300 - 105 = 195. field_146295_m is still 0
		// here, so the middle and bottom cases leave yPos equal to y until func_73866_w_ runs.
		switch(anchorPoint)
		{
			case TOP_LEFT:
				xPos = x;
				yPos = y;
				break;
			case TOP_MIDDLE:
				xPos = x - field_146294_l/2;
				yPos = y;
				break;
			case TOP_RIGHT:
				xPos = x - field_146294_l;
				yPos = y;
				break;
			case MIDDLE_LEFT:
				xPos = x;
				yPos = y - field_146295_m/2;
				break;
			case MIDDLE_RIGHT:
				xPos = x - field_146294_l;
				yPos = y - field_146295_m/2;
				break;
			case BOTTOM_LEFT:
				xPos = x;
				yPos = y - field_146295_m;
				break;
			case BOTTOM_MIDDLE:
				xPos = x - field_146294_l/2;
				yPos = y - field_146295_m;
				break;
			case BOTTOM_RIGHT:
				xPos = x - field_146294_l;
				yPos = y - field_146295_m;
				break;
			// Any anchor not listed leaves xPos and yPos at 0.
			default:
				break;
		}
	}

	
	@Override
	public void initPacket() {
		// Sends REFRESH_FOLDERS_AND_PRESETS; customScrollClicked sends it again after every list
		// click.
		Client.sendData(EnumPackets.REFRESH_FOLDERS_AND_PRESETS);
	}
	
	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		//Text
		lineNumber = 0;
		// The lines become labels only once the height and yPos are known.
		List<String> lines = new ArrayList<>();
		float messageWidth = ClientProxy.POFont.getStringWidth(displayText, CONTENT_TEXT_SIZE);
		// A message that fits is kept as one line; otherwise it is wrapped at spaces.
		if (messageWidth <= CONTENT_MAX_LINE_WIDTH) {
			lines.add(displayText);
			lineNumber++;
		} else {
			 
			String[] words = displayText.split(" ");
			StringBuilder lineBuilder = new StringBuilder();
	        for (String word : words) {
	            // Each candidate is measured with the next word and its trailing space. When that
	            // exceeds 195, the current line is flushed and the word starts the next line, so
	            // each stored line keeps a trailing space.
	            float lineWidth = ClientProxy.POFont.getStringWidth(lineBuilder.toString() + word + " ", CONTENT_TEXT_SIZE);
	            if (lineWidth > CONTENT_MAX_LINE_WIDTH) {
	            	lines.add(lineBuilder.toString());
	            	lineNumber++;
	            	lineBuilder.setLength(0);	            	
	            }
	            lineBuilder.append(word).append(" ");
	        }
	        // The last partial line is never flushed inside the loop, so it is added here.
	        if (lineBuilder.length() > 0) {
	        	lines.add(lineBuilder.toString());
	        	lineNumber++;
	        }
		}
		
		//Controls and Lists
		int headerOffset = 13;
		// Example: two lines give 108 + 20 + 13 = 141.
		field_146295_m = 108 + (lineNumber * 10) + headerOffset;
		// Middle and bottom anchors offset the anchor's y by this height.
		switch(anchorPoint)
		{
			case MIDDLE_LEFT:
			case MIDDLE_RIGHT:
				// Example: MIDDLE_LEFT with y = 200 and a height of 141 gives yPos = 200 - 70 =
				// 130.
				yPos = anchorYPos - field_146295_m/2;
				break;
			case BOTTOM_LEFT:
			case BOTTOM_MIDDLE:
			case BOTTOM_RIGHT:
				yPos = anchorYPos - field_146295_m;
				break;
			default:
				break;
		}
		// Each line's index is its label id and sets its 10-pixel row offset below yPos + 5.
		for (int i = 0; i < lines.size(); i++) {
			addTextLabel(lines.get(i), i);
		}
		// Lists start 7 pixels below the message plus the header row; two lines put them at yPos +
		// 40.
		int listY = yPos + (7 + lineNumber * 10) + headerOffset;
		int listWidth = 90;
		int outerPadding = 11;
		int innerGap = 8;
		
		int folderX = xPos + outerPadding;
		// With 11 pixels of padding, 90-wide lists and an 8-pixel gap, the preset list spans xPos
		// + 109 to xPos + 199, leaving 11 pixels on the right of the 210 width.
		int presetX = folderX + listWidth + innerGap;
		
		//Folder List
		String folderHeader = "Folders";
		float folderHeaderW = ClientProxy.POBoldFont.getStringWidth(folderHeader, CONTENT_TEXT_SIZE);
		// Header ids 200 and 201 stay apart from the message label ids, which count up from 0.
		// Each header is centred over its list and sits 10 pixels above listY.
		addLabel(new GuiRPPOBoldTextLabel(200, folderHeader, folderX + (listWidth / 2) - (folderHeaderW / 2f), listY - headerOffset + 3, Color.WHITE.getRGB(), CONTENT_TEXT_SIZE));
		
		//Preset List
		String presetHeader = "Presets";
		float presetHeaderW = ClientProxy.POBoldFont.getStringWidth(presetHeader, CONTENT_TEXT_SIZE);
		addLabel(new GuiRPPOBoldTextLabel(201, presetHeader, presetX + (listWidth / 2) - (presetHeaderW / 2f), listY - headerOffset + 3, Color.WHITE.getRGB(), CONTENT_TEXT_SIZE));
		
		folderScroll.xPos = folderX;
		folderScroll.yPos = listY;
		addScroll(folderScroll);
		
		presetScroll.xPos = presetX;
		presetScroll.yPos = listY;
		addScroll(presetScroll);
		
		// Reapplies the preset highlight after each rebuild.
		presetScroll.setSelected(presetSelected);

		int centerX = xPos + field_146294_l / 2;
		// buttonY works out to listY + 87; the 84 matches the sixth argument both lists were built
		// with.
		int buttonY = yPos + 5 + 84 + 5 + (lineNumber * 10) + headerOffset;
		addButton(new GuiRPIconButton(1001, centerX + 2, buttonY, 13, 13, "Close", GuiResources.ICON_CLOSE, Color.RED, true));
		// Confirm spans centerX - 15 to centerX - 2 and Close spans centerX + 2 to centerX + 15,
		// so the pair is centred with a 4-pixel gap. confirmButton is kept in a field because
		// func_73863_a and the Enter handling read its state.
		confirmButton = new GuiRPIconButton(1000, centerX - 13 - 2, buttonY, 13, 13, "Confirm", GuiResources.ICON_CONFIRM, Color.GREEN, true);
		addButton(confirmButton);
	}

	private void addTextLabel(String text, int lineNumber)
	{
		// Centres the text in the 210 width: x = xPos + 105 minus half the measured width.
		addLabel(new GuiRPPOTextLabel(lineNumber, text, xPos + field_146294_l / 2 - ClientProxy.POFont.getStringWidth(text, CONTENT_TEXT_SIZE) / 2, yPos + 5 + lineNumber * 10, Color.WHITE.getRGB(), CONTENT_TEXT_SIZE));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Runs every frame, before the animation check, so Confirm tracks the current selections
		// at all times.
		if (folderSelected.isEmpty() || presetSelected.isEmpty()) {
			confirmButton.setDisplayText("Select a folder and preset first");
			confirmButton.deactivate();
		} else {
			confirmButton.setDisplayText("Confirm");
			confirmButton.activate();
		}
		
		long elapsedTime = isClosing ? System.currentTimeMillis() - closeStartTime : System.currentTimeMillis() - startTime;

		// Example: 62 ms after opening gives progress 62/125 = 0.496 and a width of 104. When
		// closing, progress falls from 1 and reaches exactly 0 once 125 ms pass, because of the
		// clamp.
		float progress = isClosing ? 1.0f - Math.min(elapsedTime / (float) ANIMATION_DURATION, 1.0f) : Math.min(elapsedTime / (float) ANIMATION_DURATION, 1.0f);

		int currentWidth = (int) (field_146294_l * progress);
		int currentHeight = (int) (field_146295_m * progress);

		int x1 = xPos;
		int x2 = xPos + currentWidth;
		int y1 = yPos;
		int y2 = yPos + currentHeight;

		// Shifts the growing box so its anchor edge stays put. TOP_RIGHT with a width of 104 moves
		// both x values by 210 - 104 = 106, so the box grows leftward from the right edge; middle
		// anchors shift by half as much, and TOP_LEFT needs no shift.
		switch (this.anchorPoint)
		{
			case TOP_MIDDLE:
				x1 -= (currentWidth - field_146294_l) / 2;
				x2 -= (currentWidth - field_146294_l) / 2;
				break;
			case TOP_RIGHT:
				x1 -= currentWidth - field_146294_l;
				x2 -= currentWidth - field_146294_l;
				break;
			case MIDDLE_LEFT:
				y1 -= (currentHeight - field_146295_m) / 2;
				y2 -= (currentHeight - field_146295_m) / 2;
				break;
			case MIDDLE_RIGHT:
				x1 -= currentWidth - field_146294_l;
				x2 -= currentWidth - field_146294_l;
				y1 -= (currentHeight - field_146295_m) / 2;
				y2 -= (currentHeight - field_146295_m) / 2;
				break;
			case BOTTOM_LEFT:
				y1 -= currentHeight - field_146295_m;
				y2 -= currentHeight - field_146295_m;
				break;
			case BOTTOM_MIDDLE:
				x1 -= (currentWidth - field_146294_l) / 2;
				x2 -= (currentWidth - field_146294_l) / 2;
				y1 -= currentHeight - field_146295_m;
				y2 -= currentHeight - field_146295_m;
				break;
			case BOTTOM_RIGHT:
				x1 -= currentWidth - field_146294_l;
				x2 -= currentWidth - field_146294_l;
				y1 -= currentHeight - field_146295_m;
				y2 -= currentHeight - field_146295_m;
				break;
			default:
				break;
		}

		GlStateManager.func_179131_c(0.0F, 0.0F, 0.0F, 1.0F);
		Gui.func_73734_a(x1, y1, x2, y2, 0xFF000000);

		// Lists, labels and buttons are drawn and usable only once the box is fully open; when a
		// closing animation reaches 0, the popup is closed.
		if (progress == 1.0f && !isClosing) {
			super.func_73863_a(mouseX, mouseY, partialTicks);
		} else if (progress == 0.0f && isClosing) {	
			close();
		}
	}

	@Override
	public void func_73869_a(char typedChar, int keyCode)
	{
        // The inventory key closes the popup only while
        // GuiRPTextBox.isActive() is false.
        if (closeOnEsc && (keyCode == Keyboard.KEY_ESCAPE || (!GuiRPTextBox.isActive() && isInventoryKey(keyCode)))) {
        	// A second close key during the animation is ignored, so closeStartTime is not reset.
        	if (!isClosing) {
                cancel();
            }
        } else if (keyCode == Keyboard.KEY_RETURN && confirmButton.isActive()) {
        	// Enter passes folderSelected to onConfirm, as the Confirm button does, and starts
        	// closing only when it returns true.
        	if (!isClosing && onConfirm(folderSelected) == true) {
        		startClosing();
        	}
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
	}

	@Override
	public void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiRPScroll scroll) {
		// Case 0 is the folder list and case 1 the preset list, matching the ids set in the
		// constructor.
		switch (scroll.id) {
		case 0:
			// Choosing another folder clears the preset choice and scrolls the preset list back,
			// since the old preset name belongs to the other folder.
			if (folderSelected != scroll.getSelected()) {
				folderSelected = scroll.getSelected();
				setPresetSelected("");
				presetScroll.resetScroll();
			}
			break;
		case 1:
			setPresetSelected(scroll.getSelected());
			// Example: folder Knights and preset Captain look up Knights/Captain; when there is no
			// entry, selectedPresetData keeps its previous contents.
			PresetContainer container = presetDataMap.get(folderSelected + "/" + getPresetSelected());
			if (container != null) {
				selectedPresetData.readFromNBT(container.writeToNBT());
			}
			break;
		}
		// Each click sends a refresh request and rebuilds the layout, which also reapplies
		// presetSelected to the preset list.
		initPacket();
		func_73866_w_();
	}
	
	@Override
	protected void func_146284_a(GuiButton button)
	{
		super.func_146284_a(button);
		switch (button.field_146127_k)
		{
			case 1000:
				// When onConfirm returns false, the popup stays open with its selections.
				if (!isClosing && onConfirm(folderSelected) == true) {
					startClosing();
				}
				break;
			case 1001:
				cancel();
				break;
		}
	}
	
	public void updateList(List<String> itemList) {
		folderItemList = itemList;
	}
	
	/**
	 * Always returns true here. startClosing runs only on true, so an override can return false to
	 * keep the popup open; it receives the folder name, not the preset.
	 */
	public Boolean onConfirm(String item) {
		return true;
	}
	
	@Override
	public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		// A click outside the box starts closing; points on its edges count as inside. While a sub
		// GUI is open, every click goes to super.
		if (!hasSubGui() && (mouseX < xPos || mouseX > xPos + field_146294_l || mouseY < yPos || mouseY > yPos + field_146295_m)) {
			if (!isClosing) {
				cancel();
			}
		} else {
			super.func_73864_a(mouseX, mouseY, mouseButton);
		}
	}

	/**
	 * Escape, the inventory key, Close and outside clicks all reach startClosing through this
	 * method, whereas confirmation calls startClosing directly.
	 */
	public void cancel() {
		startClosing();
	}
	
	/**
	 * Makes func_73863_a time the animation from closeStartTime, which starts the shrink; close()
	 * runs once the shrink finishes.
	 */
	public void startClosing() {
		this.isClosing = true;
		this.closeStartTime = System.currentTimeMillis();
	}

	@Override
	public boolean drawSubGuiBackground() {
		return true;
	}
	
	@Override
	public void save() {}
	@Override
	public void pause() {}

	public void setPresetSelected(String presetName) {
		presetSelected = presetName;
	}
	public String getPresetSelected() {
		return presetSelected;
	}
	
	@Override
	public void setPresetData(Vector<String> list, HashMap<String, PresetContainer> data) {
		// Sorts the caller's vector in place. Each entry must contain "/", because the text before
		// the first "/" is compared with folderSelected; an entry without one makes substring
		// throw.
		Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
		presetDataMap = data;
		// Filter the list if necessary.
		Vector<String> presetList = new Vector<String>();
		if (!folderSelected.isEmpty()) {
			for (String preset : list) {
				if (preset.substring(0, preset.indexOf("/")).equals(folderSelected)) {
					// Keeps only the name after the first "/", so Knights/Captain becomes Captain.
					presetList.add(preset.substring(preset.indexOf("/")+1,preset.length()));
				}
			}
		}
		// When no folder is chosen or nothing matches, the preset list is emptied.
		if (presetList.size() > 0) {
			presetScroll.setItemList(presetList);
			if (!presetSelected.isEmpty()) {
				presetScroll.setSelected(presetSelected);
			}
		} else {
			presetScroll.clearListItems();
		}
	}
	public HashMap<String, PresetContainer> getPresetDataMap() {
		return presetDataMap;
	}
	
	@Override
	public void setFolderData(Vector<String> list) {
		// Sorted case-insensitively in place, then shown in the folder list.
		Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
		getFolderScroll().setItemList(list);
	}
	public GuiRPScrollableList getFolderScroll() {
		return folderScroll;
	}
	/**
	 * Empty, so calls to setSelected have no effect in this class.
	 */
	@Override
	public void setSelected(String item) {
	}
}
