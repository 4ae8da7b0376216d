/*
 * Shows a centred popup with a red "ERROR" title and the given message word-wrapped into white,
 * centred lines no wider than CONTENT_MAX_LINE_WIDTH. Initialisation builds the labels and leaves
 * lineNumber holding the line count. The draw and click handlers reuse that count to size the same
 * black, white-bordered box. Drawing first grows the box from its centre over ANIMATION_DURATION
 * and only then draws the labels through the superclass. Escape, the inventory key or a click
 * outside the box closes it, handing control back to the parent GUI if there is one.
 */
package syrizo.roleplayassist.client.gui.sub.templates;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOBoldTextLabel;
import syrizo.roleplayassist.client.gui.labels.GuiRPPOTextLabel;
import syrizo.roleplayassist.client.gui.textbox.GuiRPTextBox;

import java.awt.Color;
import java.io.IOException;

import net.minecraft.client.gui.Gui;

import org.lwjgl.input.Keyboard;

public class GuiError extends GuiRPAssistInterface {

    private static final float TITLE_TEXT_SIZE = 1.1F;
    private static final float CONTENT_TEXT_SIZE = 0.6F;
    private static final float CONTENT_MAX_LINE_WIDTH = 300;
    private static final int BUFFER_SPACE = 5;
    private static final long ANIMATION_DURATION = 125L;

    protected GuiRPPOBoldTextLabel errorLabel;
    protected String errorText;
    /**
     * After initialisation this is the number of message lines, and rendering and click
     * hit-testing derive the box height from it.
     */
    protected int lineNumber;
    /**
     * Start of the current grow animation; both initialisation and closing reset it.
     */
    protected long animationStartTime;

    public GuiError(String errorText) {
        super();
        this.errorText = errorText;
        // The key handler closes the popup only while this flag is set.
        this.closeOnEsc = true;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Reset so that a repeated initialisation counts lines from zero again.
        lineNumber = 0;

        animationStartTime = System.currentTimeMillis();

        // Add the "ERROR" title label
        errorLabel = new GuiRPPOBoldTextLabel(100, "ERROR",
                this.guiLeft + 427 - ClientProxy.POBoldFont.getStringWidth("ERROR", TITLE_TEXT_SIZE) / 2,
                this.guiTop + 157, Color.RED.getRGB(), TITLE_TEXT_SIZE);
        addLabel(errorLabel);

        float errorMessageWidth = ClientProxy.POFont.getStringWidth(errorText, CONTENT_TEXT_SIZE);

        if (errorMessageWidth <= CONTENT_MAX_LINE_WIDTH) {
            addErrorTextLabel(errorText, lineNumber);
            lineNumber++;
        } else {
            String[] words = errorText.split(" ");
            StringBuilder lineBuilder = new StringBuilder();

            for (String word : words) {
                // The candidate width includes the word and its trailing space. If that overflows,
                // the line built so far is emitted and the word starts the next one. Emitted lines
                // keep their trailing space, which counts when they are centred.
                float lineWidth = ClientProxy.POFont.getStringWidth(lineBuilder.toString() + word + " ", CONTENT_TEXT_SIZE);
                if (lineWidth > CONTENT_MAX_LINE_WIDTH) {
                    addErrorTextLabel(lineBuilder.toString(), lineNumber);
                    lineNumber++;
                    lineBuilder.setLength(0);
                }

                lineBuilder.append(word).append(" ");
            }

            // Emits the last partial line, which the loop never flushes itself.
            if (lineBuilder.length() > 0) {
                addErrorTextLabel(lineBuilder.toString(), lineNumber);
                lineNumber++;
            }
        }
    }

