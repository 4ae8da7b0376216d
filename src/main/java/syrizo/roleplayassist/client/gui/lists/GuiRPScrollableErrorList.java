/*
 * Shows a scrollable list of strings in which each row has a matching error flag, and flagged rows
 * are drawn in red whether hovered, selected or neither. setItemList installs the strings and
 * flags together and recomputes the sizes. drawScreen paints the background and scrollbar,
 * refreshes hover and draws the clipped, shortened rows, and only then handles scrollbar clicks,
 * drags and the mouse wheel. Scroll input is handled only while the content overflows, and the
 * resulting offset is kept between 0 and maxScrollY.
 */
package syrizo.roleplayassist.client.gui.lists;

import syrizo.roleplayassist.client.ClientProxy;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.text.translation.I18n;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class GuiRPScrollableErrorList extends GuiRPScrollableList {

    /**
     * This list runs parallel to itemList, and drawing reads errorList.get(i) for each visible
     * row, so it needs at least as many entries.
     */
    private List<Boolean> errorList;

    public GuiRPScrollableErrorList(GuiScreen parent, int id, int xPos, int yPos, int width, int height) {
        super(parent, id, xPos, yPos, width, height);
        this.setSize(width, height);
        if (parent instanceof IScrollableListListener)
            this.listener = (IScrollableListListener) parent;
    }
    public GuiRPScrollableErrorList(GuiScreen parent, int id, int xPos, int yPos, int width, int height, boolean outline) {
        this(parent, id, xPos, yPos, width, height);
        // Set after the main constructor runs, and drawScreen passes it to drawOutline as its
        // final step.
        this.outline = outline;
    }

    @Override
    public void drawScreen(float mouseX, float mouseY, float partialTicks, int mouseScrolled) {
        if (!visible)
            return;

        // The gradient uses screen coordinates because it is drawn before the translation below.
        func_73733_a(xPos, yPos, field_146294_l + xPos, field_146295_m + yPos, 0xC0101010, 0xD0101010);
        // Resets the tint to opaque white before binding the texture that the scrollbar is drawn
        // from.
        GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
        this.field_146297_k.field_71446_o.func_110577_a(RESOURCE);
        if (listHeight > field_146295_m) {
            drawScrollBar();
        }

        GlStateManager.func_179094_E();

        // Rows are drawn relative to the list's top-left corner, and for lists that are not
        // selectable hover keeps its previous value.
        GlStateManager.func_179109_b(xPos, yPos, 0);
        GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
        if (selectable) {
            hover = getMouseOver(mouseX, mouseY);
        }
        drawTextItems();
        GlStateManager.func_179121_F();

        // A thumb shorter than its track implies listHeight > height - 8, so maxScrollY is at
        // least 0 inside this block.
        if (scrollHeight < field_146295_m-8) {
            mouseX -= xPos;
            mouseY -= yPos;
            if (Mouse.isButtonDown(0)) {
                // A press in the right-hand strip jumps the view once on the first frame of the
                // press, and later frames drag.
                if (mouseX >= (field_146294_l -12 +1) && mouseX <= field_146294_l && mouseY >= 0 && mouseY < field_146295_m) {
                    if (!isScrolling) {
                        // This reduces to mouseY/height*listHeight, so a click at y=50 with height
                        // 100 and listHeight 220 gives 110, which is under maxScrollY = 220-92-1 =
                        // 127.
                        scrollY = listHeight-(((float) field_146295_m-mouseY)/(float)field_146295_m * listHeight);
                        if (scrollY > maxScrollY)
                            scrollY = maxScrollY;
                        // Stores the anchor that the drag below measures travel from.
                        scrollClickY = mouseY;
                    }
                    isScrolling = true;
                }
            } else {
                isScrolling = false;
            }
            if (isScrolling) {

                // Mouse travel is scaled by listHeight/height, so moving 10 px with 220/100
                // scrolls 22 units.
                float scrollDelta = (mouseY - scrollClickY) * (listHeight/(float)field_146295_m);
                scrollY += scrollDelta;
                scrollClickY = mouseY;
                if (scrollY < 0)
                    scrollY = 0;
                if (scrollY > maxScrollY)
                    scrollY = maxScrollY;
            }
            if (mouseScrolled != 0) {
                // Each wheel event moves the view 25 units, upward for positive values, and the
                // result is clamped afterwards.
                scrollY += (mouseScrolled > 0 ? -25 : 25);
                if (scrollY > maxScrollY)
                    scrollY = maxScrollY;
                if (scrollY < 0)
                    scrollY = 0;
            }
        }

        drawOutline(outline);
    }

    /**
     * Both lists are stored as given, so errors must cover every index of list.
     */
    public void setItemList(List<String> list, List<Boolean> errors) {
        itemList = list;
        errorList = errors;
        setSize(field_146294_l, field_146295_m);
    }

    protected void drawTextItems() {
        ScaledResolution scaledResolution = new ScaledResolution(this.field_146297_k);
        int scaleFactor = scaledResolution.func_78325_e();
        int buffer = 3 * scaleFactor;
        int scissorX = xPos * scaleFactor;
        int scissorY = (scaledResolution.func_78328_b() - field_146295_m - yPos) * scaleFactor + buffer;
        int scissorWidth = field_146294_l * scaleFactor;
        int scissorHeight = field_146295_m * scaleFactor - 2 * buffer;
        // clip drawing to the list area
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(scissorX, scissorY, scissorWidth, scissorHeight);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0F, 0F, 0F);
        for (int i = 0; i < itemList.size(); i++) {
            float itemYPos = ITEM_HEIGHT * i + 5 - scrollY;
            if (itemYPos + 12 >= 0 && itemYPos <= field_146295_m) {
                int xOffset = (scrollHeight < (field_146295_m-8)? 11 : 10);
                String fullstr = I18n.func_74838_a(itemList.get(i));
                String str = "";
                float drawWidth = (listHeight > field_146295_m) ?
                        ((float) ((field_146294_l + xOffset-10-9)*TEXT_MAX_WIDTH_PERCENT) / 100) :
                        ((float) ((field_146294_l + xOffset-9)*TEXT_MAX_WIDTH_PERCENT) / 100);
                if(ClientProxy.POFont.getStringWidth(fullstr, TEXT_SCALE) > drawWidth) {
                    for (int h = 0; h < fullstr.length(); h++) {
                        char c = fullstr.charAt(h);
                        if (ClientProxy.POFont.getStringWidth(str+c, TEXT_SCALE) > drawWidth) break;
                        str += c;
                    }

                    str += "...";
                }

                else str = fullstr;


                if (selectedItem == i) {


                    int width = scrollHeight < field_146295_m - 8 ? 25 : 18;

                    drawVerticalLine(2, itemYPos-3, itemYPos+8, 0xffffffff);
                    drawVerticalLine(4 + field_146294_l - width + xOffset, itemYPos-3, itemYPos+8, 0xffffffff);
                    drawHorizontalLine(2, 4 + field_146294_l - width + xOffset, itemYPos-2, 0xffffffff);
                    drawHorizontalLine(2, 4 + field_146294_l - width + xOffset, itemYPos+8, 0xffffffff);


                    // Error rows stay red in every state, while other rows are white, or green
                    // when under the cursor.
                    ClientProxy.POFont.drawString(str, TEXT_X_OFFSET, itemYPos, errorList.get(i) ? Color.RED.getRGB() : 0xffffff, false, TEXT_SCALE);
                } else if (i == hover) {

                    ClientProxy.POFont.drawString(str, TEXT_X_OFFSET, itemYPos, errorList.get(i) ? Color.RED.getRGB() : 0x00ff00, false, TEXT_SCALE);
                } else {

                    ClientProxy.POFont.drawString(str, TEXT_X_OFFSET, itemYPos, errorList.get(i) ? Color.RED.getRGB() : 0xffffff, false, TEXT_SCALE);

                }
            }

        }

        GlStateManager.func_179121_F();
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    /**
     * Returns false when nothing valid is selected, which reads the same as a selected row without
     * an error.
     */
    public boolean getSelectedError() {
        if (selectedItem != -1 && selectedItem < itemList.size())
            return errorList.get(selectedItem);
        else return false;
    }

}
