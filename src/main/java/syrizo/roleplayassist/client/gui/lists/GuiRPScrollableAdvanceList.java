/*
 * Shows a scrollable, clickable list of entries that each carry a key, a display name and a loaded
 * flag, and keeps them sorted by name. setAdvItemList replaces the entries and re-runs setSize, so
 * the content height, the scrollbar thumb size and the scroll limit match the new count. Selection
 * is stored as an index into the sorted list, but callers pass and receive it as a key.
 * drawTextItems clips drawing to the list, skips rows outside the view and shortens long names,
 * while getMouseOver maps the cursor into scrolled content to find the hovered row.
 */
package syrizo.roleplayassist.client.gui.lists;

import syrizo.roleplayassist.client.ClientProxy;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.text.translation.I18n;

import org.lwjgl.opengl.GL11;

public class GuiRPScrollableAdvanceList extends GuiRPScrollableList {

    /**
     * selectedItem and hover are indexes into this list, and replacing the list does not reset
     * them.
     */
    private ArrayList<StringPair> advItemList = new ArrayList<>();

    public GuiRPScrollableAdvanceList(GuiScreen parent, int id, int xPos, int yPos, int width, int height) {
        super(parent, id, xPos, yPos, width, height);
        // Runs again after super(...) so the sizes use this class's list, and the parent becomes
        // the listener only when it implements IScrollableListListener.
        this.setSize(width, height);
        if (parent instanceof IScrollableListListener)
            this.listener = (IScrollableListListener) parent;
    }

    public  void setAdvItemList(ArrayList<StringPair> list) {
        // Sorts the caller's list in place by display name, so row order follows names rather than
        // keys.
        list.sort((o1, o2) -> o1.getName().compareTo(o2.getName()));

        advItemList = list;
        setSize(field_146294_l, field_146295_m);
    }

    public List<StringPair> getAdvList(){
        return advItemList;
    }

    public void setSelected(String element) {
        // Cleared first, so an absent key leaves nothing selected, and with duplicate keys the
        // first match wins.
        selectedItem = -1;
        for (int i = 0; i < advItemList.size(); i++) {
            if (advItemList.get(i).getKey().equals(element)) {
                selectedItem = i;
                return;
            }
        }
    }

    public String getSelected() {
        // The upper bound guards against an index left over from a longer earlier list.
        if (selectedItem != -1 && selectedItem < advItemList.size())
            return advItemList.get(selectedItem).getKey();
        else return null;
    }

    public Boolean isSelectedLoaded() {
        if (selectedItem != -1 && selectedItem < advItemList.size())
            return advItemList.get(selectedItem).getLoaded();
        else return null;
    }

    public String getNameFromKey(String key) {
        for (StringPair pair : advItemList) {
            if (pair.getKey().equals(key))
                return pair.getName();
        }
        return "";
    }

    @Override
    public void setSize(int width, int height) {
        // An override called during super(...) would find this field null, because field
        // initializers run after the superclass constructor returns.
        if (advItemList == null) {
            advItemList = new ArrayList<>();
        }
        this.field_146295_m = height;
        this.field_146294_l = width;
        listHeight = ITEM_HEIGHT * advItemList.size();
        // With height 100 and listHeight 184 the track is 92, so the thumb is 92/184*92 = 46. An
        // empty list gets Integer.MAX_VALUE, which fails every scrollHeight < height-8 test, so it
        // counts as not overflowing.
        if (listHeight > 0)
            scrollHeight = (float) (field_146295_m-8) / listHeight * (field_146295_m - 8);
        else scrollHeight = Integer.MAX_VALUE;
        // The same numbers give 184 - 92 - 1 = 91. The value is negative when the content fits.
        maxScrollY = listHeight - (field_146295_m-8) - 1;
    }

