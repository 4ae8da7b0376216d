/*
 * Renders a scrollable, selectable list of strings inside a GUI screen, with a gradient scroll
 * thumb, an optional outline and click-to-select that notifies a listener. setSize derives the
 * list height, thumb length and scroll limit from the item count, and setItemList and
 * clearListItems call it again so these stay in step with the list. Each drawScreen pass draws the
 * background, thumb and clipped text, recomputes hover from the mouse and applies wheel scrolling.
 * The click handler then reads that hover value and the isScrolling flag set during drawing, so a
 * draw pass must precede a click for it to act. The scroll offset scrollY is shared by drawing,
 * hit testing and the thumb.
 */
package syrizo.roleplayassist.client.gui.lists;

import syrizo.roleplayassist.client.ClientProxy;

import java.awt.Color;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class GuiRPScrollableList extends GuiRPScroll {

    protected final static ResourceLocation RESOURCE = new ResourceLocation("roleplayassist", "textures/gui/misc.png");

    protected final static Color TOP_COLOR = new Color(0xE1A5FF);
    protected final static Color BOTTOM_COLOR = new Color(0xBC4CD8);

    protected static final int SCROLL_BAR_WIDTH = 4;

    protected static final int ITEM_HEIGHT = 11;
    protected static final int TEXT_X_OFFSET = 4; //number of horizontal pixels between outer element border and inner text
    protected static final int TEXT_MAX_WIDTH_PERCENT = 80; //as integer bound from 0 to 100

    protected static final float TEXT_SCALE = 0.6F;

    /**
     * Index of the item under the mouse from the last draw pass, or -1 for none; only refreshed
     * while selectable is true.
     */
    protected int hover = -1;
    protected int listHeight;

    /**
     * Pixels the list is shifted up; every update path clamps it to at most maxScrollY, and wheel
     * and drag also clamp it to at least 0.
     */
    protected float scrollY;
    protected float maxScrollY;
    /**
     * Mouse y (element-local) at the previous drag step, so each step scrolls by the movement
     * since the last one.
     */
    protected float scrollClickY = 0;
    protected float scrollHeight; //size of scroll bar
    /**
     * Set in drawScreen while the left button is held over the right strip, cleared on release;
     * the click handler uses it to tell a drag from a jump.
     */
    protected boolean isScrolling;

    protected boolean visible = true;
    protected boolean selectable = true;
    protected boolean outline = false; //display hard-coded outline

    /**
     * An empty string pins nothing; null makes setItemList ignore new lists entirely.
     */
    protected String topItem = ""; //used for appending item to top of list

    public GuiRPScrollableList(GuiScreen parent, int id, int xPos, int yPos, int width, int height)
    {
        super(parent, id, xPos, yPos, width, height);
        // setSize reads itemList, so it must run after the super constructor.
        setSize(width, height);
        // A parent screen implementing the listener interface is wired up automatically to receive
        // selection clicks.
        if (parent instanceof IScrollableListListener) {
            this.listener = (IScrollableListListener) parent;
        }
    }

    public GuiRPScrollableList(GuiScreen parent, int id, int xPos, int yPos, int width, int height, boolean outline)
    {
        this(parent, id, xPos, yPos, width, height);
        this.outline = outline;
    }

    /**
     * Sets text for top item in scroll element.
     */
    public void setTopItem(String topItem) {
        this.topItem = topItem;
    }

    /**
     * Sets bounds of container that displays the list and recalculates scroll sizes.
     */
    public void setSize(int width, int height) {
        field_146295_m = height; //element height in pixels
        field_146294_l = width; //element width in pixels
        // Example: 20 items give 220 pixels.
        listHeight = ITEM_HEIGHT*itemList.size(); //height of list in pixels

        if (listHeight > 0) {
            // Thumb length is the visible fraction of the list times the track length (height
            // minus 8). With height 100 and 220 list pixels, 92/220*92 is about 38.5.
            scrollHeight = ((float)field_146295_m-8)/(float)listHeight*((float)field_146295_m-8);
        }
        else { //int max height
            // An empty list gets a huge thumb, which keeps the scrollHeight < height-8 tests
            // false, so scrolling stays disabled.
            scrollHeight = Integer.MAX_VALUE;
        }

        // Highest scroll offset. With height 100 and 220 list pixels this is 127; a short list
        // yields a negative value, which the wheel clamp then raises to 0.
        maxScrollY = listHeight-(field_146295_m-8)-1;
    }

    @Override
    public void drawScreen(float mouseX, float mouseY, float partialTicks, int mouseScrolled)
    {
        if (!visible) {
            return;
        }

        func_73733_a(xPos, yPos, xPos+field_146294_l, yPos+field_146295_m, -1072689136, -804253680); //initialize background overlay
        GlStateManager.func_179131_c(1, 1, 1, 1);
        field_146297_k.field_71446_o.func_110577_a(RESOURCE);

        // The thumb is drawn only when the list is taller than the element, while scroll input is
        // enabled once it exceeds the 8-pixel-smaller track.
        if (listHeight > field_146295_m) {
            drawScrollBar();
        }

        GlStateManager.func_179094_E();
        // Text drawing inside this block is offset by the element origin, so drawTextItems
        // positions items in element-local coordinates.
        GlStateManager.func_179109_b(xPos, yPos, 0);
        GlStateManager.func_179131_c(1, 1, 1, 1);

        if (selectable) {
            hover = getMouseOver(mouseX, mouseY);
        }
        drawTextItems();

        GlStateManager.func_179121_F();

        boolean mouseInBounds = mouseX >= xPos && mouseX <= xPos+field_146294_l && mouseY >= yPos && mouseY <= yPos + field_146295_m;

        if(scrollHeight < (field_146295_m-8)) { //calculate scroll logic

            mouseX = mouseX - (float) xPos;
            mouseY = mouseY - (float) yPos;

            if (Mouse.isButtonDown(0)) {
                // Pressing anywhere in the right-hand 11-pixel strip starts a thumb drag that the
                // click handler continues.
                if (mouseX >= field_146294_l - 11 && mouseX <= field_146294_l && mouseY >= 0 && mouseY < field_146295_m) {
                    isScrolling = true;
                }
            }
            else {
                isScrolling = false;
            }

            if (mouseScrolled != 0 && mouseInBounds) {
                // Each nonzero wheel event moves 25 pixels regardless of its size; positive values
                // scroll toward the top.
                scrollY += mouseScrolled > 0 ? -25 : 25;
                // The upper clamp runs first, so a negative maxScrollY still ends at 0.
                if (scrollY>maxScrollY) {
                    scrollY = maxScrollY;
                }
                if (scrollY<0) {
                    scrollY = 0;
                }
            }
        }

        drawOutline(outline);
    }

    protected void drawTextItems() {
        ScaledResolution scaledResolution = new ScaledResolution(this.field_146297_k);
        int scaleFactor = scaledResolution.func_78325_e();
        int buffer = 3 * scaleFactor; // Adjusted buffer for scissoring

        int scissorX = xPos * scaleFactor;
        // GL scissor y counts from the bottom of the window in real pixels, so the element's top
        // is flipped and scaled. Example: scale 2, scaled height 240, yPos 50, height 100 gives
        // (240-100-50)*2+6 = 186 and a box height of 200-12 = 188.
        int scissorY = (scaledResolution.func_78328_b() - this.field_146295_m - yPos) * scaleFactor + buffer;
        int scissorWidth = this.field_146294_l * scaleFactor;
        int scissorHeight = this.field_146295_m * scaleFactor - 2 * buffer;

        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(scissorX, scissorY, scissorWidth, scissorHeight);

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0, 0, 0);
        for(int i = 0; i < itemList.size(); i++){
            // Items sit 11 pixels apart starting 5 pixels down, shifted up by scrollY; items
            // outside roughly -12..height are skipped.
            float itemYPos = ((ITEM_HEIGHT*i)+5-scrollY);
            if (itemYPos+12 >= 0 && (itemYPos <= field_146295_m)) { //only render if visable
                // The selection box reaches one pixel further right when scrolling is active.
                int xOffset = scrollHeight < (field_146295_m - 8) ? 11 : 10;
                String displayString = I18n.func_74838_a(itemList.get(i));
                String text = "";

                // Text may use 80% of the width minus room for the thumb. Example: width 100,
                // scrollable, xOffset 11 gives 80*(100+11-19)/100 = 73.6.
                float maxWidth = listHeight > field_146295_m ?
                        ((float)TEXT_MAX_WIDTH_PERCENT * ((float)field_146294_l + (float)xOffset - 19)/100)
                        : ((float)TEXT_MAX_WIDTH_PERCENT * ((float)field_146294_l + (float)xOffset - 9)/100);


                if (ClientProxy.POFont.getStringWidth(displayString, TEXT_SCALE) > maxWidth) {
                    // Characters are added until the next one would pass maxWidth; the ellipsis is
                    // then appended after the cut text.
                    for (int h = 0; h < displayString.length(); h++) {
                        char c = displayString.charAt(h);
                        if (ClientProxy.POFont.getStringWidth(text + c, TEXT_SCALE) > maxWidth) {
                            break;
                        }
                        text += c;
                    }
                    text += "...";
                }
                else {
                    text = displayString;
                }

                if (selectedItem == i) { //draw box around selected item

                    // Right edge of the box is TEXT_X_OFFSET + width - this + xOffset: with width
                    // 100 that is 4+100-25+11 = 90 when scrollable, 4+100-18+10 = 96 otherwise.
                    int width = scrollHeight < (field_146295_m-8) ? 25 : 18;

                    drawVerticalLine(TEXT_X_OFFSET/2, itemYPos - 3, itemYPos + 8, -1);
                    drawVerticalLine(TEXT_X_OFFSET+(field_146294_l-width+xOffset), itemYPos - 3, itemYPos + 8, -1);

                    drawHorizontalLine(TEXT_X_OFFSET/2, TEXT_X_OFFSET+(field_146294_l-width+xOffset), itemYPos - 2, -1);
                    drawHorizontalLine(TEXT_X_OFFSET/2, TEXT_X_OFFSET+(field_146294_l-width+xOffset), itemYPos + 8, -1);

                    ClientProxy.POFont.drawString(text, TEXT_X_OFFSET, itemYPos, 0xFFFFFF, false, TEXT_SCALE);
                }
                else {
                    // Hovered items are drawn green and other unselected items white; the selected
                    // item stays white with its box.
                    if (i == hover) {
                        ClientProxy.POFont.drawString(text, TEXT_X_OFFSET, itemYPos, 0x00FF00, false, TEXT_SCALE);
                    }
                    else {
                        ClientProxy.POFont.drawString(text, TEXT_X_OFFSET, itemYPos, 0xFFFFFF, false, TEXT_SCALE);
                    }
                }
            }
        }
        GlStateManager.func_179121_F();
        GL11.glDisable(GL11.GL_SCISSOR_TEST);

    }

    /**
     * Returns the index under the mouse, or -1 when canHover() is false, the point is outside
     * the element or every item, or the hit item is scrolled out of view.
     */
    protected int getMouseOver(float mouseX, float mouseY) {

        if (!canHover()) {
            return -1;
        }

        mouseX = mouseX - xPos;
        mouseY = mouseY - yPos;
        // Adding scrollY converts the y coordinate into list space, where item i starts at 11*i.
        mouseY = mouseY + scrollY;

        // Requires the point to lie inside the text margins in x, inside the list extent in list
        // space, and inside the element's visible height in viewport space.
        if (mouseX >= TEXT_X_OFFSET  && mouseX < field_146294_l - TEXT_X_OFFSET && mouseY >= TEXT_X_OFFSET && mouseY < listHeight + TEXT_X_OFFSET
                && mouseY - scrollY >= 0 && mouseY - scrollY < field_146295_m) {

            // The first matching band wins; bands are 9 pixels tall with 2-pixel gaps between
            // them, so a point in a gap returns -1.
            for (int i = 0; i < itemList.size(); i++) {
                if (mouseInOption(mouseX, mouseY, i)) {

                    float itemYPos = (ITEM_HEIGHT * i + 1 - scrollY); //hover, margin, take into account for offset for lowercase & must handle scale from font types
                    // A hit item lying mostly outside the viewport is rejected rather than falling
                    // through to later items.
                    if (itemYPos+16 >= 0 && (itemYPos <= field_146295_m))
                    { //only render if visible
                        return i;
                    }
                    else {
                        return -1;
                    }

                }
            }
        }
        return -1;
    }

    /**
     * Expects list-space coordinates (element-local x, y plus scrollY). Item i covers y from
     * 11*i+3 up to 11*i+12; with width 100, x covers 3 up to 93.
     */
    public boolean mouseInOption(float mouseX, float mouseY, int index) {
        int yPos = ITEM_HEIGHT * index + TEXT_X_OFFSET;
        boolean withinHorizontalBounds = mouseX >= 3 && mouseX < TEXT_X_OFFSET + (field_146294_l - 11);
        boolean withinVerticalBounds = mouseY >= (yPos - 1) && mouseY < (yPos + 8);
        return withinHorizontalBounds && withinVerticalBounds;
    }


    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) {

        // Only the right-hand 10 pixels of the element respond to track clicks.
        boolean mouseInBounds = mouseX >= xPos + field_146294_l - 10 && mouseX <= xPos + field_146294_l && mouseY >= yPos && mouseY <= yPos + field_146295_m;

        if(scrollHeight < (field_146295_m-8)) {
            if (mouseInBounds) { //calculate scroll logic
                mouseX -= xPos;
                mouseY -= yPos;
                if (Mouse.isButtonDown(0) && mouseX >= field_146294_l - 11 && mouseX <= field_146294_l && mouseY >= 0 && mouseY < field_146295_m && !isScrolling) {
                    // Jumps the view so the clicked track fraction maps to the same fraction of
                    // the list, equivalent to listHeight*mouseY/height. Example: listHeight 220,
                    // height 100, click at y 50 gives 110, under the 127 limit.
                    scrollY = listHeight - ((field_146295_m - mouseY) / (float) this.field_146295_m) * listHeight;
                    if (scrollY > maxScrollY) {
                        scrollY = maxScrollY;
                    }
                    scrollClickY = mouseY;
                }
                if (isScrolling) {
                    // Mouse movement is scaled by list height over element height, so 1 pixel of
                    // drag moves 2.2 list pixels in the example above.
                    float scrollDelta = (mouseY - scrollClickY) * (listHeight / (float) this.field_146295_m);
                    scrollY += scrollDelta;
                    scrollClickY = mouseY;
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    if (scrollY > maxScrollY) {
                        scrollY = maxScrollY;
                    }
                }
            }
        }

        // Selection uses the hover index from the last draw pass, not the click position. The
        // coordinates passed on are element-local when the track branch subtracted the origin,
        // screen coordinates otherwise.
        if (mouseButton == 0 && hover >= 0) {
            if (hover >= 0) {
                selectedItem = hover;
            }
            if (listener != null) {
                listener.customScrollClicked(mouseX, mouseY, mouseButton, this);
            }

            return;
        }
    }


    protected void drawScrollBar() {

        float scrollbarX = xPos + field_146294_l - 7;  // X-coordinate
        // Thumb top maps scrollY onto the 4-pixel-inset track and is truncated to whole pixels.
        // Example: scrollY 127 gives 50+127/220*92+4, about 107, ending near 145.5 within the 146
        // track end.
        float startY = (int)(yPos + (scrollY / (float) listHeight) * (field_146295_m - 8) + 4); //Y-coordinate
        float cornerRadius = 2F;  // Radius for rounded corners
        float endY = startY + scrollHeight;  // Ending Y-coordinate of the scroll bar

        Color topColor = TOP_COLOR;  // Light color for the top
        Color bottomColor = BOTTOM_COLOR;  // Darker color for gradient
        // The gradient body spans the thumb minus a corner radius at each end; circles and a strip
        // fill the rounded caps in the end colors.
        drawGradientScrollBar(scrollbarX, startY+cornerRadius, SCROLL_BAR_WIDTH, scrollHeight-(cornerRadius*2), topColor, bottomColor);
        drawCircle(scrollbarX + cornerRadius, startY + cornerRadius, cornerRadius, topColor.getRGB());
        drawCircle(scrollbarX + SCROLL_BAR_WIDTH - cornerRadius, startY + cornerRadius, cornerRadius, topColor.getRGB());
        drawRect(scrollbarX + cornerRadius, startY, scrollbarX + SCROLL_BAR_WIDTH - cornerRadius, startY + cornerRadius, topColor.getRGB());

        drawCircle(scrollbarX + cornerRadius, endY - cornerRadius, cornerRadius, bottomColor.getRGB());
        drawCircle(scrollbarX + SCROLL_BAR_WIDTH - cornerRadius, endY - cornerRadius, cornerRadius, bottomColor.getRGB());
        drawRect(scrollbarX + cornerRadius, endY - cornerRadius, scrollbarX + SCROLL_BAR_WIDTH - cornerRadius, endY, bottomColor.getRGB());

    }

    protected void drawGradientScrollBar(float x, float y, float width, float height, Color topColor, Color bottomColor) {
        // Each of the 10 bands blends from ratio i/10 to (i+1)/10, so band colors meet without
        // seams.
        int gradientSteps = 10;  // Increase for smoother gradient
        float stepHeight = height / gradientSteps;
        for (int i = 0; i < gradientSteps; i++) {
            float ratio = (float)i / gradientSteps;
            Color startColor = interpolateColor(topColor, bottomColor, ratio);
            Color endColor = interpolateColor(topColor, bottomColor, ratio + (1.0f / gradientSteps));
            drawGradientRect(x, y + stepHeight * i, x + width, y + stepHeight * (i + 1), startColor.getRGB(), endColor.getRGB());
        }
    }

    public void drawOutline(boolean outline) {
        if (outline) {
            int borderColor = 0xFFD0D0D0;
            // Draws the border on the element's first and last rows and columns, inside its
            // bounds.
            func_73730_a(this.xPos, this.xPos + this.field_146294_l - 1, this.yPos, 
                         borderColor);
            func_73730_a(this.xPos, this.xPos + this.field_146294_l - 1, this.yPos + this.field_146295_m - 1, 
                         borderColor);
            func_73728_b(this.xPos, this.yPos, this.yPos + this.field_146295_m - 1,
                         borderColor);
            func_73728_b(this.xPos + this.field_146294_l - 1, this.yPos, this.yPos + this.field_146295_m - 1, 
                         borderColor);
        }
    }

    public boolean hasSelected() {
        return selectedItem >= 0;
    }

    @Override
    public void setItemList(List<String> list){
        // The caller's list is edited in place and kept by reference: the first copy of topItem is
        // removed, the rest sorted case-insensitively, and topItem reinserted at index 0.
        // Selection and scroll are not reset.
        if (this.topItem != null) {

            list.remove(topItem);
            Collections.sort(list, String.CASE_INSENSITIVE_ORDER);

            if (!this.topItem.equals("")) {
                list.add(0, topItem);
            }
            this.itemList = list;
            // Recomputes list height, thumb size and scroll limit for the new item count.
            setSize(field_146294_l, field_146295_m); //update list size
        }
    }

    @Override
    public List<String> getList() {
        return this.itemList;
    }

    @Override
    public List<String> getListUppercase() {
        // Returns a new list; the stored items are unchanged.
        return this.itemList.stream()
                .map(s -> s.toUpperCase())
                .collect(Collectors.toList());
    }

    /**
     * Resets scroll height for use on data update.
     */
    public void resetScroll() {
        this.scrollY = 0;
    }

    /**
     * Deletes all elements in list GUI.
     */
    public void clearListItems() {
        this.scrollY = 0;
        // Selection and scroll are reset before the items are cleared so no stale index points
        // past the end.
        this.selectedItem = -1;
        // This clears the list passed to setItemList, not a copy.
        this.itemList.clear();
        setSize(field_146294_l, field_146295_m); //update list size
    }

    @Override
    public void setSelected(String name) {
        // indexOf yields -1 for an absent name, so hasSelected becomes false; duplicates select
        // the first match.
        selectedItem = itemList.indexOf(name);
    }

    public void setFirstSelected() {
        // On an empty list the current selection is left as it was.
        if(itemList.size() >= 1) {
            selectedItem = 0;
        }
    }


}
