/*
 * Shows a black confirmation box placed against a caller-given point, with the text wrapped into
 * centred lines and confirm and close icon buttons underneath. Initialisation wraps the text and
 * sizes the box from the widest flushed line and the line count. It then turns the anchor into a
 * top-left corner and places labels and buttons relative to it. Rendering grows the box out of the
 * anchor over ANIMATION_DURATION and draws labels and buttons only once it is fully open. After
 * startClosing, rendering shrinks the box back and calls close() at zero. Enter and the confirm
 * button close it only when onConfirm() returns true.
 */
package syrizo.roleplayassist.client.gui.sub.templates;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.buttons.GuiRPIconButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOTextLabel;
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

public class GuiSubConfirm extends GuiRPAssistInterface {

    //Change these somehow
    private static final float CONTENT_MAX_LINE_WIDTH = 150;
    private static final float CONTENT_TEXT_SIZE = 0.6F;

    private static final long ANIMATION_DURATION = 125L;

    /**
     * The point the caller positions the box against; which corner or edge it marks depends on
     * anchorPoint.
     */
    protected int anchorXPos;
    protected int anchorYPos;

    /**
     * Top-left corner of the fully open box, derived from the anchor during initialisation.
     */
    protected int xPos;
    protected int yPos;

    /**
     * Declaring these here hides the same-named inherited fields, so inside this class they hold
     * the box size rather than the screen size.
     */
    protected int field_146294_l; //width
    protected int field_146295_m; //height

    protected String displayText;
    /**
     * Set in the constructor rather than in initialisation, so the opening animation counts from
     * construction.
     */
    protected long startTime;
    /**
     * Once set, rendering runs the animation backwards from closeStartTime.
     */
    protected boolean isClosing;
    protected long closeStartTime;
    protected EnumAnchorPoint anchorPoint;

    /**
     * Number of text lines; the buttons sit just below the last one.
     */
    protected int lineNumber;

    public GuiSubConfirm(int x, int y, String defaultText, EnumAnchorPoint anchorPoint) {
        this.displayText = defaultText;
        this.startTime = System.currentTimeMillis();
        this.closeOnEsc = true;
        this.anchorXPos = x;
        this.anchorYPos = y;
        this.anchorPoint = anchorPoint;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        lineNumber = 0;
        // The lines become labels only once the box size and position are known.
        List<String> lines = new ArrayList<>();

        // Split main content into lines that fit into the max line width
        float messageWidth = ClientProxy.POFont.getStringWidth(displayText, CONTENT_TEXT_SIZE);
        if (messageWidth <= CONTENT_MAX_LINE_WIDTH) {
            lines.add(displayText);
            field_146294_l = (int) messageWidth + 16;
            lineNumber++;
        } else {
            String[] words = displayText.split(" ");
            StringBuilder lineBuilder = new StringBuilder();

            for (String word : words) {
                // A word that is exactly "\n" forces a line break without measuring width. This
                // happens only when the text has a newline surrounded by spaces.
                Boolean newLine = word.equals("\n");
                float lineWidth = 0;
                if (!newLine) {
                    lineWidth = ClientProxy.POFont.getStringWidth(lineBuilder.toString() + word + " ", CONTENT_TEXT_SIZE);
                }
                if (lineWidth > CONTENT_MAX_LINE_WIDTH || newLine) {
                    lines.add(lineBuilder.toString());
                    int currentLineWidth = (int) ClientProxy.POFont.getStringWidth(lineBuilder.toString(), CONTENT_TEXT_SIZE);
                    // The box is widened to the widest flushed line plus 8 units of padding on
                    // each side.
                    if (field_146294_l < currentLineWidth + 16) {
                        field_146294_l = currentLineWidth + 16;
                    }

                    lineNumber++;
                    lineBuilder.setLength(0);
                }
                lineBuilder.append(word).append(" ");
            }

            if (lineBuilder.length() > 0) {
                lines.add(lineBuilder.toString());
                lineNumber++;
            }
        }
        //Set the height of the box based on number of lines
        field_146295_m = 20 + (lineNumber * 10);

        // Turns the anchor into the top-left corner. For example, BOTTOM_MIDDLE with anchor (200,
        // 100) and a 120 by 50 box gives xPos 140 and yPos 50.
        switch (anchorPoint) {
            case TOP_LEFT:
                xPos = anchorXPos;
                yPos = anchorYPos;
                break;
            case TOP_MIDDLE:
                xPos = anchorXPos - field_146294_l / 2;
                yPos = anchorYPos;
                break;
            case TOP_RIGHT:
                xPos = anchorXPos - field_146294_l;
                yPos = anchorYPos;
                break;
            case MIDDLE_LEFT:
                xPos = anchorXPos;
                yPos = anchorYPos - field_146295_m / 2;
                break;
            case MIDDLE_RIGHT:
                xPos = anchorXPos - field_146294_l;
                yPos = anchorYPos - field_146295_m / 2;
                break;
            case BOTTOM_LEFT:
                xPos = anchorXPos;
                yPos = anchorYPos - field_146295_m;
                break;
            case BOTTOM_MIDDLE:
                xPos = anchorXPos - field_146294_l / 2;
                yPos = anchorYPos - field_146295_m;
                break;
            case BOTTOM_RIGHT:
                xPos = anchorXPos - field_146294_l;
                yPos = anchorYPos - field_146295_m;
                break;
        }
        // Labels are added only now because their centring depends on xPos.
        for (int i = 0; i < lines.size(); i++) {
            addTextLabel(lines.get(i), i);
        }

        // Id 1001 closes and id 1000 confirms; the two 13-wide buttons sit 2 units either side of
        // the box centre. With three lines the height is 20 + 30 = 50, and the buttons start at
        // yPos + 35 and end at yPos + 48.
        addButton(new GuiRPIconButton(1001, xPos + (field_146294_l / 2) + 2, yPos + 5 + (lineNumber * 10), 13, 13, "Close",  GuiResources.ICON_CLOSE, Color.RED, true));
        addButton(new GuiRPIconButton(1000, xPos + (field_146294_l / 2) - 13 - 2, yPos + 5 + (lineNumber * 10), 13, 13, "Confirm",  GuiResources.ICON_CONFIRM, Color.GREEN, true));

    }