    protected void drawTextItems() {
        ScaledResolution scaledResolution = new ScaledResolution(this.field_146297_k);
        int scaleFactor = scaledResolution.func_78325_e();
        int buffer = 3 * scaleFactor;
        int scissorX = xPos * scaleFactor;
        // GL scissor boxes are in framebuffer pixels measured from the bottom, so the list
        // position is flipped vertically and multiplied by the scale factor, and buffer trims
        // three scaled pixels from the top and bottom.
        int scissorY = (scaledResolution.func_78328_b() - field_146295_m - yPos) * scaleFactor + buffer;
        int scissorWidth = field_146294_l * scaleFactor;
        int scissorHeight = field_146295_m * scaleFactor - 2 * buffer;
        // clip drawing to the list area
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(scissorX, scissorY, scissorWidth, scissorHeight);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0F, 0F, 0F);
        for (int i = 0; i < advItemList.size(); i++) {
            float itemYPos = ITEM_HEIGHT * i + 5 - scrollY;
            if (itemYPos + 12 >= 0 && itemYPos <= field_146295_m) {
                // This is 11 when the list overflows and 10 otherwise, and it widens both the text
                // limit and the selection box.
                int xOffset = (scrollHeight < (field_146295_m-8)? 11 : 10);
                String fullstr = I18n.func_74838_a(advItemList.get(i).getName());
                String str = "";
                float drawWidth = (listHeight > field_146295_m) ?
                        ((float) ((field_146294_l + xOffset-10-9)*TEXT_MAX_WIDTH_PERCENT) / 100) :
                        ((float) ((field_146294_l + xOffset-9)*TEXT_MAX_WIDTH_PERCENT) / 100);
                // Keeps the longest prefix that fits by adding one character at a time, then
                // appends "...", which can run past drawWidth.
                if(ClientProxy.POFont.getStringWidth(fullstr, TEXT_SCALE) > drawWidth) {
                    for (int h = 0; h < fullstr.length(); h++) {
                        char c = fullstr.charAt(h);
                        if (ClientProxy.POFont.getStringWidth(str+c, TEXT_SCALE) > drawWidth) break;
                        str += c;
                    }

                    str += "...";
                }

                else str = fullstr;

                // The hover colour below replaces this one, so an unloaded row under the cursor
                // shows green instead of red.
                int color = advItemList.get(i).loaded ? Color.WHITE.getRGB() : Color.RED.getRGB();
                if (selectedItem == i) {


                    // The box spans from x=2 to 4 + width - this + xOffset, and the larger inset
                    // leaves room for the scrollbar.
                    int width = scrollHeight < field_146295_m - 8 ? 25 : 18;

                    drawVerticalLine(2, itemYPos-3, itemYPos+8, 0xffffffff);
                    drawVerticalLine(4 + field_146294_l - width + xOffset, itemYPos-3, itemYPos+8, 0xffffffff);
                    drawHorizontalLine(2, 4 + field_146294_l - width + xOffset, itemYPos-2, 0xffffffff);
                    drawHorizontalLine(2, 4 + field_146294_l - width + xOffset, itemYPos+8, 0xffffffff);


                    ClientProxy.POFont.drawString(str, TEXT_X_OFFSET, itemYPos, color, false, TEXT_SCALE);
                } else if (i == hover) {

                    ClientProxy.POFont.drawString(str, TEXT_X_OFFSET, itemYPos, 0x00ff00, false, TEXT_SCALE);
                } else {

                    ClientProxy.POFont.drawString(str, TEXT_X_OFFSET, itemYPos, color, false, TEXT_SCALE);

                }
            }
        }

        GlStateManager.func_179121_F();
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    @Override
    protected int getMouseOver(float mouseX, float mouseY) {
        if(!canHover()) return -1;
        mouseX -= xPos;
        mouseY -= yPos;
        // After this line mouseY is measured in scrolled content space rather than on screen.
        mouseY += scrollY;
        if (mouseX >= 4 && mouseX < field_146294_l - 4 && mouseY >= 4 && mouseY < listHeight + 4
                && mouseY - scrollY >= 0 && mouseY - scrollY < field_146295_m) {
            for (int i = 0; i < advItemList.size(); i++) {
                if (mouseInOption(mouseX, mouseY, i)) {
                    // The first row that mouseInOption accepts decides the result, and if that row
                    // is scrolled out of view the method returns -1 without checking later rows.
                    float itemYPos = ITEM_HEIGHT * i + 1 - scrollY;
                    if (itemYPos + 16 >= 0 && itemYPos <= field_146295_m) {
                        return i;
                    } else return -1;
                }
            }
        }
        return -1;
    }

    public String getKeyAbove(String key) {
        int index = -1;

        for (int i = 0; i < advItemList.size(); i++) {
            if (advItemList.get(i).key.equals(key)) {
                index = i;
                break;
            }
        }

        // The first row returns its own key when other rows follow, and a lone row or an unknown
        // key gives an empty string.
        if (index == -1) return "";
        else if (index == 0 && advItemList.size() > 1) return advItemList.get(0).key;
        else if (index == 0 && advItemList.size() == 1) return "";
        else return advItemList.get(index-1).key;
    }

    public static class StringPair {

        private final String key;
        private final String name;
        private final Boolean loaded;

        public StringPair(String key, String name, Boolean loaded) {
            this.key = key;
            this.name = name;
            this.loaded = loaded;
        }

        public String getKey() {return key;}
        public String getName(){return name;}
        public Boolean getLoaded(){return loaded;}
    }
}
