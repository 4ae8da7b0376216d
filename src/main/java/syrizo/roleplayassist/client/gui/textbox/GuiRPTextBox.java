package syrizo.roleplayassist.client.gui.textbox;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;

import com.google.common.base.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;

/**
 * One-line text field. At most one box has the focus at a time and only that box takes typed
 * keys. Enter in the focused box calls the listener's confirm; clicking outside it takes the focus
 * away and calls unFocused. The listener is the parent screen when it implements
 * ITextfieldListener.
 */
public class GuiRPTextBox extends Gui {

	private static final float TEXT_SCALE = 0.6F;
	private static final int BORDER_COLOR = 0xFFA0A0A0;
	private static final int BORDER_FOCUSED_COLOR = 0xFFE1A5FF;
	private static final int BACKGROUND_COLOR = 0xFF000000;
	private static final int TEXT_COLOR = 0xE0E0E0;
	private static final int TEXT_DISABLED_COLOR = 0x707070;

	/** The box that has the focus, or null. */
	private static GuiRPTextBox activeTextBox;

	public int id;
	public boolean isEnabled = true;
	public int width;
	public int height;
	public int xPos;
	public int yPos;
	/** Range for number boxes; unused by plain text. */
	public float value_min;
	public float value_max;

	/** Index of the first character shown. */
	protected int lineScrollOffset;
	/** Text that fails this test is not taken, whether typed or set. */
	protected Predicate<String> validator = input -> true;

	private String text;
	private int cursorPosition;
	private int cursorCounter;
	private final String hoverText;
	private boolean hoverAllowed = true;
	private ITextfieldListener listener;

	public GuiRPTextBox(int id, GuiScreen parent, int xPos, int yPos, int width, int height, String text) {
		this(id, parent, xPos, yPos, width, height, text, "");
	}

	public GuiRPTextBox(int id, GuiScreen parent, int xPos, int yPos, int width, int height, String text, String hoverText) {
		this.id = id;
		this.xPos = xPos;
		this.yPos = yPos;
		this.width = width;
		this.height = height;
		this.text = text == null ? "" : text;
		this.cursorPosition = this.text.length();
		this.hoverText = hoverText == null ? "" : hoverText;
		if (parent instanceof ITextfieldListener) {
			this.listener = (ITextfieldListener) parent;
		}
	}

	/**
	 * Drops the focus from whichever box has it, without calling unFocused.
	 */
	public static void unfocus() {
		activeTextBox = null;
	}

	/**
	 * True while any box has the focus, that is while typed keys go to a box.
	 */
	public static boolean isActive() {
		return activeTextBox != null;
	}

	public String getText() {
		return text;
	}

	/**
	 * Replaces the text unless the validator refuses it; a null text counts as empty.
	 */
	public void setText(String newText) {
		if (newText == null) newText = "";
		if (!validator.apply(newText)) return;
		this.text = newText;
		setSelectionPos(text.length());
	}

	/**
	 * Gives this box the focus. A box that had it loses it and hears unFocused.
	 */
	public void focus() {
		GuiRPTextBox previous = activeTextBox;
		activeTextBox = this;
		if (previous != null && previous != this) {
			previous.unFocused();
		}
	}

	public boolean isFocused() {
		return activeTextBox == this;
	}

	/**
	 * Called when the box loses the focus by a click elsewhere.
	 */
	public void unFocused() {
		if (listener != null) {
			listener.unFocused(this);
		}
	}

	public void updateCursorCounter() {
		cursorCounter++;
	}

	public void allowHover(boolean allow) {
		this.hoverAllowed = allow;
	}