    private void addTextLabel(String displayText, int lineNumber) {
        // Each line is centred on the box middle, 10 units below the previous one, starting 5
        // units from the top.
        addLabel(new GuiRPPOTextLabel(lineNumber, displayText,
                xPos + (field_146294_l / 2) - ClientProxy.POFont.getStringWidth(displayText, CONTENT_TEXT_SIZE) / 2,
                yPos + 5 + (lineNumber * 10), Color.WHITE.getRGB(), CONTENT_TEXT_SIZE));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Calculate animation progress
        long elapsedTime = isClosing ? System.currentTimeMillis() - closeStartTime : System.currentTimeMillis() - startTime;
        // Opening runs from 0 to 1 and closing from 1 to 0. Both are clamped, so the end values
        // are reached exactly and the checks at the end can compare them with ==.
        float progress = isClosing ? 1.0F - Math.min((float) elapsedTime / ANIMATION_DURATION, 1.0F) : Math.min((float) elapsedTime / ANIMATION_DURATION, 1.0F);  // Clamp between 0 and 1

        // Interpolate the widths and heights based on the progress
        int currentWidth = (int) (field_146294_l * progress);
        int currentHeight = (int) (field_146295_m * progress);

        // Calculate coordinates based on the anchor point
        int x1 = xPos;
        int x2 = xPos + currentWidth;
        int y1 = yPos;
        int y2 = yPos + currentHeight;

        // Adjust for the anchor point, calculate from the center/outward
        switch (anchorPoint) {
            // Shifts the shrunken rectangle so it stays attached to the anchored side or centre.
            // For TOP_MIDDLE with a 120-wide box at progress 0.5, currentWidth is 60 and both x
            // values move by 30, giving xPos + 30 to xPos + 90 around the same centre. TOP_LEFT
            // and any unlisted anchor grow from the top-left corner.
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
        }

        // Re-anchors the buttons to the moving rectangle's left and top edges on every frame. The
        // -15 offset is the confirm button's 13 width plus the 2 gap.
        for (GuiButton button : this.field_146292_n) {
            if (button.field_146127_k == 1000 || button.field_146127_k == 1001) {
                int btnOffsetX = button.field_146127_k == 1000 ? -15 : 2;
                button.field_146128_h = x1 + (field_146294_l / 2) + btnOffsetX;
                button.field_146129_i = y1 + 5 + (lineNumber * 10);
            }
        }

        // Render the hovering box with a solid background
        GlStateManager.func_179131_c(0F, 0.0f, 0f, 1.0F);  // Set the color to fully opaque background
        Gui.func_73734_a(x1, y1, x2, y2, 0xFF000000);  // 0xFF000000 is opaque black

        // Labels and buttons are drawn only at full size and never while closing.
        if (progress == 1.0F && !isClosing) {
            super.func_73863_a(mouseX, mouseY, partialTicks);
        } else if (progress == 0.0f && isClosing) {
            // Closing completes here, so it finishes only while frames keep being drawn.
            close();
        }
    }

    @Override
    public void func_73869_a(char typedChar, int keyCode) {
        // Escape or the inventory key starts closing. Enter confirms, and any other key goes to
        // super.
        if (closeOnEsc && (keyCode == Keyboard.KEY_ESCAPE || (!GuiRPTextBox.isActive() && this.isInventoryKey(keyCode)))) {
            if (!isClosing) {
                startClosing();
            }
        } else if (keyCode == Keyboard.KEY_RETURN) {
            if (!isClosing && onConfirm()) {
                startClosing();
            }
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        super.func_146284_a(button);
        switch (button.field_146127_k) {
            case 1000:
                if (!isClosing && onConfirm()) {startClosing();}
                break;
            case 1001:
                startClosing();
                break;
        }
    }

    /**
     * Hook shared by Enter and the confirm button; returning false keeps the box open.
     */
    public Boolean onConfirm() {return true;}

    /**
     * The hit test uses the full-size box rather than the animated one, with inclusive edges.
     * While a sub-GUI exists, every click goes to the superclass.
     */
    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // If there is a sub GUI, allow the sub GUI to handle the mouse click
        if (hasSubGui() ||
                mouseX >= xPos && mouseX <= xPos + field_146294_l &&
                        mouseY >= yPos && mouseY <= yPos + field_146295_m) {
            super.func_73864_a(mouseX, mouseY, mouseButton);
        } else {
            if (!isClosing) {
                startClosing();
            }
        }
    }

    /**
     * Only marks the state; rendering performs the shrink and the final close(). A repeated call
     * restarts the shrink, which is why most callers check isClosing first.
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
    public void save() {

    }

    @Override
    public void pause() {

    }

}