    // Helper function to add a label for the error message
    private void addErrorTextLabel(String text, int lineNumber) {
        // The label id equals its line index, while the title uses 100. Line n sits at guiTop +
        // 169 + 10n, just under the title at guiTop + 157, and each line is centred on guiLeft +
        // 427.
        addLabel(new GuiRPPOTextLabel(lineNumber, text,
                this.guiLeft + 427 - ClientProxy.POFont.getStringWidth(text, CONTENT_TEXT_SIZE) / 2,
                this.guiTop + 157 + 12 + lineNumber * 10,
                Color.WHITE.getRGB(), CONTENT_TEXT_SIZE));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Width comes from the whole unwrapped message capped at 300. Any wrapped message
        // therefore gets the full 310-wide box (300 plus 5 on each side), while a 180-wide message
        // gets 190.
        int maxLineWidth = (int) Math.min(ClientProxy.POFont.getStringWidth(errorText, CONTENT_TEXT_SIZE), CONTENT_MAX_LINE_WIDTH);

        // Calculate animation progress
        long elapsedTime = System.currentTimeMillis() - animationStartTime;
        float progress = Math.min(1.0F, (float) elapsedTime / ANIMATION_DURATION);

        // Calculate dimensions with animation
        int centerX = this.guiLeft + 427;
        int fullWidth = maxLineWidth + 2 * BUFFER_SPACE;
        // Two lines give 20 + 10 + 11 = 41, and centerY = guiTop + 151 + 20. The box then spans
        // guiTop + 151 to guiTop + 191, so its top edge stays fixed just above the title.
        int fullHeight = (10 * lineNumber) + 2 * BUFFER_SPACE + 11;
        int centerY = this.guiTop + 151 + fullHeight / 2;

        if (progress < 1.0F) {
            // Scale dimensions relative to the center
            int halfWidth = (int) (fullWidth / 2 * progress);
            // fullWidth / 2 is integer-divided before scaling. For example, at 62 ms progress is
            // 0.496, so a 190-wide box gets halfWidth (int)(95 * 0.496) = 47.
            int halfHeight = (int) (fullHeight / 2 * progress);

            // Draw border rectangle
            Gui.func_73734_a(centerX - halfWidth - 1, centerY - halfHeight - 1,
                    centerX + halfWidth + 1, centerY + halfHeight + 1, Color.WHITE.getRGB());

            // Draw the black square on top
            Gui.func_73734_a(centerX - halfWidth, centerY - halfHeight,
                    centerX + halfWidth, centerY + halfHeight, Color.BLACK.getRGB());

        } else {
            // Draw at full size after animation
            Gui.func_73734_a(centerX - fullWidth / 2 - 1, centerY - fullHeight / 2 - 1,
                    centerX + fullWidth / 2 + 1, centerY + fullHeight / 2 + 1, Color.WHITE.getRGB());
            Gui.func_73734_a(centerX - fullWidth / 2, centerY - fullHeight / 2,
                    centerX + fullWidth / 2, centerY + fullHeight / 2, Color.BLACK.getRGB());

            // Labels appear only once the box is at full size, so the text never spills past the
            // growing box.
            super.func_73863_a(mouseX, mouseY, partialTicks);
        }
    }

    @Override
    public final void func_146281_b() {
        // Resets the timer and redraws in a busy loop until ANIMATION_DURATION has passed,
        // blocking the calling thread for about 125 ms before the popup is removed.
        animationStartTime = System.currentTimeMillis();
        while ((System.currentTimeMillis() - animationStartTime) < ANIMATION_DURATION) {
            func_73863_a(0,0,0);
        }

        // As a sub-GUI, the parent removes it; otherwise no screen is displayed and func_71381_h
        // is called on the client.
        if (parent != null) {
            parent.closeSubGui(this);
        } else {
            displayGuiScreen(null);
            this.field_146297_k.func_71381_h();
        }
        this.save();
    }

    @Override
    public void func_73869_a(char typedChar, int keyCode) {
        // && binds tighter than ||, so Escape always closes, while the inventory key closes only
        // when no text box is active. Other keys are not passed on.
        if (closeOnEsc && (keyCode == Keyboard.KEY_ESCAPE || !GuiRPTextBox.isActive() && isInventoryKey(keyCode))) {
            this.func_146281_b();
        }
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // If the click is outside the main square, let the sub gui close
        int maxLineWidth = (int) Math.min(ClientProxy.POFont.getStringWidth(errorText, CONTENT_TEXT_SIZE), CONTENT_MAX_LINE_WIDTH);
        int centerX = this.guiLeft + 427;
        int fullWidth = maxLineWidth + 2 * BUFFER_SPACE;
        int fullHeight = (10 * lineNumber) + 2 * BUFFER_SPACE + 11;
        int centerY = this.guiTop + 151 + fullHeight / 2;

        // These bounds match the full-size white border, one unit outside the black fill, and
        // reuse the rendering formulas so the hit area tracks the drawn box.
        int leftX = centerX - fullWidth / 2 - 1;
        int rightX = centerX + fullWidth / 2 + 1;
        int topY = centerY - fullHeight / 2 - 1;
        int bottomY = centerY + fullHeight / 2 + 1;

        // Clicks inside the box are swallowed without reaching the superclass; only an outside
        // click has any effect.
        if (mouseX < leftX || mouseX > rightX || mouseY < topY || mouseY > bottomY) {
            func_146281_b();
            return;
        }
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