	/**
	 * A click inside an enabled box focuses it and puts the cursor at the end; a click outside the
	 * focused box takes the focus away.
	 */
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		if (isEnabled && isMouseOver(mouseX, mouseY)) {
			focus();
			setSelectionPos(text.length());
		} else if (isFocused()) {
			activeTextBox = null;
			unFocused();
		}
	}

	/**
	 * Typing into the focused box: Enter confirms, Backspace and Delete remove a character, the
	 * arrows, Home and End move the cursor, and printable
	 * characters are inserted at the cursor if the validator takes the result.
	 */
	public void textboxKeyTyped(char typedChar, int keyCode) {
		if (!isFocused() || !isEnabled) return;

		switch (keyCode) {
		case Keyboard.KEY_RETURN:
			if (listener != null) listener.confirm(this);
			return;
		case Keyboard.KEY_BACK:
			if (cursorPosition > 0) replaceText(cursorPosition - 1, cursorPosition, "", cursorPosition - 1);
			return;
		case Keyboard.KEY_DELETE:
			if (cursorPosition < text.length()) replaceText(cursorPosition, cursorPosition + 1, "", cursorPosition);
			return;
		case Keyboard.KEY_LEFT:
			setSelectionPos(cursorPosition - 1);
			return;
		case Keyboard.KEY_RIGHT:
			setSelectionPos(cursorPosition + 1);
			return;
		case Keyboard.KEY_HOME:
			setSelectionPos(0);
			return;
		case Keyboard.KEY_END:
			setSelectionPos(text.length());
			return;
		default:
			if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7') {
				replaceText(cursorPosition, cursorPosition, String.valueOf(typedChar), cursorPosition + 1);
			}
		}
	}

	private void replaceText(int start, int end, String insert, int newCursor) {
		String newText = text.substring(0, start) + insert + text.substring(end);
		if (!validator.apply(newText)) return;
		text = newText;
		setSelectionPos(newCursor);
	}

	/**
	 * Moves the cursor (clamped to the text) and scrolls the text so the cursor stays in view.
	 */
	public void setSelectionPos(int position) {
		cursorPosition = Math.max(0, Math.min(position, text.length()));
		if (lineScrollOffset > text.length()) lineScrollOffset = text.length();
		if (cursorPosition < lineScrollOffset) lineScrollOffset = cursorPosition;
		while (lineScrollOffset < cursorPosition && ClientProxy.POFont.getStringWidth(text.substring(lineScrollOffset, cursorPosition), TEXT_SCALE) > innerWidth()) {
			lineScrollOffset++;
		}
	}

	/**
	 * The text as a number, or 0 when it is not one.
	 */
	public float getNumber() {
		try {
			return Float.parseFloat(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean isInteger() {
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public void drawTextBox(int mouseX, int mouseY, float partialTicks) {
		Gui.func_73734_a(xPos - 1, yPos - 1, xPos + width + 1, yPos + height + 1, isFocused() ? BORDER_FOCUSED_COLOR : BORDER_COLOR);
		Gui.func_73734_a(xPos, yPos, xPos + width, yPos + height, BACKGROUND_COLOR);

		// The shown part starts at lineScrollOffset and ends at the last character that fits.
		int start = Math.min(lineScrollOffset, text.length());
		int end = start;
		while (end < text.length() && ClientProxy.POFont.getStringWidth(text.substring(start, end + 1), TEXT_SCALE) <= innerWidth()) {
			end++;
		}
		String shown = text.substring(start, end);
		float textX = xPos + 2;
		float textY = yPos + (height - 8 * TEXT_SCALE) / 2;
		ClientProxy.POFont.drawString(shown, textX, textY, isEnabled ? TEXT_COLOR : TEXT_DISABLED_COLOR, false, TEXT_SCALE);

		// The cursor blinks while the box has the focus.
		if (isFocused() && cursorCounter / 6 % 2 == 0 && cursorPosition >= start && cursorPosition <= end) {
			float cursorX = textX + ClientProxy.POFont.getStringWidth(text.substring(start, cursorPosition), TEXT_SCALE);
			GuiRenderHelper.drawRect(cursorX, yPos + 2, cursorX + 1, yPos + height - 2, 0xFFD0D0D0);
		}

		if (hoverAllowed && !hoverText.isEmpty() && isMouseOver(mouseX, mouseY)) {
			GuiRenderHelper.drawHoveringDisplayText(Minecraft.func_71410_x(), mouseX, mouseY, hoverText, width, height, GuiRenderHelper.HooverTextDirection.RIGHT);
		}
	}

	private boolean isMouseOver(int mouseX, int mouseY) {
		return mouseX >= xPos && mouseX < xPos + width && mouseY >= yPos && mouseY < yPos + height;
	}

	private float innerWidth() {
		return width - 4;
	}
}
