package syrizo.roleplayassist.client.gui.sub.templates;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.buttons.GuiRPIconButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOTextLabel;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.lists.GuiRPScrollableList;
import syrizo.roleplayassist.client.gui.lists.IScrollableListListener;
import syrizo.roleplayassist.client.gui.sub.EnumAnchorPoint;
import syrizo.roleplayassist.client.gui.textbox.GuiRPTextBox;
import syrizo.roleplayassist.client.gui.util.GuiResources;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.input.Keyboard;

/**
 * Animated pop-up with a wrapped message, a scroll list and confirm/close buttons, positioned from
 * an anchor point.
 */
@Deprecated
public class GuiSubScrollableListConfirm extends GuiRPAssistInterface implements IScrollableListListener {
	
	private static final float CONTENT_MAX_LINE_WIDTH = 100F;
	private static final float CONTENT_TEXT_SIZE = 0.6F;
	private static final long ANIMATION_DURATION = 125L;
	
	/**
	 * field_146294_l is the fixed width (112). field_146295_m is the height, computed in init from
	 * the number of text lines.
	 */
	protected int xPos, yPos, field_146294_l, field_146295_m;
	private int anchorYPos;
	
	protected String displayText;
	
	protected long startTime;
	protected boolean isClosing;
	protected long closeStartTime;
	
	protected EnumAnchorPoint anchorPoint;
	
	protected int lineNumber;
	
	protected GuiRPScrollableList scroll;
	private String scrollSelected = "";
	protected List<String> itemList;
	
	private GuiRPIconButton confirmButton;
	
	public GuiSubScrollableListConfirm(int x, int y, String defaultText, List<String> itemList, String topItem, EnumAnchorPoint anchorPoint) {
		super();
		
		//Set the display text message
		this.displayText = defaultText;
		
		this.startTime = System.currentTimeMillis();
		closeOnEsc = true;
		
		//Copy from the supplied list and initialize the scroll
		this.itemList = itemList;
		// The width must be set before the anchor switch, which offsets by it.
		field_146294_l = 112;
		// customScrollClicked only records a selection for scroll id 100.
		scroll = new GuiRPScrollableList(this, 100, 0, 73, 90, 84, true);
		scroll.setTopItem(topItem);
		
		//Set the anchor point for this gui
		this.anchorPoint = anchorPoint;
		this.anchorYPos = y;
		
		// Turns the anchor point into the top-left corner. For TOP_MIDDLE with x = 200, xPos =
		// 144. Middle and bottom anchors get their yPos again in init, once the height is known.
		switch(anchorPoint) {
		case TOP_LEFT:
			this.xPos = x;
			this.yPos = y;
			break;
		case TOP_MIDDLE:
			this.xPos = x - field_146294_l / 2;
			this.yPos = y;
			break;
		case TOP_RIGHT:
			this.xPos = x - field_146294_l;
			this.yPos = y;
			break;
		case MIDDLE_LEFT:
			this.xPos = x;
			this.yPos = y - field_146295_m / 2;
			break;
		case MIDDLE_RIGHT:
			this.xPos = x - field_146294_l;
			this.yPos = y - field_146295_m / 2;
			break;
		case BOTTOM_LEFT:
			this.xPos = x;
			this.yPos = y - field_146295_m;
			break;
		case BOTTOM_MIDDLE:
			this.xPos = x - field_146294_l / 2;
			this.yPos = y - field_146295_m;
			break;
		case BOTTOM_RIGHT:
			this.xPos = x - field_146294_l;
			this.yPos = y - field_146295_m;
			break;
		default:
			//This case should never occur
			break;
		}
	}
	
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// Init runs again after every scroll click, so the line count restarts from zero.
		lineNumber = 0;
		// The lines become labels only once the height and yPos are known.
		List<String> lines = new ArrayList<>();
		float messageWidth = ClientProxy.POFont.getStringWidth(displayText, CONTENT_TEXT_SIZE);
		if (messageWidth <= CONTENT_MAX_LINE_WIDTH) {
			//Single line display text, add to simple label
			lines.add(displayText);
			lineNumber++;
		} else {
			//Display requires multiple lines to display in it's entirety
			String[] words = displayText.split(" ");
			StringBuilder lineBuilder = new StringBuilder();
			for (String word : words) {
				// Measured with the trailing space. The line is flushed before a word that would
				// push it past 100 px at 0.6 scale.
				float lineWidth = ClientProxy.POFont.getStringWidth(lineBuilder.toString() + word + " ", CONTENT_TEXT_SIZE);
				if (lineWidth > CONTENT_MAX_LINE_WIDTH) {
					//Keep the current line builder contents as a line
					lines.add(lineBuilder.toString());
					//Increase line number for the next line and clear the string builder
					lineNumber++;
					lineBuilder.setLength(0);
				}
				lineBuilder.append(word).append(" ");
			}
			
			//Add the last line
			if (lineBuilder.length() > 0) {
				lines.add(lineBuilder.toString());
				lineNumber++;
			}
		}
		
