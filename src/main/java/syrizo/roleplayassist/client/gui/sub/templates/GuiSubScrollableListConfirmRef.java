/*
 * Shows a popup with a wrapped message above one to five side-by-side scrollable lists, each with
 * an optional bold header, plus Confirm and Close icon buttons. The constructor computes the box
 * width and the anchored top-left corner. The init method then wraps the text, builds the lists,
 * places them and adds the buttons, in that order. Clicks on a list record its chosen value by
 * list index. Drawing enables Confirm only once every list has a choice, and animates a black
 * background that grows open or shrinks closed before close() is called.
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
import syrizo.roleplayassist.client.gui.util.GuiResources;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;

public class GuiSubScrollableListConfirmRef
        extends GuiRPAssistInterface
        implements IScrollableListListener {

    /**
     * Scale passed both to the font width measurements and to the labels, so centering math
     * matches what is drawn.
     */
    private static final float CONTENT_TEXT_SIZE = 0.6F;
    /**
     * Length in milliseconds of both the opening and closing animation; at 62 ms elapsed, progress
     * is about 0.5.
     */
    private static final long ANIMATION_DURATION = 125;

    protected int xPos;
    protected int yPos;
    protected int field_146294_l; // width
    protected int field_146295_m; // height
    protected String displayText;
    /**
     * Set in the constructor, so the opening animation is timed from construction rather than from
     * init.
     */
    protected long startTime;
    protected long closeStartTime;
    protected boolean isClosing;
    protected EnumAnchorPoint anchorPoint;
    /**
     * Count of wrapped message lines; every vertical offset below the text adds 10 pixels per
     * line.
     */
    protected int lineNumber;
    /**
     * Entry i of scrolls and of selectedItems both belong to list i, and an empty string in
     * selectedItems means nothing chosen yet.
     */
    protected List<GuiRPScrollableList> scrolls = new ArrayList<GuiRPScrollableList>();
    protected List<String> selectedItems = new ArrayList<String>();

    private GuiRPIconButton confirmButton;
    private final int scrollBoxWidth;
    private final int scrollBoxHeight;
    private final int scrollCount;
    /**
     * scrollHeaders, topItems and scrollItemLists are read by list index and may each be null or
     * shorter than scrollCount.
     */
    private final List<String> scrollHeaders;
    private final List<String> topItems;
    private final List<List<String>> scrollItemLists;

    public GuiSubScrollableListConfirmRef(int x, int y, String defaultText,
                                          EnumAnchorPoint anchorPoint,
                                          int scrollBoxWidth, int scrollBoxHeight,
                                          int scrollCount,
                                          List<String> scrollHeaders,
                                          List<String> topItems,
                                          List<List<String>> scrollItemLists) {
        // Counts outside 1 to 5 are rejected before any field is set.
        if (scrollCount < 1 || scrollCount > 5) {
            throw new IllegalArgumentException("Scroll count must be between 1 and 5");
        }
        this.displayText = defaultText;
        this.startTime = System.currentTimeMillis();
        this.closeOnEsc = true;
        this.anchorPoint = anchorPoint;
        this.scrollBoxWidth = scrollBoxWidth;
        this.scrollBoxHeight = scrollBoxHeight;
        this.scrollCount = scrollCount;
        this.scrollHeaders = scrollHeaders;
        this.topItems = topItems;
        this.scrollItemLists = scrollItemLists;
        int outerPadding = 11;
        int innerGap = 8;
        // Width is the boxes plus 8-pixel gaps plus 11 pixels per side; two 90-wide lists give 180
        // + 8 + 22 = 210, one gives 112.
        this.field_146294_l = scrollBoxWidth * scrollCount + innerGap * (scrollCount - 1) + (outerPadding * 2);
        // initAnchorPoint uses this provisional height for middle and bottom anchors; the heights
        // computed later in init do not move yPos.
        this.field_146295_m = 121;

        initAnchorPoint(x, y);
    }

    // Single-list constructor
    public GuiSubScrollableListConfirmRef(int x, int y, String defaultText,
                                          List<String> itemList, String topItem,
                                          EnumAnchorPoint anchor) {
        // One 90 by 84 list with no headers, so layout shifts the list and buttons up by the
        // 13-pixel header allowance.
        this(x, y, defaultText, anchor,
                90, 84, 1,
                null,
                topItem != null ? Collections.singletonList(topItem) : null,
                itemList != null ? Collections.singletonList(itemList) : null);
    }

    private void initAnchorPoint(int x, int y) {
        // (x, y) is the named point of the box, so half or all of the width or height is
        // subtracted; TOP_MIDDLE with x 200 and width 112 gives xPos 144.
        switch (anchorPoint) {
            case TOP_LEFT:
                this.xPos = x;
                this.yPos = y;
                break;
            case TOP_MIDDLE:
                this.xPos = x - this.field_146294_l / 2;
                this.yPos = y;
                break;
            case TOP_RIGHT:
                this.xPos = x - this.field_146294_l;
                this.yPos = y;
                break;
            case MIDDLE_LEFT:
                this.xPos = x;
                this.yPos = y - this.field_146295_m / 2;
                break;
            case MIDDLE_RIGHT:
                this.xPos = x - this.field_146294_l;
                this.yPos = y - this.field_146295_m / 2;
                break;
            case BOTTOM_LEFT:
                this.xPos = x;
                this.yPos = y - this.field_146295_m;
                break;
            case BOTTOM_MIDDLE:
                this.xPos = x - this.field_146294_l / 2;
                this.yPos = y - this.field_146295_m;
                break;
            case BOTTOM_RIGHT:
                this.xPos = x - this.field_146294_l;
                this.yPos = y - this.field_146295_m;
                break;
        }
    }

    @Override
    public void func_73866_w_() {
        // lineNumber is reset because splitAndAddText increments it, and the lists must exist
        // before layoutScrollsAndLabels positions them.
        super.func_73866_w_();
        this.lineNumber = 0;
        splitAndAddText();
        initScrolls();
        layoutScrollsAndLabels();
        layoutButtons();
    }

    private void initScrolls() {
        int outerPadding = 11;
        int innerGap = 8;
        int listY = this.yPos + ((this.lineNumber * 10) + 7) + 13;
        int startX = this.xPos + outerPadding;
        // Clearing keeps a repeated init from duplicating lists, and it also drops any earlier
        // selections.
        scrolls.clear();
        selectedItems.clear();

        for (int i = 0; i < scrollCount; i++) {
            int x = startX + i * (scrollBoxWidth + innerGap);
            // The index i doubles as the list id, which customScrollClicked uses to find the
            // matching selectedItems slot.
            GuiRPScrollableList scroll = new GuiRPScrollableList(this, i, x, listY, scrollBoxWidth, scrollBoxHeight, true);

            String topItem = (topItems != null && i < topItems.size()) ? topItems.get(i) : null;
            if (topItem != null) {
                scroll.setTopItem(topItem);
            }

            if (scrollItemLists != null && i < scrollItemLists.size()) {
                // The list receives a fresh ArrayList built from the caller's items.
                List<String> items = new ArrayList<String>(scrollItemLists.get(i));
                scroll.setItemList(items);
                // Handle default selection if topItem is in itemList
                if (topItem != null && items.contains(topItem)) {
                    // This highlights the top item in the list, but selectedItems still gets an
                    // empty string below, so Confirm stays disabled until the user clicks a list.
                    scroll.setSelected(topItem);
                }
            }
            scrolls.add(scroll);
            selectedItems.add("");
        }
    }

    private void splitAndAddText() {
        int outerPadding = 11;
        // Lines may use the box width minus both paddings; a width of 112 leaves 90.
        float maxLineWidth = this.field_146294_l - (outerPadding * 2);

        float messageWidth = ClientProxy.POFont.getStringWidth(displayText, CONTENT_TEXT_SIZE);
        if (messageWidth <= maxLineWidth) {
            this.addTextLabel(this.displayText, this.lineNumber++);
        } else {
            // Wrapping is greedy: each word is measured with its trailing space against the
            // current line, and the line is emitted just before the word that would push it past
            // the limit.
            String[] words = this.displayText.split(" ");
            StringBuilder lineBuilder = new StringBuilder();
            float lineWidth;
            for (String word : words) {
                lineWidth = ClientProxy.POFont.getStringWidth(lineBuilder.toString() + word + " ", CONTENT_TEXT_SIZE);
                if (lineWidth > maxLineWidth) {
                    this.addTextLabel(lineBuilder.toString(), this.lineNumber++);
                    lineBuilder.setLength(0);
                }
                lineBuilder.append(word).append(" ");
            }
            if (lineBuilder.length() > 0) {
                this.addTextLabel(lineBuilder.toString(), this.lineNumber++);
            }
        }

        // layoutScrollsAndLabels overwrites this height.
        this.field_146295_m = 108 + (this.lineNumber * 10) + 13;
    }

    private void layoutScrollsAndLabels() {
        int headerOffset = 13;
        // One text line, an 84-high list and no headers give 24 + 84 + 10 + 13 - 13 = 118.
        field_146295_m = 24 + scrollBoxHeight + (lineNumber * 10) + headerOffset - (scrollHeaders == null ? 13 : 0);
        // With one text line this is yPos + 30; a header sits 10 pixels above it, while a
        // header-less list is moved up 13 to yPos + 17.
        int listY = this.yPos + ((this.lineNumber * 10) + 7) + headerOffset;
        int outerPadding = 11;
        int innerGap = 8;
        int startX = this.xPos + outerPadding;

        for (int i = 0; i < scrolls.size(); i++) {
            GuiRPScrollableList scroll = scrolls.get(i);
            int x = startX + i * (scrollBoxWidth + innerGap);
            String label = (scrollHeaders != null && i < scrollHeaders.size()) ? scrollHeaders.get(i) : null;
            if (label != null) {
                // Header label ids start at 200, and the message labels use their line numbers
                // starting from 0.
                addHeaderAndScroll(scroll, label, x, listY, 200 + i);
            } else {
                scroll.xPos = x;
                scroll.yPos = listY - 13;
                addScroll(scroll);
            }
        }
    }

    private void addHeaderAndScroll(GuiRPScrollableList scroll, String label, int x, int y, int labelId) {
        float labelWidth = ClientProxy.POBoldFont.getStringWidth(label, CONTENT_TEXT_SIZE);
        this.addLabel(new GuiRPPOBoldTextLabel(
                labelId,
                label,
                x + (scrollBoxWidth / 2) - labelWidth / 2,
                y - 10,
                Color.WHITE.getRGB(),
                CONTENT_TEXT_SIZE
        ));
        scroll.xPos = x;
        scroll.yPos = y;
        addScroll(scroll);
    }

    private void layoutButtons() {
        int centerX = this.xPos + (this.field_146294_l / 2);
        // Matches the list bottom plus 3; for one line and no headers the list ends at yPos + 101
        // and the buttons sit at yPos + 104.
        int buttonY = this.yPos + scrollBoxHeight + 10 + (this.lineNumber * 10) + 13 - (scrollHeaders == null ? 13 : 0);
        // Both buttons are 13 wide, with Confirm spanning centerX - 15 to - 2 and Close spanning +
        // 2 to + 15, leaving 4 pixels around the centre.
        this.addButton(new GuiRPIconButton(
                1001,
                centerX + 2,
                buttonY,
                13,
                13,
                "Close",
                GuiResources.ICON_CLOSE,
                Color.RED,
                true
        ));
        // The button is kept in a field because each frame relabels it and activates or
        // deactivates it.
        confirmButton = new GuiRPIconButton(
                1000,
                centerX - 15,
                buttonY,
                13,
                13,
                "Confirm",
                GuiResources.ICON_CONFIRM,
                Color.GREEN,
                true
        );
        this.addButton(confirmButton);
    }

    private void addTextLabel(String text, int lineNumber) {
        // The label is centred horizontally in the box, and each line sits 10 pixels below the
        // previous one, starting 5 pixels from the top.
        float labelX = (float) (this.xPos + (this.field_146294_l / 2)) - (ClientProxy.POFont.getStringWidth(text, CONTENT_TEXT_SIZE) / 2);
        float labelY = (float) (this.yPos + 5 + (lineNumber * 10));
        this.addLabel(new GuiRPPOTextLabel(
                lineNumber,
                text,
                labelX,
                labelY,
                Color.WHITE.getRGB(),
                CONTENT_TEXT_SIZE
        ));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // This is true only when no list's slot is empty; scrollCount is at least 1, so the list
        // is never empty.
        boolean allSelected = selectedItems.stream().noneMatch(String::isEmpty);
        confirmButton.setDisplayText(allSelected ? "Confirm" : "Make a selection first");
        if (allSelected) {
            confirmButton.activate();
        } else {
            confirmButton.deactivate();
        }

        // Opening time counts from startTime and closing time from closeStartTime.
        long elapsedTime = isClosing ? System.currentTimeMillis() - closeStartTime : System.currentTimeMillis() - startTime;
        // The result is clamped to 1, so 250 ms elapsed still yields full size.
        float progress = Math.min(elapsedTime / (float) ANIMATION_DURATION, 1.0f);

        if (isClosing) {
            // Inverting makes closing shrink from 1 down to 0.
            progress = 1.0f - progress;
        }

        // Animate background
        animateBackground(progress);

        // Labels, lists and buttons are drawn only when the box is fully open; during either
        // animation only the black rectangle shows.
        if (progress == 1.0f && !isClosing) {
            super.func_73863_a(mouseX, mouseY, partialTicks);
        } else if (progress == 0.0f && isClosing) {
            // Because progress was clamped to 1, closing reaches exactly 0 and then calls close.
            close();
        }
    }

    private void animateBackground(float progress) {
        // At progress 0.5, a width of 112 becomes 56.
        int currentWidth = (int) (field_146294_l * progress);
        int currentHeight = (int) (field_146295_m * progress);
        int x1 = this.xPos;
        int x2 = this.xPos + currentWidth;
        int y1 = this.yPos;
        int y2 = this.yPos + currentHeight;

        // Adjust position based on anchor point
        switch (anchorPoint) {
            case TOP_MIDDLE:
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

        GlStateManager.func_179131_c(0.0f, 0.0f, 0.0f, 1.0f);
        Gui.func_73734_a(x1, y1, x2, y2, 0xFF000000);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        super.func_146284_a(button);
        // Confirm closes the popup only when onConfirm returns true, so an override can keep it
        // open by returning false.
        if (button.field_146127_k == 1000 && this.onConfirm(selectedItems)) {
            startClosing();
        } else if (button.field_146127_k == 1001) {
            this.cancel();
        }
    }

    /**
     * The argument is the live selection list, holding one value per list in list order.
     */
    public Boolean onConfirm(List<String> items) {
        return true;
    }

    public void cancel() {
        this.startClosing();
    }

    /**
     * Each call restarts the close timer, which is why the outside-click path checks isClosing
     * first.
     */
    public void startClosing() {
        isClosing = true;
        closeStartTime = System.currentTimeMillis();
    }

    @Override
    public void save() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiRPScroll scroll) {
        // Only scrollable lists count, and their id equals their index because initScrolls passes
        // i as the id.
        if (!(scroll instanceof GuiRPScrollableList)) return;
        GuiRPScrollableList clickedScroll = (GuiRPScrollableList) scroll;
        int scrollIndex = clickedScroll.id;
        if (scrollIndex >= 0 && scrollIndex < selectedItems.size()) {
            String selectedValue = clickedScroll.getSelected();
            // A null selection is stored as an empty string, which disables Confirm again.
            selectedItems.set(scrollIndex, selectedValue != null ? selectedValue : "");
        }
    }

    @Override
    public boolean drawSubGuiBackground() {
        return true;
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // A click outside the box, with inclusive edges, cancels unless a nested sub GUI is open;
        // other clicks reach the parent handler.
        if (!hasSubGui() && (
                mouseX < this.xPos || mouseX > this.xPos + this.field_146294_l ||
                        mouseY < this.yPos || mouseY > this.yPos + this.field_146295_m)) {
            if (!isClosing) {
                cancel();
            }
            return;
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    /**
     * This replaces the items of the list at the given index, but it leaves that list's stored
     * selection unchanged.
     */
    public void updateList(int scroll, List<String> itemList) {
        scrolls.get(scroll).setItemList(itemList);
    }
}