		// Height grows 10 px per text line. Two lines give 128.
		field_146295_m = 108 + (lineNumber * 10);
		// Middle and bottom anchors offset the anchor's y by this height.
		switch(anchorPoint) {
		case MIDDLE_LEFT:
		case MIDDLE_RIGHT:
			this.yPos = anchorYPos - field_146295_m / 2;
			break;
		case BOTTOM_LEFT:
		case BOTTOM_MIDDLE:
		case BOTTOM_RIGHT:
			this.yPos = anchorYPos - field_146295_m;
			break;
		default:
			break;
		}
		for (int i = 0; i < lines.size(); i++) {
			addTextLabel(lines.get(i), i);
		}
		// Centres the 90 px wide scroll: xPos + 56 - 45 = xPos + 11.
		scroll.xPos = (xPos + field_146294_l / 2) - (90 / 2);
		// Places the scroll 7 px below the last text line.
		scroll.yPos = yPos + (lineNumber * 10 + 7);
		scroll.setItemList(itemList);
		// Restores the selection after the scroll is re-added during re-init.
		scroll.setSelected(scrollSelected);
		addScroll(scroll);
		
		// Close and Confirm are 13 px wide, 2 px either side of centre, below the scroll at yPos +
		// 94 + lines*10.
		addButton(new GuiRPIconButton(1001, xPos + (field_146294_l / 2) + 2, yPos + 5 + 84 + 5 + (lineNumber * 10), 13, 13, "Close", GuiResources.ICON_CLOSE, Color.RED, true));
		confirmButton = new GuiRPIconButton(1000, xPos + (field_146294_l / 2) - 13 - 2, yPos + 5 + 84 + 5 + (lineNumber * 10), 13, 13, "Confirm", GuiResources.ICON_CONFIRM, Color.GREEN, true);
		addButton(confirmButton);
	}
	
	private void addTextLabel(String text, int lineNumber) {
		// Centred horizontally; each line is 10 px below the previous one.
		addLabel(new GuiRPPOTextLabel(lineNumber, text,
				xPos + field_146294_l / 2 - ClientProxy.POFont.getStringWidth(text, CONTENT_TEXT_SIZE) / 2f,
				yPos + 5 + (lineNumber * 10), Color.WHITE.getRGB(), CONTENT_TEXT_SIZE));
	}

	/* ===================================================================================================
	 * BEGIN GUI RENDERING BLOCK
	 * =================================================================================================== */
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		//Update the confirm button to show if an item is selected or not
		if (scrollSelected.isEmpty()) {
			// Confirm stays disabled while nothing is selected.
			confirmButton.setDisplayText("Select a folder first");
			confirmButton.deactivate();
		} else {
			confirmButton.setDisplayText("Confirm");
			confirmButton.activate();
		}
		
		//Background animation calculations
		long elapsedTime = isClosing ? System.currentTimeMillis() - closeStartTime : System.currentTimeMillis() - startTime;
		// Progress runs 0 to 1 over 125 ms when opening and 1 to 0 when closing. At 62 ms it is
		// about 0.5.
		float progress = isClosing ? 1.0f - Math.min(elapsedTime / (float) ANIMATION_DURATION, 1.0f) : Math.min(elapsedTime / (float) ANIMATION_DURATION, 1.0f);
		
		// Calculate the background's size based on animation progress
		int currentWidth = (int) (field_146294_l * progress);
		int currentHeight = (int) (field_146295_m * progress);
		
		int x1 = xPos, x2 = (xPos + currentWidth), y1 = yPos, y2 = (yPos + currentHeight);
		switch(anchorPoint) {
		case TOP_LEFT:
			//Already at origin, requires no movement
			break;
		case TOP_MIDDLE:
			// Shifting by the size shortfall keeps the anchored edge fixed while the box grows.
			// For TOP_MIDDLE at half width, x1 moves right by 28.
			x1 -= (currentWidth - field_146294_l) / 2;
			x2 -= (currentWidth - field_146294_l) / 2;
			break;
		case TOP_RIGHT:
			x1 -= (currentWidth - field_146294_l);
			x2 -= (currentWidth - field_146294_l);
			break;
		case MIDDLE_LEFT:
			y1 -= (currentHeight - field_146295_m) / 2;
			y2 -= (currentHeight - field_146295_m) / 2;
			break;
		case MIDDLE_RIGHT:
			x1 -= (currentWidth - field_146294_l);
			x2 -= (currentWidth - field_146294_l);
			y1 -= (currentHeight - field_146295_m) / 2;
			y2 -= (currentHeight - field_146295_m) / 2;
			break;
		case BOTTOM_LEFT:
			y1 -= (currentHeight - field_146295_m);
			y2 -= (currentHeight - field_146295_m);
			break;
		case BOTTOM_MIDDLE:
			x1 -= (currentWidth - field_146294_l) / 2;
			x2 -= (currentWidth - field_146294_l) / 2;
			y1 -= (currentHeight - field_146295_m);
			y2 -= (currentHeight - field_146295_m);
			break;
		case BOTTOM_RIGHT:
			x1 -= (currentWidth - field_146294_l);
			x2 -= (currentWidth - field_146294_l);
			y1 -= (currentHeight - field_146295_m);
			y2 -= (currentHeight - field_146295_m);
			break;
		}
		
		//Sub GUI background and content
		{
			GlStateManager.func_179131_c(0.0F, 0.0F, 0.0F, 1F);
			Gui.func_73734_a(x1, y1, x2, y2, -16777216);
		}
		
		//Draw labels, text boxes, buttons, etc, only when finished opening or closing
        if (progress == 1.0f && !isClosing) {
        	super.func_73863_a(mouseX, mouseY, partialTicks);
        } else if (progress == 0.0f && isClosing) {
        	close();
        }
	}
	/* ===================================================================================================
	 * END GUI RENDERING BLOCK
	 * =================================================================================================== */

	/* ===================================================================================================
	 * BEGIN INTERACTION OVERRIDE
	 * =================================================================================================== */
	@Override
	public void func_73869_a(char typedChar, int keyCode)
	{
		// The inventory key is ignored while a text box is active, so
		// typing does not close the pop-up.
		if (closeOnEsc && (keyCode == Keyboard.KEY_ESCAPE || (!GuiRPTextBox.isActive() && isInventoryKey(keyCode))))
		{
			// Guard so a repeat cancel does not reset closeStartTime and restart the animation.
			if (!isClosing) {
				cancel();
			}
		} else if (keyCode == Keyboard.KEY_RETURN && confirmButton.isActive()) {
			if (!isClosing && onConfirm(scrollSelected)) {
				startClosing();
			}
		} else {
			super.func_73869_a(typedChar, keyCode);
		}
	}
	
	@Override
	public void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiRPScroll scroll)
	{
		switch(scroll.id)
		{
		case 100:
			if (scrollSelected != scroll.getSelected())
				scrollSelected = scroll.getSelected();
			break;
		}
		
		// Re-running init rebuilds labels, scroll and buttons with the new selection.
		initPacket();
		func_73866_w_();
	}
	
	@Override
	protected void func_146284_a(GuiButton button)
	{
		super.func_146284_a(button);
		switch(button.field_146127_k)
		{
		case 1000:
			// The pop-up closes only when onConfirm returns true.
			if (!isClosing && onConfirm(scrollSelected)) {
				startClosing();
			}
			break;
		case 1001:
			cancel();
			break;
		}
	}
	
	/* ===================================================================================================
	 * BEGIN INTERACTION OVERRIDE
	 * =================================================================================================== */
	public void updateList(List<String> itemList) {
		// Only stored; the scroll receives it at the next init.
		this.itemList = itemList;
	}
	
	/**
	 * Event fired when the subGui begins it's closing stage upon receiving confirmation.
	 * overriding super events should return 'true' to allow the GUI to begin closing.
	 */
	public Boolean onConfirm(String item) {
		// The base class accepts any item, including an empty selection.
		return true;
	}
	/* ===================================================================================================
	 * END INTERACTION OVERRIDE
	 * =================================================================================================== */

	/* ===================================================================================================
	 * BEGIN INPUT BLOCK
	 * =================================================================================================== */
	@Override
	public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		// The hit test uses the full size even mid-animation. Clicks pass through while a nested
		// sub-gui is open.
		if (hasSubGui() || (mouseX >= xPos && mouseX <= xPos + field_146294_l && mouseY >= yPos && mouseY <= yPos + field_146295_m)) {
			super.func_73864_a(mouseX, mouseY, mouseButton);
		} else {
			//Clicked outside the sub-gui menu, close it
			if (!isClosing) {
				cancel();
			}
		}
	}
	/* ===================================================================================================
	 * END INPUT BLOCK
	 * =================================================================================================== */
	
	@Override
	public void save() {}

	@Override
	public void pause() {}
	
	public void cancel() {
		// Dismissal also animates out; subclasses can override cancel to react separately from
		// confirm.
		startClosing();
	}
	
	//Begin the animation and data saving process
	public void startClosing() {
		// From here drawing shrinks the background, hides children and calls close() once progress
		// reaches 0.
		isClosing = true;
		closeStartTime = System.currentTimeMillis();
	}
	
	@Override
	public boolean drawSubGuiBackground() {
		//This type of gui overlay requires and 'animated' background, not solid color
		return true;
	}
}
